/*
 * Adapts a ComposableLambda to a three-argument function of untyped receiver, composer and change
 * flags, choosing the call shape from `kind`. Kind 0 treats the receiver as an
 * AnimatedVisibilityScope and calls the content with only the composer. Any other kind treats it
 * as a BoxScope, passes the scope along, and may skip the content.
 */
package app.payments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class SwitchingContentLambda(private val kind: Int, private val content: ComposableLambda) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        receiver: Any?,
        composer: Any?,
        changed: Any?
    ) {
        when (this.kind) {
            // The receiver and flags are cast here, but the content is called with only the
            // composer and a zero flag value.
            0 -> {
                receiver as AnimatedVisibilityScope
                val currentComposer = composer as Composer
                changed as Int
                content.invoke(currentComposer, 0)
                Unit
            }

            else -> {
                val scope = receiver as BoxScope
                val currentComposer = composer as Composer
                var flags = changed as Int
                // When neither bit of mask 6 is set, the composer is asked whether the scope
                // changed, and 4 or 2 is recorded accordingly.
                if (flags and 6 == 0) {
                    flags = flags or (if (currentComposer.changed(scope)) 4 else 2)
                }
                // The content runs unless the masked flags equal 18 while the composer is
                // skipping. In that case the group is skipped to its end, and only the low bits
                // under mask 14 are forwarded otherwise.
                if (flags and 0x13 != 18 || !currentComposer.skipping) {
                    content.invoke(scope, currentComposer, flags and 14)
                } else {
                    currentComposer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
