package app.serializers;

import app.serialization3.Serializer;

/**
 * Returns the shared SerializerA instance, so every call yields the same object.
 */
public final class SerializerAccessorA {
    public final Serializer serializer() {
        return SerializerA.INSTANCE;
    }
}
