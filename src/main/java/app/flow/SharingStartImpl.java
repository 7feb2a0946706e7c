/*
 * Two sharing start strategies selected by mode. Mode 0 returns a flow of the single value
 * ComposeWrapper.START and prints as SharingStarted.Eagerly. Any other mode returns a flow built
 * from SuspendLambdaSwitch with the scope and 27, and prints as SharingStarted.Lazily. toString
 * and start switch on mode the same way, so the printed name matches what start returns.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowKt;
import app.auth.SuspendLambdaSwitch;
import app.jobs.MapperContext;
import kotlinx.coroutines.flow.Flow;

public final class SharingStartImpl implements SharingStrategy {
    public final int mode;

    public SharingStartImpl(int mode) {
        this.mode = mode;
    }

    public String toString() {
        String result;
        switch (this.mode) {
            case 0:
                result = "SharingStarted.Eagerly";
                break;
            default:
                result = "SharingStarted.Lazily";
        }
        return result;
    }

    @Override
    public Flow start(MapperContext scope) {
        switch (this.mode) {
            case 0:
                Flow value = FlowKt.flowOf(ComposeWrapper.START);
                return value;
            default:
                return FlowKt.flow(new SuspendLambdaSwitch(scope,null,27));
        }
    }
}
