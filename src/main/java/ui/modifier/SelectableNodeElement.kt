/*
 * A modifier element that creates and updates a BooleanPreference node from the selection state,
 * click handling, enabled flag and role. create builds the node, passing false and null in two
 * fixed positions, and then sets selected on it. update writes selected only when it differs from
 * the node's value, and invalidates semantics so that accessibility state reflects the change. It
 * then passes the remaining arguments through node.update. Compose calls update only when the new
 * element is not equal to the old one, so equals and hashCode decide when that happens.
 */
package ui.modifier

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role

internal class SelectableNodeElement(val selected: Boolean, val interactionSource: MutableInteractionSource?, val indicationNodeFactory: IndicationNodeFactory?, val enabled: Boolean, val role: Role?, val onClick: () -> Unit) : ModifierNodeElement<BooleanPreference>() {
    override fun create(): BooleanPreference {
        return BooleanPreference(interactionSource, indicationNodeFactory, false, enabled, null, role, onClick).apply { this.selected = this@SelectableNodeElement.selected }
    }

    override fun update(node: BooleanPreference) {
        // The value is checked first so that semantics are invalidated only on a real change, not
        // on every recomposition.
        if (node.selected != selected) {
            node.selected = selected
            node.invalidateSemantics()
        }
        // This runs on every update, whether or not selected changed.
        node.update(interactionSource, indicationNodeFactory, false, enabled, null, role, onClick)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as SelectableNodeElement
        if (selected != other.selected) return false
        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // onClick is compared by identity, so a newly allocated lambda makes the element unequal
        // and triggers an update.
        if (onClick !== other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        // matches the constant false passed to the node
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

}
