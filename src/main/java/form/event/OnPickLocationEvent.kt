/*
 * FieldKeyIntent event for picking a location, carrying only that field's key.
 */
package form.event

data class OnPickLocationEvent(val fieldKey: String) : FieldKeyIntent
