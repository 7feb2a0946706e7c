/*
 * Pairs a fieldKey with a list of Image values, so equality compares the lists element by element.
 */
package form.event

import app.listing.ui.Image

data class OnNewImagesSelected(
    override val fieldKey: String,
    val images: List<Image>,
) : StringIntentC
