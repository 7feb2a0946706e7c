package form.event

/**
 * Stops description generation for the field named by fieldKey.
 */
data class OnStopGenerateDescription(

    val fieldKey: String,
) : RouteIntent {
    override fun route(): String = fieldKey
}
