package form.event

import postad.DynamicFieldOption

/**
 * A generic option change routed by fieldKey to its field.
 */
data class OnSelectionChangedEvent(
    val fieldKey: String,
    val selectedValue: DynamicFieldOption,
) : RouteIntent { override fun route(): String = fieldKey }
