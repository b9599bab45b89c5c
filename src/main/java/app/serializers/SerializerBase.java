package app.serializers;

/**
 * Adds nothing to SerializerFactory; subclasses must still implement createSerializer.
 */
public abstract class SerializerBase extends SerializerFactory {
}
