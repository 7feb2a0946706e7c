package media.picker

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Creates MediaStore image URIs for camera capture and holds the gallery and camera callbacks.
 * Used by [NavigationController] when the user opens camera or gallery.
 */
class ImageUriProvider(
    val appContext: Context,
    val permissionStatus: UriSelectionListener,
    var requestCode: Int,
) {
    /**
     * Holds the last URI set by NavigationController.openCamera.
     */
    var imageUri: Uri? = null
    var galleryCallback: ActivityResultLauncher<PickVisualMediaRequest>? = null
    var cameraCallback: ActivityResultLauncher<Uri>? = null

    /**
     * Inserts a new image row in MediaStore and returns its content URI. Throws if insertion fails.
     */
    fun createImageUri(): Uri {
        // Second resolution: two calls within the same second produce the same display name.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_${timestamp}.jpg"
        // Only the name and MIME type are given.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // insert returns null on failure; that is turned into an exception, which openCamera
        // catches.
        return appContext.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        ) ?: throw IllegalStateException("Could not create image file")
    }
}
