package app.serializers;

import app.serialization3.Serializer;

/**
 * Returns the shared SerializerG instance, so every call yields the same object.
 */
public final class SerializerAccessorG {
    public final Serializer serializer() {
        return SerializerG.INSTANCE;
    }
}
