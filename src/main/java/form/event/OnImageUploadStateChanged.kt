/*
 * Pairs a fieldKey with a single Image and is sent as a StringIntentC.
 */
package form.event

import app.listing.ui.Image

data class OnImageUploadStateChanged(
    override val fieldKey: String,
    val image: Image,
) : StringIntentC
