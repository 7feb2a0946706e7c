/*
 * FieldKeyIntent event carrying a field's key together with that field's title.
 */
package form.event

data class OnSelectFeaturesEvent(

    val fieldKey: String,

    val fieldTitle: String,
) : FieldKeyIntent
