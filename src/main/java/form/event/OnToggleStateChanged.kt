/*
 * Pairs a fieldKey with the isToggleOn flag and is sent as a RouteIntent.
 */
package form.event

data class OnToggleStateChanged(
    override val fieldKey: String,
    val isToggleOn: Boolean,
) : RouteIntent
