/*
 * Handles back-key presses on an in-app view. On key down it attaches the campaign's exit
 * animation if one is configured, removes the view from its parent, and then tells the session's
 * view handler to dismiss and finish dismissing for the current activity. It returns true only
 * when that path completes; other keys, key-up events and any thrown error fall through to false.
 */
package app.inapp.view

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import dn.FocusTarget2
import app.lambdas.LogMessageSupplier
import app.model3.CoreComponents
import inapp.style.ContainerStyle
import app.inapp3.ComponentRegistry
import app.inapp3.InAppManager
import app.inapp3.toInAppConfigMeta
import v8.LazySupplier

/**
 * Removes the in-app [view] when the back key is pressed, playing its exit animation if one is set.
 */
class BackKeyDismissListener(
    val instance: CoreComponents,
    val campaignState: FocusTarget2,
    val context: Context,
    val view: View
) : View.OnKeyListener {
    /**
     * The view parameter is the source of the key event and shadows the field, so this.view is
     * used to reach the in-app view that gets removed.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        try {
            instance.logger.print(message = LogMessageSupplier(event, keyCode, 8))
            // Only the down event dismisses the view; the matching up event skips this block and
            // returns false.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                instance.logger.print(message = LazySupplier(8))
                val animation =
                    (campaignState.styles.containerStyle as ContainerStyle).animation
                val animationResourceId = animation?.exit
                // A missing exit animation or View.NO_ID skips the animation, but the view is
                // still removed below.
                if (animationResourceId != null && animationResourceId != View.NO_ID) {
                    instance.logger.print(message = LazySupplier(9))
                    AnimationUtils.loadAnimation(
                        context,
                        animationResourceId
                    )
                        .also {
                            it.fillAfter = true
                        }.also {
                            this.view.animation = it
                        }
                }
                instance.logger.print(message = LazySupplier(10))
                (this.view.parent as ViewGroup).removeView(this.view)
                val inAppDismissData = campaignState.toInAppConfigMeta(instance)
                with(ComponentRegistry.getSessionHandler(instance).viewHandler) {
                    dismiss(
                        inAppDismissData,
                        InAppManager.requireCurrentActivityName(),
                        context
                    )
                    // This runs after dismiss, with the same activity name and the reason carried
                    // in the dismiss data.
                    finishDismiss(
                        InAppManager.requireCurrentActivityName(),
                        inAppDismissData.reason
                    )
                }
                return true
            }
        } catch (t: Throwable) {
            // A failed cast, for example when the view's parent is not a ViewGroup, ends up here,
            // and the method then returns false.
            instance.logger.print(1, t, message = LazyValueSupplier(0))
        }

        instance.logger.print(message = LazySupplier(11))
        return false
    }
}
