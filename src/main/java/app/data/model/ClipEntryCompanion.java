/*
 * Supplies this model's kotlinx.serialization serializer, the InAppMetaResponseSerializer
 * singleton.
 */
package app.data.model;

import kotlinx.serialization.KSerializer;

public final class ClipEntryCompanion {
    public final KSerializer serializer() {
        return InAppMetaResponseSerializer.INSTANCE;
    }
}
