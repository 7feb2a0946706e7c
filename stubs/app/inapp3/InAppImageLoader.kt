// Stands in for the in-app SDK's image loader (its published package is not served here): it loads
// a campaign's image (a file, bitmap or URL) or GIF file into the in-app's image view with Glide;
// the SDK's styling of the image (its border and placeholder) is not stood in.
package app.inapp3

import android.content.Context
import android.widget.ImageView
import app.model3.CoreComponents
import com.bumptech.glide.Glide
import inapp.style.ImageStyle
import java.io.File

object InAppImageLoader {
    fun load(
        placeHolderRes: Float,
        context: Context?,
        imageView: ImageView,
        imageStyle: ImageStyle?,
        src: Any,
        sdkInstance: CoreComponents,
        isRetry: Boolean,
    ) {
        sdkInstance.logger.log { "InAppImageLoader load() : $src, retry: $isRetry" }
        Glide.with(context ?: imageView.context).load(src).into(imageView)
    }

    fun loadGif(
        sdkInstance: CoreComponents,
        context: Context?,
        imageView: ImageView,
        gifFile: File,
        imageStyle: ImageStyle?,
        placeHolderRes: Float,
    ) {
        sdkInstance.logger.log { "InAppImageLoader loadGif() : ${gifFile.name}" }
        Glide.with(context ?: imageView.context).asGif().load(gifFile).into(imageView)
    }
}
