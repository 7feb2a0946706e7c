/*
 * Runs one of four fixed edits of AuthViewModel UI state, chosen by kind, each time it is invoked
 * as a two-argument suspend function. invoke builds a fresh instance with the same kind through
 * create and runs its body at once; the flow collector passed in is not used. Kinds 0 and 1
 * rewrite formState as LoginUiState copies, and kinds 2 and 3 rewrite otpState as SignUpUiState
 * copies, each setting a pair of boolean arguments to opposite values.
 */
package app.auth;

import app.auth.model.LoginUiState;
import app.auth.model.SignUpUiState;
import app.coroutines2.Continuation2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import runtime.ResultUtils;

public final class PasswordFormCollector extends SuspendLambda implements Function2 {
    public final int kind;
    public final AuthViewModel store;

    public PasswordFormCollector(AuthViewModel store, Continuation2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // Any kind other than 0, 1 or 2 is rebuilt as kind 3, so an out-of-range kind behaves like
        // 3.
        switch (this.kind) {
            case 0:
                return new PasswordFormCollector(this.store, completion, 0);
            case 1:
                return new PasswordFormCollector(this.store, completion, 1);
            case 2:
                return new PasswordFormCollector(this.store, completion, 2);
            default:
                return new PasswordFormCollector(this.store, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object collector, Object completion) {
        FlowCollector flowCollector = (FlowCollector) collector;
        Continuation2 continuation = (Continuation2) completion;
        PasswordFormCollector lambda = (PasswordFormCollector) create(flowCollector, continuation);
        // The return value of invokeSuspend is dropped and Unit returned; every branch of
        // invokeSuspend here returns Unit anyway.
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AuthViewModel store = this.store;
        MutableStateFlow state;
        Object current;
        switch (this.kind) {
            case 0:
                // throwIfFailure runs before any state write, so if it throws, formState is left
                // unchanged.
                ResultUtils.throwIfFailure(result);
                state = store.formState;

                // The copy is rebuilt from the value read in each pass, so an update made by
                // another writer between read and write is retried on instead of overwritten.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, LoginUiState.copy$default((LoginUiState) current, null, null, true, false, null, null, false, 187)));

                return Unit.INSTANCE;
            case 1:
                ResultUtils.throwIfFailure(result);
                state = store.formState;

                // Mirror of case 0: the third argument becomes false and the fourth true.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, LoginUiState.copy$default((LoginUiState) current, null, null, false, true, null, null, false, 183)));

                return Unit.INSTANCE;
            case 2:
                ResultUtils.throwIfFailure(result);
                state = store.otpState;

                // Kinds 2 and 3 apply the same pair on otpState with the same trailing 55, only
                // swapping which of the two booleans is true.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, SignUpUiState.copy$default((SignUpUiState) current, null, null, false, true, null, null, 55)));

                return Unit.INSTANCE;
            default:
                ResultUtils.throwIfFailure(result);
                state = store.otpState;

                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, SignUpUiState.copy$default((SignUpUiState) current, null, null, true, false, null, null, 55)));

                return Unit.INSTANCE;
        }
    }
}
