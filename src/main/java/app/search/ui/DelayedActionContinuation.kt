/*
 * When focus is wanted, waits 400 ms, requests focus on the given requester and shows the keyboard
 * if a controller is present.
 */
package app.search.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class DelayedActionContinuation {
    suspend fun invoke(
        shouldFocus: Boolean,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?
    ) {
        if (!shouldFocus) return
        delay(400)
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
