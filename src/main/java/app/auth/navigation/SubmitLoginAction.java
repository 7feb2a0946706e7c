/*
 * Submit callback that starts one of three view-model jobs by actionType, each handed to fv.c0_2.B
 * along with the view model. Value 0 signs up with the current sign-up form, 1 requests an OTP for
 * the login flow, and any other value starts an AuthActionCoroutine.
 */
package app.auth.navigation;

import androidx.lifecycle.u0_2;

import app.auth.model.SignUpUiState;
import app.auth.viewmodel.AuthActionCoroutine;
import app.auth.AuthViewModel;
import app.auth.LoginMethod;
import app.auth.viewmodel.SendOtpCoroutine;
import app.auth.viewmodel.SignUpCoroutine;
import app.dto.FlowType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SubmitLoginAction implements Function0 {
    public final int actionType;
    public final AuthViewModel viewModel;

    public SubmitLoginAction(AuthViewModel authViewModel, int actionType) {
        this.actionType = actionType;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0: {
                AuthViewModel authViewModel = this.viewModel;
                MutableStateFlow signUpState = authViewModel.signUpState;
                // The strings are copied out now, so the coroutine works with the form as it stood
                // at submit time.
                String emailOrPhone = ((SignUpUiState) signUpState.getValue()).emailOrPhone;
                String password = ((SignUpUiState) signUpState.getValue()).password;
                String fullName = ((SignUpUiState) signUpState.getValue()).fullName;
                // EMAIL is chosen when cv.j_2.a0 returns true for the text and '@', NUMBER
                // otherwise.
                LoginMethod loginMethod = cv.j_2.a0(emailOrPhone, '@') ? LoginMethod.EMAIL : LoginMethod.NUMBER;
                fv.c0_2.B(u0_2.h(authViewModel), null, null, new SignUpCoroutine(authViewModel, emailOrPhone, password, fullName, loginMethod, null, 0), 3);
                break;
            }
            case 1: {
                FlowType flowType = FlowType.otpLogin;
                AuthViewModel authViewModel = this.viewModel;
                fv.c0_2.B(u0_2.h(authViewModel), null, null, new SendOtpCoroutine(authViewModel, flowType, null, 0), 3);
                break;
            }
            // Any value other than 0 or 1 lands here.
            default: {
                AuthViewModel authViewModel = this.viewModel;
                fv.c0_2.B(u0_2.h(authViewModel), null, null, new AuthActionCoroutine(authViewModel, null, 1), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
