package form.event

/**
 * Event fired when a parent field's value has changed
 */
data class OnParentStateChanged(val triggerValue: String?, override val fieldKey: String) : RouteIntent
