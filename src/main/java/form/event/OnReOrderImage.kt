/*
 * Image-field event carrying the source and target indexes of a reorder, routed by field key.
 */
package form.event

data class OnReOrderImage(

    override val fieldKey: String,

    val fromIndex: Int,

    val toIndex: Int,
) : ImageFieldEvent {
    override fun route(): String = fieldKey
}
