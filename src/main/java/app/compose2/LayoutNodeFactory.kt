/*
 * Each call builds a new TransitionRunner from the stored arguments and returns its layoutNode.
 * The view must be an Owner, or the cast throws ClassCastException.
 */
package app.compose2

import android.content.Context
import android.view.View
import androidx.compose.ui.node.Owner
import androidx.compose.runtime.CompositionContext
import app.lambdas2.ParentHolder

class LayoutNodeFactory(
    val context: Context,
    val block: Function1<Any, Unit>,
    val stateHolder: CompositionContext,
    val parentHolder: ParentHolder,
    val id: Int,
    val view: View,
) : Function0<Any?> {
    override fun invoke(): Any? =
        TransitionRunner(
            context,
            block,
            stateHolder,
            parentHolder,
            id,
            view as Owner,
        ).layoutNode
}
