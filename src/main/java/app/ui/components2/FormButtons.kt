/*
 * Small stateless building blocks for form screens: answer buttons that show a selected state, a
 * compact text button with optional icons, an outlined action button, a small progress circle and
 * text that pulses while something is produced. Each one reads its colours, shapes and type from
 * the LocalAppColors, LocalAppShapes and LocalAppTypography composition locals rather than from
 * parameters. No state is kept here. Selection, enabled and text come from the caller, who updates
 * its own state in onClick and passes the new values back on the next composition.
 */
package app.ui.components2

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography

/**
 * One answer of a choice, e.g. "Yes" or "No": filled with the primary colour while selected,
 * outlined otherwise.
 */
@Composable
fun ChoiceButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    // isSelected drives all three colour choices: fill primaryLight versus background, border
    // primary versus border, and text primary versus textPrimary.
    val colors = LocalAppColors.current
    // One shape serves both the background and the border, so the fill lines up with the outline.
    val shape = LocalAppShapes.current.large
    // clickable comes before padding, so the 16 dp horizontal padding is part of the touch area.
    // The height is fixed at 40 dp, whatever the text size.
    Row(
        modifier = modifier
            .height(40.dp)
            .background(if (isSelected) colors.primaryLight else colors.background, shape)
            .border(1.dp, if (isSelected) colors.primary else colors.border, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = if (isSelected) colors.primary else colors.textPrimary,
            style = LocalAppTypography.current.medium.body,
        )
    }
}

/**
 * The small text button that starts or stops generating a description: an optional icon before
 * the text, an optional icon after it; a disabled button is dimmed and ignores clicks.
 */
@Composable
fun GenerateButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClick: () -> Unit,
) {
    // A single primary colour tints both icons and the text.
    val color = LocalAppColors.current.primary
    // The alpha is applied to the whole row, so icons dim to 40% together with the text.
    // clickable(enabled = false) leaves the button laid out but drops its clicks, and the padding
    // after it stays inside the touch area.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icons are drawable resource ids, and null skips them. contentDescription is null, so
        // accessibility reads only the text.
        leadingIcon?.let { Icon(painter = painterResource(it), contentDescription = null, tint = color) }
        // An empty text is left out rather than drawn empty, so an icon-only button gets no extra
        // 4 dp spacedBy gap for a blank slot.
        if (text.isNotEmpty()) {
            Text(text = text, color = color, style = LocalAppTypography.current.semiBold.body)
        }
        trailingIcon?.let { Icon(painter = painterResource(it), contentDescription = null, tint = color) }
    }
}

/**
 * A full-width outlined button with an icon before its text, e.g. "Add Features" under the
 * features field.
 */
@Composable
fun OutlinedActionButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    onClick: () -> Unit,
) {
    // This button has a border only and no background, so whatever lies behind the button shows
    // through.
    val colors = LocalAppColors.current
    val shape = LocalAppShapes.current.large
    // spacedBy(8.dp, CenterHorizontally) both spaces the icon from the text and centres the pair
    // within whatever width the modifier gives.
    Row(
        modifier = modifier
            .height(44.dp)
            .border(1.dp, colors.primary, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description; the text next to it carries the meaning.
        Icon(painter = painterResource(icon), contentDescription = null, tint = colors.primary)
        Text(text = text, color = colors.primary, style = LocalAppTypography.current.semiBold.body)
    }
}

/** A small spinning progress circle in [color]. */
@Composable
fun LoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier.size(16.dp), color = color, strokeWidth = 2.dp)
}

/** Text that pulses between faint and full while something is being produced. */
@Composable
fun ShimmerText(text: String, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "shimmer_text")
    // The alpha runs from 0.3 to 1 over 800 ms, then back because of RepeatMode.Reverse, so one
    // full pulse takes 1.6 s. The transition keeps running for as long as the text stays in
    // composition.
    val alpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Reverse),
        label = "shimmer_text_alpha",
    )
    // The fade is applied after the caller's modifier, and the pulse scales the textSecondary
    // colour's opacity.
    Text(
        text = text,
        modifier = modifier.alpha(alpha),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.regular.body,
    )
}
