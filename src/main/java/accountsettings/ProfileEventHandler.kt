/*
 * Collects Result values from profile update flows and applies each one to the view model's state,
 * events and snackbars, with kind choosing the flow: 0 saves a phone number, 1 a name, 2 a profile
 * picture, and any other value handles the code check that comes before a phone save. input
 * carries the new number or name, or for kind 2 the access token that ProfileSaveCoroutine read
 * before the request. A successful code check launches ProfileSaveCoroutine with kind 2, whose
 * result comes back through a new handler with kind 0, so one phone change passes through this
 * class twice.
 */
package accountsettings

import androidx.lifecycle.viewModelScope
import app.dto.DynamicString
import app.dto.UiText
import account.edit.ShowSnackbar
import accountedit.PhoneNumberUpdatedEffect
import accountedit.PhoneUpdateEffect
import app.events.NameErrorEvent
import app.events.NameUpdatedEvent
import app.events.UpdateSucceededEvent
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.upload.ImageUploadState
import app.util.toErrorMessage
import snackbar.ResultStatus
import usermapper.UpdateUserResponse
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind is read only in emit; input is read only on Success, and it must be non-null for the
 * code-check branch.
 */
class ProfileEventHandler(
    private val viewModel: AccountViewModel,
    private val input: String?,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        // The unchecked cast makes any emitted item that is not a Result throw ClassCastException,
        // and a null item also fails the cast.
        val value = item as Result<*>
        when (kind) {
            // Result of saving the new phone number
            0 -> {
                val phoneState = viewModel.phoneState
                when (value) {
                    is Error -> {
                        // The exception is kept in otpError and is also turned into a message for
                        // the effect sent next.
                        phoneState.update { it.copy(isLoading = false, otpError = value.exception) }
                        viewModel.sendUiEvent(PhoneUpdateEffect(value.exception.toErrorMessage(), true))
                    }
                    is Loading -> {
                        phoneState.update { it.copy(isLoading = true) }
                    }
                    is Success<*> -> {
                        viewModel.sendUiEvent(UpdateSucceededEvent)
                        viewModel.screenState.update {
                            // If no account is selected, the copy yields null and userProfile is
                            // cleared.
                            it.copy(userProfile = viewModel.selectedAccountFlow.value?.copy(mobile = input))
                        }
                        viewModel.sendUiEvent(PhoneNumberUpdatedEffect)
                        // Loading ends, and the entered code and the phone error flag are reset,
                        // only after the success events are sent.
                        phoneState.update { it.copy(isLoading = false, otp = "", isPhoneNumberError = false) }
                        val message = viewModel.context.getString(R.string.phone_number_updated_successfully)
                        viewModel.emitEffect(
                            ShowSnackbar(
                                message = DynamicString(message),
                                type = ResultStatus.SUCCESS
                            )
                        )
                        viewModel.storeSavedProfile(mobile = input)
                    }
                }
            }
            // Result of saving the new name
            1 -> {
                val nameState = viewModel.passwordState
                when (value) {
                    is Error -> {
                        nameState.update { it.copy(isLoading = false) }
                        val event = NameErrorEvent(value.exception.toErrorMessage())
                        // postEvent runs in a coroutine launched in viewModelScope, so emit does
                        // not wait for it; the phone branch instead calls sendUiEvent directly.
                        viewModel.viewModelScope.launch { viewModel.postEvent(event) }
                    }
                    is Loading -> {
                        nameState.update { it.copy(isLoading = true) }
                    }
                    is Success<*> -> {
                        // On success the entered userName is cleared and isNameValid is set,
                        // together with ending loading.
                        nameState.update { it.copy(isLoading = false, isNameValid = true, userName = "") }
                        viewModel.screenState.update {
                            it.copy(userProfile = viewModel.selectedAccountFlow.value?.copy(name = input))
                        }
                        viewModel.viewModelScope.launch { viewModel.postEvent(NameUpdatedEvent) }
                        val message = viewModel.context.getString(R.string.name_updated_successfully)
                        viewModel.emitEffect(
                            ShowSnackbar(
                                message = DynamicString(message),
                                type = ResultStatus.SUCCESS
                            )
                        )
                        viewModel.storeSavedProfile(name = input)
                    }
                }
            }
            // Result of saving a new profile picture; Loading and Error drive the upload state
            // shown on screen.
            2 -> {
                // with(viewModel) makes screenState, emitEffect and viewModelScope below resolve
                // on the view model.
                with(viewModel) {
                    when (value) {
                        is Error -> {
                            // On failure both the loading flag and the upload state change, and
                            // the snackbar shows the exception's message.
                            screenState.update { it.copy(isLoading = false, imageUploadState = ImageUploadState.Failed) }
                            emitEffect(
                                ShowSnackbar(
                                    message = value.exception.toErrorMessage(),
                                    type = ResultStatus.ERROR
                                )
                            )
                        }
                        is Loading -> {
                            screenState.update { it.copy(isLoading = true, imageUploadState = ImageUploadState.Loading) }
                        }
                        is Success<*> -> {
                            screenState.update { it.copy(isLoading = false, imageUploadState = ImageUploadState.Succeeded) }
                            // Here input is not a name or number but the access token captured
                            // when the save began.
                            val accessToken = input
                            // With no access token (no signed-in user), only the upload state
                            // changes: no snackbar and no refresh of the stored user.
                            if (accessToken != null) {
                                // The cast assumes a success here carries an UpdateUserResponse; any
                                // other data type throws ClassCastException.
                                val message = (value.data as UpdateUserResponse).message
                                emitEffect(
                                    ShowSnackbar(
                                        message = DynamicString(message),
                                        type = ResultStatus.SUCCESS
                                    )
                                )
                                val onComplete: () -> Unit = {}
                                // The UiText passed to onFailure is ignored; only
                                // onVerificationFailed is called.
                                val onFailure: (UiText) -> Unit = { viewModel.onVerificationFailed() }
                                val onSuccess: () -> Unit = { viewModel.onVerificationSucceeded() }
                                // Launched so emit returns without waiting on loadSellerDetails,
                                // which refreshes the stored user and then calls onSuccess or
                                // onFailure.
                                viewModelScope.launch {
                                    viewModel.loadSellerDetails(accessToken, onSuccess, onFailure, onComplete)
                                }
                            }
                        }
                    }
                }
            }
            // Result of checking the code sent to the new phone number; on success the number is
            // saved
            else -> {
                when (value) {
                    is Error -> {
                        // Same handling as a failed phone save: otpError keeps the exception, and
                        // the effect carries its message.
                        viewModel.phoneState.update { it.copy(isLoading = false, otpError = value.exception) }
                        viewModel.sendUiEvent(PhoneUpdateEffect(value.exception.toErrorMessage(), true))
                    }
                    // Matched by equality with Loading, not by a type check as in the other
                    // branches.
                    Loading -> {
                        viewModel.phoneState.update { it.copy(isLoading = true) }
                    }
                    is Success<*> -> {
                        // This event is sent as soon as the code is accepted; the kind 0 branch
                        // sends it again when the save succeeds.
                        viewModel.sendUiEvent(UpdateSucceededEvent)
                        viewModel.viewModelScope.launch {
                            // input!! throws if no number was given; ProfileSaveCoroutine kind 2
                            // sends updateProfile with the account's name, this number and the
                            // current imageUuid, and does nothing when no account is selected.
                            ProfileSaveCoroutine(viewModel, input!!, 2).run()
                        }
                    }
                }
            }

        }
    }
}
