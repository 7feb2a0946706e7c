/*
 * Lays out a color-picking sheet inside a parent column. A top bar wired to onDismiss comes first,
 * then a scrolling body and then a bottom box built by showContentBox. The body shows a grid of
 * the given colors only when the list is non-empty, followed by a subtitle and a selector field
 * that displays selectedColorState's value. pickerState is handed to the grid items, the selector
 * handler and the bottom box, and the other two states go to the first two, so all of them share
 * the caller's state objects.
 */
package app.colorpicker

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.carsearch.ComposeLambda
import app.dispatch.ComposeLambda2
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import app.theme.LocalAppColors
import app.theme.LocalDimens
import app.theme.ThemeTypography.Companion.LocalTypography
import com.brarotia.brarotia_egypt.R

/**
 * The caller owns all the state holders; this class reads only selectedColorState directly and
 * forwards the rest to child lambdas.
 */
class ColorSheetContent(
    private val title: String,
    private val onDismiss: () -> Unit,
    private val scrollState: ScrollState,
    private val colors: List<String>,
    private val subtitle: String,
    private val label: String,
    private val selectedIndex: Int,
    private val selectedColorState: MutableState<String>,
    private val pendingColorState: MutableState<String>,
    private val pickerState: MutableState<Boolean>,
    private val actionLabel: String,
    private val onAction: () -> Unit
) {
    /**
     * Because this is a ColumnScope extension, it must be called inside a Column, where the top
     * bar, body and bottom box stack vertically.
     */
    @Composable
    fun ColumnScope.Content() {
        SellerComponents.ScreenTopBar(title, onBack = onDismiss)

        // Only this inner column scrolls, through the caller's scrollState, so the top bar and the
        // bottom box stay in place.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
        ) {
            // other Colors
            if (colors.isNotEmpty()) {
                Spacer(Modifier.height(LocalDimens.current.sectionSpacing))
                Text(
                    text = stringResource(R.string.other_colors),
                    style = LocalTypography.current.title.medium.copy(color = LocalAppColors.current.textPrimary)
                )
                Spacer(Modifier.height(LocalDimens.current.titleSpacing))

                // Grid scrolling is off because the enclosing column already scrolls vertically;
                // the item count follows colors.size.
                ScreenComponents.ItemsGrid(
                    5,
                    colors.size,
                    Modifier.fillMaxWidth(),
                    horizontalSpacing = LocalDimens.current.gridSpacing,
                    verticalSpacing = LocalDimens.current.gridSpacing,
                    isScrollable = false,
                    carContentItem = ComposeLambda(colors, pendingColorState, selectedColorState, pickerState, 10)
                )
            }

            Spacer(Modifier.height(LocalDimens.current.sectionSpacing))
            Text(
                text = subtitle,
                style = LocalTypography.current.title.medium.copy(color = LocalAppColors.current.textPrimary)
            )
            Spacer(Modifier.height(LocalDimens.current.titleSpacing))

            ScreenComponents.SelectorField(
                text = selectedColorState.value,
                label = label,
                onClick = remember(selectedIndex, selectedColorState, pendingColorState, pickerState) {
                    ColorSelectHandler(selectedIndex, selectedColorState, pendingColorState, pickerState, 3)
                }
            )

            Spacer(Modifier.height(LocalDimens.current.bottomSpacing))
        }

        // The box sits outside the scrolling column and is capped at 80dp tall; actionLabel and
        // onAction reach it only through ComposeLambda2.
        showContentBox(
            Modifier
                .fillMaxWidth()
                .heightIn(max = 80.dp),
            ComposeLambda2(actionLabel, onAction, pickerState, 8)
        )
    }
}
