/*
 * Returns the shared SerializerA.INSTANCE as a KSerializer on every call.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessorA {
    public final KSerializer serializer() {
        return SerializerA.INSTANCE;
    }
}
