package app.core2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Velocity
import app.callbacks.DecayStepCallback
import app.defaults.DefaultProvider
import app.updates.OffsetUpdateCallback
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Settling and remembering of a [ScrollOffsetState].
 */
object AnimateUtils {
    val initialIndex = 0

    private val defaultsLocal = staticCompositionLocalOf(DefaultProvider(29))

    private val fallbackLocal = staticCompositionLocalOf(LocalDefaultFactory(0))

    /** Cubic bezier easing through (0.8, 0) and (0.8, 0.15). */
    private val FastOutSlowInEasing = CubicBezierEasing(0.8f, 0f, 0.8f, 0.15f)

    /**
     * Lets [state] settle after a fling of [velocity]: first decays with [flingSpec], then moves
     * the offset to the nearer end with [snapSpec].
     *
     * @return the velocity that is left over.
     */
    suspend fun animateTo(
        state: ScrollOffsetState,
        velocity: Float,
        flingSpec: DecayAnimationSpec<Float>?,
        snapSpec: AnimationSpec<Float>?
    ): Velocity {
        // Fraction is at (or very near) an end: nothing to settle.
        if (state.fraction < 0.01f || state.fraction == 1.0f) {
            // Below 0.01 counts as an end, while the other end must be exactly 1.0; no velocity is
            // reported.
            return Velocity.Zero
        }
        // Passed to DecayStepCallback so the decay steps can change the velocity that is returned.
        val remainingVelocity = Ref.FloatRef()
        remainingVelocity.element = velocity
        // Decay runs only for speeds above 1 in either direction; slower flings go straight to
        // snapping.
        if (flingSpec != null && abs(velocity) > 1.0f) {
            val lastValue = Ref.FloatRef()
            AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(
                flingSpec,
                sequentialAnimation = false,
                block = DecayStepCallback(lastValue, state, remainingVelocity, 7)
            )
        }
        if (snapSpec != null) {
            // Snaps only while the offset is strictly between offsetLimit and 0. A fraction below
            // 0.5 goes to 0, otherwise to offsetLimit; e.g. fraction 0.3 ends at 0.
            if (state.offsetState.floatValue < 0f && state.offsetState.floatValue > state.offsetLimit) {
                AnimationState(initialValue = state.offsetState.floatValue).animateTo(
                    if (state.fraction < 0.5f) 0f else state.offsetLimit,
                    animationSpec = snapSpec,
                    block = OffsetUpdateCallback(state, 9)
                )
            }
        }
        // Only the y component carries the leftover velocity; x is always 0.
        return Velocity(0f, remainingVelocity.element)
    }

    /**
     * Remembers a saveable [ScrollOffsetState] created from [initialValue].
     */
    @Composable
    fun rememberAnimatable(initialValue: Float = -Float.MAX_VALUE): ScrollOffsetState {
        // The saver restores the state after recreation; initialValue is used only when nothing
        // was saved.
        return rememberSaveable(saver = ScrollOffsetState.saver) {
            ScrollOffsetState(initialValue, 0f, 0f)
        }
    }
}
