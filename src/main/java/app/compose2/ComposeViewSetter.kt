/*
 * Applies one property to the holder found for a LayoutNode, choosing which property by the kind
 * fixed at construction. Each shared instance in the companion fixes one kind. invoke casts the
 * first argument to LayoutNode and the second to the type that kind's setter takes, so passing the
 * wrong pair fails with ClassCastException.
 */
package app.compose2

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

class ComposeViewSetter(val kind: Int) : Function2<Any, Any, Unit> {
    companion object {
        val resetBlockSetter = ComposeViewSetter(0)
        val updateBlockSetter = ComposeViewSetter(1)
        val releaseBlockSetter = ComposeViewSetter(2)
        /**
         * Kinds 3 and 4 call the same update and release setters as kinds 1 and 2.
         */
        val updateBlockSetterAlt = ComposeViewSetter(3)
        val releaseBlockSetterAlt = ComposeViewSetter(4)
        val modifierSetter = ComposeViewSetter(5)
        val densitySetter = ComposeViewSetter(6)
        val lifecycleOwnerSetter = ComposeViewSetter(7)
        val savedStateOwnerSetter = ComposeViewSetter(8)
        val layoutDirectionSetter = ComposeViewSetter(9)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any) {
        // Any kind from 9 upward lands in the else branch and is treated as a layout direction.
        when (kind) {
            0 -> ViewAccess.holderOf(p1 as LayoutNode).setResetBlock(p2 as Function1<Any, Unit>)
            1 -> ViewAccess.holderOf(p1 as LayoutNode).setUpdateBlock(p2 as Function1<Any, Unit>)
            2 -> ViewAccess.holderOf(p1 as LayoutNode).setReleaseBlock(p2 as Function1<Any, Unit>)
            3 -> ViewAccess.holderOf(p1 as LayoutNode).setUpdateBlock(p2 as Function1<Any, Unit>)
            4 -> ViewAccess.holderOf(p1 as LayoutNode).setReleaseBlock(p2 as Function1<Any, Unit>)
            5 -> ViewAccess.holderOf(p1 as LayoutNode).setModifier(p2 as Modifier)
            6 -> ViewAccess.holderOf(p1 as LayoutNode).setDensity(p2 as Density)
            7 -> ViewAccess.holderOf(p1 as LayoutNode).setLifecycleOwner(p2 as LifecycleOwner)
            8 -> ViewAccess.holderOf(p1 as LayoutNode).setSavedStateRegistryOwner(p2 as SavedStateRegistryOwner)
            else -> ViewAccess.holderOf(p1 as LayoutNode).setLayoutDirection(
                when ((p2 as LayoutDirection).ordinal) {
                    // LayoutDirection ordinal 0 is Ltr and 1 is Rtl, and each is passed on as the
                    // same Int; any other ordinal throws NoWhenBranchMatchedException.
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                },
            )
        }
    }
}
