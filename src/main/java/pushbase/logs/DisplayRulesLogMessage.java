/*
 * Returns fixed log lines for the display-rule checks, chosen by kind, with no runtime data.
 */
package pushbase.logs;

import app.support2.PushManager2;
import kotlin.jvm.functions.Function0;

public final class DisplayRulesLogMessage implements Function0 {
    public final int kind;
    public final PushManager2 validator;

    @Override
    public final Object invoke() {
        // Kind 0 means the payload is invalid and kind 1 that required display metadata is
        // missing; any other kind logs the check on whether the notification can be shown in the
        // current state.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_ConditionValidator hasMinimumDisplayCriteriaMet() : Not a valid payload.";
            case 1:
                return "PushBase_9.5.0_ConditionValidator hasMinimumDisplayCriteriaMet() : required meta to display push is missing";
            default:
                return "PushBase_9.5.0_ConditionValidator canShowPushNotificationInCurrentState() : Check if notification can be shown in current state.";
        }
    }

    public DisplayRulesLogMessage(PushManager2 validator, int kind) {
        this.kind = kind;
        this.validator = validator;
    }
}
