/*
 * Event carrying just a field key, declared as a FieldKeyIntent rather than a RouteIntent.
 */
package form.event

data class OnPhotoDetailEvent(val fieldKey: String) : FieldKeyIntent
