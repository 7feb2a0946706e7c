/*
 * Picks a cover for one photo tile from the image's state alone. Each cover fills the tile, so the
 * tile's own size sets its extent.
 */
package app.colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.listing.ui.ImageFailed
import app.theme.LocalAppColors
import app.upload.ListingLoadingState
import com.brarotia.brarotia_egypt.R
import qy.AdImage

/**
 * Covers a photo tile while its upload runs (a spinner) or after it failed (a retry label that
 * calls [onRetry] with the photo); an uploaded photo gets no overlay.
 */
@Composable
fun UploadStatusOverlay(image: AdImage, onRetry: (AdImage) -> Unit) {
    // Branches match by equality, so only these two exact state values draw a cover; every other
    // state falls to else.
    when (image.state) {
        // A 0.4 black tint dims the photo but leaves it visible under the spinner.
        ListingLoadingState -> Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = LocalAppColors.current.background)
        }

        // The darker 0.6 tint marks failure, and the whole tile is the retry target, handing back
        // this same image.
        ImageFailed -> Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable { onRetry(image) },
            contentAlignment = Alignment.Center,
        ) {
            // The theme's background colour keeps the label readable on the dark tint.
            Text(text = stringResource(R.string.retry), color = LocalAppColors.current.background)
        }

        else -> Unit
    }
}
