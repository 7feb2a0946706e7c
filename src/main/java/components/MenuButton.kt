/*
 * Lays out a full-width tappable row for a menu entry: an optional icon, a weighted text column
 * and a trailing arrow. The row sits on the surface colour, clipped to the theme's medium shape.
 * The text column takes the width the icon and arrow leave, so a long label ellipsises on its one
 * line while the description below it can wrap. The arrow is always drawn at 12 dp in the
 * secondary text colour, whatever highlighted is.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.modifiers.flipForRtl
import com.brarotia.brarotia_egypt.R

/**
 * A home section's menu entry (new trucks, buses, motorcycles; rate and review): the drawable
 * [icon], when given, before [label], with [description] under it when given, and a forward
 * arrow at the end; a tap calls [onClick]. When [highlighted] the label takes the primary colour.
 */
@Composable
fun MenuButton(
    modifier: Modifier,
    icon: Int?,
    label: String,
    description: String? = null,
    onClick: () -> Unit,
    highlighted: Boolean = false,
) {
    val colors = AppTheme.colors
    // Clipping before clickable keeps the ripple inside the rounded corners. The padding after
    // clickable lies within the tap area, so the whole row, margins included, calls onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.medium)
            .background(colors.surface, AppTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp))
        }
        // weight(1f) gives this column the width left after the 32 dp icon, the 12 dp arrow and
        // the 12 dp gaps. Without it the label's ellipsis could not take effect.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = label,
                color = if (highlighted) colors.primary else colors.textPrimary,
                style = AppTheme.typography.medium.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (description != null) {
                // The description has no maxLines, so it wraps to as many lines as it needs and
                // the row grows taller.
                Text(text = description, color = colors.textSecondary, style = AppTheme.typography.caption.body)
            }
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(12.dp).flipForRtl(),
            tint = colors.textSecondary,
        )
    }
}
