package app.listing3

import app.analytics.AnalyticsLogger
import app.search2.u_2
import app.functions.convert.s_2
import app.functions.convert.x0_2
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.mylisting2.MyListingStatusState
import app.mylisting2.MyListingUiState

/**
 * Renders one pager page. The page index picks a status from pages, and that status's state is
 * looked up in statusItems by its slug.
 */
class PagerPageContent(
    val pages: List<MyListingStatus>,
    val listingState: MyListingUiState,
    val compact: Boolean,
    val callbacks: AnalyticsLogger,
    val navigator: ListingActions,
    val onItemClick: Function1<Any?, Unit>,
    val onRetry: Function1<Any?, Unit>,
    val adState: x0_2<Any?>,
    val tabState: x0_2<Any?>,
    val confirmState: x0_2<Any?>,
) : Function4<u_2, Int, s_2, Int, Unit> {

    override operator fun invoke(
        scope: u_2,
        index: Int,
        composer: s_2,
        code: Int,
    ) {
        val status = pages[index]
        val state = listingState
        // A status with no entry in statusItems yet shows only its label header, not the listings
        // screen.
        val statusState = state.statusItems[status.slug] as MyListingStatusState?
        if (statusState != null) {
            composer.b0(1475684947)
            val currentScreenListState = state.selectedStatus
            val empty = i1.n_2.a
            // The updaters are created once and then kept in the composition.
            var onAdClick = composer.P()
            if (onAdClick === empty) {
                // An ad click stores the ad in adState and sets tabState to true. An action click
                // (kind 2) stores the ad the same way but sets confirmState instead.
                onAdClick = StateUpdater(adState, tabState, 1)
                composer.m0(onAdClick)
            }
            var onActionClick = composer.P()
            if (onActionClick === empty) {
                onActionClick = StateUpdater(adState, confirmState, 2)
                composer.m0(onActionClick)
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
            composer.p(false)
        } else {
            composer.b0(1476701840)
            // The slug is passed so the header can still label a page whose state has not arrived.
            ListingComposables.LabelHeader(0, 0, composer, status.slug)
            composer.p(false)
        }
    }
}
