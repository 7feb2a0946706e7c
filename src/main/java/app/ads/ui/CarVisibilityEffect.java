/*
 * Runs as a suspend lambda that checks once whether to report a new visible index. It calls
 * onChange with the visibleIndex value only when hidden is false, that value is not -1, it differs
 * from this item's index, and model.i.a() returns true. create builds a fresh copy with the same
 * captured values and the given continuation, and invoke runs that copy's invokeSuspend with Unit.
 * Both kinds run the same steps.
 */
package app.ads.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.functions.convert.State;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarVisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State visibleIndex;
    public final int kind;
    public final int index;
    public final MutableState hidden;
    public final f0.u_2 model;
    public final Function1 onChange;

    public CarVisibilityEffect(int index, f0.u_2 model, Function1 function1, MutableState mutableState, State state, Continuation continuation, int kind) {
        // Arity 2 matches the Function2 interface; create ignores the first argument and keeps
        // only the continuation.
        super(2, continuation);
        this.kind = kind;
        this.index = index;
        this.model = model;
        this.onChange = function1;
        this.hidden = mutableState;
        this.visibleIndex = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                return new CarVisibilityEffect(this.index, this.model, this.onChange, this.hidden, this.visibleIndex, continuation, 0);
            }
            default: {
                return new CarVisibilityEffect(this.index, this.model, this.onChange, this.hidden, this.visibleIndex, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((CarVisibilityEffect) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((CarVisibilityEffect) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(o);
                // The conditions are checked left to right, so a() runs only when the first three
                // pass; e.g. hidden false, visibleIndex 4, index 2 and a() true calls onChange(4),
                // while a visibleIndex of -1 or 2 does nothing.
                if (!((Boolean) this.hidden.getValue()) && ((Number) this.visibleIndex.getValue()).intValue() != -1 && this.index != ((Number) this.visibleIndex.getValue()).intValue() && this.model.i.a()) {
                    this.onChange.invoke(((Number) this.visibleIndex.getValue()).intValue());
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(o);
                if (!((Boolean) this.hidden.getValue()) && ((Number) this.visibleIndex.getValue()).intValue() != -1 && this.index != ((Number) this.visibleIndex.getValue()).intValue() && this.model.i.a()) {
                    this.onChange.invoke(((Number) this.visibleIndex.getValue()).intValue());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
