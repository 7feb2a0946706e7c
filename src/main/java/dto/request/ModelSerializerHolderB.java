/*
 * Returns the shared ApplyProductsRequestSerializer instance on every serializer() call.
 */
package dto.request;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolderB {
    public final KSerializer serializer() {
        return ApplyProductsRequestSerializer.INSTANCE;
    }
}
