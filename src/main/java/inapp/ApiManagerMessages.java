/*
 * Supplies log message prefixes for one network manager: the case number is fixed when the
 * instance is built, and invoke returns the matching constant string, so the text is only produced
 * when a caller asks for it.
 */
package inapp;

import kotlin.jvm.functions.Function0;

import api.ApiManager;

public final class ApiManagerMessages implements Function0 {
    public final int caseIndex;
    public final ApiManager apiManager;

    public ApiManagerMessages(final ApiManager apiManager, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.apiManager = apiManager;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 5 each pick their own string; any other number, including negatives or 6 and
        // above, falls to the default prefix.
        switch (this.caseIndex) {
            case 0:
                return "InApp_9.9.1_ApiManager fetchCampaignMeta() : ";
            case 1:
                return "InApp_9.9.1_ApiManager uploadTestInAppEvents(): Uploading Test InApp Events";
            case 2:
                return "InApp_9.9.1_ApiManager uploadTestInAppEvents() : ";
            case 3:
                return "InApp_9.9.1_ApiManager fetchCampaignPayload() : ";
            case 4:
                return "InApp_9.9.1_ApiManager uploadStats() : ";
            case 5:
                return "InApp_9.9.1_ApiManager syncDeviceLevelFrequencyData() : ";
            default:
                return "InApp_9.9.1_ApiManager fetchTestCampaign() : ";
        }
    }
}
