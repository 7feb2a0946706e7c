/*
 * Carries the description text for the field named by fieldKey, as a RouteIntent.
 */
package form.event

data class OnDescriptionInputEvent(
    override val fieldKey: String,
    val description: String
) : RouteIntent
