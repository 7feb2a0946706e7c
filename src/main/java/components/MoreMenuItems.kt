package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.brarotia.brarotia_egypt.R

/** The trailing arrow of a menu entry; it points the other way in a right-to-left layout. */
@Composable
fun ForwardArrow(modifier: Modifier = Modifier) {
    val mirror = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1f else 1f
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = null,
        modifier = modifier.size(16.dp).scale(mirror, 1f),
        tint = Color.Unspecified,
    )
}

/**
 * One entry of the More screen's cards: its icon, its title and, at the end, the summary (an
 * arrow or the selected country) when given. The whole row is the click target. mindesign marks
 * the entries drawn with the newer, smaller icon set (shown at 20 dp instead of 24 dp).
 */
@Composable
fun MenuOptionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    summary: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    mindesign: Boolean = false,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(if (mindesign) 20.dp else 24.dp),
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.regular.body,
        )
        summary?.invoke()
    }
}
