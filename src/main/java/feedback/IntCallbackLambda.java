/*
 * Wraps a one-argument callback and an int as a no-argument function: each call boxes the stored
 * int, passes it to the callback and returns Unit, the same way for every kind.
 */
package feedback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class IntCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public IntCallbackLambda(int i10, int i102, Function1 function1) {
        this.value = i10;
        this.kind = i102;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
