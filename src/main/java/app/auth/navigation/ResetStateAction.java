/*
 * Back-navigation callback for the auth screens; actionType picks how state is reset around
 * navigateUp. Value 0 replaces the sign-up state with a fresh SignUpUiState, 1 clears errors and
 * the form, and any other value goes up and marks the screen returned to with AUTH_RESULT false.
 */
package app.auth.navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.auth.model.SignUpUiState;
import app.auth.AuthViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetStateAction implements Function0 {
    public final int actionType;
    public final AuthViewModel viewModel;
    public final NavController flowController;

    public ResetStateAction(AuthViewModel authViewModel, NavController navController, int actionType) {
        this.actionType = actionType;
        this.viewModel = authViewModel;
        this.flowController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0: {
                MutableStateFlow signUpState = this.viewModel._signUpState;
                Object current;
                do {
                    // Retries if another writer changed the value between read and compareAndSet;
                    // each attempt writes a new default SignUpUiState regardless of what was read.
                    current = signUpState.getValue();
                } while (!signUpState.compareAndSet(current, new SignUpUiState()));
                this.flowController.navigateUp();
                break;
            }
            case 1: {
                AuthViewModel authViewModel = this.viewModel;
                authViewModel.clearErrors();
                authViewModel.resetForm();
                this.flowController.navigateUp();
                break;
            }
            default: {
                NavController navController = this.flowController;
                // Navigating up first makes getCurrentBackStackEntry return the screen returned
                // to, so AUTH_RESULT lands there rather than on the screen being left.
                navController.navigateUp();
                this.viewModel.clearErrors();
                NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                if (entry != null) {
                    SavedStateHandle handle = entry.getSavedStateHandle();
                    if (handle != null) {
                        handle.set("AUTH_RESULT", Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public ResetStateAction(NavController navController, AuthViewModel authViewModel) {
        // Fixes actionType to 2, which takes the default branch.
        this.actionType = 2;
        this.flowController = navController;
        this.viewModel = authViewModel;
    }
}
