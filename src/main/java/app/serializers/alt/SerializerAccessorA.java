package app.serializers.alt;

import app.serialization3.Serializer;

/**
 * Returns the shared PriceRangeResponseDtoSerializer instance on every call.
 */
public final class SerializerAccessorA {
    public final Serializer serializer() {
        return PriceRangeResponseDtoSerializer.INSTANCE;
    }
}
