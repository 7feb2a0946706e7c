/*
 * Builds int lookup tables at class load, sized to the CampaignDbStatus and StorageType value
 * counts, and publishes the StorageType-sized one.
 */
package app.storage;

import app.campaign.CampaignDbStatus;
import app.config.StorageType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$campaign$CampaignDbStatus;

    static {
        int[] iArr = new int[CampaignDbStatus.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {}
        int[] iArr2 = new int[StorageType.values().length];
        try {
            // Only slot 0 becomes 1; the other slots keep Java's default 0.
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$campaign$CampaignDbStatus = iArr2;
    }
}
