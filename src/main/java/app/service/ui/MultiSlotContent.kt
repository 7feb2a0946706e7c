/*
 * Factories that return lambdas for Compose slots: a button label, two tab-row indicators and a
 * lazy-grid span function. Each captures its argument, and the composable ones read theme and
 * string resources only when the slot is invoked. The two indicators differ only in how they pick
 * the tab position; both draw a 2 dp line in the primary8 colour.
 */
package app.service.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model2.GridEntry
import app.theme.AppPalette
import app.theme.AppTypography

fun buttonContent(
    @StringRes titleResourceId: Int
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(titleResourceId),
        style = AppTypography.current.accent.button
    )
}

/**
 * tabPositions[selectedTab] throws IndexOutOfBoundsException when the index is outside the list,
 * for example index 3 with three tabs. The clamped variant below falls back to last() instead,
 * which still throws on an empty list.
 */
fun tabIndicator(
    selectedTab: Int
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(
            currentTabPosition = tabPositions[selectedTab]
        ),
        height = 2.dp,
        color = AppPalette.current.primary8
    )
}

// Falls back to the last tab when the index is out of range.
fun clampedTabIndicator(
    selectedIndex: Int
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(
            currentTabPosition =
                tabPositions.getOrNull(selectedIndex) ?: tabPositions.last()
        ),
        height = 2.dp,
        color = AppPalette.current.primary8
    )
}

// The first item spans 3 cells when gridType is 1, otherwise 2; every other item spans 1.
fun itemSpan(
    gridType: Int
): LazyGridItemSpanScope.(Int, GridEntry) -> GridItemSpan = { index, _ ->
    GridItemSpan(
        if (index == 0) {
            // The GridEntry argument is ignored, so the span depends only on the index and
            // gridType; for example, index 0 with gridType 0 yields GridItemSpan(2).
            if (gridType == 1) 3 else 2
        } else {
            // From index 1 onward every item takes one cell whatever gridType is, so only the
            // first item's width varies.
            1
        }
    )
}
