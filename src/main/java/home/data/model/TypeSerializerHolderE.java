/*
 * Returns the shared AgencyDomainSerializer instance on every serializer() call.
 */
package home.data.model;

import kotlinx.serialization.KSerializer;

public final class TypeSerializerHolderE {
    public final KSerializer serializer() {
        return AgencyDomainSerializer.INSTANCE;
    }
}
