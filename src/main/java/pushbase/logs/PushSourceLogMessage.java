/*
 * Returns log lines for working out a campaign's push source, chosen by kind.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;
import source.PushSourceProcessor;

public final class PushSourceLogMessage implements Function0 {
    public final int kind;
    public final PushSourceProcessor processor;

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 give the same bare prefix; 1 and 2 say whether the source comes from the
        // push action or from the default action, and any other kind gives the traffic-from-action
        // prefix.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_PushSourceProcessor getSourceForCampaign() : ";
            case 1:
                return "PushBase_9.5.0_PushSourceProcessor getSourceForCampaign() : ".concat("processing source from moe_action");
            case 2:
                return "PushBase_9.5.0_PushSourceProcessor getSourceForCampaign() : ".concat("processing source for default action");
            case 3:
                return "PushBase_9.5.0_PushSourceProcessor getSourceForCampaign() : ";
            default:
                return "PushBase_9.5.0_PushSourceProcessor getTrafficFromAction() : ";
        }
    }

    public PushSourceLogMessage(PushSourceProcessor processor, int kind) {
        this.kind = kind;
        this.processor = processor;
    }
}
