package app.data.model;

import app.serialization3.Serializer;

/**
 * Hands out the single serializer instance used for ItemEntry.
 */
public final class ItemEntryCompanion {
    public final Serializer serializer() {
        return InAppMetaPayloadSerializer.INSTANCE;
    }
}
