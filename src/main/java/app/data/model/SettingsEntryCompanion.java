package app.data.model;

import app.serialization3.Serializer;

/**
 * Hands out the single serializer instance used for SettingsEntry.
 */
public final class SettingsEntryCompanion {
    public final Serializer serializer() {
        return FrequencyCappingUserActivityPayloadSerializer.INSTANCE;
    }
}
