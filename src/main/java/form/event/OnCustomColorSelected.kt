/*
 * Carries the customColor string for the field named by fieldKey, as a ColorFieldEvent.
 */
package form.event

data class OnCustomColorSelected(
    override val fieldKey: String,
    val customColor: String,
) : ColorFieldEvent
