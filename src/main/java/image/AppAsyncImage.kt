package image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

/**
 * An image from a URL or a drawable id: a drawable is drawn at once, a URL is loaded (with the
 * placeholder while it loads and the error image when it fails).
 */
@Composable
fun AppAsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
) {
    if (model is Int) {
        Image(painterResource(model), contentDescription, modifier, contentScale = contentScale)
    } else {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder?.let { painterResource(it) },
            error = error?.let { painterResource(it) },
            contentScale = contentScale,
        )
    }
}
