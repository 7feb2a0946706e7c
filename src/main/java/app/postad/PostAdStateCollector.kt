/*
 * Turns the results of OTP requests, OTP verification and profile refresh into UI-state changes
 * and one-off events. A successful verification closes the code sheet, binds analytics to the
 * pending ad's count, refreshes the profile in a new coroutine and marks the draft verified. The
 * refreshed profile is saved with the existing access token. Every state change uses update with a
 * null-safe copy, so nothing changes while the state is null.
 */
package app.postad

import androidx.lifecycle.viewModelScope
import app.storage.AnalyticsEvents
import app.dto.UserData
import app.catalog.MappingCollector
import app.util.toErrorMessage
import qy.ShowSnackbar
import app.postad.event.OtpFlowEvent
import app.result.Result
import app.result.Error
import app.result.Loading
import app.result.Success
import app.tracking.bindToUser
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Handlers for the OTP request and OTP verification results
suspend fun PostAdFormViewModel.onOtpRequestResult(result: Result<*>) {
    // Posting-in-progress is cleared for every result, Loading included.
    uiState.update { it?.copy(postAdInProgress = false) }
    when (result) {
        is Success -> {
            val bundle = AnalyticsEvents.baseBundle(userManager)
            bundle.putString("page_type", "otp_verification")
            analytics.logEvent(bundle, "otp_request_sent")
            val state = uiState.value
            // Only a Success that arrives while the sheet is closed opens it, logs the page view
            // and emits OTP_SENT. A resend while the sheet is open only logs the request.
            if (state != null && !state.showOtpInputBottomSheet) {
                uiState.update { it?.copy(showOtpInputBottomSheet = true) }
                analytics.logEvent(AnalyticsEvents.pageViewBundle(userManager, "sell", "otp_verification", "post_ad"), "page_view")
                intents.emit(OtpFlowEvent.OTP_SENT)
            }
        }
        is Error -> {
            uiState.update {
                it?.copy(
                    showOtpInputBottomSheet = false,
                    verifyOtpInProgress = false
                )
            }
            intents.emit(ShowSnackbar(result.exception.toErrorMessage()))
            return
        }
        is Loading -> {
            uiState.update { it?.copy(verifyOtpInProgress = true) }
            return
        }
    }
    // This line is reached only after Success, because Error and Loading return early.
    uiState.update { it?.copy(verifyOtpInProgress = false) }
}

suspend fun PostAdFormViewModel.onOtpVerificationResult(result: Result<*>) {
    // On Error, verification closes the sheet and shows the message the same way a failed request
    // does, through the infix helpers below.
    when (result) {
        is Error -> this error result
        Loading -> this loading Loading
        is Success -> this success result
    }
}

infix fun PostAdFormViewModel.loading(loading: Loading) {
    uiState.update { it?.copy(verifyOtpInProgress = true) }
}

suspend infix fun PostAdFormViewModel.error(error: Error) {
    uiState.update {
        it?.copy(
            showOtpInputBottomSheet = false,
            verifyOtpInProgress = false
        )
    }
    intents.emit(ShowSnackbar(error.exception.toErrorMessage()))
}

infix fun PostAdFormViewModel.success(success: Success<*>) {
    uiState.update {
        it?.copy(
            showOtpInputBottomSheet = false,
            verifyOtpInProgress = false
        )
    }


    pendingAd?.let { pendingAd ->
        bindToUser(userManager, pendingAd.count.toString(), analytics)
    }
    // The profile refresh runs in its own coroutine, so updateDraftStatus below does not wait for
    // it.
    viewModelScope.launch {
        updateProfile()
    }
    updateDraftStatus(true)
}

suspend infix fun PostAdFormViewModel.updateLoginState(result: Result<UserData>) {
    if (result is Success) {
        // Keep the access token
        userManager.getSettings()?.accessToken?.let { token ->
            val userDataWithToken = result.data.copy(accessToken = token)
            preferenceManager.saveUser(userDataWithToken)
        }
    }
}

private suspend fun PostAdFormViewModel.updateProfile() {

    // The answer is read into the user as the account screen reads it (MappingCollector kind 27).
    updateUserRepository.getCurrentUser()
        .filter { profileResult -> profileResult !is Loading }
        .collect(MappingCollector({ profileResult ->
            @Suppress("UNCHECKED_CAST")
            updateLoginState(profileResult as Result<UserData>)
        }, 27))
}
