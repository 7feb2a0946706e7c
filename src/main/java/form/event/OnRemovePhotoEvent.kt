/*
 * Image-field event carrying the AdImage to remove, routed by its field key.
 */
package form.event

import qy.AdImage

data class OnRemovePhotoEvent(

    override val fieldKey: String,

    val imageToRemove: AdImage,
) : ImageFieldEvent {
    override fun route(): String = fieldKey
}
