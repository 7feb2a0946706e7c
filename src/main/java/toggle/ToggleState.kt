package toggle

/**
 * A yes/no toggle's current selection; app.inapp3.ActionTask kind 13 sends its opposite, so each
 * tap flips it. Its only builder, the orphan app/action/SwitchAction.java, passes its option
 * selector's app.ui.styleable.ItemConfig (missing) here: one class under two names.
 */
data class ToggleState(val isSelected: Boolean)
