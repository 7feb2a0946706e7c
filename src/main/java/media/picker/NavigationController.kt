package media.picker

import app.ui.n_2
import db.b_2
import db.d_2
import db.e_2
import g.k

/**
 * Opens camera or gallery via launcher callbacks, using the current permission status from [statusSource].
 */
class NavigationController(
    val imageSource: ImageUriProvider,
    val statusSource: b_2,
    cameraLauncher: n_2,
    galleryLauncher: n_2,
) {
    /**
     * Must run before openCamera or openGallery, which read these callbacks back from imageSource.
     */
    init {
        imageSource.galleryCallback = galleryLauncher
        imageSource.cameraCallback = cameraLauncher
    }

    /**
     * When the status is granted, creates an image URI and invokes the camera callback with it;
     * otherwise hands over to [statusSource].
     */
    fun openCamera() {
        val status: e_2 = statusSource.status
        // Only the d_2.a status reaches the camera; any other status goes to statusSource.e()
        // instead.
        if (status == d_2.a) {
            try {
                val uri = imageSource.createImageUri()
                // The URI stays on imageSource after the callback returns.
                imageSource.imageUri = uri
                imageSource.cameraCallback?.a(uri)
            } catch (e: Exception) {}
        } else {
            statusSource.e()
            return
        }
    }

    /**
     * Builds a media request and invokes the gallery callback with it.
     */
    fun openGallery() {
        val sourceType = h.b_2.a()
        h.b_2.a()
        val galleryRequest = k().apply {
            // a is assigned twice; only the second value, h.f_2.a, remains.
            a = h.e_2.a
            h.b_2.a()
            a = h.f_2.a
            b = sourceType
        }
        imageSource.galleryCallback?.a(galleryRequest)
    }
}
