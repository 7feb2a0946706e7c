/*
 * Adapts a one-argument function into a no-argument action: invoking it passes the stored
 * SheetState to consumer and returns Unit. Every kind, 0 to 8 and the default, runs the same call,
 * so kind does not change the result.
 */
package app.carsearch;

import androidx.compose.material3.SheetState;

public final class ConsumerInvokeAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only selects a case in invoke; all cases behave the same.
     */
    public final int kind;

    public final kotlin.jvm.functions.Function1 consumer;

    /**
     * Fixed at construction and handed to consumer on each invoke, so repeated invokes pass the
     * same object.
     */
    public final SheetState event;

    public ConsumerInvokeAction(kotlin.jvm.functions.Function1 function1, SheetState b7State, int i) {
        kind = i;
        consumer = function1;
        event = b7State;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 1:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 2:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 3:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 4:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 5:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 6:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 7:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            case 8:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
            default:
                consumer.invoke(event);
                return kotlin.Unit.INSTANCE;
        }
    }

}
