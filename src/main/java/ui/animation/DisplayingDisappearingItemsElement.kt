/*
 * Compose modifier element that attaches an ItemAnimator to a DisplayingDisappearingItemsNode.
 * Equality and hashing depend only on the animator, so Compose calls update only when an element
 * with a different animator replaces this one. update then moves the node over to that animator,
 * but only once the node's placement is ready.
 */
package ui.animation

import androidx.compose.ui.node.ModifierNodeElement

private class DisplayingDisappearingItemsElement(
    val animator: ItemAnimator
) : ModifierNodeElement<DisplayingDisappearingItemsNode>() {
    override fun create() = DisplayingDisappearingItemsNode().also {
        it.animator = animator
    }

    override fun update(node: DisplayingDisappearingItemsNode) {
        // Hand the node over to the new animator once it is ready, clearing the old animator's state
        if (node.animator != animator && node.placement.isReady) {
            node.animator.reset()
            node.animator.cachedState = null
            node.animator.firstIndex = -1
            animator.owner = node
            node.animator = animator
        }
    }

    /**
     * The hash matches equals, which compares only the animator.
     */
    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val otherModifierElement = other as? DisplayingDisappearingItemsElement
            ?: return false
        return (animator == otherModifierElement.animator)
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsElement(animator=$animator)"
    }
}
