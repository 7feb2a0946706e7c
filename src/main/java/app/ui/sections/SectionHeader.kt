package app.ui.sections

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppTypography

/** The title of a home section, in the screen's padding; tapping it runs [onClick]. */
@Composable
fun SectionHeader(onClick: () -> Unit, @StringRes title: Int) {
    val dimensions = LocalAppDimensions.current
    Text(
        text = stringResource(title),
        style = LocalAppTypography.current.semiBold.title.copy(color = LocalAppColors.current.neutralBlackColor),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = dimensions.screenPadding, vertical = dimensions.spacingSmall)
    )
}
