/*
 * Returns the shared ListingStatsRequestSerializer instance on every serializer() call.
 */
package dto.request;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolderH {
    public final KSerializer serializer() {
        return ListingStatsRequestSerializer.INSTANCE;
    }
}
