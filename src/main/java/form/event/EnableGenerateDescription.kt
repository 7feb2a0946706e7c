/*
 * Form event carrying a field's key and an enabled flag, routed by that key.
 */
package form.event

data class EnableGenerateDescription(

    override val fieldKey: String,

    val isEnabled: Boolean,
) : RouteIntent {
    override fun route(): String = fieldKey
}
