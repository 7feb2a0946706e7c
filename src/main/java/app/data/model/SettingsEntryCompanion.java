package app.data.model;

import kotlinx.serialization.KSerializer;

public final class SettingsEntryCompanion {
    public final KSerializer serializer() {
        // Returns the same serializer that SettingsEntry's missing-field check uses for its
        // descriptor.
        return FrequencyCappingUserActivityPayloadSerializer.INSTANCE;
    }
}
