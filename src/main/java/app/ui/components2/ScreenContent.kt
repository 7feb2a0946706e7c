/*
 * Shows the screen for when no photos are accessible: a scaffold with a photo-access top bar and
 * bottom bar, and a centered message with a button below it. The bottom bar receives onPickPhotos
 * directly, while the button wraps the same callback, together with the context, in a remembered
 * click handler. Colors, typography and spacing all come from the app theme's composition locals.
 */
package app.ui.components2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brarotia.brarotia_egypt.R
import app.theme.LocalAppColors
import app.theme.LocalAppDimens
import app.theme.LocalAppTypography

@Composable
fun ColumnScope.ScreenContent(
    context: Context,
    onPickPhotos: () -> Unit,
) {
    // The scaffold's inner padding is applied to the centered column, so the message and button
    // stay clear of the top and bottom bars.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = { PhotoAccessTopBar() },
        bottomBar = { PhotoAccessBottomBar(onPickPhotos) },
        containerColor = LocalAppColors.current.surface,
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxWidth().padding(paddingValues),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.you_ve_not_given_access_to_any_photos_in_your_library_change_photos_permissions_or_give_access_to_more_photos),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.bold,
            )
            // The gap between the message and the button is the theme's large dimension.
            Spacer(Modifier.height(LocalAppDimens.current.large))
            // Remembered per context and callback, so Button gets the same lambda across
            // recompositions unless one of them changes. The handler opens the app's settings page
            // with the context, then calls the photo-picking callback.
            val onClick = remember(context, onPickPhotos) { AppSettingsLauncher(context, onPickPhotos, 0) }
            Button(onClick = onClick) {
                PhotoAccessButtonLabel()
            }
        }
    }
}
