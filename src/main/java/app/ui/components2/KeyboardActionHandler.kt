package app.ui.components2

import androidx.compose.foundation.text.KeyboardActionScope
import app.ui.lambda.l_2

class KeyboardActionHandler(
    val action: l_2,
    val kind: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // Both branches make the same call, so the kind value never changes the outcome.
        when (kind) {
            0 -> l_2.a(action)
            else -> l_2.a(action)
        }
    }
}
