/*
 * Builds the log messages for the campaign eligibility checks and for each frequency-capping
 * check. Kinds 10 to 15 do more than return text: each logs a second supplier of this class with a
 * "check passed" kind, then returns a FrequencyCappingEvaluationStatus instead of a String. This
 * is why invoke() is typed as Object. Every case reads through the shared evaluation context.
 */
package app.inapp3;

import app.inapp.frequencycapping.CappingCounts;
import app.inapp.frequencycapping.FrequencyCappingEvaluationStatus;
import app.sdk.core.Logger;
import app.support2.EvaluationContext;
import session.EvaluationStatus;
import kotlin.jvm.functions.Function0;

public final class EvaluatorMessageSupplier implements Function0 {

    public final int kind;
    public final EvaluationContext evaluationContext;

    public EvaluatorMessageSupplier(EvaluationContext evaluationContext, int kind) {
        this.kind = kind;
        this.evaluationContext = evaluationContext;
    }

    @Override
    public final Object invoke() {
        // The default branch comes first but applies only to kinds not listed below, that is below
        // 0 or above 23. Its text has "meta.campaignId" in the literal itself, not an id value.
        switch(this.kind) {
            default:
                // getClass() makes a null evaluationContext throw NullPointerException; its value
                // is otherwise unused.
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: meta.campaignId reason: campaign expired";
            case 0:
                // Takes the cache for the context's SDK instance and appends the key set of its
                // scheduledDelayCampaigns, read at the moment invoke() runs, so the text shows the
                // ids scheduled at that time.
                return "InApp_9.9.1_Evaluator getEligibleCampaignFromList(): Exclude already scheduled delay in-app campaigns with campaignIds="
                        + InAppInstanceProvider.getCacheForInstance(this.evaluationContext.sdkInstance).scheduledDelayCampaigns.keySet();
            case 1:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Campaign expiry check passed.";
            case 2:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Show only in screen check has passed";
            case 3:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay(): Context check has passed.";
            case 4:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay(): Max count check passed.";
            case 5:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Web-view cannot be used, either does not exist or is disabled. Cannot render HTML Campaign";
            case 6:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator getEligibleCampaignFromList() : Activity name is null cannot process campaigns";
            case 7:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed.";
            case 8:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay(): ignoreGlobalFrequencyCapping and ignoreFrequencyCappingCount is true, will not update FC count for ";
            case 9:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Max nudges display on screen check passed";
            case 10:
                // Each of kinds 10 to 15 pairs with one message kind and sets one slot of
                // CappingCounts to 1. Kind 10 logs kind 16 (all campaigns) and sets the first
                // slot. Kind 11 logs 18 (any tags) and sets the sixth. Kind 12 logs 17 (screen
                // load) and sets the third. Kind 13 logs 20 (all tags) and sets the fifth. Kind 14
                // logs 19 (session start) and sets the second. Kind 15 logs 21 (custom event) and
                // sets the fourth.
                Logger.log(this.evaluationContext.sdkInstance.getLogger(), 0, null, null, new EvaluatorMessageSupplier(this.evaluationContext, 16), 7);
                // The caller gets this status object, not a String, so it must expect a
                // FrequencyCappingEvaluationStatus for kinds 10 to 15. The status is always
                // SUCCESS.
                return new FrequencyCappingEvaluationStatus(new CappingCounts(1, 0, 0, 0, 0, 0, 62), EvaluationStatus.SUCCESS);
            case 11:
                Logger.log(this.evaluationContext.sdkInstance.getLogger(), 0, null, null, new EvaluatorMessageSupplier(this.evaluationContext, 18), 7);
                return new FrequencyCappingEvaluationStatus(new CappingCounts(0, 0, 0, 0, 0, 1, 31), EvaluationStatus.SUCCESS);
            case 12:
                Logger.log(this.evaluationContext.sdkInstance.getLogger(), 0, null, null, new EvaluatorMessageSupplier(this.evaluationContext, 17), 7);
                // As a trace, kind 12 logs the "Screen Load Frequency Capping check passed" text
                // through a new supplier of kind 17. It then returns counts whose third argument
                // is 1, with status SUCCESS.
                return new FrequencyCappingEvaluationStatus(new CappingCounts(0, 0, 1, 0, 0, 0, 59), EvaluationStatus.SUCCESS);
            case 13:
                Logger.log(this.evaluationContext.sdkInstance.getLogger(), 0, null, null, new EvaluatorMessageSupplier(this.evaluationContext, 20), 7);
                return new FrequencyCappingEvaluationStatus(new CappingCounts(0, 0, 0, 0, 1, 0, 47), EvaluationStatus.SUCCESS);
            case 14:
                Logger.log(this.evaluationContext.sdkInstance.getLogger(), 0, null, null, new EvaluatorMessageSupplier(this.evaluationContext, 19), 7);
                return new FrequencyCappingEvaluationStatus(new CappingCounts(0, 1, 0, 0, 0, 0, 61), EvaluationStatus.SUCCESS);
            case 15:
                Logger.log(this.evaluationContext.sdkInstance.getLogger(), 0, null, null, new EvaluatorMessageSupplier(this.evaluationContext, 21), 7);
                return new FrequencyCappingEvaluationStatus(new CappingCounts(0, 0, 0, 1, 0, 0, 55), EvaluationStatus.SUCCESS);
            case 16:
                this.evaluationContext.getClass();
                // Kinds 16 to 21 are the messages logged by kinds 10 to 15. Changing their numbers
                // means updating those nested constructors too.
                return "InApp_9.9.1_Evaluator evaluateAllCampaignsFrequencyCapping(): All Campaigns Frequency Capping check passed";
            case 17:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator evaluateScreenLoadFrequencyCapping(): Screen Load Frequency Capping check passed";
            case 18:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator evaluateAnyTagsFrequencyCapping(): Any Tags Frequency Capping check passed";
            case 19:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator evaluateSessionStartFrequencyCapping() : Session Start Frequency Capping check passed";
            case 20:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator evaluateAllTagsFrequencyCapping(): All Tags  Frequency Capping check passed";
            case 21:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator evaluateCustomEventFrequencyCapping() : Custom Event Frequency Capping check passed";
            case 22:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : InApp Blocked on screen check passed.";
            case 23:
                this.evaluationContext.getClass();
                return "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Global minimum delay check passed.";
        }
    }
}
