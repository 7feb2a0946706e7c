package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.navigation.NavController
import app.ui.AppComponent

/**
 * Coroutine body shared by several screens; [kind] selects which one runs.
 */
class StateCollectorTask(
    private val kind: Int,
    private val flag: Boolean,
    private val self: Any,
    private val cont: Any?
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                // Collects forever; never returns normally
                val vm = self as MainViewModel
                // Passes the nav controller and flag into a TokenRefreshHandler collector; this call
                // suspends as long as the token flow stays active.
                vm.accessTokenFlow.collect(TokenRefreshHandler(vm, cont as NavController, flag))
            }

            1 -> {
                val component = self as AppComponent
                val interactionSource =
                    if (flag) component.firstInteractionSource else component.secondInteractionSource
                // The flag picks which of the two interaction sources gets the interaction, so
                // both sides of the component see separate streams.
                interactionSource.emit(cont as Interaction)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val contentState = self as Animatable<Float, AnimationVector1D>
                // Animates to full scale when the flag is set and to 0.8 otherwise, using the
                // caller's spec for timing.
                val target = if (flag) 1.0f else 0.8f
                @Suppress("UNCHECKED_CAST")
                contentState.animateTo(target, cont as AnimationSpec<Float>)
            }

            // The last kind (the posted ad handed to the post-ad screen) stands at its only call
            // site as app/postad/PostAdSuccessTask.kt's emitPostAdSuccess.
        }
    }
}
