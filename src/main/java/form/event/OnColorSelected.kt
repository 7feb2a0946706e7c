/*
 * Colour-field event carrying the chosen option, routed by its field key.
 */
package form.event

import postad.DynamicFieldOption

data class OnColorSelected(

    override val fieldKey: String,

    val selectedColor: DynamicFieldOption,
) : ColorFieldEvent {
    override fun route(): String = fieldKey
}
