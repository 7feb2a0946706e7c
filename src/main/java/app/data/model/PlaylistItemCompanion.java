package app.data.model;

import app.serialization3.Serializer;

/**
 * Hands out the single serializer instance used for PlaylistItem.
 */
public final class PlaylistItemCompanion {
    public final Serializer serializer() {
        return TestCampaignRequestSerializer.INSTANCE;
    }
}
