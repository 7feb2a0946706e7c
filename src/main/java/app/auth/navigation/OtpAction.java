/*
 * Zero-argument callback that, depending on actionType, logs an analytics event and starts one of
 * two view-model jobs. Action 0 records "otp_request_resent" on the OTP verification page and
 * passes a SendOtpCoroutine for the registration flow to fv.c0_2.B; any other value records
 * "verify_account" on the reset-password page and passes a SuspendLambdaSwitch carrying the login
 * entry text. Both branches build the bundle from the logger and userManager first, so the event
 * is logged before the job is handed off.
 */
package app.auth.navigation;

import android.os.Bundle;

import androidx.lifecycle.u0_2;

import app.analytics.AnalyticsLogger;
import app.analytics.util.AnalyticsParams;
import app.auth.model.LoginUiState;
import app.auth.AuthViewModel;
import app.auth.viewmodel.SendOtpCoroutine;
import app.auth.SuspendLambdaSwitch;
import app.dto.FlowType;
import app.dto.ListingActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtpAction implements Function0 {
    public final AnalyticsLogger eventLogger;
    public final ListingActions userManager;
    public final AuthViewModel viewModel;
    public final int actionType;

    public OtpAction(AnalyticsLogger analyticsLogger, ListingActions listingActions, AuthViewModel authViewModel, int actionType) {
        this.actionType = actionType;
        this.eventLogger = analyticsLogger;
        this.userManager = listingActions;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke() {
        // Any nonzero value, not only 1, takes this branch.
        if (this.actionType != 0) {
            AnalyticsLogger analyticsLogger = this.eventLogger;
            ListingActions listingActions = this.userManager;
            Bundle bundle = AnalyticsParams.userBundle(analyticsLogger, "<this>", listingActions, "userManager", listingActions);
            bundle.putString("page_type", "reset_password");
            analyticsLogger.logEvent(bundle, "verify_account");
            AuthViewModel authViewModel = this.viewModel;
            // Reads the current login state once, so later edits to the field do not change the
            // value sent.
            String trimmed = cv.j_2.D0(((LoginUiState) authViewModel.loginState.getValue()).emailOrPhone).toString();
            fv.c0_2.B(u0_2.h(authViewModel), null, null, new SuspendLambdaSwitch(0, authViewModel, trimmed, null), 3);
            return Unit.INSTANCE;
        }
        AnalyticsLogger analyticsLogger2 = this.eventLogger;
        ListingActions listingActions2 = this.userManager;
        Bundle bundle2 = AnalyticsParams.userBundle(analyticsLogger2, "<this>", listingActions2, "userManager", listingActions2);
        bundle2.putString("page_type", "otp_verification");
        analyticsLogger2.logEvent(bundle2, "otp_request_resent");
        FlowType flowType = FlowType.otpRegister;
        AuthViewModel authViewModel2 = this.viewModel;
        fv.c0_2.B(u0_2.h(authViewModel2), null, null, new SendOtpCoroutine(authViewModel2, flowType, null, 0), 3);
        return Unit.INSTANCE;
    }
}
