/*
 * A coroutine body that runs the action once, and only when both enabled and ready were true at
 * construction.
 */
package app.maintenance;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ConditionalInvokeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean ready;
    public final Function0 action;

    public ConditionalInvokeEffect(boolean enabled, boolean ready, Function0 action, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.ready = ready;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create builds a fresh instance with the same two flags and action, bound to the new
        // continuation.
        boolean z = this.ready;
        Function0 function0 = this.action;
        ConditionalInvokeEffect conditionalInvokeEffect = new ConditionalInvokeEffect(this.enabled, z, function0, continuation);
        return conditionalInvokeEffect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a new instance and runs its body directly with Unit, so the action can
        // fire once per invoke.
        p1 = this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        ((ConditionalInvokeEffect) p1).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, so the action cannot run in that
        // case.
        ResultKt.throwOnFailure(obj);
        // Both flags are required: for example, enabled true with ready false skips the action.
        if (this.enabled && this.ready) this.action.invoke();
        return Unit.INSTANCE;
    }
}
