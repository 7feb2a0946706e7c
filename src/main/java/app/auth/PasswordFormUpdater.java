/*
 * Stores a Result delivered to it into one of two AuthViewModel state flows: kind 0 writes
 * loadingState, any other kind writes errorState. invoke makes a fresh instance through create,
 * which carries the incoming Result in the value field, then runs its body at once and returns
 * Unit.
 */
package app.auth;

import app.coroutines2.Continuation2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.result.Result;
import kotlin.Unit;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import runtime.ResultUtils;

public final class PasswordFormUpdater extends SuspendLambda implements Function2 {
    /**
     * Result captured by create; invokeSuspend reads it from here because its own argument is the
     * resume value, not the Result.
     */
    public Object value;
    public final int kind;
    public final AuthViewModel store;

    public PasswordFormUpdater(AuthViewModel store, Continuation2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        PasswordFormUpdater updater;
        // Every kind other than 0 is rebuilt as kind 1.
        switch (this.kind) {
            case 0:
                updater = new PasswordFormUpdater(this.store, completion, 0);
                updater.value = value;
                return updater;
            default:
                updater = new PasswordFormUpdater(this.store, completion, 1);
                updater.value = value;
                return updater;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Result result = (Result) value;
        Continuation2 continuation = (Continuation2) completion;
        PasswordFormUpdater updater = (PasswordFormUpdater) create(result, continuation);
        updater.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        AuthViewModel store = this.store;
        MutableStateFlow state;
        Object current;
        Result result;
        switch (this.kind) {
            case 0:
                result = (Result) this.value;
                // throwIfFailure checks the resume value before the write, so the stored Result is
                // not written if it throws.
                ResultUtils.throwIfFailure(outcome);
                state = store.loadingState;

                // The value read is not used, so the loop ends only once the whole Result has
                // replaced whatever was there.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, result));

                return Unit.INSTANCE;
            default:
                result = (Result) this.value;
                ResultUtils.throwIfFailure(outcome);
                state = store.errorState;

                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, result));

                return Unit.INSTANCE;
        }
    }
}
