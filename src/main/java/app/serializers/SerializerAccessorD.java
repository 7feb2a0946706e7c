package app.serializers;

import app.serialization3.Serializer;

/**
 * Returns the shared SerializerD instance, so every call yields the same object.
 */
public final class SerializerAccessorD {
    public final Serializer serializer() {
        return SerializerD.INSTANCE;
    }
}
