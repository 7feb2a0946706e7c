/*
 * Returns one of three log prefixes for turning cursors and JSON into bundles or entities, chosen
 * by the case number passed to the constructor; the string is produced only when invoke runs.
 */
package pushbase;

import database.DebuggerContext;

public final class MarshallingHelperMessages implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final DebuggerContext marshallingHelper;

    public MarshallingHelperMessages(final DebuggerContext marshallingHelper, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.marshallingHelper = marshallingHelper;
    }

    @Override
    public final Object invoke() {
        // Any number other than 0 or 1 falls to the jsonToBundle prefix.
        switch (this.caseIndex) {
            case 0:
                return "PushBase_9.5.0_MarshallingHelper cursorToTemplateCampaignEntity(): ";
            case 1:
                return "PushBase_9.5.0_MarshallingHelper notificationBundleFromCursor() : ";
            default:
                return "PushBase_9.5.0_MarshallingHelper jsonToBundle() : ";
        }
    }
}
