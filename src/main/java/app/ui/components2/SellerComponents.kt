/*
 * Selectable chips and tiles, an outlined button, a top bar, pull-to-refresh, a bottom-sheet
 * wrapper and a number keyboard setting, exposed through @JvmStatic members of an object so Java
 * callers reach them as static methods. The chips and tiles all draw their frame through the
 * private selectionFrame modifier, so selected and unselected items look the same across screens.
 * Which item is selected is held by the caller, who changes it in onClick and recomposes with the
 * new selected flag. All styling comes from AppTheme.
 */
package app.ui.components2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource as drawable
import app.theme.AppTheme
import app.ui.RemoteImage
import com.brarotia.brarotia_egypt.R
import domain.make.Make

/** The selectable chips and tiles of the search and seller screens. */
object SellerComponents {

    /** The border and background of a chip or tile, stronger when [selected]. */
    @Composable
    private fun Modifier.selectionFrame(selected: Boolean, onClick: () -> Unit): Modifier {
        // Both the fill and the border switch on selected: selectedBackground and selectedBorder
        // versus surface and border.
        val colors = AppTheme.colors
        val shape = AppTheme.shapes.medium
        // clip comes first, so the background and the click ripple stay inside the rounded shape.
        // clickable comes last, so the padding callers add after this modifier lies inside both
        // the border and the touch area.
        return this
            .clip(shape)
            .background(if (selected) colors.selectedBackground else colors.surface)
            .border(BorderStroke(1.dp, if (selected) colors.selectedBorder else colors.border), shape)
            .clickable(onClick = onClick)
    }

    /** A chip with an icon in front of its text, such as a body type. */
    @JvmStatic
    @Composable
    fun FilterChip(
        text: String,
        @DrawableRes iconRes: Int,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        selected: Boolean = false
    ) {
        // The padding follows selectionFrame, so the content is inset from the border and the
        // padding stays clickable.
        Row(
            modifier = modifier
                .selectionFrame(selected, onClick)
                .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 0 is never a valid Android resource id, so passing 0 drops the icon and the text
            // sits alone without a leading gap.
            if (iconRes != 0) {
                // Color.Unspecified turns tinting off, so the drawable keeps its own colours.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
            // A single line with an ellipsis keeps a long name from growing the chip's height.
            // Only the text colour marks the selection here, beyond the frame.
            Text(
                text = text,
                color = if (selected) AppTheme.colors.chipSelectedText else AppTheme.colors.chipText,
                style = AppTheme.typography.label.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** A chip showing a value and its unit label, such as "1600 cc". */
    @JvmStatic
    @Composable
    fun TitledChip(
        value: String,
        label: String,
        selected: Boolean = false,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // xSmall spacing keeps the value and its unit visually together, tighter than the small
        // gap between a chip's icon and text.
        Row(
            modifier = modifier
                .selectionFrame(selected, onClick)
                .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is drawn in the primary text colour and the unit in a smaller secondary
            // caption. For example, value "1600" with label "cc" reads "1600 cc".
            Text(text = value, color = AppTheme.colors.textPrimary, style = AppTheme.typography.label.body)
            Text(text = label, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption.body)
        }
    }

    /** A tile with a make's logo above its name. */
    @JvmStatic
    @Composable
    fun BrandItem(
        make: Make,
        onClick: () -> Unit,
        selected: Boolean = false,
        modifier: Modifier = Modifier
    ) {
        // The column centres the logo over the name.
        Column(
            modifier = modifier
                .selectionFrame(selected, onClick)
                .padding(AppTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
        ) {
            // ContentScale.Fit keeps the whole logo visible inside the 40 dp square without
            // cropping.
            RemoteImage(model = make.logo, modifier = Modifier.size(40.dp), contentScale = ContentScale.Fit)
            // A long make name is cut to one line with an ellipsis, so the tile keeps its height.
            Text(
                text = make.label,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** A tile with a city's picture (when it has one) above its name. */
    @JvmStatic
    @Composable
    fun CityItem(
        title: String,
        @DrawableRes imageRes: Int?,
        selected: Boolean = false,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .selectionFrame(selected, onClick)
                .padding(AppTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
        ) {
            // A null image id leaves only the name in the tile.
            if (imageRes != null) {
                // The drawable id goes through RemoteImage. Crop fills the 56 dp square and clips
                // it to the small shape.
                RemoteImage(
                    model = imageRes,
                    modifier = Modifier.size(56.dp).clip(AppTheme.shapes.small),
                    contentScale = ContentScale.Crop
                )
            }
            // The name is cut to one line with an ellipsis, as in the make tile.
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * Pull-to-refresh around [content]: a pull calls [onRefresh]. The indicator does not stay up
     * while loading; the content shows the loading state of the refreshed result.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun AppPullToRefreshBox(
        onRefresh: () -> Unit,
        modifier: Modifier = Modifier,
        state: PullToRefreshState = rememberPullToRefreshState(),
        contentAlignment: Alignment = Alignment.TopStart,
        content: @Composable BoxScope.() -> Unit
    ) {
        // isRefreshing is fixed at false, so the indicator springs back after each pull, and a
        // second pull during a load calls onRefresh again. Passing a state in lets the caller
        // observe or drive the pull distance.
        PullToRefreshBox(
            isRefreshing = false,
            onRefresh = onRefresh,
            modifier = modifier,
            state = state,
            contentAlignment = contentAlignment,
            // In the app's colours, not MaterialTheme's filler.
            indicator = {
                PullToRefreshDefaults.Indicator(state, false, Modifier.align(Alignment.TopCenter), containerColor = AppTheme.colors.background, color = AppTheme.colors.primary)
            },
            content = content
        )
    }

    /** The outlined secondary button; while [isLoading] it shows a progress indicator. */
    @JvmStatic
    @Composable
    fun SecondaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isLoading: Boolean = false
    ) {
        // The button is disabled while loading, so taps are ignored, but the border follows
        // enabled alone. For example, enabled = true with isLoading = true keeps the primary
        // border around the spinner.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !isLoading,
            shape = AppTheme.shapes.large,
            border = BorderStroke(1.dp, if (enabled) AppTheme.colors.primary else AppTheme.colors.disabled),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colors.primary, disabledContentColor = AppTheme.colors.textDisabled)
        ) {
            if (isLoading) {
                // The spinner's colour is set explicitly, so it stays primary even though the
                // loading button is disabled and its content colour would otherwise be
                // textDisabled.
                CircularProgressIndicator(Modifier.size(20.dp), color = AppTheme.colors.primary, strokeWidth = 2.dp)
            } else {
                // The label uses the accent style, not the button style of the primary textButton.
                Text(text = text, style = AppTheme.typography.accent.default)
            }
        }
    }

    /**
     * A screen's or sheet's top bar: a back arrow calling [onBack], the [title], and, when [onClose]
     * is given, a close mark at the end. [elevation] (in dp) lifts it off the content below.
     */
    @JvmStatic
    @Composable
    fun ScreenTopBar(
        title: String,
        modifier: Modifier = Modifier,
        onBack: () -> Unit = {},
        onClose: (() -> Unit)? = null,
        elevation: Float = 0f
    ) {
        // The elevation Float becomes dp directly: 0 gives a flat bar, and 4f gives a 4 dp shadow.
        Surface(modifier = modifier.fillMaxWidth(), color = AppTheme.colors.surface, shadowElevation = elevation.dp) {
            Row(
                modifier = Modifier.padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.small),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back icon is always shown. With the default no-op onBack, it appears but
                // does nothing.
                IconButton(onClick = onBack) {
                    // The back icon is a drawable from the app's resources, tinted in the primary
                    // text colour.
                    Icon(painter = painterResource(R.drawable.ic_toolbar_back), contentDescription = null, tint = AppTheme.colors.textPrimary)
                }
                // weight(1f) gives the title all remaining width and pushes the close mark to the
                // end; a long title ellipsizes on one line.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The close mark is drawn only when onClose is given.
                if (onClose != null) {
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = AppTheme.colors.textPrimary)
                    }
                }
            }
        }
    }

    /** The service and seller screens' modal bottom sheet: the app's [AppModalBottomSheet]. */
    @JvmStatic
    @Composable
    fun BottomSheet(
        onDismissRequest: () -> Unit,
        sheetState: SheetState,
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // Only these four arguments are passed on, so AppModalBottomSheet's defaults apply to the
        // window insets and sheet properties.
        AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
    }

    /** The keyboard of the service forms' number inputs (kilometres, cost): the number keyboard. */
    @JvmStatic
    val inputConfig: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
}
