/*
 * Function0 that builds, on demand, one of nine fixed log strings chosen by type, each followed by
 * the map's text.
 */
package runtime;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class DebugMessage implements Function0 {

    public final int type;
    /**
     * A LinkedHashMap prints its entries in insertion order, so identifiers appear in the order
     * they were added.
     */
    public final LinkedHashMap data;

    public DebugMessage(LinkedHashMap linkedHashMap, int i) {
        this.type = i;
        // The map is referenced, not copied, so the message reflects its contents when invoke
        // runs, not when this object was built.
        this.data = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 7 each have their own prefix; any other value, such as 8 or -1, falls to the
        // default. Example: type 4 with the map {a=1} yields the visible-campaigns prefix followed
        // by "{a=1}".
        switch (type) {
            case 0:
                return "Core_Notifier onUserIdentitySet() : Identifiers: " + data;
            case 1:
                return "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : successfully evaluated campaign - " + data;
            case 2:
                return "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : Trigger Evaluation failed evaluated campaign - " + data;
            case 3:
                return "Core_StateNotifier onUserIdentitySet() : " + data;
            case 4:
                return "InApp_9.9.1_InAppGlobalCache getAllVisibleInAppForInstance() : visible campaigns " + data;
            case 5:
                return "InApp_9.9.1_FrequencyCappingDataUtils resetSessionFrequencyCappingStats(): updatedDeviceFcData: " + data;
            case 6:
                return "InApp_9.9.1_InAppController showTriggerInAppIfPossible() : " + data;
            case 7:
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : campaign ids: " + data;
            default:
                return "InApp_9.9.1_UserSessionChangeHandler updateFCDeviceLevelDataOnSessionChange(): updatedData: " + data;
        }
    }

    /**
     * The first argument is ignored, so this behaves exactly like the two-argument constructor.
     */
    public DebugMessage(Object unused, LinkedHashMap linkedHashMap, int i) {
        this.type = i;
        this.data = linkedHashMap;
    }
}
