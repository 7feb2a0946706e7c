/*
 * FieldKeyIntent event for the make, model and variant pick, carrying only a field key.
 */
package form.event

data class OnSelectMakeModelVariant(val fieldKey: String) : FieldKeyIntent
