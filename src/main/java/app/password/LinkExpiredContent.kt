/*
 * Builds the full-screen page shown when a link has expired: a close button at the top end and,
 * centred below it, an illustration, a title, an explanation and a go-home button. Navigation
 * leaves through onNavigate as an integer code: the close button passes 8 and the go-home button
 * passes 9, and the caller decides what each code does.
 */
package app.password

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import app.theme.AppTheme
import app.ui.components2.textButton

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
@Composable
fun LinkExpiredContent(
    onNavigate: (Int) -> Unit,
    paddingValues: PaddingValues
) {

    // Only the bottom of paddingValues is applied here, and its top is added to the close row
    // below. The sides use a fixed 16 dp, so any start or end inset in paddingValues is not used.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, bottom = paddingValues.calculateBottomPadding())
    ) {
        // Close button row at the top
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = paddingValues.calculateTopPadding() + 30.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The background is drawn first and clickable comes before padding, so the tappable
            // area covers the padding around the 12 dp icon, not just the icon.
            Box(
                modifier = Modifier
                    .background(AppTheme.colors.iconBackground, AppTheme.shapes.iconButton)
                    .clickable { onNavigate(8) }
                    .padding(AppTheme.spacing.iconPadding)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier.size(12.dp),
                    tint = AppTheme.colors.iconTint
                )
            }
        }

        // This column is aligned to the Box centre on its own, so the illustration and text stay
        // centred however tall the close row is.
        Column(
            modifier            = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement   = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.link_expired),
                contentDescription = "Expired Link",
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .size(177.dp, 151.dp)
            )

            Text(
                text = stringResource(R.string.expired_link),
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.titleText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title.large
            )
            Text(
                text = stringResource(R.string.reset_link),
                modifier = Modifier.padding(bottom = 20.dp),
                color = AppTheme.colors.bodyText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.medium
            )
            // The 44 dp horizontal padding narrows the button within the column. Tapping it passes
            // 9 to onNavigate.
            textButton(
                modifier = Modifier.padding(horizontal = 44.dp),
                text = stringResource(R.string.go_home),
                onClick = {
                    onNavigate(9) })
        }
    }
}
