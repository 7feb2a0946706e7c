/*
 * Draws a compact horizontal chip. A tinted icon and a one-line label sit side by side, vertically
 * centered, on a flat background colour. All sizes, colours and the text style come from the
 * caller. Only the gap between icon and label is fixed.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A small chip with an icon before a one-line label, as used for the spec chips of a listing. */
@Composable
fun IconTextChip(
    text: String,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    iconTint: Color,
    textColor: Color,
    textStyle: TextStyle,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so a clip passed in also clips the background. The
    // background is applied before padding, so the fill covers the padded area.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description leaves the icon unannounced; the label alone carries the meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconTint,
        )
        // This gap stays 4 dp whatever padding or icon size is passed.
        Spacer(Modifier.width(4.dp))
        // No overflow is set, so a label longer than one line is cut off without an ellipsis.
        Text(text = text, color = textColor, style = textStyle, maxLines = 1)
    }
}
