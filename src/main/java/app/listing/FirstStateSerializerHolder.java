/*
 * Returns the single shared BodyTypeSerializer instance as the serializer.
 */
package app.listing;

import kotlinx.serialization.KSerializer;

public final class FirstStateSerializerHolder {
    public final KSerializer serializer() {
        return BodyTypeSerializer.INSTANCE;
    }
}
