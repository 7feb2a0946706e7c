/*
 * Draws the home's dealers block as a lazy-list item: a recommended-showrooms header, a row of
 * dealer-filter tabs, a horizontal dealer list for the selected tab and a scroll indicator. Every
 * callback and effect object is kept in the composer's remembered slots and is rebuilt only when
 * one of the inputs it captures has changed, so the sequence of rememberedValue calls must stay
 * the same on every pass. Tab clicks go through a DealerItemCallback that turns a tab index back
 * into its DealerFilter for onSeeAll. Header clicks go to onShowroomClick together with the
 * current tab.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.compose.WhenBranches
import app.core.TabSyncEffect
import app.dto.ListingActions
import app.result.Result
import app.text.style.StringResources
import app.theme.LocalAppColorScheme
import app.theme.LocalAppPalette
import app.ui.actions.SelectFilterAction
import app.ui.components2.ScreenComponents
import app.ui.components2.TabTitle
import app.ui.effects.ScrollToIndexEffect
import app.ui.lambda.DealerRowContent
import app.ui.lambda.SuspendActionLambda
import app.ui.list.HorizontalList
import app.ui.sections.ViewAllSection
import app.analytics.AnalyticsLogger
import com.brarotia.brarotia_egypt.R
import home.data.model.AgenciesDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the inputs of one composition of the block: tab is the selected filter, hasFeatured
 * decides whether a FEATURED tab exists, and listingState is the dealers result that the indicator
 * check reads; the callbacks, analytics and userManager are handed to the remembered objects built
 * in invoke.
 */
class DealerTabItem(
    val tab: DealerFilter,
    val onShowroomClick: (DealerFilter) -> Unit,
    val hasFeatured: Boolean,
    val onSeeAll: (DealerFilter) -> Unit,
    val listingState: Result<*>,
    val analytics: AnalyticsLogger,
    val userManager: ListingActions,
    val onTabClick: (DealerFilter, Int) -> Unit,
    val scope: CoroutineScope
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * The body runs only when composer.S, given these bits of flags, returns true; otherwise
     * skipToGroupEnd skips the whole group.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            val featured = DealerFilter.FEATURED
            val showAll = tab != featured
            val empty = Composer.Empty

            // Each remembered block reads the next slot: Composer.Empty means nothing is stored
            // yet, so the object is built on the first pass and again whenever a changed() check
            // on its inputs reports true.
            val showroomChanged = composer.changed(onShowroomClick) or composer.changed(tab.ordinal)
            var showroomAction = composer.rememberedValue()
            if (showroomChanged || showroomAction === empty) {
                showroomAction = SelectFilterAction(4, onShowroomClick, tab)
                composer.updateRememberedValue(showroomAction)
            }
            ViewAllSection.show(
                showroomAction as () -> Unit,
                R.string.recommended_showrooms,
                null,
                showAll,
                composer,
                0,
                4
            )

            // The tab order depends on hasFeatured alone: true gives FEATURED, USED, NEW,
            // AUTHORIZED and false drops FEATURED, so USED moves from index 1 to index 0.
            val featuredChanged = composer.changed(hasFeatured)
            var tabs = composer.rememberedValue()
            if (featuredChanged || tabs === empty) {
                tabs = if (hasFeatured) {
                    listOf(featured, DealerFilter.USED, DealerFilter.NEW, DealerFilter.AUTHORIZED)
                } else {
                    listOf(DealerFilter.USED, DealerFilter.NEW, DealerFilter.AUTHORIZED)
                }
                composer.updateRememberedValue(tabs)
            }
            val tabsList = tabs as List<DealerFilter>

            val syncChanged = composer.changed(hasFeatured) or composer.changed(tab.ordinal) or
                composer.changed(onSeeAll)
            var syncEffect = composer.rememberedValue()
            if (syncChanged || syncEffect === empty) {
                syncEffect = TabSyncEffect(hasFeatured, tab, onSeeAll, null)
                composer.updateRememberedValue(syncEffect)
            }
            i1.t_2.f(composer, hasFeatured, syncEffect as suspend CoroutineScope.() -> Unit)

            // A tab missing from the list falls back to the first one: with tab FEATURED and
            // hasFeatured false, indexOf returns -1, so index 0 (USED) is highlighted.
            var selectedIndex = tabsList.indexOf(tab)
            if (selectedIndex < 0) {
                selectedIndex = 0
            }

            val tabsState = f0.x_2.a(0, composer, 0, 3)
            val indexChanged = composer.changed(selectedIndex) or composer.changed(tabsState)
            var scrollEffect = composer.rememberedValue()
            if (indexChanged || scrollEffect === empty) {
                scrollEffect = ScrollToIndexEffect(selectedIndex, tabsState, null)
                composer.updateRememberedValue(scrollEffect)
            }
            i1.t_2.f(composer, selectedIndex, scrollEffect as suspend CoroutineScope.() -> Unit)

            composer.startReplaceGroup(-1485711655)
            // Titles are chosen by ordinal 0 to 3, and each branch opens its own replace group
            // with a fixed key around its string lookup; an ordinal outside 0..3 throws through
            // WhenBranches.unmatched.
            val tabNames = tabsList.map { filter ->
                when (filter.ordinal) {
                    0 -> {
                        composer.startReplaceGroup(-341040116)
                        val title = TabTitle(StringResources.getString(R.string.str_featured_dealers, composer))
                        composer.p(false)
                        title
                    }
                    1 -> {
                        composer.startReplaceGroup(-341036383)
                        val title = TabTitle(StringResources.getString(R.string.used_cars, composer))
                        composer.p(false)
                        title
                    }
                    2 -> {
                        composer.startReplaceGroup(-341033024)
                        val title = TabTitle(StringResources.getString(R.string.new_cars, composer))
                        composer.p(false)
                        title
                    }
                    3 -> {
                        composer.startReplaceGroup(-341029465)
                        val title = TabTitle(StringResources.getString(R.string.authorised_cars, composer))
                        composer.p(false)
                        title
                    }
                    else -> throw WhenBranches.unmatched(-341041990, composer, false)
                }
            }
            composer.p(false)

            val tabsBottomPadding = composer.consume(LocalAppPalette).tabsBottomPadding
            val modifier = w1.m_2.b
            val tabsModifier = d0.m2_2.e(d0.e_2.H(modifier, 0f, 0f, 0f, tabsBottomPadding, 7), 1f)
            // Rebuilt when onSeeAll or the tab list instance changes; it uses DealerItemCallback's
            // default kind 0, so with hasFeatured true a click on index 2 calls onSeeAll(NEW).
            val tabClickChanged = composer.changed(onSeeAll) or composer.changedInstance(tabsList)
            var tabClick = composer.rememberedValue()
            if (tabClickChanged || tabClick === empty) {
                tabClick = DealerItemCallback(tabsList, onSeeAll as (Any?) -> Unit)
                composer.updateRememberedValue(tabClick)
            }
            ScreenComponents.tabRow(
                tabNames,
                tabsModifier,
                selectedIndex,
                null,
                tabsState,
                tabClick as (Any?) -> Unit,
                composer,
                0,
                8
            )

            // Four separate states, one per filter, created unconditionally and in the same order
            // on every pass so the slots read after them stay aligned; only one of them reaches
            // the list below.
            val carsListState = f0.x_2.a(0, composer, 0, 3)
            val usedListState = f0.x_2.a(0, composer, 0, 3)
            val newListState = f0.x_2.a(0, composer, 0, 3)
            val authorizedListState = f0.x_2.a(0, composer, 0, 3)

            val itemSpacing = d0.e_2.d(composer.consume(LocalAppPalette).screenPadding, 0f, 2)
            val verticalArrangement = d0.k.a
            val columnArrangement = d0.k.g(composer.consume(LocalAppPalette).itemSpacing)

            // The list shown below the tabs belongs to the selected tab.
            val selectedListState = when (tab.ordinal) {
                // Each branch remembers a SuspendActionLambda for its own state, kinds 5 to 8,
                // inside a replace group with a distinct key, so switching tabs changes which
                // group runs and the other three states get no effect on that pass.
                0 -> {
                    composer.startReplaceGroup(1189177933)
                    val stateChanged = composer.changed(carsListState)
                    var action = composer.rememberedValue()
                    if (stateChanged || action === empty) {
                        action = SuspendActionLambda(5, carsListState, null)
                        composer.updateRememberedValue(action)
                    }
                    i1.t_2.f(composer, carsListState, action as suspend CoroutineScope.() -> Unit)
                    composer.p(false)
                    carsListState
                }
                1 -> {
                    composer.startReplaceGroup(1189419981)
                    val stateChanged = composer.changed(usedListState)
                    var action = composer.rememberedValue()
                    if (stateChanged || action === empty) {
                        action = SuspendActionLambda(6, usedListState, null)
                        composer.updateRememberedValue(action)
                    }
                    i1.t_2.f(composer, usedListState, action as suspend CoroutineScope.() -> Unit)
                    composer.p(false)
                    usedListState
                }
                2 -> {
                    composer.startReplaceGroup(1189660045)
                    val stateChanged = composer.changed(newListState)
                    var action = composer.rememberedValue()
                    if (stateChanged || action === empty) {
                        action = SuspendActionLambda(7, newListState, null)
                        composer.updateRememberedValue(action)
                    }
                    i1.t_2.f(composer, newListState, action as suspend CoroutineScope.() -> Unit)
                    composer.p(false)
                    newListState
                }
                3 -> {
                    composer.startReplaceGroup(1189913997)
                    val stateChanged = composer.changed(authorizedListState)
                    var action = composer.rememberedValue()
                    if (stateChanged || action === empty) {
                        action = SuspendActionLambda(8, authorizedListState, null)
                        composer.updateRememberedValue(action)
                    }
                    i1.t_2.f(composer, authorizedListState, action as suspend CoroutineScope.() -> Unit)
                    composer.p(false)
                    authorizedListState
                }
                else -> throw WhenBranches.unmatched(-1485662686, composer, false)
            }

            // The row content is rebuilt when the result, the tab, analytics, userManager or
            // onTabClick changes; analytics and userManager are checked with changedInstance, the
            // rest with changed.
            val contentChanged = composer.changed(listingState) or composer.changed(tab.ordinal) or
                composer.changedInstance(analytics) or composer.changedInstance(userManager) or
                composer.changed(onTabClick)
            var content = composer.rememberedValue()
            if (contentChanged || content === empty) {
                content = DealerRowContent(listingState, tab, analytics, userManager, onTabClick)
                composer.updateRememberedValue(content)
            }
            // The list receives the state picked for the current tab, spacing derived from the
            // palette's screen padding, and the remembered content callback.
            HorizontalList.show(
                null,
                selectedListState,
                itemSpacing,
                columnArrangement,
                null,
                null,
                false,
                null,
                content as (Any?) -> Unit,
                composer,
                0,
                489
            )

            // The indicator's state is chosen by constant instead of by ordinal; this when over
            // the enum has no else, so adding a DealerFilter constant requires a branch here.
            val scrollTarget = when (tab) {
                DealerFilter.FEATURED -> carsListState
                DealerFilter.USED -> usedListState
                DealerFilter.NEW -> newListState
                DealerFilter.AUTHORIZED -> authorizedListState
            }

            // The indicator is only shown when there are at least two dealers.
            val hasData = if (listingState is Result.Success<*>) {
                // Only a Success counts, and a null dealers list is measured as 0, so one dealer,
                // no dealers, Loading or any other result leaves the indicator out.
                val dealers = (listingState.data as AgenciesDomain).dealers
                (dealers?.size ?: 0) >= 2
            } else {
                false
            }

            d0.e_2.g(composer, d0.m2_2.g(modifier, composer.consume(LocalAppPalette).screenPadding))
            // The two branches open replace groups with different keys, so showing or hiding the
            // indicator changes which group the composer sees instead of reusing slots across the
            // two.
            if (hasData) {
                composer.startReplaceGroup(1194358095)
                ScreenComponents.scrollIndicator(
                    scrollTarget,
                    null,
                    null,
                    composer.consume(LocalAppColorScheme).indicatorColor,
                    0L,
                    composer,
                    0,
                    22
                )
            } else {
                composer.startReplaceGroup(1150666137)
            }
            composer.p(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
