/*
 * Collects password-change events and reacts to each: on success it moves navigation on and leaves
 * the new password in a saved-state handle under "PASSWORD_CHANGED_RESULT", and on error it shows
 * a short error snackbar. The success branch is chosen by the view model's current login state,
 * while the isLoggedIn field is only forwarded to NavigationHelper.navigateToLogin.
 */
package app.auth.navigation;

import android.content.Context;

import androidx.lifecycle.r0_2;

import app.auth.model.LoginUiState;
import app.auth.AuthViewModel;
import app.auth.viewmodel.PasswordChangeError;
import app.auth.viewmodel.PasswordChangeEvent;
import app.auth.viewmodel.PasswordChangeSuccess;
import app.work.NavigationHelper;
import snackbar.ResultStatus;
import snackbar.SnackbarKt;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SnackbarDuration;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class PasswordChangedHandler implements FlowCollector {
    public final Context context;
    public final AuthViewModel viewModel;
    public final boolean isLoggedIn;
    public final w5.o_2 flowController;
    public final SnackbarHostState toaster;
    public final String newPassword;

    public PasswordChangedHandler(Context context, SnackbarHostState hostState, AuthViewModel authViewModel, w5.o_2 navController, String newPassword, boolean isLoggedIn) {
        this.context = context;
        this.toaster = hostState;
        this.viewModel = authViewModel;
        this.flowController = navController;
        this.newPassword = newPassword;
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PasswordChangeEvent event = (PasswordChangeEvent) obj;
        if (event instanceof PasswordChangeSuccess) {
            // Tests the view model's isLoggedIn, read at emission time, not the isLoggedIn given
            // to the constructor.
            if (((LoginUiState) this.viewModel.uiState.a.getValue()).isLoggedIn) {
                this.flowController.g();
                // Looked up after the navigation call, so the result goes on whatever entry
                // flowController.b.i() returns at that point; a null entry or handle skips the
                // write silently.
                w5.j_2 entry = this.flowController.b.i();
                if (entry != null) {
                    r0_2 handle = entry.a();
                    if (handle != null) {
                        handle.d(this.newPassword, "PASSWORD_CHANGED_RESULT");
                    }
                }
            } else {
                NavigationHelper.navigateToLogin(this.flowController, false, this.isLoggedIn, false, null, null, 29);
                w5.j_2 entry2 = this.flowController.b.i();
                if (entry2 != null) {
                    r0_2 handle2 = entry2.a();
                    if (handle2 != null) {
                        handle2.d(this.newPassword, "PASSWORD_CHANGED_RESULT");
                    }
                }
            }
        } else if (event instanceof PasswordChangeError) {
            Object show = SnackbarKt.showSnackbar(this.toaster, ((PasswordChangeError) event).message.asString(this.context), false, ResultStatus.ERROR, SnackbarDuration.Short, continuation, 6);
            // Returning COROUTINE_SUSPENDED tells the caller the snackbar call is still pending;
            // otherwise emit completes with Unit.
            return show == CoroutineSingletons.COROUTINE_SUSPENDED ? show : Unit.INSTANCE;
        } else {
            // Also reached for a null event, since neither instanceof check matches null.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
