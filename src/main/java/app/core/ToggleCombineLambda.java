/*
 * Suspend lambda that combines two Boolean values. Invoke copies both into a fresh instance with
 * the same mode and runs its body at once, without suspending. The body returns first && !second
 * in mode 0 and first && second in any other mode. FeedbackViewModel uses mode 0 as its combine
 * transform.
 */
package app.core;

public final class ToggleCombineLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;
    public final int mode;

    /**
     * The first argument is the arity given to SuspendLambda; every call here passes 3, for two
     * values plus a continuation.
     */
    public ToggleCombineLambda(int i2, int i3, kotlin.coroutines.Continuation continuation) {
        super(i2, continuation);
        this.mode = i3;
    }

    @Override
    public final Object invoke(Object first, Object second, Object obj3) {
        int i2 = this.mode;
        boolean firstValue = (Boolean) first;
        boolean secondValue = (Boolean) second;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        switch (i2) {
            case 0: {
                ToggleCombineLambda lambda = new ToggleCombineLambda(3, 0, continuation);
                lambda.first = firstValue;
                lambda.second = secondValue;
                return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                ToggleCombineLambda lambda = new ToggleCombineLambda(3, 1, continuation);
                lambda.first = firstValue;
                lambda.second = secondValue;
                return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean result = false;
        switch (this.mode) {
            case 0: {
                boolean first = this.first;
                boolean second = this.second;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result; with Unit from invoke it
                // returns normally.
                kotlin.ResultKt.throwOnFailure(obj);
                // For example, (true, false) gives true, while (true, true) or a false first value
                // gives false.
                return first && !second ? true : result;
            }
            default: {
                boolean first = this.first;
                boolean second = this.second;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Only (true, true) gives true here; every other pair gives false.
                return first && second ? true : result;
            }
        }
    }
}
