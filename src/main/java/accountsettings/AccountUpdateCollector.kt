/*
 * Applies each value from a flow to the account screens' state, with the behaviour chosen by the
 * kind fixed at construction. Kind 0 copies user data into several state flows. Kinds 1 to 5 turn
 * Loading, Error and Success results into loading flags and one-shot effects. Any other kind
 * handles a profile image change event. AccountUpdateLoader builds kind 0 for the user-data flow
 * and kind 1 for account deletion. All state sits in the view model's flows and changes only
 * through update, and each finished result clears its own isLoading flag before an effect is sent.
 */
package accountsettings

import accountedit.EmailErrorEffect
import accountedit.EmailUpdatedEffect
import accountedit.OtpSentEffect
import accountedit.PasswordErrorEffect
import accountedit.PasswordUpdatedEffect
import accountedit.PhoneNumberUpdatedEffect
import accountedit.PhoneUpdateEffect
import accountedit.ProfileUpdateEffect
import account.edit.ShowSnackbar
import app.storage.AnalyticsEvents
import androidx.lifecycle.viewModelScope
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dto.DynamicString
import app.dto.UserData
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import model.SellerInfo
import snackbar.ResultStatus
import app.util.toErrorMessage
import upload.ChangeEvent
import upload.EmailChange
import upload.PhoneChange
import upload.cacheProfileImage

/**
 * Keeps no state of its own beyond the two constructor values. A value whose type does not match
 * the kind's cast throws ClassCastException out of emit.
 */
class AccountUpdateCollector(
    private val viewModel: AccountViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value passes this cast and then skips the whole block, so the earlier
                // state stays as it was.
                value as UserData?
                value?.let { userData ->
                    viewModel.passwordState.update {
                        it.copy(
                            userName = userData.displayName
                        )
                    }

                    viewModel.screenState.update {
                        // A picture that another user (signed out since) picked or uploaded is
                        // neither shown nor saved with this user's profile.
                        val sameUser = it.userProfile?.id == userData.id
                        // For example, if the stored profile has id 7 and the incoming user has id
                        // 9, imageUri and imageUuid become null. If both ids are 7, the pending
                        // picture is kept.
                        it.copy(
                            imageUri = if (sameUser) it.imageUri else null,
                            imageUuid = if (sameUser) it.imageUuid else null,
                            userProfile = SellerInfo(
                                id = userData.id,
                                name = userData.displayName,
                                email = userData.email,
                                mobile = userData.mobile,
                                profileImage = userData.profileImage,
                                agencyId = userData.agencyId
                            ),
                            isLoading = false,
                            state = PhoneChange.Default
                        )
                    }
                    // If the user has no mobile number, the phone field starts with the country
                    // dial code, the same value stored as the regional code.
                    viewModel.phoneState.update {
                        it.copy(
                            userPhone = userData.mobile ?: viewModel.appConfigurationProvider.getCountryConfig().dialCode(),
                            countryDefaultRegionalCode = viewModel.appConfigurationProvider.getCountryConfig().dialCode()
                        )
                    }

                    viewModel.emailState.update {
                        it.copy(
                            userEmail = userData.email ?: "",
                            isValidEmail = true            // initially email is assumed valid
                        )
                    }
                    // This is a second SellerInfo built from the same fields as userProfile.
                    // AccountUpdateLoader's kind 1 reads its id to choose the account to delete.
                    viewModel.selectedAccount.update {
                        SellerInfo(
                            id = userData.id,
                            name = userData.displayName,
                            email = userData.email,
                            mobile = userData.mobile,
                            profileImage = userData.profileImage,
                            agencyId = userData.agencyId
                        )
                    }
                    // The current-password field shows only when hasPasswordAlready is exactly
                    // true. Both null and false hide it.
                    viewModel.changePasswordState.update {
                        it.copy(
                            showUserCurrentPassword = userData.hasPasswordAlready == true
                        )
                    }
                }
            }

            // This is the deletion result when built by AccountUpdateLoader. An Error shows a
            // snackbar, while a Success emits ProfileUpdateEffect.
            1 -> {
                when (val result = value as Result<*>) {
                    is Error -> {
                        viewModel.screenState.update { it.copy(isLoading = false) }
                        viewModel.emitEffect(ShowSnackbar(result.exception.toErrorMessage(), ResultStatus.ERROR))
                    }

                    Loading -> viewModel.screenState.update { it.copy(isLoading = true) }
                    is Success<*> -> {
                        viewModel.screenState.update { it.copy(isLoading = false) }
                        viewModel.emitEffect(ProfileUpdateEffect)
                    }
                }
            }

            // The result of requesting an OTP. On failure PhoneUpdateEffect carries false, while
            // kind 5 sends true for a failed number update. That flag is how the receiver tells
            // the two apart.
            2 -> {
                when (val result = value as Result<*>) {
                    is Success<*> -> {
                        // A new code is sent: the refusal of an earlier one no longer shows.
                        viewModel.phoneState.update { it.copy(isLoading = false, otpError = null) }
                        // The shared analytics bundle gets page_type added before the event is
                        // logged.
                        val bundle = AnalyticsEvents.baseBundle(viewModel.userManager)
                        bundle.putString("page_type", "otp_verification")
                        viewModel.analytics.logEvent(bundle, "otp_request_sent")
                        viewModel.sendUiEvent(OtpSentEffect)
                    }

                    is Error -> {
                        viewModel.phoneState.update { it.copy(isLoading = false) }
                        viewModel.sendUiEvent(PhoneUpdateEffect(result.exception.toErrorMessage(), false))
                    }

                    Loading -> viewModel.phoneState.update { it.copy(isLoading = true) }
                }
            }

            3 -> {
                when (val result = value as Result<*>) {
                    is Error -> {
                        viewModel.emailState.update { it.copy(isLoading = false) }
                        val effect = EmailErrorEffect(result.exception.toErrorMessage())
                        // The email effect is sent in a new coroutine, so emit does not wait for
                        // it. It may arrive after later updates.
                        viewModel.viewModelScope.launch {
                            viewModel.emitAccountUpdateEmailEffect(effect)
                        }
                    }

                    Loading -> viewModel.emailState.update { it.copy(isLoading = true) }
                    is Success<*> -> {
                        viewModel.emailState.update { it.copy(isLoading = false) }
                        // Because it is launched, the success snackbar below can go out before
                        // EmailUpdatedEffect.
                        viewModel.viewModelScope.launch {
                            viewModel.emitAccountUpdateEmailEffect(EmailUpdatedEffect)
                        }
                        viewModel.emitEffect(
                            ShowSnackbar(
                                message = DynamicString(
                                    viewModel.context.getString(R.string.email_updated_successfully)
                                ),
                                type = ResultStatus.SUCCESS
                            )
                        )
                    }
                }
            }

            4 -> {
                when (val result = value as Result<*>) {
                    is Error -> {
                        viewModel.changePasswordState.update { it.copy(isLoading = false) }
                        val effect = PasswordErrorEffect(result.exception.toErrorMessage())
                        viewModel.viewModelScope.launch {
                            viewModel.emitChangePasswordEffect(effect)
                        }
                    }

                    Loading -> viewModel.changePasswordState.update { it.copy(isLoading = true) }
                    is Success<*> -> {
                        // As with email, the password effect is launched separately. The
                        // field-state update, the loading flag and the snackbar below run without
                        // waiting for it.
                        viewModel.viewModelScope.launch {
                            viewModel.emitChangePasswordEffect(PasswordUpdatedEffect)
                        }
                        viewModel.updateFieldState(true)
                        viewModel.changePasswordState.update { it.copy(isLoading = false) }
                        viewModel.emitEffect(
                            ShowSnackbar(
                                message = DynamicString(
                                    viewModel.context.getString(R.string.password_updated_successfully)
                                ),
                                type = ResultStatus.SUCCESS
                            )
                        )
                    }
                }
            }

            5 -> {
                when (val result = value as Result<*>) {
                    is Error -> {
                        viewModel.phoneState.update { it.copy(isLoading = false) }
                        viewModel.sendUiEvent(PhoneUpdateEffect(result.exception.toErrorMessage() ,true))
                    }

                    Loading -> viewModel.phoneState.update { it.copy(isLoading = true) }
                    is Success<*> -> {
                        viewModel.phoneState.update {
                            // After a confirmed number change the typed OTP is cleared and any
                            // phone error flag is reset. This keeps a reopened form from showing
                            // stale input.
                            it.copy(isLoading = false, otp = "", isPhoneNumberError = false)
                        }
                        viewModel.sendUiEvent(PhoneNumberUpdatedEffect)
                        viewModel.emitEffect(
                            ShowSnackbar(
                                message = DynamicString(
                                    viewModel.context.getString(R.string.phone_number_updated_successfully)
                                ),
                                type = ResultStatus.SUCCESS
                            )
                        )
                    }
                }
            }

            else -> {
                val event = value as ChangeEvent
                // Only events whose type is PhoneChange.Default or EmailChange.Default are
                // handled. Any other event is ignored.
                if (event.type in listOf(PhoneChange.Default, EmailChange.Default)) {
                    // A missing link is stored as an empty string. The screen's imageUri, however,
                    // gets the link as it is, so it can be null.
                    val url = event.urlLink ?: ""

                    viewModel.viewModelScope.launch {
                        viewModel.storeLinkProfil(url)
                    }

                    viewModel.screenState.update { currentState ->
                        currentState.copy(imageUri = event.urlLink)
                    }

                    // Caching runs on the IO dispatcher, and emit suspends until it finishes. The
                    // next value is therefore not collected before the image is cached.
                    withContext(Dispatchers.IO) {
                        event.cacheProfileImage()
                    }
                }
            }
        }
    }
}
