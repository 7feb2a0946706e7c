/*
 * Returns the shared DeleteListingRequestSerializer instance on every serializer() call.
 */
package dto.request;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolderE {
    public final KSerializer serializer() {
        return DeleteListingRequestSerializer.INSTANCE;
    }
}
