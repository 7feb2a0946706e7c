/*
 * Forwards each value a flow emits into a ProduceStateScope, so the produced state always holds
 * the latest emission. The index only decides whether the value is cast to Result first.
 */
package app.carsearch;

import app.result.Result;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class StateSetterCollector implements FlowCollector {
    public final int index;
    public final androidx.compose.runtime.ProduceStateScope state;

    public StateSetterCollector(androidx.compose.runtime.ProduceStateScope state, int index) {
        this.index = index;
        this.state = state;
    }

    /**
     * Returns Unit.INSTANCE directly without using the continuation, so each emit completes
     * without suspending.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (index) {
            case 0:
                {
                    // Indexes 0, 1, 6 and the default cast to Result and throw ClassCastException
                    // on any other non-null type. Indexes 2 to 5 store whatever value arrives as
                    // it is.
                    Result result = (Result) value;
                    state.setValue(result);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Result result = (Result) value;
                    state.setValue(result);
                    return Unit.INSTANCE;
                }
            case 2:
                state.setValue(value);
                return Unit.INSTANCE;
            case 3:
                state.setValue(value);
                return Unit.INSTANCE;
            case 4:
                state.setValue(value);
                return Unit.INSTANCE;
            case 5:
                state.setValue(value);
                return Unit.INSTANCE;
            case 6:
                {
                    Result result = (Result) value;
                    state.setValue(result);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Result result = (Result) value;
                    state.setValue(result);
                    return Unit.INSTANCE;
                }
        }
    }
}
