/*
 * A suspend lambda over a float Animatable; invoke suspends until animateTo finishes, while snapTo
 * sets the value at once without animating.
 */
package app.core2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class FadeLambda(
    /** Animation to run */
    private val animation: Animatable<Float, AnimationVector1D>,
    /** 0 animates to 0, anything else snaps to 1. */
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> animation.animateTo(0f)
            else -> animation.snapTo(1f)
        }
    }
}
