/*
 * Returns the shared SerializerD.INSTANCE as a KSerializer on every call.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessorD {
    public final KSerializer serializer() {
        return SerializerD.INSTANCE;
    }
}
