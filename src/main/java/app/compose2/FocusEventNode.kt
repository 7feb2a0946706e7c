/*
 * A modifier node that delegates focus events to a FocusEventListener bound to this node's
 * onFocusStateChange. Whenever its observed reads change, it recomputes a FilterViewModel to hold
 * while the node is focused.
 */
package app.compose2

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads
import app.animation.FilterViewModel
import app.dispatch.ActionFunctionAdapter
import app.render.DispatchLambda
import app.ui.lambda.FocusEventListener
import kotlin.jvm.internal.Ref

class FocusEventNode :
    DelegatingNode(),
    ObserverModifierNode,
    CompositionLocalConsumerModifierNode {
    var disposable: FilterViewModel? = null
    val focusEventListener: FocusEventListener =
        FocusEventListener(
            0,
            ActionFunctionAdapter(
                2,
                this,
                FocusEventNode::class.java,
                "onFocusStateChange",
                "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V",
                0,
                12,
            ),
            9,
        )

    init {
        delegate(focusEventListener)
    }

    override fun onObservedReadsChanged() {
        val action = Ref.ObjectRef<FilterViewModel?>()
        observeReads(DispatchLambda(14, action, this))
        // Whatever the observed lambda left in the ref. When the node is focused, the held value
        // is disposed and the new one is retained and stored; otherwise the new one is dropped and
        // the held one is kept.
        val disposable = action.element
        if (focusEventListener.state().isFocused) {
            this.disposable?.dispose()
            disposable?.retain()
            this.disposable = disposable
        }
    }
}
