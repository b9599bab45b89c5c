package app.rpc;

import app.codec.Bootstrap;
import app.serialization.Serializer;

/**
 * Exposes a serializer channel and sends a Bootstrap path, returning an untyped result.
 */
public interface RpcClient {
    Serializer getChannel();

    Object send(Bootstrap path);
}
