/*
 * Hands out the shared CampaignStateSerializer instance, typed as a Serializer, for CampaignState
 * values.
 */
package campaign2;

import app.serialization3.Serializer;

public final class CampaignStateCompanion {
    public Serializer serializer() {
        return CampaignStateSerializer.INSTANCE;
    }
}
