/*
 * Returns the shared PriceRangeResponseDtoSerializer.INSTANCE as a KSerializer on every call.
 */
package app.serializers.alt;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessorA {
    public final KSerializer serializer() {
        return PriceRangeResponseDtoSerializer.INSTANCE;
    }
}
