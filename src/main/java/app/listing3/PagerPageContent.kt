package app.listing3

import app.analytics.AnalyticsLogger
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.mylisting2.MyListingStatusState
import app.mylisting2.MyListingUiState

/**
 * Renders one pager page. The page index picks a status from pages, and that status's state is
 * looked up in adsPerStatus by its slug.
 */
class PagerPageContent(
    val pages: List<MyListingStatus>,
    val listingState: MyListingUiState,
    val compact: Boolean,
    val callbacks: AnalyticsLogger,
    val navigator: ListingActions,
    val onItemClick: Function1<Any?, Unit>,
    val onRetry: Function1<Any?, Unit>,
    val adState: MutableState<Any?>,
    val tabState: MutableState<Any?>,
    val confirmState: MutableState<Any?>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override operator fun invoke(
        scope: PagerScope,
        index: Int,
        composer: Composer,
        code: Int,
    ) {
        val status = pages[index]
        val state = listingState
        // A status with no entry in adsPerStatus yet shows only its label header, not the listings
        // screen.
        val statusState = state.adsPerStatus[status.slug]
        if (statusState != null) {
            composer.startReplaceGroup(1475684947)
            val currentScreenListState = state.selectedStatus
            val empty = Composer.Empty
            // The updaters are created once and then kept in the composition.
            var onAdClick = composer.rememberedValue()
            if (onAdClick === empty) {
                // An ad click stores the ad in adState and sets tabState to true. An action click
                // (kind 2) stores the ad the same way but sets confirmState instead.
                onAdClick = StateUpdater(adState, tabState, 1)
                composer.updateRememberedValue(onAdClick)
            }
            var onActionClick = composer.rememberedValue()
            if (onActionClick === empty) {
                onActionClick = StateUpdater(adState, confirmState, 2)
                composer.updateRememberedValue(onActionClick)
            }
            ListingComposables.ListingsScreen(
                statusState,
                currentScreenListState,
                compact,
                callbacks,
                navigator,
                onAdClick as Function1<Any?, Unit>,
                onActionClick as Function1<Any?, Unit>,
                onItemClick,
                onRetry,
                composer,
                1769472,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1476701840)
            // The slug is passed so the header can still label a page whose state has not arrived.
            ListingComposables.LabelHeader(0, 0, composer, status.slug)
            composer.endReplaceGroup()
        }
    }
}
