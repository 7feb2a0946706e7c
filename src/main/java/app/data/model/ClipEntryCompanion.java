package app.data.model;

import app.serialization3.Serializer;

/**
 * Hands out the single serializer instance used for ClipEntry.
 */
public final class ClipEntryCompanion {
    public final Serializer serializer() {
        return InAppMetaResponseSerializer.INSTANCE;
    }
}
