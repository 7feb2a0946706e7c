/*
 * Form event carrying the typed phone text, routed by its field key.
 */
package form.event

data class OnPhoneInputEvent(

    override val fieldKey: String,

    val inputText: String,
) : RouteIntent {
    override fun route(): String = fieldKey
}
