package app.ui.card

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend block launched in a coroutine scope; [kind] selects which task runs.
 * [arg] holds either a packed offset or a time in milliseconds.
 */
internal class AnimateSuspendLambda(
    private val receiver: Any?,
    private val arg: Long,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * This constructor fixes kind to 1, the timeout task.
     */
    constructor(arg: Long, receiver: r2.m0_2) : this(receiver, arg, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Kind 0 expects a SwipeAnimationState and an arg that holds the packed bits of an
                // Offset.
                val coroutineState = receiver as SwipeAnimationState
                // Snap to captured offset
                coroutineState.offsetAnimatable.snapTo(Offset(arg))
                // Animate back to zero with a spring
                coroutineState.offsetAnimatable.animateTo(
                    targetValue = Offset.Zero,
                    animationSpec = spring(
                        stiffness = 300f,
                        visibilityThreshold = Offset(1f, 1f)
                    )
                )
                // Clear pending index
                coroutineState.pendingIndex.value = null
            }
            1 -> {
                // Wait in two steps before resuming the waiting continuation with a timeout failure.
                delay(arg - 8)
                delay(8)
                (receiver as r2.m0_2).c?.resumeWith(Result.failure(r2.p_2(arg)))
            }
            2 -> {
                // Kind 2 expects the receiver to be an Animatable of Offset and moves it to the
                // offset packed in arg.
                val receiverAnimatable = receiver as Animatable<Offset, AnimationVector2D>
                receiverAnimatable.animateTo(Offset(arg), x0.e0_2.d)
            }
            else -> {
                (receiver as y3.h_2).a.b(arg)
            }
        }
    }
}
