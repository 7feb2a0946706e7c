package app.serializers.alt;

import app.serialization3.Serializer;

/**
 * Returns the shared PriceRangeSerializer instance on every call.
 */
public final class SerializerAccessorC {
    public final Serializer serializer() {
        return PriceRangeSerializer.INSTANCE;
    }
}
