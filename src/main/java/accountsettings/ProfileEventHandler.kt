package accountsettings

import androidx.lifecycle.viewModelScope
import app.dto.DynamicString
import app.errors.toUiText
import app.events.NameErrorEvent
import app.events.NameUpdatedEvent
import app.events.PhoneErrorEvent
import app.events.PhoneUpdatedEvent
import app.events.ShowSnackbarEvent
import app.events.UpdateSucceededEvent
import app.response.MessageResponse
import app.result.ResultEntity
import snackbar.ResultStatus
import app.verification.VerificationFailed
import app.verification.VerificationLoading
import app.verification.VerificationSucceeded
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Turns a repository result into view model state and events; kind picks the form, and input is
 * the value the success branch writes back or passes on.
 */
class ProfileEventHandler(
    private val viewModel: AccountViewModel,
    private val input: String?,
    private val kind: Int,
) : FlowCollector<ResultEntity<*>> {
    override suspend fun emit(value: ResultEntity<*>) {
        when (kind) {
            // Result of saving the new phone number
            0 -> {
                // Error and Loading only touch phoneState, so the stored user changes only after
                // Success.
                val phoneState = viewModel.phoneState
                when (value) {
                    is ResultEntity.Error -> {
                        phoneState.update { it.copy(isLoading = false, otpError = value.exception) }
                        viewModel.sendUiEvent(PhoneErrorEvent(value.exception.toUiText(), true))
                    }
                    is ResultEntity.Loading -> {
                        phoneState.update { it.copy(isLoading = true) }
                    }
                    is ResultEntity.Success -> {
                        viewModel.sendUiEvent(UpdateSucceededEvent)
                        // If no account is selected, copy yields null and the screen user is
                        // cleared rather than kept.
                        viewModel.screenState.update {
                            it.copy(user = viewModel.selectedAccountFlow.value?.copy(phone = input))
                        }
                        viewModel.sendUiEvent(PhoneUpdatedEvent)
                        // The OTP is cleared so a later phone change starts with an empty code.
                        phoneState.update { it.copy(isLoading = false, otp = "", isPhoneNumberError = false) }
                        val message = viewModel.context.getString(R.string.phone_number_updated_successfully)
                        viewModel.emitEvent(
                            ShowSnackbarEvent(
                                message = DynamicString(message),
                                type = ResultStatus.SUCCESS
                            )
                        )
                    }
                }
            }
            // Result of saving the new name
            1 -> {
                val nameState = viewModel.nameState
                when (value) {
                    is ResultEntity.Error -> {
                        nameState.update { it.copy(isLoading = false) }
                        val event = NameErrorEvent(value.exception.toUiText())
                        // Posting is launched in viewModelScope, so the event may arrive after the
                        // later state updates in this emit.
                        viewModel.viewModelScope.launch { viewModel.postEvent(event) }
                    }
                    is ResultEntity.Loading -> {
                        nameState.update { it.copy(isLoading = true) }
                    }
                    is ResultEntity.Success -> {
                        // The name field is emptied only on success; on error the typed name stays
                        // for retry.
                        nameState.update { it.copy(isLoading = false, isUpdated = true, name = "") }
                        viewModel.screenState.update {
                            it.copy(user = viewModel.selectedAccountFlow.value?.copy(name = input))
                        }
                        viewModel.viewModelScope.launch { viewModel.postEvent(NameUpdatedEvent) }
                        val message = viewModel.context.getString(R.string.name_updated_successfully)
                        viewModel.emitEvent(
                            ShowSnackbarEvent(
                                message = DynamicString(message),
                                type = ResultStatus.SUCCESS
                            )
                        )
                    }
                }
            }
            // Result of saving a new password; Loading and Error drive the verification state
            // shown on screen.
            2 -> {
                with(viewModel) {
                    when (value) {
                        is ResultEntity.Error -> {
                            screenState.update { it.copy(isLoading = false, verificationState = VerificationFailed) }
                            emitEvent(
                                ShowSnackbarEvent(
                                    message = value.exception.toUiText(),
                                    type = ResultStatus.ERROR
                                )
                            )
                        }
                        is ResultEntity.Loading -> {
                            screenState.update { it.copy(isLoading = true, verificationState = VerificationLoading) }
                        }
                        is ResultEntity.Success -> {
                            screenState.update { it.copy(isLoading = false, verificationState = VerificationSucceeded) }
                            val oldPassword = input
                            // With no earlier password on the account, only the verification state
                            // changes: no snackbar and no contact check.
                            if (oldPassword != null) {
                                // The cast assumes a success here carries a MessageResponse; any
                                // other data type throws ClassCastException.
                                val message = (value.data as MessageResponse).message.toString()
                                emitEvent(
                                    ShowSnackbarEvent(
                                        message = DynamicString(message),
                                        type = ResultStatus.SUCCESS
                                    )
                                )
                                val onComplete: () -> Unit = {}
                                val onFailure: () -> Unit = { viewModel.onVerificationFailed() }
                                val onSuccess: () -> Unit = { viewModel.onVerificationSucceeded() }
                                // Launched so emit returns without waiting on verifyContact; it
                                // then calls onSuccess or onFailure.
                                viewModelScope.launch {
                                    viewModel.verifyContact(oldPassword, onSuccess, onFailure, onComplete)
                                }
                            }
                        }
                    }
                }
            }
            // Result of requesting a new phone number; on success the number is saved
            else -> {
                when (value) {
                    is ResultEntity.Error -> {
                        viewModel.phoneState.update { it.copy(isLoading = false, otpError = value.exception) }
                        viewModel.sendUiEvent(PhoneErrorEvent(value.exception.toUiText(), true))
                    }
                    ResultEntity.Loading -> {
                        viewModel.phoneState.update { it.copy(isLoading = true) }
                    }
                    is ResultEntity.Success -> {
                        viewModel.sendUiEvent(UpdateSucceededEvent)
                        viewModel.viewModelScope.launch {
                            // The save runs in its own coroutine, so this emit returns first.
                            // input!! throws if this handler was built with a null input.
                            ProfileSaveCoroutine(viewModel, input!!, 2).run()
                        }
                    }
                }
            }

        }
    }
}
