/*
 * Supplies this model's kotlinx.serialization serializer, the InAppMetaPayloadSerializer
 * singleton.
 */
package app.data.model;

import kotlinx.serialization.KSerializer;

public final class ItemEntryCompanion {
    public final KSerializer serializer() {
        return InAppMetaPayloadSerializer.INSTANCE;
    }
}
