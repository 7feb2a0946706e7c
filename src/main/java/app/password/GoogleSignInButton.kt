/*
 * Supplies only the inner content of a Google sign-in button. On isLoading it switches between a
 * spinner in the palette's grey6Color and a logo followed by a label. It draws no container and
 * handles no clicks, so the surrounding button gives the layout and the action.
 */
package app.password

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import app.ui.components2.LoadingSpinnerContent
import app.theme.AppColorScheme
import app.theme.AppUiConfig
import app.theme.LocalAppPalette
import app.theme.LocalAppTypography

// Content of the Google sign-in button: a spinner while loading, else the logo and label.
@Suppress("RedundantNullableReturnType")
@Composable
fun GoogleSignInButton(isLoading: Boolean) {
    if (isLoading) {
        val palette: AppColorScheme = LocalAppPalette.current
        LoadingSpinnerContent(color = palette.grey6Color)
    } else {
        // The logo has no content description, so accessibility services read only the label.
        // Padding at its end separates it from the text.
        Image(
            painter           = painterResource(R.drawable.ic_google),
            contentDescription= null,
            modifier          = Modifier
                .padding(end = AppUiConfig.current.iconTextSpacing)
                .width(18.dp)
                .height(20.dp)
        )
        Text(
            stringResource(R.string.continue_with_google),
            modifier = Modifier.padding(vertical = AppUiConfig.current.buttonVerticalPadding),
            color = LocalAppPalette.current.textColor,
            style = LocalAppTypography.current.regular.labelLarge
        )
    }
}
