/*
 * Campaign that carries a caller-defined payload string next to the fields handed to Campaign2.
 * toString nests the parent's text and quotes the payload.
 */
package model2;

public final class SelfHandledCampaignPayload extends Campaign2 {

    public final String customPayload;

    public SelfHandledCampaignPayload(Campaign2 campaignPayload,
                                      String customPayload) {
        super(campaignPayload);
        this.customPayload = customPayload;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SelfHandledCampaignPayload(").append(super.toString());
        sb.append(", customPayload='").append(customPayload).append("')");
        return sb.toString();
    }
}
