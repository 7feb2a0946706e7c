/*
 * Collects a Flow of Boolean values and passes each true emission to the callback as true. False
 * emissions are dropped, so the callback only ever receives true.
 */
package app.carsearch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanCallbackEmitter implements FlowCollector {
    public final Function1 callback;
    public final int kind;

    public BooleanCallbackEmitter(int kind, Function1 function1) {
        this.kind = kind;
        callback = function1;

    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                // A non-Boolean value fails the cast, and a null value fails when it is unboxed.
                // Both kind branches behave identically, and returning Unit means emit completes
                // without suspending.
                boolean isSet = (Boolean) value;
                if (isSet) callback.invoke(true);

                return Unit.INSTANCE;
            default:
                isSet = (Boolean) value;
                if (isSet) callback.invoke(true);

                return Unit.INSTANCE;
        }
    }

}
