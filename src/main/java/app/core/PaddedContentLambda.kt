/*
 * Builds the main screen's tab host and its bottom padding. When useOffset is set, the padding is
 * the scaffold's bottom inset minus topInset; otherwise it is zero. The navigation graph builder
 * is remembered against its inputs and handed to NavHost.
 */
package app.core

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.home.StartRoute
import ui.nav.NavHostHolder

/** The main screen's scaffold content: the tab host, padded above the bottom bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaddedContentLambda(
    useOffset: Boolean,
    topInset: Dp,
    navController: NavHostController,
    scrollState: LazyListState,
    sheetState: TopAppBarState,
    viewModel: MainViewModel,
    carState: AnalyticsLogger,
    searchState: ListingActions,
    showBack: Boolean,
    offsetState: MutableState<*>,
    dataSource: AppConfigurationProvider,
    chooser: NavHostHolder,
    p1: PaddingValues,
) {
    // Example: a bottom padding of 80dp and a topInset of 56dp give 24dp. A padding of 40dp
    // against 56dp would give -16dp, which is raised to 0dp.
    val pxVal = if (useOffset) {
        val pxRaw = p1.calculateBottomPadding() - topInset
        // Ensure non-negative
        pxRaw.coerceAtLeast(0.dp)
    } else {
        0.dp
    }
    // Animates toward the target; the spec's duration is 0, so the bottom padding follows at once.
    val animOffset by animateDpAsState(pxVal, tween(durationMillis = 0))

    // fillMaxWidth keeps the host at full width, so only its bottom edge moves with the animated
    // value.
    val padding = Modifier.fillMaxWidth().padding(bottom = animOffset)

    // The nav graph builder is rebuilt when any input changes.
    val graph = remember(scrollState, sheetState, viewModel, navController, carState, searchState, showBack, offsetState, dataSource, chooser) {
        MainNavGraph(
            scrollState,
            sheetState,
            viewModel,
            navController,
            chooser,
            carState,
            searchState,
            showBack,
            offsetState,
            dataSource
        )
    }
    // The host starts at StartRoute and is laid out with the animated bottom padding.
    NavHost(navController, StartRoute, padding, builder = graph)
}
