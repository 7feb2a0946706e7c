/*
 * Form event for stopping generation, carrying only a field key that is also its route.
 */
package form.event

data class OnStopGenerateDescription(

    override val fieldKey: String,
) : RouteIntent {
    override fun route(): String = fieldKey
}
