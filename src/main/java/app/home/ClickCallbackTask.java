/*
 * Deferred click action whose invoke passes the stored int, boxed as an Integer, to the stored
 * one-argument callback and returns Unit; kind 0 and every other kind behave the same.
 */
package app.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class ClickCallbackTask implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    /**
     * The stored value comes first and the kind second in the argument order.
     */
    public ClickCallbackTask(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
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
