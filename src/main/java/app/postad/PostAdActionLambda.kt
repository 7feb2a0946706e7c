package app.postad

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.viewModelScope
import app.dto.FlowType
import app.dto.StringResource
import app.postad.event.NavigateBack
import app.postad.event.OtpFlowEvent
import app.result.Result
import com.brarotia.brarotia_egypt.R
import qy.ShowSnackbar
import kotlinx.coroutines.launch

// Resets the collected form data when no draft ad is loaded
fun PostAdFormViewModel.cleanData() {
    // The draft check runs inside the launched coroutine, so it reads draftAd when the coroutine
    // starts, not at call time.
    viewModelScope.launch {
        if (draftAd == null) {
            imagesState.value = null
            featuresState.value = null
            preferenceManager.resetPreferences()
        }
    }
}

fun PostAdFormViewModel.navigateBack() {
    viewModelScope.launch {
        intents.emit(NavigateBack)
    }
}

// Compares the form's phone number with the logged-in user's phone number
fun PostAdFormViewModel.verifyPhoneNumber() {
    viewModelScope.launch {
        if (userManager.isReady()) {
            // A matching number needs no OTP and marks the draft status directly; a null current
            // user phone is passed as is to the comparison.
            if (PhoneNumberUtils.compare(getPhoneNumber(), userManager.getSettings()?.phone)) {
                updateDraftStatus(true)
            } else if (pendingAd != null) {
                intents.emit(OtpFlowEvent.SEND_OTP)
            }
        } else {
            intents.emit(ShowSnackbar(StringResource(R.string.error_login_failed)))
        }
    }
}

// Asks a code for the form's number (SEND_OTP, or the code sheet's resend), as the phone change asks
// one for its new number; the answer opens the code sheet
fun PostAdFormViewModel.requestOtp() {
    viewModelScope.launch {
        updateProfileRepository.saveNewPhone(iRecaptcha.token(FlowType.otpPostAd) ?: "", userManager.getCount() ?: 0, getPhoneNumber() ?: "")
            .collect { onOtpRequestResult(it as Result<*>) }
    }
}
