/*
 * Draws a sell-car screen header whose whole look is driven by collapseFraction, which the
 * interpolations treat as running from 0 to 1. A tinted spacer fills the status-bar band, then a
 * box holds a back button, two illustrations, a title and a subtitle. At 1 the illustrations and
 * subtitle are fully shown, the title uses the large headline style and there is no shadow. At 0
 * the illustrations are transparent, the subtitle has zero height, the title is small and shifted,
 * and a faint shadow appears. The only state kept across recompositions is the subtitle's first
 * measured height.
 */
package app.sell.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.brarotia.brarotia_egypt.R
import design.LocalExtendedColors
import design.LocalShapes
import app.common.IconFactory

@Composable
fun SellCarHeader(
    modifier: Modifier,
    headerHeight: Dp = 60.dp,
    collapseFraction: Float,
    onBack: () -> Unit
) {
    val titleBackColorScheme = IconFactory.getThemeColors()
    // Mirror of collapseFraction; with it the background runs from collapsedHeader at
    // collapseFraction 1 to expandedHeader at 0.
    val inverseFraction = 1f - collapseFraction
    val backgroundColor = lerp(
        start = titleBackColorScheme.collapsedHeader,
        stop = titleBackColorScheme.expandedHeader,
        fraction = inverseFraction
    )
    // Natural height of the subtitle, known after its first measurement
    val subtitleHeight = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The status bar inset is read in pixels and converted to dp so it can be used in height and
    // padding modifiers.
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    // Space above the title grows with collapseFraction, e.g. 0.5 gives 30dp, and start padding
    // gives 15dp.
    val titleSpacing = lerp(0f, 60f, collapseFraction)
    val titleStartPadding = lerp(10f, 20f, collapseFraction)

    // Emitted as a sibling before the Column, so it sits in the caller's layout and tints the
    // status-bar band with headerContent at 20% alpha.
    Spacer(
        Modifier
            .height(statusBarHeight)
            .fillMaxWidth()
            .background(titleBackColorScheme.headerContent.copy(alpha = 0.2f), RectangleShape)
    )
    Column {
        Box(
            modifier = modifier
                .then(
                    // Shadow fades in as the inverse fraction grows
                    if (inverseFraction > 0f) {
                        // Shadow alpha is 8% of inverseFraction, e.g. collapseFraction 0.5 gives
                        // 0.04; the negative y offset lifts the shadow upward.
                        Modifier.dropShadow(
                            LocalShapes.current.header,
                            Shadow(
                                radius = 4.dp,
                                color = LocalExtendedColors.current.shadow,
                                spread = 8.dp,
                                offset = DpOffset(0.dp, (-2).dp),
                                alpha = inverseFraction * 0.08f
                            )
                        )
                    } else {
                        Modifier
                    }
                )
                .background(backgroundColor, RectangleShape)
                .padding(top = statusBarHeight)
        ) {
            // Button height is the header height minus the status bar, e.g. the 60dp default with
            // a 24dp status bar leaves 36dp.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .height(headerHeight - statusBarHeight)
                    .align(Alignment.TopStart)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Image(
                painter = painterResource(R.drawable.ic_post_ad_header_illustration),
                contentDescription = null,
                modifier = com.bumptech.glide.b_2.g(
                    currentComposer,
                    Modifier
                        .alpha(collapseFraction)
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                ),
                contentScale = ContentScale.FillHeight
            )
            // translationX is in pixels: the car is pushed 100px toward the end edge in
            // left-to-right layouts and mirrored to -100px in right-to-left ones, so it moves
            // outward in both.
            Image(
                painter = painterResource(R.drawable.yellow_title_car),
                contentDescription = null,
                modifier = com.bumptech.glide.b_2.g(
                    currentComposer,
                    Modifier
                        .alpha(collapseFraction)
                        .heightIn(min = 120.dp)
                        .align(Alignment.BottomEnd)
                        .graphicsLayer(translationX = if (isRtl) -100f else 100f)
                ),
                contentScale = ContentScale.FillHeight
            )
            // Title and subtitle stack is vertically centered against the start edge, with start
            // padding taken from titleStartPadding.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = titleStartPadding.dp)
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(Modifier.height(titleSpacing.dp))
                val largeTitleStyle = IconFactory.getTypography().headline.large
                val smallTitleStyle = IconFactory.getTypography().title.small
                Text(
                    text = stringResource(R.string.title_sell_car),
                    modifier = Modifier.graphicsLayer(
                        translationX = if (isRtl) {
                            -lerp(0f, 100f, inverseFraction)
                        } else {
                            lerp(0f, 100f, inverseFraction)
                        }
                    ),
                    color = titleBackColorScheme.headerContent,
                    style = lerp(smallTitleStyle, largeTitleStyle, collapseFraction)
                )
                // Above 0.9 the subtitle gets its themed color; at or below it the text is
                // transparent, so it vanishes even while its height is still shrinking.
                val subtitleColor = if (collapseFraction > 0.9f) {
                    titleBackColorScheme.headerSubtitle
                } else {
                    Color.Transparent
                }
                Text(
                    text = stringResource(R.string.lbl_conect_with_buyer_in_egypt_car_marketplace),
                    modifier = Modifier
                        .onSizeChanged { if (subtitleHeight.floatValue == 0f) subtitleHeight.floatValue = it.height.toFloat() }
                        // Scales between the measured height and zero; unconstrained until measured
                        .height(
                            if (subtitleHeight.floatValue > 0f) {
                                // Height equals measured height times collapseFraction, e.g. a
                                // 40px subtitle at 0.5 becomes 20px, then converted to dp.
                                with(density) { lerp(subtitleHeight.floatValue, 0f, inverseFraction).toDp() }
                            } else {
                                Dp.Unspecified
                            }
                        )
                        .widthIn(max = 200.dp)
                        .alpha(collapseFraction),
                    style = IconFactory.getTypography().body.medium.copy(color = subtitleColor)
                )
            }
        }
    }
}
