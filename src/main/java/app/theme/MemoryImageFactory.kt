/*
 * Answers each Coil preview image request with a solid red in-memory ColorImage instead of loading
 * the request's data; AppTheme provides it as LocalAsyncImagePreviewHandler.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import coil3.ColorImage
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.decode.DataSource
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class MemoryImageFactory : AsyncImagePreviewHandler {
    override suspend fun handle(imageLoader: ImageLoader, request: ImageRequest): AsyncImagePainter.State {
        // Builds the image from a single colour, Color.Red, taken as the fill.
        val colorImage = ColorImage(Color.Red.toArgb())
        // The painter and the SuccessResult wrap the same image, and DataSource.MEMORY reports it
        // as coming from memory.
        return AsyncImagePainter.State.Success(colorImage.asPainter(request.context), SuccessResult(colorImage, request, DataSource.MEMORY))
    }
}
