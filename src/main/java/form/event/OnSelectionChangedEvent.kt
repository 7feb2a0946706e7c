/*
 * Form event carrying a field's newly selected option, routed by that field's key.
 */
package form.event

import postad.DynamicFieldOption

data class OnSelectionChangedEvent(
    override val fieldKey: String,
    val selectedValue: DynamicFieldOption,
) : RouteIntent { override fun route(): String = fieldKey }
