/*
 * Image-field event carrying the AdImage to upload again, routed by field key.
 */
package form.event

import qy.AdImage

data class OnRetryUploadImage(

    override val fieldKey: String,

    val image: AdImage,
) : ImageFieldEvent {
    override fun route(): String = fieldKey
}
