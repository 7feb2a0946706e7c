/*
 * Routes an animator's start, end and cancel callbacks to one of several fixed actions on the held
 * value, chosen by kind. Kind 2 clears two fields of an ActionBarOverlayLayout, kind 1 toggles a
 * control together with its linked control, kind 0 ends a Transition, and any other kind invokes
 * an Action.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout

/** Animator listener whose callbacks act on [value] according to [kind]. */
class AnimatorDispatcher : AnimatorListenerAdapter {

    @JvmField
    val kind: Int

    constructor(value: Any?, kind: Int) : super() {
        this.kind = kind
        this.value = value
    }

    @JvmField
    val value: Any?

    final override fun onAnimationEnd(animator: Animator) {
        // Kinds 2 and 1 do the same work here and in onAnimationCancel, so a cancelled animation
        // leaves the same state as one that finished.
        when (kind) {
            2 -> {
                val actionBarOverlayLayout = value as ActionBarOverlayLayout
                actionBarOverlayLayout.F = null
                actionBarOverlayLayout.s = false
            }
            1 -> {
                val control = value as controls.LinkedControl
                control.setEnabled(true)
                control.linked.setEnabled(true)
            }
            0 -> {
                (value as Transition).end()
                // The listener detaches itself after ending the transition, so if the animator is
                // started again this Transition is not ended a second time.
                animator.removeListener(this)
            }
            else -> {
                // Other kinds act only on end; their cancel and start callbacks fall through to
                // the adapter's empty defaults.
                super.onAnimationEnd(animator)
                (value as callbacks.Action).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            2 -> {
                val actionBarOverlayLayout = value as ActionBarOverlayLayout
                actionBarOverlayLayout.F = null
                actionBarOverlayLayout.s = false
            }
            1 -> {
                val control = value as controls.LinkedControl
                control.setEnabled(true)
                control.linked.setEnabled(true)
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    /**
     * Kind 1 disables both controls here and re-enables them on end or cancel, so they stay
     * disabled only while the animation runs.
     */
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            1 -> {
                val control = value as controls.LinkedControl
                control.setEnabled(false)
                control.linked.setEnabled(false)
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
