/*
 * A modifier element that creates and updates a BooleanSwitchPreference node from a value, an
 * interaction source, an enabled flag, a role and a change callback. update writes value only when
 * it changed, and invalidates semantics when it does. It stores onValueChange in onChecked on
 * every update. It then calls node.update with the node's existing listener as the last argument,
 * not with onValueChange. equals and hashCode cover the same five constructor values, and
 * onValueChange is compared by identity.
 */
package ui.modifier

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role

internal class ToggleableNodeElement(
    val value: Boolean,
    val interactionSource: MutableInteractionSource?,
    val enabled: Boolean,
    val role: Role,
    val onValueChange: (Boolean) -> Unit
) : ModifierNodeElement<BooleanSwitchPreference>() {
    override fun create(): BooleanSwitchPreference {
        return BooleanSwitchPreference(value, interactionSource, enabled, role, onValueChange)
    }

    override fun update(node: BooleanSwitchPreference) {
        if (node.value != value) {
            node.value = value
            node.invalidateSemantics()
        }
        // This is assigned on every update, so the node always holds the latest callback even when
        // equality was only by identity.
        node.onChecked = onValueChange
        node.update(interactionSource, null, false, enabled, null, role, node.listener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ToggleableNodeElement
        if (value != other.value) return false
        if (interactionSource != other.interactionSource) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        if (onValueChange !== other.onValueChange) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        // the indication node factory passed to the node is always null
        result = 31 * result + 0
        // matches the constant false passed to the node
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        // role is non-null here, so it is hashed directly without a fallback to 0.
        result = 31 * result + role.hashCode()
        result = 31 * result + onValueChange.hashCode()
        return result
    }

}
