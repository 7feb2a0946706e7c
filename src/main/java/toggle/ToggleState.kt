package toggle

/**
 * A yes/no toggle's current selection; app.inapp3.ActionTask kind 13 sends its opposite, so each
 * tap flips it.
 */
data class ToggleState(val isSelected: Boolean)
