/*
 * Returns one of two constant log labels for cursor conversion, chosen by an integer code, once
 * invoke is called.
 */
package inapp.internal;

import campaign.trigger.CampaignDbMapper;

import kotlin.jvm.functions.Function0;

/** Builds the log message chosen by {@code messageId} for cursor marshalling. */
public final class MarshallerMessageSupplier implements Function0 {
    /**
     * 0 gives the testInAppDataPointFromCursor label; every other value gives batchDataFromCursor.
     */
    public final int messageId;
    public final CampaignDbMapper mapper;

    public MarshallerMessageSupplier(CampaignDbMapper campaignDbMapper, int i) {
        this.messageId = i;
        this.mapper = campaignDbMapper;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // Fails with NullPointerException if the mapper is null.
                this.mapper.getClass();
                return "InApp_9.9.1_Marshaller testInAppDataPointFromCursor():";
            default:
                this.mapper.getClass();
                return "InApp_9.9.1_Marshaller batchDataFromCursor():";
        }
    }
}
