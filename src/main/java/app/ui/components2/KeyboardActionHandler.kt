/*
 * Clears focus through the given focus manager whenever a keyboard action fires; both branches of
 * the kind check do the same thing.
 */
package app.ui.components2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    val action: FocusManager,
    val kind: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> action.clearFocus()
            else -> action.clearFocus()
        }
    }
}
