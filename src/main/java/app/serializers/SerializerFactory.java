package app.serializers;

import app.rpc.DuplexClient;

import java.util.List;

public abstract class SerializerFactory {
    /**
     * Returns a serializer for the given list of types.
     */
    public abstract DuplexClient createSerializer(List typeList);
}
