/*
 * Returns the shared SerializerG.INSTANCE as a KSerializer on every call.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessorG {
    public final KSerializer serializer() {
        return SerializerG.INSTANCE;
    }
}
