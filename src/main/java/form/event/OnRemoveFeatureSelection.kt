/*
 * Feature-field event carrying the slug of the removed feature, routed by field key.
 */
package form.event

data class OnRemoveFeatureSelection(

    override val fieldKey: String,

    val removedFeatureSlug: String,
) : FeatureFieldEvent {
    override fun route(): String = fieldKey
}
