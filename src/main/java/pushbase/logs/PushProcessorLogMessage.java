/*
 * Returns fixed log lines for the push processor's click logging and server sync check, chosen by
 * kind.
 */
package pushbase.logs;

import app.support2.EvaluationContext;
import kotlin.jvm.functions.Function0;

public final class PushProcessorLogMessage implements Function0 {
    public final int kind;
    public final EvaluationContext processor;

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 share the SDK-disabled text and kinds 1 and 3 the bare click prefix; kind
        // 4 starts the sync check, and every other kind gives the bare sync prefix.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_PushProcessor logNotificationClicked() : SDK Disabled.";
            case 1:
                return "PushBase_9.5.0_PushProcessor logNotificationClicked() : ";
            case 2:
                return "PushBase_9.5.0_PushProcessor logNotificationClicked() : SDK Disabled.";
            case 3:
                return "PushBase_9.5.0_PushProcessor logNotificationClicked() : ";
            case 4:
                return "PushBase_9.5.0_PushProcessor serverSyncIfRequired() : Sync APIs if required.";
            default:
                return "PushBase_9.5.0_PushProcessor serverSyncIfRequired() : ";
        }
    }

    public PushProcessorLogMessage(EvaluationContext processor, int kind) {
        this.kind = kind;
        this.processor = processor;
    }
}
