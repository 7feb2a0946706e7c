/*
 * Kind 0 invalidates the view, kind 1 returns a message built from its tag, and any other kind
 * removes the view from its parent. Every kind except 1 returns Unit.
 */
package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Runs one of several actions on [targetView], selected by [actionKind].
 */
class ViewActionRunner(
    val targetView: View,
    val actionKind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (actionKind) {
            0 -> {
                targetView.invalidate()
            }

            1 -> {
                // A null tag is interpolated as the text null, giving "null
                // requestAccessibilityFocus() : ...".
                return "${targetView.tag} requestAccessibilityFocus() : Sending accessibility event"
            }

            else -> {
                (targetView.parent as ViewGroup).removeView(targetView)
            }
        }
        // Reached by kind 0 and by the removal branch. The removal cast throws if the view has no
        // parent or the parent is not a ViewGroup.
        return Unit
    }
}
