package app.data.model;

import app.serialization2.SerializationConfig;

import serialsupport.InternalSerializers;

import payload.CampaignPayload;

import kotlinx.serialization.Serializable;

@Serializable
public final class SettingsEntry {
    public static final SettingsEntryCompanion Companion = new SettingsEntryCompanion();
    public final CampaignPayload label;
    public final SerializationConfig config;
    public final CampaignPayload target;

    /**
     * Constructor used by deserialization; bit 0 marks label, bit 1 config and bit 2 target as
     * present.
     */
    public SettingsEntry(int i, CampaignPayload campaignPayload, SerializationConfig serializationConfig,
            CampaignPayload campaignPayload2) {
        // label and target are required; config falls back to null when absent
        if (5 != (i & 5)) {
            InternalSerializers.throwMissingFields(i, 5, FrequencyCappingUserActivityPayloadSerializer.INSTANCE.getDescriptor());
            // Not reached when the call above throws.
            throw null;
        }
        this.label = campaignPayload;
        // A missing config (bit 1 clear) leaves the field null rather than taking the passed
        // value.
        if ((i & 2) == 0) {
            this.config = null;
        } else {
            this.config = serializationConfig;
        }
        this.target = campaignPayload2;
    }

    /**
     * Direct constructor; it does no presence check, so any argument may be null.
     */
    public SettingsEntry(CampaignPayload campaignPayload, SerializationConfig serializationConfig, CampaignPayload campaignPayload2) {
        this.label = campaignPayload;
        this.config = serializationConfig;
        this.target = campaignPayload2;
    }
}
