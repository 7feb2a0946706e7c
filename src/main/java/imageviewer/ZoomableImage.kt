package imageviewer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import app.ui.RemoteImage

/**
 * One page of the full-screen image viewer (app/checkout/nav/ComposeScreenContent.kt's last kind):
 * the image at [url], fitted to the page and drawn at the viewer's zoom [scale] and pan ([offsetX],
 * [offsetY]). [scrollEnabled] is the viewer's shared flag that its gestures set (whether the pager
 * may swipe); the page only draws the transforms.
 */
@Composable
fun ZoomableImage(
    url: String,
    scale: Float,
    offsetX: Float,
    offsetY: Float,
    scrollEnabled: MutableState<Boolean>,
    modifier: Modifier?,
) {
    RemoteImage(
        url,
        (modifier ?: Modifier).fillMaxSize()
            .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offsetX, translationY = offsetY),
        ContentScale.Fit,
    )
}
