package media.picker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import android.net.Uri
import android.util.Log

/**
 * Opens camera or gallery via launcher callbacks, using the current permission status from [statusSource].
 */
@OptIn(ExperimentalPermissionsApi::class)
class NavigationController(
    val imageSource: ImageUriProvider,
    val statusSource: PermissionState,
    cameraLauncher: ActivityResultLauncher<Uri>,
    galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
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
        val status: PermissionStatus = statusSource.status
        // Only the Granted status reaches the camera; any other status asks for the permission
        // instead.
        if (status == PermissionStatus.Granted) {
            try {
                val uri = imageSource.createImageUri()
                // The URI stays on imageSource after the callback returns.
                imageSource.imageUri = uri
                imageSource.cameraCallback?.launch(uri)
            } catch (e: Exception) {
                Log.e("NavigationController", "Unable to open camera", e)
            }
        } else {
            statusSource.launchPermissionRequest()
            return
        }
    }

    /**
     * Builds a media request and invokes the gallery callback with it.
     */
    fun openGallery() {
        val galleryRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        imageSource.galleryCallback?.launch(galleryRequest)
    }
}
