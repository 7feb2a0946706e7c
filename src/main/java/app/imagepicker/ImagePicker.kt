package app.imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.listing.ui.Image
import app.upload.ListingLoadingState
import java.io.File

/** How many pictures one gallery pick may bring; the form sets it to the room left for photos. */
class ImagePickerOptions(var selectionLimit: Int)

/** Takes a photo with the camera or picks photos from the gallery for the post-ad form. */
class ImagePicker(val options: ImagePickerOptions, val launchCamera: () -> Unit, val launchGallery: () -> Unit)

/**
 * An [ImagePicker] whose pictures reach [onImagesPicked] as the form's images: each copied to a file
 * of the cache folder, under that file's uri (the upload, and a failed upload's retry, read the file),
 * waiting for its upload. A gallery pick brings at most [ImagePickerOptions.selectionLimit] pictures,
 * which starts at [selectionLimit].
 */
@Composable
fun rememberImagePicker(context: Context, onImagesPicked: (List<Image>) -> Unit, selectionLimit: Int): ImagePicker {
    val options = remember { ImagePickerOptions(selectionLimit) }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { onImagesPicked(listOf(toImage(context) { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) })) }
    }
    // The system's picker is asked for the room left, and one or fewer with the single picker, as the
    // first commit's camera picker (app/common/IconFactory.kt rememberCameraPicker) asks it.
    val contract = remember(selectionLimit) { ActivityResultContracts.PickMultipleVisualMedia(maxOf(2, selectionLimit)) }
    val gallery = rememberLauncherForActivityResult(contract) { uris ->
        val picked = uris.take(options.selectionLimit).mapNotNull { uri -> copyOf(context, uri) }
        if (picked.isNotEmpty()) onImagesPicked(picked)
    }
    val single = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { copyOf(context, it) }?.let { onImagesPicked(listOf(it)) }
    }
    return remember(camera, gallery, single) {
        ImagePicker(options, { camera.launch(null) }, {
            (if (options.selectionLimit <= 1) single else gallery).launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        })
    }
}

private fun copyOf(context: Context, uri: Uri): Image? =
    context.contentResolver.openInputStream(uri)?.use { input -> toImage(context) { out -> input.copyTo(out) } }

private fun toImage(context: Context, write: (java.io.OutputStream) -> Unit): Image {
    val id = System.nanoTime()
    val file = File(context.cacheDir, "ad_image_$id.jpg")
    file.outputStream().use(write)
    return Image(id, Uri.fromFile(file).toString(), file, null, ListingLoadingState)
}
