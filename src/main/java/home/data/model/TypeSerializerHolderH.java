/*
 * Returns the shared BlogCategoriesDomainSerializer instance on every serializer() call.
 */
package home.data.model;

import kotlinx.serialization.KSerializer;

public final class TypeSerializerHolderH {
    public final KSerializer serializer() {
        return BlogCategoriesDomainSerializer.INSTANCE;
    }
}
