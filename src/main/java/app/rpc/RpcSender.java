package app.rpc;

import app.codec.SettingsState;
import app.serialization.Serializer;

/**
 * Exposes a serializer channel and writes a value alongside a SettingsState.
 */
public interface RpcSender {
    Serializer getChannel();

    void write(SettingsState settings, Object value);
}
