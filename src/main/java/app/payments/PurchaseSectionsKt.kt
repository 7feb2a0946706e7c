/*
 * Builds the bottom sheet and panel pieces of a purchase screen: a summary card whose item
 * breakdown opens and closes by dragging or tapping a chevron, with a call-to-action button, plus
 * a panel that shows an insufficient-credits message. Whether the breakdown is open belongs to the
 * caller, which passes `expanded` in and receives requests through `onExpandedChange`. The card
 * never changes that value itself. Smaller helpers supply a dashed divider, a drag handle,
 * label/value rows and a padded row container, all styled from the theme composition locals.
 */
@file:JvmName("PurchaseSectionsKt")

package app.payments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import app.payments.model.CreditsInfo
import app.payments.model.ItemSummary
import app.payments.model.PlaceholderItem
import app.theme.LocalAppPalette
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.ThemeTypography
import app.ui.components.PrimaryButton
import app.ui2.LoadingIndicator
import app.util2.NumberFormats

/**
 * Only the top corners are rounded. The same shape is used for the drop shadow and the clip, so
 * the shadow follows the clipped outline.
 */
val cardShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

val placeholderItems = listOf(
    PlaceholderItem("Turbo Ad", 1450, false),
    PlaceholderItem("Service History", 50, false)
)

/**
 * Modifier order matters here: the outer padding comes before clip and background, so the panel is
 * inset from the screen edge. The inner padding comes after the background, so content sits inside
 * the coloured area.
 */
@Composable
fun HistoryPanel(content: @Composable ColumnScope.() -> Unit) {
    val spacing = LocalAppSpacing.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.screenPadding)
            .clip(LocalAppShapes.current.panelShape)
            .background(LocalAppPalette.current.panelBackground)
            .padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding)
    ) {
        content()
    }
}

/**
 * SpaceBetween pushes the label to the left edge and the value to the right. The start padding on
 * the value keeps a gap when the label is long.
 */
@Composable
fun LabelValueRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = LocalAppPalette.current.secondaryText,
            style = ThemeTypography.current.styles.body
        )
        Text(
            text = value,
            modifier = Modifier.padding(start = LocalAppSpacing.current.smallGap),
            color = LocalAppPalette.current.secondaryText,
            style = ThemeTypography.current.styles.body
        )
    }
}

@Composable
fun ItemCard(item: CreditsInfo) {
    HistoryPanel {
        InsufficientCreditsMessage(item)
    }
}

/**
 * Draws a 1dp-high dashed horizontal line. Dash and gap are both 4dp, converted to pixels once,
 * and the stroke width equals the canvas height so the line fills it along the vertical centre.
 */
@Composable
fun BackgroundOverlay(modifier: Modifier) {
    val lineColor = LocalAppPalette.current.grey8Color
    val dashLength = with(LocalDensity.current) { 4.dp.toPx() }
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        drawLine(
            color = lineColor,
            start = Offset(0f, center.y),
            end = Offset(size.width, center.y),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength))
        )
    }
}

/**
 * A small rounded grey bar with vertical spacing around it; the caller is responsible for centring
 * it.
 */
@Composable
fun BottomBar(modifier: Modifier) {
    val spacing = LocalAppSpacing.current
    Box(
        modifier = modifier
            .padding(vertical = spacing.smallGap)
            .width(spacing.handleWidth)
            .height(spacing.handleHeight)
            .clip(LocalAppShapes.current.handleShape)
            .background(LocalAppPalette.current.grey8Color)
    )
}

@Composable
fun InsufficientCreditsMessage(credits: CreditsInfo) {
    // A null amount is shown as 0. The text is the currency, one space, then the formatted number,
    // and the same string is searched for inside the message below.
    val amount = credits.currency + " " + NumberFormats.formatInteger(credits.amount ?: 0)
    val message = stringResource(R.string.insufficient_credits_pay_remaining, amount)
    // The amount inside the message is shown in bold
    val text = remember(message, amount) {
        buildAnnotatedString {
            // Only the first occurrence is bolded. For example, message "Pay USD 50 now" with
            // amount "USD 50" gives index 4, so the result is "Pay " + bold "USD 50" + " now". If
            // the translated text does not contain the amount verbatim, indexOf returns -1 and the
            // message is shown unstyled.
            val index = message.indexOf(amount)
            if (index < 0) {
                append(message)
            } else {
                append(message.substring(0, index))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(amount)
                }
                append(message.substring(index + amount.length))
            }
        }
    }
    Text(
        text = text,
        color = LocalAppPalette.current.primaryText,
        style = ThemeTypography.current.styles.body
    )
}

@Composable
fun ExpandableSummaryCard(
    modifier: Modifier,
    summary: ItemSummary,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    ctaText: String,
    isLoading: Boolean,
    enabled: Boolean,
    onCtaClick: () -> Unit
) {
    // An empty item list or a loading state blocks expansion. Combining this with `expanded` means
    // a caller-held true value shows nothing in those cases.
    val canExpand = summary.items.isNotEmpty() && !isLoading
    val showBreakdown = expanded && canExpand
    // The chevron turns 180 degrees when the breakdown is shown and animates back to 0 when it
    // hides.
    val chevronRotation = animateFloatAsState(
        targetValue = if (showBreakdown) 180f else 0f,
        label = "breakdownChevron"
    )
    // Vertical drag distance needed to open or close the breakdown
    val dragThreshold = with(LocalDensity.current) { 16.dp.toPx() }
    // Holds the signed pixel distance dragged during a single gesture. It is zeroed when a drag
    // starts and again when it stops.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val draggableState = rememberDraggableState { delta -> dragOffset.floatValue += delta }
    val cardShadow = Shadow(
        radius = 8.dp,
        color = LocalAppPalette.current.shadowColor,
        spread = 2.dp,
        offset = DpOffset(0.dp, (-2).dp),
        alpha = 0.08f
    )
    Column(
        modifier = modifier
            .dropShadow(cardShape, cardShadow)
            .fillMaxWidth()
            .clip(cardShape)
            .background(LocalAppPalette.current.cardBackground)
    ) {
        // Only the header area is draggable. After the drag ends, a net upward move (negative
        // offset) beyond 16dp requests opening, and a downward move beyond 16dp requests closing.
        // For example, dragging up 30dp ends at about -30dp, which is below -16dp, so
        // onExpandedChange(true) fires. A 10dp drag in either direction changes nothing.
        Column(
            modifier = Modifier.draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                enabled = canExpand,
                onDragStarted = { dragOffset.floatValue = 0f },
                onDragStopped = {
                    if (dragOffset.floatValue < -dragThreshold) {
                        onExpandedChange(true)
                    } else if (dragOffset.floatValue > dragThreshold) {
                        onExpandedChange(false)
                    }
                    dragOffset.floatValue = 0f
                }
            )
        ) {
            BottomBar(Modifier.align(Alignment.CenterHorizontally))
            // While loading, the spinner replaces both the title and the chevron, and dragging is
            // disabled through canExpand.
            if (isLoading) {
                LoadingIndicator(null)
            } else {
                CenteredContainer {
                    Text(text = summary.title, style = ThemeTypography.current.styles.body)
                }
                Spacer(Modifier.height(LocalAppSpacing.current.sectionGap))
                CenteredContainer {
                    // Tapping asks for the opposite of what is currently shown, not of `expanded`,
                    // and the click is disabled whenever expansion is not possible.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(chevronRotation.value)
                            .clickable(enabled = canExpand) { onExpandedChange(!showBreakdown) }
                    )
                }
            }
        }
        // Weight with fill = false lets the breakdown take at most the height left after the other
        // children of the column are measured, so a long list cannot push the button off a
        // height-bounded card.
        AnimatedVisibility(
            visible = showBreakdown,
            modifier = Modifier.weight(1f, fill = false),
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                // Prices are printed with toString, without the number formatting used in the
                // credits message.
                summary.items.forEach { item ->
                    LabelValueRow(item.title, item.price.toString())
                }
            }
        }
        // The navigation-bar padding keeps the button clear of the system bar at the bottom of the
        // screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppSpacing.current.screenPadding)
                .navigationBarsPadding()
        ) {
            PrimaryButton(Modifier.fillMaxWidth(), ctaText, true, enabled, null, onCtaClick)
        }
    }
}

/**
 * Lays out its children across the full width with screen padding on both sides, placing the first
 * child at the start and the last at the end.
 */
@Composable
fun CenteredContainer(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppSpacing.current.screenPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}
