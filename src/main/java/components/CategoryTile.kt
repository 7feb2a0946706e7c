/*
 * Draws one selectable tile for a category grid: an optional 32 dp icon above a single ellipsised
 * name line. The tile sits on a rounded background with a 1 dp border, and both switch colours
 * with selection. The caller's modifier comes first, so its size and placement apply before the
 * clip, fill, border, click and inner padding added here.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * A category's tile: its icon over its name, outlined in the theme's border colour, or in the
 * primary colour when [selected]. An icon of 0 (none found) leaves only the name.
 */
@Composable
fun CategoryTile(name: String, iconRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false) {
    val colors = AppTheme.colors
    val shapes = AppTheme.shapes
    // Clip comes before clickable so the press ripple stays inside the rounded shape. Padding
    // comes last, so the 8 dp inset sits inside the border and the whole tile, padding included,
    // responds to taps.
    Column(
        modifier = modifier
            .clip(shapes.medium)
            .background(if (selected) colors.selectedBackground else colors.surface, shapes.medium)
            .border(1.dp, if (selected) colors.selectedBorder else colors.border, shapes.medium)
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // painterResource cannot load resource id 0, so this guard must stay ahead of the Image
        // call.
        if (iconRes != 0) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
        }
        Text(
            text = name,
            color = colors.textPrimary,
            style = AppTheme.typography.medium.bodySmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
