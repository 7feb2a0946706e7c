/*
 * Runs one of many small single-argument handlers, picking it by lambdaIndex and casting both the
 * bound receiver and the argument to the types that handler expects. Most handlers push a new
 * value into a view model's state flow or launch a suspend call in its viewModelScope. Others turn
 * key input into text edits, hit-test a packed position against visible list items, notify or
 * register listeners, and look up values for formatters and matchers. lambdaIndex is a val, so one
 * instance always runs the same branch. A receiver or argument of the wrong type for that index
 * fails with a ClassCastException.
 */
package app.dispatch2

import account.edit.AccountEvent
import account.edit.ChangeEmailEvent
import account.edit.ChangeNameEvent
import account.edit.ChangePasswordEvent
import account.edit.ChangePhoneEvent
import account.edit.ClearNameError
import account.edit.ConfirmEvent
import account.edit.ListLoadingEvent
import account.edit.RequestOtp
import account.edit.RequestOtpEmail
import account.edit.ResetEvent
import account.edit.UpdateEmail
import account.edit.UpdatePhone
import account.edit.ValidateConfirmPassword
import account.edit.ValidateCurrentPassword
import account.edit.ValidateName
import account.edit.ValidateNewPassword
import account.edit.ValidatePassword
import account.edit.ValidatePhoneNumber
import accountsettings.AccountViewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.animation.AnimationTarget
import androidx.compose.foundation.text.selection.OffsetProvider
import app.animationfilter.AnimationParent
import app.animationfilter.LocalAnimationParent
import app.callbacks.ContextCallback
import app.carform.DateFilter
import app.carform.MaintenanceSettingsViewModel
import app.carform.MaintenanceViewModel2
import app.checkout.CheckoutKind
import app.checkout.PayStatus
import app.checkout.StepPrimary
import app.checkout.StepSecondary
import app.checkoutevent.CheckoutEvent
import app.checkoutevent.CheckoutStepEvent
import app.checkoutevent.CopyCode
import app.checkoutevent.PayEvent
import app.checkoutevent.Retry
import app.commands.KeyCommandAction
import app.dto.StringResource
import app.editing.InsertTextCommand
import app.format.AlwaysMatcher
import app.format.BimapImpl
import app.format.EnumFormatter
import app.format.Matcher2
import app.geometry.ItemOffset
import app.home.HomeViewModel
import app.keyinput.KeyEventWrapper
import app.keyinput.getKeyEventType
import app.listeners.ListenerHolder
import app.listing.ListingModel
import app.math.DecimalFraction
import app.measure.AppComponent
import app.nodes.lookupValue
import app.observable.ObservableList
import app.result.Success
import app.search.repository.ApiSearchRepository
import snackbar.ResultStatus
import app.textedit.SelectionEditor
import app.ui.card.SwipeAnimationState
import app.ui.state.CheckoutViewModel
import app.uievent.ShowSnackbar
import com.brarotia.brarotia_egypt.R
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import java.time.LocalDate
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uu.d_2

/**
 * Passes its constructor arguments on to the superclass and keeps lambdaIndex to choose the branch
 * in invoke. Any index without its own case, including 4, 5, negatives and anything above 28,
 * falls to the final BimapImpl lookup.
 */
class LambdaFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val lambdaIndex: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, boundReceiver, name, signature), d_2<Any?, Any?> {
    /**
     * Returns whatever the chosen branch yields. That is Unit for state updates and launches, a
     * Boolean for key handling and matchers, and a possibly null looked-up value for the formatter
     * branches.
     */
    override fun invoke(p1: Any?): Any? {
        return when (lambdaIndex) {
            0 -> {
                val type = p1 as String
                val viewModel = receiver as MaintenanceViewModel2
                // copy keeps every other field of the state. update retries its lambda if another
                // writer changed the flow in between, so the lambda should have no side effects.
                viewModel.uiState.update { it.copy(serviceType = type) }
            }
            1 -> {
                val name = p1 as String
                val viewModel = receiver as MaintenanceViewModel2
                viewModel.uiState.update { it.copy(serviceTypeOther = name) }
            }
            2 -> {
                val kms = p1 as String
                val viewModel = receiver as MaintenanceViewModel2
                // The kilometre value is stored as the raw typed string without parsing, so
                // partial or non-numeric input is kept exactly as entered.
                viewModel.uiState.update { it.copy(kmsDriven = kms) }
            }
            3 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as MaintenanceViewModel2
                // Clearing reminderOption and reminderDate happens in the same atomic update as
                // the flag. Turning the reminder back on later leaves both null rather than
                // restoring the earlier choice.
                viewModel.uiState.update { state ->
                    state.copy(
                        shouldSetReminder = enabled,
                        // Reset options if disabled
                        reminderOption = if (enabled) state.reminderOption else null,
                        reminderDate = if (enabled) state.reminderDate else null
                    )
                }
            }
            // Kinds 4 and 5 (the service form's reminder option and picked date) stand as plain lambdas
            // in app/maintenance/ServiceScreens.kt's AddOrEditServiceForm.
            6 -> {
                // Starts a collection that runs in viewModelScope until the view model is cleared.
                // Each emission from observe(id) is mapped to UI state and passed to
                // profileState.onSuccess. The returned Job is not kept, so a second call starts
                // another, independent collection.
                val id = p1 as Int
                val viewModel = receiver as MaintenanceSettingsViewModel

                (viewModel.maintenanceRepository as ApiSearchRepository).observe(id)
                    .map { viewModel.maintenanceUiMapper.toUiState(it) }
                    .onEach { viewModel.profileState.onSuccess(it) }
                    .launchIn(viewModel.viewModelScope)
                Unit
            }
            7 -> {
                p1 as Set<*>
                val observableList = receiver as ObservableList
                // Snapshot the listeners while holding the lock.
                val listeners = observableList.lock.withLock {
                    observableList.changeListeners.values.toList()
                }
                // The loop iterates the copied list rather than changeListeners itself. A listener
                // can therefore change the listener map during notification without disturbing the
                // loop, and the lock is not held while listener code runs.
                for (listener in listeners) {
                    listener.invoke(p1)
                }
            }
            8 -> {
                // Handles one hardware key event for a text component and returns whether it was
                // consumed. Printable key-downs become text insertions, and other events are
                // offered to the key mapping as editing commands.
                val keyEvent = (p1 as KeyEventWrapper).nativeEvent
                val component = receiver as AppComponent
                val selectionState = component.preparedSelectionState
                val editable = component.editable
                // Only key-down events with a non-control unicodeChar become insertions. Key-ups,
                // keys that report no character (0), and control codes such as newline all reach
                // the key mapping below.
                val command = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeys = component.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    // KeyCharacterMap marks a dead accent key by setting the top bit of
                    // unicodeChar. Masking with 0x7fffffff recovers the accent code point, which
                    // is stored until the next character arrives.
                    val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // A dead key: remember its accent and wait for the next character.
                        deadKeys.deadChar = unicodeChar and 0x7fffffff
                        null
                    } else {
                        // The stored accent is cleared whether or not it combines. getDeadChar
                        // returns 0 when there is no composed form. For example, an acute accent
                        // followed by 'e' inserts 'é', but followed by 'q' it inserts only 'q' and
                        // the accent is dropped.
                        val deadChar = deadKeys.deadChar
                        if (deadChar != null) {
                            deadKeys.deadChar = null
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar).takeIf { it != 0 }
                            combined ?: unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    // appendCodePoint writes a surrogate pair for code points above U+FFFF, so the
                    // inserted string can be two chars long.
                    codePoint?.let { InsertTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                } else {
                    null
                }

                var consumed = false
                // A dead-key press leaves command null, so it is offered to the key mapping like
                // any non-printable key.
                if (command != null) {
                    // On a non-editable component a printable key inserts nothing and the event is
                    // reported as not consumed. The key mapping is not tried in that case.
                    if (editable) {
                        component.applyCommands(listOf(command))
                        // cachedPosition in selectionState is reset once text is inserted. That
                        // selectionState is also handed to the SelectionEditor of later key
                        // commands, so they do not reuse a value cached before the text changed.
                        selectionState.cachedPosition = null
                        consumed = true
                    }
                } else if (getKeyEventType(keyEvent) == 2) {
                    val keyCommand = component.keyMapping.commandFor(keyEvent)
                    // Commands with editsText set are skipped on a non-editable component.
                    // Commands with editsText false still run there.
                    if (keyCommand != null && (!keyCommand.editsText || editable)) {
                        // handled starts true and is handed to KeyCommandAction. Its value after
                        // the action runs becomes this branch's result.
                        val handled = Ref.BooleanRef()
                            .apply { element = true }
                        val action = KeyCommandAction(keyCommand, component, handled, 19)
                        val value = component.value
                        val editor = SelectionEditor(
                            value,
                            component.offsetMapping,
                            component.state.layoutResult(),
                            selectionState,
                        )
                        action.invoke(editor)

                        // The editor works on a copy built from the current value. onValueChange
                        // fires only if the text or the selection actually differs, and value.copy
                        // keeps any other fields of the value.
                        if (editor.selection != value.selection || editor.text != value.text) {
                            component.onValueChange.invoke(value.copy(editor.text, editor.selection))
                        }
                        // forceNextSnapshot is set after every mapped command, whether or not the
                        // command changed anything, as long as an undoManager exists.
                        component.undoManager?.forceNextSnapshot = true

                        consumed = handled.element
                    }
                }
                consumed
            }
            9 -> {
                val event = p1 as CheckoutEvent
                val viewModel = receiver as CheckoutViewModel
                val stateFlow = viewModel.uiState

                when (event) {
                    is CheckoutStepEvent -> {
                        // Step changes are ignored while a payment is in progress.
                        if (!stateFlow.value.isPaymentInProgress) {
                            // The step follows the new kind: PRIMARY selects StepPrimary and every
                            // other kind selects StepSecondary.
                            stateFlow.update { oldState ->
                                val kind = event.kind
                                oldState.copy(
                                    kind = kind,
                                    step = when (kind) {
                                        CheckoutKind.PRIMARY -> StepPrimary
                                        else -> StepSecondary
                                    },
                                )
                            }
                        }
                    }
                    PayEvent -> {
                        // Paying needs a successful ad post result, otherwise the event is
                        // ignored. A missing data object or pay code falls back to 0, which is
                        // passed to pay unchanged.
                        val adPostResult = stateFlow.value.adPostResult
                        if (adPostResult is Success) {
                            val fawryCode = adPostResult.data?.adPayCode ?: 0
                            val kind = stateFlow.value.kind

                            // The state switches to PayStatus with isLoading set before pay is
                            // launched, so the screen reflects the payment before the coroutine
                            // starts. pay receives the kind read above.
                            stateFlow.update { oldState ->
                                oldState.copy(
                                    step = PayStatus,
                                    isLoading = true,
                                )
                            }

                            viewModel.viewModelScope.launch {
                                viewModel.pay(kind, fawryCode)
                            }
                        }
                    }

                    is CopyCode -> {
                        // Puts the event's code on the system clipboard under a localized label,
                        // then emits a success snackbar through viewModel.event.
                        val context = viewModel.context
                        (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                context.getString(R.string.fawry_code),
                                event.code
                            ),
                        )
                        viewModel.event(
                            ShowSnackbar(
                                message = StringResource(
                                    R.string.code_copied_successfully
                                ),
                                status = ResultStatus.SUCCESS,
                            ),
                        )
                    }
                    Retry -> {
                        // Retry only launches viewModel.retry and changes no state in this branch.
                        viewModel.viewModelScope.launch {
                            viewModel.retry()
                        }
                    }
                }
                Unit
            }
            10 -> {
                // packedValue holds two Float bit patterns, x in the high 32 bits and y in the low
                // 32, each decoded with Float.fromBits and truncated to Int. Item offsets and
                // endOffset are read as packed Ints in the same layout. Bounds are inclusive, so
                // an item from (0,100) to (300,250) contains the point (12.7f, 250.0f), which
                // truncates to (12,250).
                val offset = (p1 as ItemOffset).packedValue
                val state = receiver as SwipeAnimationState
                // Find the visible item whose bounds contain the position.
                val item = state.listState.layoutInfo().visibleItems.firstOrNull { item ->
                    val left = (item.offset shr 32).toInt()
                    val right = (SwipeAnimationState.endOffset(item) shr 32).toInt()
                    val x = Float.fromBits((offset shr 32).toInt()).toInt()
                    if (left > x || x > right) {
                        false
                    } else {
                        val top = (item.offset and 0xffffffffL).toInt()
                        val bottom = (SwipeAnimationState.endOffset(item) and 0xffffffffL).toInt()
                        val y = Float.fromBits((offset and 0xffffffffL).toInt()).toInt()
                        top <= y && y <= bottom
                    }
                }

                // When no visible item contains the point, nothing changes and the earlier
                // selection stays.
                item?.let {
                    val carId = it.key

                    state.selectedCarId.value = carId
                    // The stored offset is the hit item's own offset converted by toOffset, not
                    // the touch point.
                    state.selectedOffset.value = ItemOffset(SwipeAnimationState.toOffset(it.offset))
                }
                Unit
            }
            11 -> {
                val context = p1 as Context
                val viewModel = receiver as AccountViewModel
                // invokeOnCompletion runs ContextCallback with the view model and context once the
                // load job ends, whether it completes, fails or is cancelled.
                viewModel.viewModelScope.launch {
                    viewModel.loadAccount()
                }.invokeOnCompletion(ContextCallback(27, viewModel, context))
                Unit
            }
            12 -> {
                val event = p1 as AccountEvent
                val viewModel = receiver as AccountViewModel
                viewModel.onEvent(event)
                Unit
            }
            13 -> {
                val event = p1 as ChangeNameEvent
                val viewModel = receiver as AccountViewModel
                val context = viewModel.context
                val nameUiState = viewModel.nameUiState

                when (event) {
                    is ValidateName -> {
                        // Checks run in order: first the 40-character limit, then equality with
                        // the current profile name. Only a name that passes both clears the error
                        // and launches updateName. length counts UTF-16 units, so a 41-unit name
                        // is rejected for length even if it equals the stored name. When the
                        // profile is null the same-name check never matches.
                        val name = event.name

                        // An empty name is refused as a required field, without the length or
                        // same-name checks.
                        if (name.isNotEmpty()) {
                            if (name.length > 40) {
                                nameUiState.update {
                                    it.copy(
                                        isNameValid = false,
                                        nameErrorMessage = context.getString(R.string.str_name_limit_exceeded),
                                    )
                                }
                            } else if (name == viewModel.profileRepository.profile.value?.name) {
                                nameUiState.update {
                                    it.copy(
                                        isNameValid = false,
                                        nameErrorMessage = context.getString(
                                            R.string.please_enter_new_name
                                        ),
                                    )
                                }
                            } else {
                                // The state is marked valid before updateName runs, so it reflects
                                // only these local checks and says nothing about whether the
                                // update succeeds.
                                nameUiState.update {
                                    it.copy(
                                        isNameValid = true,
                                        nameErrorMessage = "",
                                    )
                                }
                                viewModel.viewModelScope.launch {
                                    viewModel.updateName(name)
                                }
                            }
                        } else {
                            nameUiState.update {
                                it.copy(
                                    isNameValid = false,
                                    nameErrorMessage = context.getString(
                                        R.string.error_this_field_is_required,
                                        context.getString(R.string.full_name)
                                    ),
                                )
                            }
                        }
                    }

                    is ClearNameError -> {
                        // ClearNameError resets the name state to valid with an empty message and
                        // runs no checks.
                        nameUiState.update {
                            it.copy(
                                isNameValid = true,
                                nameErrorMessage = "",
                            )
                        }
                    }
                }
                Unit
            }
            14 -> {
                val event = p1 as ChangeEmailEvent
                val viewModel = receiver as AccountViewModel

                when (event) {
                    is RequestOtpEmail -> {
                        // RequestOtpEmail only calls validateEmail, and this branch launches
                        // nothing.
                        viewModel.validateEmail(event.email)
                    }
                    is ListLoadingEvent -> {
                        // ListLoadingEvent's only effect is to reset the email state to valid with
                        // an empty error message.
                        viewModel.emailUiState
                            .update {
                                it.copy(
                                    isEmailValid = true,
                                    emailErrorMessage = "",
                                )
                            }
                    }
                    is UpdateEmail -> {
                        val email = event.email
                        // validateEmail runs first for its effect on state, then updateEmail is
                        // launched in viewModelScope.
                        viewModel.validateEmail(email)
                        viewModel.viewModelScope.launch {
                            viewModel.updateEmail(email)
                        }
                    }
                }
                Unit
            }
            15 -> {
                val event = p1 as AccountEvent
                val viewModel = receiver as AccountViewModel
                // Both this branch and branch 12 pass the AccountEvent to onEvent unchanged.
                viewModel.onEvent(event)
                Unit
            }
            16 -> {
                val event = p1 as ChangePhoneEvent
                val viewModel = receiver as AccountViewModel
                when (event) {
                    is ValidatePhoneNumber -> {
                        viewModel.validatePhone(event.phoneNumber)
                    }

                    is ResetEvent -> {
                        // ResetEvent clears only isOtpSent and leaves the other phone state as it
                        // was.
                        viewModel.phoneUiState
                            .update {
                                it.copy(
                                    isOtpSent = false,
                                )
                            }
                    }
                    is RequestOtp -> {
                        val phoneNumber = event.phoneNumber
                        // validatePhone runs first, then requestOtp is launched for the same
                        // number.
                        viewModel.validatePhone(phoneNumber)

                        viewModel.viewModelScope.launch {
                            viewModel.requestOtp(phoneNumber)
                        }
                    }
                    is UpdatePhone -> {
                        val phoneNumber = event.phoneNumber
                        // UpdatePhone launches updatePhone directly, with no validation call in
                        // this branch.
                        viewModel.viewModelScope.launch {
                            viewModel.updatePhone(phoneNumber)
                        }
                    }
                }
                Unit
            }
            17 -> {
                val event = p1 as ChangePasswordEvent
                val viewModel = receiver as AccountViewModel

                when (event) {
                    is ValidatePassword -> {
                        // All three validators run before their results are combined, so each can
                        // set its own field state. validateCurrentPassword gives a Boolean. The
                        // other two give an error string, where null or empty means valid.
                        val currentPassword = event.currentPassword
                        val newPassword = event.newPassword
                        val isCurrentPasswordValid =
                            viewModel.validateCurrentPassword(currentPassword)
                        val isNewPasswordValid =
                            viewModel.validateNewPassword(newPassword)
                        val isConfirmPasswordValid =
                            viewModel.validateConfirmPassword(
                                event.confirmPassword,
                                newPassword,
                            )

                        var resAux = ""

                        // If the current and new passwords are both valid but identical, the
                        // choose_new_password message goes into resAux, which then blocks the
                        // success branch below. Otherwise any earlier message is cleared. For
                        // example, "abc12345" as both current and new never reaches
                        // changePassword.
                        if (isCurrentPasswordValid && (isNewPasswordValid.isNullOrEmpty())) {
                            if (currentPassword == newPassword) {
                                resAux = viewModel.context.getString(R.string.choose_new_password)
                                viewModel.updatePasswordState(
                                    errorMessage = resAux,
                                )
                            } else {
                                viewModel.updatePasswordState(errorMessage = "")
                            }
                        }
                        // Success needs all three checks to pass and resAux to be empty. isSuccess
                        // is set before changePassword is launched, so it reflects local
                        // validation only.
                        if (isCurrentPasswordValid && (isNewPasswordValid.isNullOrEmpty()) && (isConfirmPasswordValid.isNullOrEmpty()) &&
                            (resAux.isNullOrEmpty())
                        ) {
                            // handle success
                            viewModel.updatePasswordState(
                                isSuccess = true,
                                errorMessage = null,
                            )
                            val current = event.currentPassword
                            val new = event.newPassword
                            val confirm = event.confirmPassword

                            viewModel.viewModelScope.launch {
                                viewModel.changePassword(
                                    current,
                                    new,
                                    confirm,
                                )
                            }
                        }
                    }

                    is ConfirmEvent -> {
                        // ConfirmEvent marks success and clears the message without validating or
                        // changing anything.
                        viewModel.updatePasswordState(isSuccess = true, errorMessage = null)
                    }

                    is ValidateNewPassword -> {
                        // Each of these three events runs one validator and discards its result,
                        // so any effect comes only through the validator itself.
                        viewModel.validateNewPassword(event.password)
                    }
                    is ValidateConfirmPassword -> {
                        viewModel.validateConfirmPassword(event.confirmPassword, event.newPassword)
                    }
                    is ValidateCurrentPassword -> {
                        viewModel.validateCurrentPassword(event.password)
                    }
                }
                Unit
            }
            18 -> {
                val listing = p1 as ListingModel
                val viewModel = receiver as HomeViewModel

                val metricsRepository = viewModel.metricsRepository

                // Two metrics are sent for the same listing from the HOME source with entity
                // WHATSAPP, first VIEW and then LEAD, with the last argument null in both.
                val metric = listOf(listing)
                val action = MetricActionEnum.VIEW
                val source = MetricSourceEnum.HOME
                val entity = MetricEntityEnum.WHATSAPP
                metricsRepository.trackMetric(metric, action, source, entity, null)

                val metric2 = listOf(listing)
                val action2 = MetricActionEnum.LEAD
                val source2 = MetricSourceEnum.HOME
                val entity2 = MetricEntityEnum.WHATSAPP
                viewModel.metricsRepository.trackMetric(metric2, action2, source2, entity2, null)
                Unit
            }
            19 -> {
                val value = p1 as String
                val viewModel = receiver as HomeViewModel
                // Branches 19, 20 and 21 write the typed string straight into primaryQuery,
                // searchQuery and secondaryQuery respectively, with no trimming.
                viewModel.primaryQuery.value = value
            }
            20 -> {
                val searchFieldState = p1 as String
                val viewModel = receiver as HomeViewModel
                viewModel.searchQuery.value = searchFieldState
            }
            21 -> {
                val value = p1 as String
                val viewModel = receiver as HomeViewModel
                viewModel.secondaryQuery.value = value
            }
            22 -> {
                // The animation runs only when lookupValue finds an AnimationParent for
                // LocalAnimationParent on this target. Otherwise the destination is dropped. The
                // animation runs in the target's own coroutineScope, so it lives as long as that
                // scope, not the caller.
                val destination = (p1 as ItemOffset).packedValue
                val swipeAnimationState = receiver as AnimationTarget
                (lookupValue(swipeAnimationState, LocalAnimationParent) as AnimationParent?)?.let {
                    val animationCallback = OffsetProvider(swipeAnimationState, destination)

                    swipeAnimationState.coroutineScope.launch {
                        swipeAnimationState.animateTo(destination, it, animationCallback)
                    }
                }
                Unit
            }
            23 -> {
                // The generic cast checks only the raw interface type at runtime, so the type
                // arguments are not verified before the listener is added.
                val listener = p1 as d_2<Any?, Any?>
                (receiver as ListenerHolder).listeners.add(listener)
                Unit
            }
            24 -> {
                val bimap = receiver as BimapImpl
                // This branch and the final one both call lookup on the bimap but cast the result
                // differently, to DecimalFraction? and Int?. A null result passes either cast,
                // while a value of the other type throws.
                bimap.lookup(p1) as DecimalFraction?
            }
            25 -> {
                val enumMatcher = receiver as EnumFormatter
                val mapping = enumMatcher.fieldSpec

                // The accessor reads an Int from p1, and minValue shifts it to a zero-based index
                // into names. With minValue 1 and seven names, value 3 returns names[2], while 0
                // or 8 return the fallback message instead of throwing.
                val enumValue = mapping.accessor.get(p1) as Int

                val stringValue = enumMatcher.names.getOrNull(enumValue - mapping.minValue)

                stringValue
                    ?: "The value $enumValue of ${mapping.name} does not have a corresponding string representation"
            }
            26 -> {
                val bimap = receiver as BimapImpl
                // Unlike branch 24 and the final branch, this reads map directly instead of going
                // through lookup and returns the value without a cast.
                bimap.map[p1]
            }
            27 -> {
                (receiver as Matcher2).test(p1)
            }
            28 -> {
                (receiver as AlwaysMatcher)
                // p1 is ignored and the result is always true. The cast above still throws if the
                // receiver is not an AlwaysMatcher.
                true
            }
            else -> {
                // Reached by every index without its own case, so such an instance must be built
                // with a BimapImpl receiver.
                val bimap = receiver as BimapImpl
                bimap.lookup(p1) as Int?
            }
        }
    }
}
