/*
 * Returns the shared VariantSerializer instance on every serializer() call.
 */
package app.variant.model;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerHolder {
    public final KSerializer serializer() {
        return VariantSerializer.INSTANCE;
    }
}
