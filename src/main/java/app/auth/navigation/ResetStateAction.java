package app.auth.navigation;

import androidx.lifecycle.r0_2;

import app.auth.model.SignUpUiState;
import app.auth.AuthViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetStateAction implements Function0 {
    public final int actionType;
    public final AuthViewModel viewModel;
    public final w5.o_2 flowController;

    public ResetStateAction(AuthViewModel authViewModel, w5.o_2 navController, int actionType) {
        this.actionType = actionType;
        this.viewModel = authViewModel;
        this.flowController = navController;
    }

    @Override
    public final Object invoke() {
        // 0 resets sign-up state, 1 clears state and form, other values cancel the flow and report
        // failure.
        switch (this.actionType) {
            case 0: {
                MutableStateFlow signUpState = this.viewModel.signUpState;
                Object current;
                // CAS loop retries until the reset is not lost to a concurrent update.
                do {
                    current = signUpState.getValue();
                } while (!signUpState.compareAndSet(current, new SignUpUiState()));
                // Navigation happens only after state is cleared.
                this.flowController.g();
                break;
            }
            case 1: {
                AuthViewModel authViewModel = this.viewModel;
                authViewModel.clearState();
                authViewModel.resetForm();
                this.flowController.g();
                break;
            }
            default: {
                w5.o_2 navController = this.flowController;
                navController.g();
                this.viewModel.clearState();
                // After going back, the result is set on the previous entry so the caller sees
                // AUTH_RESULT false; skipped when there is no entry or handle.
                w5.j_2 entry = navController.b.i();
                if (entry != null) {
                    r0_2 handle = entry.a();
                    if (handle != null) {
                        handle.d(Boolean.FALSE, "AUTH_RESULT");
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public ResetStateAction(w5.o_2 navController, AuthViewModel authViewModel) {
        // Always takes the default branch in invoke.
        this.actionType = 2;
        this.flowController = navController;
        this.viewModel = authViewModel;
    }
}
