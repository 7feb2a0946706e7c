/*
 * Maps an integer kind to log text for configuration changes, delivery logging, frequency-capping
 * sync, the module manager and utilities. Only kinds 23 and 28 add runtime state, taken from the
 * InAppManager singleton; the rest return constant text. Several branches read a singleton or map
 * into a local that is not used further, and the returned string is unaffected.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import java.util.Map;

public final class GeneralLogMessage implements Function0<String> {
    /**
     * kind picks the message. Values 0 to 28 have their own cases, and any other value returns the
     * getTestInAppMeta text.
     */
    public final int kind;

    public GeneralLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            case 0:
                return "InApp_9.9.1_ConfigurationChangeHandler clearGeneralInAppFromConfigCache(): Removing General InApp From Config Cache";
            case 1:
                return "InApp_9.9.1_ConfigurationChangeHandler onConfigurationChanged() : false ";
            case 2: {
                // Reading the delivery logger's stat keys has no effect on the result and only
                // touches the class.
                Map screens = ServiceScreens.INSTANCE.getEvaluationStatusKeys();
                return "InApp_9.9.1_DeliveryLogger logDeliveryFailureOnExceptionIfRequired() : ";
            }
            // Same read as kind 2, again without effect on the result; this text differs only by
            // reporting a null activity.
            case 3: {
                Map screens = ServiceScreens.INSTANCE.getEvaluationStatusKeys();
                return "InApp_9.9.1_DeliveryLogger logDeliveryFailureOnExceptionIfRequired() : Activity is null.  ";
            }
            case 4:
                // Kinds 4, 5, 13 and 14 each cover a disabled-settings or missing-data case in the
                // frequency-capping code, in separate wording.
                return "InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): Frequency capping settings disabled";
            case 5:
                return "InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): Frequency capping settings disabled or no data to sync, aborting sync";
            case 6:
                return "InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): cancelling the pending work and triggering immediate sync ";
            case 7:
                return "InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): no pending data to sync";
            case 8:
                return "InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): ";
            case 9:
                return "InApp_9.9.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): ";
            case 10:
                return "InApp_9.9.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): frequency data is outdated. Not updating";
            case 11:
                return "InApp_9.9.1_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson() : No stored frequency capping data found. Returning empty payload.";
            case 12:
                return "InApp_9.9.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): ";
            case 13:
                return "InApp_9.9.1_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): Frequency capping settings not enabled, aborting update";
            case 14:
                return "InApp_9.9.1_FrequencyCappingDataUtils getFrequencyDataStats(): Device level frequency data is null";
            case 15:
                // Kinds 15 and 27 carry no component prefix, unlike the messages around them.
                return "startNewSession() : ";
            case 16: {
                // Reading the InAppManager singleton here does not feed the text. The same pattern
                // repeats for kinds 17 to 22 and 24 to 26.
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager resetShowInAppShowState() : Resetting show state.";
            }
            case 17: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager clearCachedData() : ";
            }
            case 18: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager onAppBackground() : ";
            }
            case 19: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager unRegisterActivity() : setting null";
            }
            case 20: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager unRegisterActivity() : ";
            }
            case 21: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager resetShowInAppShowState(): ";
            }
            case 22: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : ";
            }
            case 23:
                // The pending set goes through string conversion at invoke time, so the log shows
                // its contents when the message is built, not when this object was created.
                return "InApp_9.9.1_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : clearing.. " + InAppManager.INSTANCE.getPendingSet();
            case 24: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager setupOnAppForeground() : Will setup module if needed.";
            }
            case 25: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager setupOnAppForeground() : Starting setup for InApp module";
            }
            case 26: {
                InAppManager instance = InAppManager.INSTANCE;
                return "InApp_9.9.1_InAppModuleManager addInAppToViewHierarchy(): ";
            }
            case 27:
                return "shownInApp(): ";
            case 28: {
                InAppManager instance = InAppManager.INSTANCE;
                // The activity name is fetched from the singleton on each invoke; a null name
                // appears as null in the text.
                return "InApp_9.9.1_Utils logCurrentInAppState() : Current Activity: " + InAppManager.INSTANCE.getCurrentActivityName();
            }
            // Every kind outside 0 to 28, negatives included, lands here. The orientation map is
            // read but not included in the text.
            default: {
                Object orientationMap = InAppUtils.INSTANCE.getOrientationMap();
                return "InApp_9.9.1_Utils getTestInAppMeta() :";
            }
        }
    }

    /**
     * configChange is accepted but not stored; only kind is kept, so this behaves like the
     * single-argument constructor.
     */
    public GeneralLogMessage(ConfigurationChangeHandler configChange, int kind) {
        this.kind = kind;
    }
}
