/*
 * Draws a full-width, 48 dp tall, card-shaped block that shimmers between the theme's divider and
 * surface colours while a badge row loads.
 */
package app.ui.shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.chart.shimmer
import app.theme.AppLocalColors
import app.theme.AppTheme

/** The loading stand-in of a badge row: a card-shaped shimmering block of its height. */
@Composable
fun BadgeShimmerPlaceholder(modifier: Modifier = Modifier) {
    // The colours come from the composition local, so the shimmer follows the current theme.
    val colors = AppLocalColors.current
    // The clip comes before the shimmer so the animated fill stays inside the card's rounded
    // shape.
    Box(
        modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(AppTheme.shapes.card)
            .shimmer(colors.divider, colors.surface)
    )
}
