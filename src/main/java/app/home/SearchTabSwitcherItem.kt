/*
 * Holds the values and callbacks one lazy list item needs, and renders them as a column with a
 * collapsible search header, a row of six titled tabs and an animated page for the selected tab.
 * The selected index comes in as selectedTab, and clicks go out through onTabSelected. The caller
 * therefore owns the selection, and a new choice arrives as a new selectedTab on a later
 * composition. Each tab's result, selection handler and retry handler pass unchanged to
 * SearchTabPage, which draws the page for the index it receives. The price, body-type and cc
 * MutableStates are shared with that page as well.
 */
package app.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ads.AdsManager
import androidx.navigation.Navigator
import app.repository.ListingsRepository
import app.result.Result
import app.home.SearchHeader
import app.theme.LocalDimensions
import app.ui.components.TabSwitcher
import app.ui.header.CollapsibleHeaderState
import app.ui.header.collapsibleHeader
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list item with the search tab row and the animated page of the selected tab.
 */
class SearchTabSwitcherItem(
    val headerState: CollapsibleHeaderState,
    val navigator: Navigator,
    val listingsRepository: ListingsRepository,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState,
    val stickyHeaderState: CollapsibleHeaderState,
    val selectedTab: Int,
    val onTabSelected: (Int) -> Unit,
    val brandsResult: Result<*>,
    val onBrandSelected: (Any?) -> Unit,
    val onBrandsRetry: () -> Unit,
    val modelsResult: Result<*>,
    val onModelSelected: (Any?) -> Unit,
    val onModelsRetry: () -> Unit,
    val citiesResult: Result<*>,
    val onCitySelected: (Any?) -> Unit,
    val onCitiesRetry: () -> Unit,
    val adsManager: AdsManager,
    val currentLanguage: String,
    val onPriceRangeSelected: (Any?) -> Unit,
    val onBodyTypeSelected: (Any?) -> Unit,
    val onCcRangeSelected: (Any?) -> Unit,
    val priceRangeState: MutableState<*>,
    val bodyTypeState: MutableState<*>,
    val ccRangeState: MutableState<*>
) {

    /**
     * Content is a member extension on LazyItemScope, so it can only be called with both this
     * instance and a lazy item scope in reach.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The header is given to the collapsibleHeader modifier as a lambda together with
        // headerState, rather than placed among the column's children, so the column body holds
        // only the tabs and the page.
        Column(
            modifier = Modifier.collapsibleHeader(headerState) {
                SearchHeader(headerState, navigator, listingsRepository, coroutineScope, listState, stickyHeaderState)
            }
        ) {
            // The order of the titles fixes the tab indices, so index 3 shows the price-ranges
            // title, and SearchTabPage is handed that same index.
            val tabTitles = listOf(
                stringResource(R.string.top_brands),
                stringResource(R.string.top_models),
                stringResource(R.string.top_cities),
                stringResource(R.string.price_ranges),
                stringResource(R.string.body_types),
                stringResource(R.string.cc_ranges)
            )
            val bottomPadding = LocalDimensions.current.spacingMedium
            val tabsModifier = Modifier
                .padding(top = LocalDimensions.current.spacingLarge, bottom = bottomPadding)
                .fillMaxWidth()
            // remember keyed on onTabSelected keeps one wrapper lambda across recompositions until
            // the callback itself changes, so TabSwitcher keeps receiving the same instance.
            TabSwitcher(
                tabTitles,
                tabsModifier,
                selectedTab,
                onTabSelected = remember(onTabSelected) { { index: Int -> onTabSelected(index) } }
            )
            // The page is built from the lambda's tab rather than from selectedTab. During a
            // switch from 0 to 2, the outgoing page therefore still renders tab 0 while the new
            // one renders tab 2.
            AnimatedContent(targetState = selectedTab, label = "SearchTabSwitcher") { tab ->
                SearchTabPage(
                    tab,
                    brandsResult,
                    onBrandSelected,
                    onBrandsRetry,
                    modelsResult,
                    onModelSelected,
                    onModelsRetry,
                    citiesResult,
                    onCitySelected,
                    onCitiesRetry,
                    adsManager,
                    currentLanguage,
                    onPriceRangeSelected,
                    onBodyTypeSelected,
                    onCcRangeSelected,
                    priceRangeState,
                    bodyTypeState,
                    ccRangeState
                )
            }
        }
    }
}
