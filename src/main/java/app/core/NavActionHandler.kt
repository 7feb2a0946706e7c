package app.core

import analytics.AnalyticsEvent
import android.content.Context
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bumptech.glide.validateInput
import kotlin.jvm.internal.Ref
import login.navigateToLogin
import maintenance.MyMaintenanceRoute
import navigation.BackStackUtils
import navstate.BackStackOwner
import tracking.logScreenEvent
import viewmodel.AppViewModel

// The captured values are interpreted differently for each mode.
class NavActionHandler(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * The text-field tap handler always uses mode 2, with enabled stored as flag.
     */
    constructor(
        state: LegacyTextFieldState,
        focusRequester: FocusRequester,
        enabled: Boolean,
        manager: TextFieldSelectionManager,
        offsetMapping: OffsetMapping
    ) : this(state, focusRequester, enabled, manager, offsetMapping, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val event = first as AnalyticsEvent
                val viewModel = second as AppViewModel
                val navController = third as NavController
                val isLoggedIn = fourth as State<Boolean?>
                val navBackStackEntry = p1 as NavBackStackEntry
                // Acting only on a resumed entry drops taps that arrive during a transition, so
                // neither logging nor navigation happens twice.
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    logScreenEvent(viewModel, "more_screen", event)
                    // A null value is treated as logged out and leads to login.
                    if (isLoggedIn.value == true) {
                        navController.navigate(MyMaintenanceRoute)
                    } else {
                        // flag decides whether the login flow clears the back stack.
                        navController.navigateToLogin(clearBackStack = flag, source = "myMaintenance")
                    }
                }
                Unit
            }
            1 -> {
                val onValueChange = first as (String) -> Unit
                val fieldName = second as String
                val context = third as Context
                val validationState = fourth as MutableState<Any?>
                val newValue = p1 as String
                // The caller's callback runs before validation, so the new text is stored even
                // when validation reports an error.
                onValueChange(newValue)
                // Validation result replaces the previous one on every keystroke.
                validationState.value = validateInput(newValue, fieldName, context, flag)
                Unit
            }
            2 -> {
                val state = first as LegacyTextFieldState
                val focusRequester = second as FocusRequester
                val manager = third as TextFieldSelectionManager
                val offsetMapping = fourth as OffsetMapping
                val position = p1 as Offset
                // An unfocused field only asks for focus on the first tap; when the field is
                // already focused the tap shows the keyboard again.
                if (!state.hasFocus) {
                    focusRequester.requestFocus()
                } else {
                    state.keyboardController?.show()
                }
                // The cursor is placed only when the field already has focus and flag (enabled) is
                // true.
                if (state.hasFocus && this.flag) {
                    if (state.handleState != HandleState.Selection) {
                        val layoutResult = state.layoutResult
                        if (layoutResult != null) {
                            // The layout offset is in transformed text, so it is mapped back to
                            // the original text before it becomes the selection.
                            val offset = offsetMapping.transformedToOriginal(
                                layoutResult.getOffsetForPosition(position, true)
                            )
                            state.onValueChange(
                                state.processor.toTextFieldValue().copy(selection = TextRange(offset, offset))
                            )
                            // Cursor handles are shown only for non-empty text.
                            if (state.textDelegate.text.text.length > 0) {
                                state.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        // With a selection active, a tap clears it at the tapped position instead
                        // of moving the cursor.
                        manager.deselect(position)
                    }
                }
                Unit
            }
            else -> {
                val popped = first as Ref.BooleanRef
                val receivedPop = second as Ref.BooleanRef
                val backStackOwner = third as BackStackOwner
                val savedState = fourth as ArrayDeque<*>
                val entry = p1 as NavBackStackEntry
                // Both flags are set before popping so the caller can tell that a pop was received
                // even if popping changes other state.
                popped.element = true
                receivedPop.element = true
                backStackOwner.popEntryFromBackStack(entry, this.flag, savedState)
                Unit
            }
        }
    }
}
