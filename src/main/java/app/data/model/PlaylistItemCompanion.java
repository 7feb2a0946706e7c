/*
 * Supplies this model's kotlinx.serialization serializer, the TestCampaignRequestSerializer
 * singleton.
 */
package app.data.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistItemCompanion {
    public final KSerializer serializer() {
        return TestCampaignRequestSerializer.INSTANCE;
    }
}
