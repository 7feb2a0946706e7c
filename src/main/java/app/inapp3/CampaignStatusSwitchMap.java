/*
 * Maps each CampaignStatus ordinal to 1 for CAMPAIGN_EXPIRED and to 0 otherwise.
 */
package app.inapp3;

import campaign.event.CampaignStatus;

public abstract class CampaignStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] nArray = new int[CampaignStatus.values().length];
        try {
            nArray[CampaignStatus.CAMPAIGN_EXPIRED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {}
        $EnumSwitchMapping$0 = nArray;
    }
}
