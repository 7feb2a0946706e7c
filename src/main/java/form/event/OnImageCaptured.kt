package form.event

import app.listing.ui.Image

/**
 * A photo just taken with the camera for the field named by fieldKey; it is added to the field
 * and uploaded like a picked one.
 */
data class OnImageCaptured(
    override val fieldKey: String,
    val image: Image,
) : RouteIntent
