/*
 * Returns log lines for the push helper's steps, chosen by kind; many are only a method-name
 * prefix with nothing after the colon.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;

public final class PushHelperLogMessage implements Function0 {
    public final int kind;
    public final PushHelper helper;

    @Override
    public final Object invoke() {
        // Kinds 3 and 4 give the same text, and 5 and 6 differ only in the space before the colon,
        // so the kind is the only thing that tells those calls apart.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_PushHelper setUpNotificationChannels() : ";
            case 1:
                return "PushBase_9.5.0_PushHelper trackPushPermissionOptInAttemptedForAllInstances() : ";
            case 2:
                // Kind 2 is the one entry here that notes a click about to be processed rather
                // than a bare prefix.
                return "PushBase_9.5.0_PushHelper logNotificationClick() : Will process notification click";
            case 3:
                return "PushBase_9.5.0_PushHelper createMoEngageChannels() : ";
            case 4:
                return "PushBase_9.5.0_PushHelper createMoEngageChannels() : ";
            case 5:
                return "PushBase_9.5.0_PushHelper handlePushPayload(): ";
            case 6:
                return "PushBase_9.5.0_PushHelper handlePushPayload() : ";
            case 7:
                return "PushBase_9.5.0_PushHelper isSelfHandledNotification() : ";
            case 8:
                return "PushBase_9.5.0_PushHelper navigateToNotificationSettings(): ";
            case 9:
                return "PushBase_9.5.0_PushHelper navigateToSettings() : ";
            case 10:
                // Kinds 10 to 12 cover the permission request: it is starting, permission is
                // already granted, or it cannot be requested below Android 13.
                return "PushBase_9.5.0_PushHelper requestNotificationPermission() : ".concat("requesting push permission if needed");
            case 11:
                return "PushBase_9.5.0_PushHelper requestNotificationPermission() : ".concat("notification permission already granted.");
            case 12:
                return "PushBase_9.5.0_PushHelper requestPushPermission() : ".concat("Cannot request permission on devices below Android 13");
            case 13:
                // Kind 13 is logged when the SDK is not initialised, or is initialised for a
                // different environment, so the payload is not handled.
                return "PushBase_9.5.0_PushHelper handlePushPayload() : MoEngage SDK is not initialised, or initialised for a different environment.";
            case 14:
                return "PushBase_9.5.0_PushHelper updatePushPermissionRequestCount() : ";
            // The default, reached by kind 15 and any unmatched kind, repeats the tracking prefix
            // of kind 1 without the space before the colon.
            default:
                return "PushBase_9.5.0_PushHelper trackPushPermissionOptInAttemptedForAllInstances(): ";
        }
    }

    public PushHelperLogMessage(PushHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }
}
