package model2;

/**
 * The fields every in-app campaign payload shares (its HTML and self-handled forms extend it): the
 * campaign id, the display type ("POP_UP", "FULL_SCREEN", "NON_INTRUSIVE", "SELF_HANDLED") and the
 * auto-dismiss interval in seconds (0: no auto dismiss).
 */
public class Campaign2 {
    public final String campaignId;
    public final String displayType;
    public final long dismissInterval;

    public Campaign2(String campaignId, String displayType, long dismissInterval) {
        this.campaignId = campaignId;
        this.displayType = displayType;
        this.dismissInterval = dismissInterval;
    }

    /**
     * A subclass takes the base fields of an already-parsed payload.
     */
    public Campaign2(Campaign2 campaignPayload) {
        this(campaignPayload.campaignId, campaignPayload.displayType, campaignPayload.dismissInterval);
    }

    public String toString() {
        return "CampaignPayload(campaignId='" + campaignId + "', displayType='" + displayType + "', dismissInterval=" + dismissInterval + ')';
    }
}
