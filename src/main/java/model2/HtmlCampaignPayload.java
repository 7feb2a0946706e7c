/*
 * Adds HTML asset metadata and an HTML string to a campaign, passing the given campaign to the
 * Campaign2 constructor for the shared fields.
 */
package model2;

public class HtmlCampaignPayload extends Campaign2 {

    public final HtmlMeta htmlAssets;
    public final String htmlPayload;

    public HtmlCampaignPayload(Campaign2 campaignPayload, HtmlMeta htmlAssets,
                               String htmlPayload) {
        super(campaignPayload);
        this.htmlAssets = htmlAssets;
        this.htmlPayload = htmlPayload;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Nests the parent's text inside this class's name, then appends the assets and the quoted
        // payload.
        sb.append("HtmlCampaignPayload(").append(super.toString());
        sb.append(",htmlAssets=").append(htmlAssets);
        sb.append(", htmlPayload='").append(htmlPayload).append("')");
        return sb.toString();
    }
}
