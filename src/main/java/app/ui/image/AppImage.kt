package app.ui.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

/**
 * An image loaded by the app's image loader from [model] (a URL, a file or a drawable id), with
 * the [placeholder] drawable shown while it loads and the [error] drawable if loading fails.
 */
@Composable
fun AppImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int? = null,
) {
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = painterResource(placeholder),
        error = error?.let { painterResource(it) },
        contentScale = contentScale,
    )
}
