/*
 * Serializable model holding two JSON objects and an optional Identifiers config. The bit-mask
 * constructor serves deserialization and the plain one serves direct construction.
 */
package app.data.model;

import app.serialization2.Identifiers;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.Serializable;

@Serializable
public final class SettingsEntry {
    public static final SettingsEntryCompanion Companion = new SettingsEntryCompanion();
    public final JsonObject label;
    public final Identifiers config;
    public final JsonObject target;

    public SettingsEntry(int i, JsonObject campaignPayload, Identifiers serializationConfig,
            JsonObject campaignPayload2) {
        // label and target are required; config falls back to null when absent
        if (5 != (i & 5)) {
            PluginExceptionsKt.throwMissingFieldException(i, 5, FrequencyCappingUserActivityPayloadSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.label = campaignPayload;
        // With i = 5, bit 2 is clear, so config is null whatever serializationConfig holds.
        if ((i & 2) == 0) {
            this.config = null;
        } else {
            this.config = serializationConfig;
        }
        this.target = campaignPayload2;
    }

    /**
     * Stores all three values as given, with no presence check.
     */
    public SettingsEntry(JsonObject campaignPayload, Identifiers serializationConfig, JsonObject campaignPayload2) {
        this.label = campaignPayload;
        this.config = serializationConfig;
        this.target = campaignPayload2;
    }
}
