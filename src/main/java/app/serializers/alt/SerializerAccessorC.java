/*
 * Returns the shared PriceRangeSerializer.INSTANCE as a KSerializer on every call.
 */
package app.serializers.alt;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessorC {
    public final KSerializer serializer() {
        return PriceRangeSerializer.INSTANCE;
    }
}
