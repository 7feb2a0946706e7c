/*
 * Draws the My Ads screen as a column inside the padding given to invoke. The column holds a title
 * bar, whose icon button calls onCreateAd while isLoading is false, then a header from
 * listingState.summary, then content chosen by listingState.statuses. A loading result shows a
 * loading indicator and a label header. An empty list or an error shows an error view whose retry
 * calls onBack. A non-empty list drives a pager with a status tab row, page keys and
 * PagerPageContent pages, all built from the same statuses list and starting at
 * listingState.selectedIndex.
 */
package app.listing3

import app.analytics.AnalyticsLogger
import com.brarotia.brarotia_egypt.R
import composehelpers.ComposeHelpers
import composeutil.ComposableUtils
import app.ui.components2.ScreenComponents
import d0.x1_2
import errors.EmptyListingsError
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import lambdas.CallbackInvoker
import lambdas.PageTabSelector
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.mylisting2.MyListingUiState
import pagereffects.PagerPageChangeEffect
import pagerkey.PageKeyProvider
import pagerscroll.ScrollToPageEffect
import result.AppResult
import statustabs.StatusTabs
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * isLoading only decides whether the title-bar button appears; what sits below the header depends
 * on listingState.statuses alone.
 */
class MyAdsScreenContent(
    val listingState: MyListingUiState,
    val onBack: Function1<Any?, Unit>,
    val lazyListState: fv.a0_2,
    val isLoading: Boolean,
    val onCreateAd: Function1<Any?, Unit>,
    val showDivider: Boolean,
    val callbacks: AnalyticsLogger,
    val navigator: ListingActions,
    val selectedTabState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val upgradeState: MutableState<Any?>,
) : Function3<x1_2, Composer, Int, Unit> {

    override operator fun invoke(padding: x1_2, composer: Composer, code: Int) {
        var code = code
        // When neither bit of 6 is set, one composer.f check on padding adds 4 if it returns true
        // and 2 otherwise. For code 0 with a true check, code becomes 4, so (code and 0x13) is 0,
        // which is not 18, and the body is drawn.
        if (code and 6 == 0) {
            code = code or (if (composer.f(padding)) 4 else 2)
        }
        // The body is drawn only when composer.S returns true for these bits; otherwise
        // composer.V() is called.
        if (composer.S(code and 1, (code and 0x13) != 18)) {
            val modifier = w1.m_2.b
            val paddedModifier = d0.e_2.C(d0.m2_2.d(modifier, 1.0f), padding)
            val columnModifier = d0.e_2.J(
                x.n_2.f(paddedModifier, (composer.j(LocalAppColors) as AppColors).background, d2.g0_2.b),
            )
            val columnPolicy = d0.y_2.a(d0.k.c, w1.c_2.v, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = w1.a_2.c(composer, columnModifier)
            val factory = x2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g_2.f
            i1.t_2.I(composer, columnPolicy, setMeasurePolicy)
            val setLocals = x2.g_2.e
            i1.t_2.I(composer, columnLocals, setLocals)
            val setKeyHash = x2.g_2.g
            i1.t_2.z(composer, columnKeyHash, setKeyHash)
            val applyOnNode = x2.g_2.h
            i1.t_2.E(composer, applyOnNode)
            val setModifier = x2.g_2.d
            i1.t_2.I(composer, columnMaterialized, setModifier)

            // Title bar
            val boxModifier = d0.e_2.F(d0.m2_2.e(modifier, 1.0f), 0.0f, 12f, 1)
            val boxPolicy = d0.q_2.d(w1.c_2.e, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = w1.a_2.c(composer, boxModifier)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            i1.t_2.I(composer, boxPolicy, setMeasurePolicy)
            i1.t_2.I(composer, boxLocals, setLocals)
            x.s_2.h(boxKeyHash, composer, setKeyHash, composer, applyOnNode)
            i1.t_2.I(composer, boxMaterialized, setModifier)
            val title = ComposableUtils.stringResource(R.string.my_ads, composer)
            val style = (composer.j(LocalAppTypography) as AppTypography).title.large
            e1.l9_2.b(
                title, null, (composer.j(LocalAppColors) as AppColors).onBackground, 0L, 0L, null, null, 0L, 0,
                false, 0, 0, null, style, composer, 0, 0, 131066,
            )
            val empty = i1.n_2.a
            // Both arms call composer.b0 with their own key and share the composer.p(false) that
            // follows the if/else. Only the not-loading arm draws the button, through
            // CallbackInvoker kind 10 on onCreateAd.
            if (!isLoading) {
                composer.b0(-1238978467)
                val create = onCreateAd
                val changedCreate = composer.f(create)
                var onIconClick = composer.P()
                if (changedCreate || onIconClick === empty) {
                    onIconClick = CallbackInvoker(10, create)
                    composer.m0(onIconClick)
                }
                e1.q_2.g(
                    onIconClick as Function0<Unit>,
                    d0.v_2.a.a(modifier, w1.c_2.d),
                    false,
                    null,
                    null,
                    ListingComposables.iconButtonContent,
                    composer,
                    1572864,
                    60,
                )
            } else {
                composer.b0(-1255882643)
            }
            composer.p(false)
            composer.p(true)

            val state = listingState
            // selectedIndex is both the pager's starting page and the value passed to i1.t_2.f
            // alongside ScrollToPageEffect.
            val initialPage = state.selectedIndex
            ListingComposables.HeaderSection(state.summary, composer, 0)
            val list = state.statuses
            if (list is AppResult.Loading) {
                composer.b0(-809963810)
                ListingComposables.LoadingIndicator(0, composer)
                ListingComposables.LabelHeader(0, 1, composer, null)
                composer.p(false)
            } else {
                // onBack is used under the local name onRetry. It is the retry action for both
                // error views and is also handed to the page-change effect, the tab selector and
                // every page.
                val onRetry = onBack
                if (list is AppResult.Success) {
                    composer.b0(-809646029)
                    val statuses = list.data as List<MyListingStatus>
                    // An empty list is shown as an error: EmptyListingsError is turned into the
                    // error model, with CallbackInvoker kind 11 on onBack as the retry.
                    if (statuses.isEmpty()) {
                        composer.b0(-809706169)
                        val error = ComposableUtils.toErrorUiModel(EmptyListingsError())
                        val changedRetry = composer.f(onRetry)
                        var retry = composer.P()
                        if (changedRetry || retry === empty) {
                            retry = CallbackInvoker(11, onRetry)
                            composer.m0(retry)
                        }
                        ScreenComponents.ErrorView(null, error, retry as Function0<Unit>, composer, 0, 1)
                        composer.p(false)
                    } else {
                        composer.b0(-809233357)
                        val changedList = composer.h(statuses)
                        var pageCount = composer.P()
                        // The page-count function from i0.b_2 captures statuses and is rebuilt
                        // only when that list changes.
                        if (changedList || pageCount === empty) {
                            pageCount = i0.b_2(1, statuses)
                            composer.m0(pageCount)
                        }
                        val pagerState = i0.d0_2.b(initialPage, pageCount as Function0<Any?>, composer, 0, 2)
                        // PagerPageChangeEffect receives the value from i1.t_2.G(statuses) rather
                        // than statuses itself, along with pagerState and onBack. It is then
                        // passed to i1.t_2.f together with pagerState.
                        val latestStatuses = i1.t_2.G(statuses, composer)
                        val changedPager = composer.f(pagerState) or composer.f(latestStatuses) or composer.f(onRetry)
                        var pageChangeEffect = composer.P()
                        if (changedPager || pageChangeEffect === empty) {
                            val newEffect = PagerPageChangeEffect(pagerState, onRetry, latestStatuses, null, 27)
                            composer.m0(newEffect)
                            pageChangeEffect = newEffect
                        }
                        i1.t_2.f(composer, pagerState, pageChangeEffect as Function2<Any?, Any?, Any?>)
                        val changedIndex = composer.f(pagerState) or composer.h(state)
                        var scrollEffect = composer.P()
                        if (changedIndex || scrollEffect === empty) {
                            scrollEffect = ScrollToPageEffect(pagerState, state, null, 3)
                            composer.m0(scrollEffect)
                        }
                        i1.t_2.f(composer, initialPage, scrollEffect as Function2<Any?, Any?, Any?>)
                        // The tab row's selected index is the int read from pagerState.d.d.
                        val currentPage = (pagerState.d.d as MutableIntState).h()
                        val changedTabs = composer.h(statuses) or composer.f(pagerState) or
                            composer.h(lazyListState) or composer.f(onRetry) or composer.h(state)
                        var onTabSelected = composer.P()
                        if (changedTabs || onTabSelected === empty) {
                            // PageTabSelector captures the list, the pager state, lazyListState,
                            // listingState and onBack, and it is rebuilt when any of these five
                            // checks returns true.
                            val newSelector = PageTabSelector(statuses, pagerState, lazyListState, state, onRetry, 7)
                            composer.m0(newSelector)
                            onTabSelected = newSelector
                        }
                        StatusTabs.StatusTabRow(currentPage, 0, composer, statuses, onTabSelected as Function1<Any?, Unit>)
                        val changedKeys = composer.h(statuses)
                        var pageKey = composer.P()
                        if (changedKeys || pageKey === empty) {
                            // Page keys come from PageKeyProvider over the same statuses list.
                            pageKey = PageKeyProvider(1, statuses)
                            composer.m0(pageKey)
                        }
                        // PagerPageContent takes its arguments by position under different names.
                        // showDivider becomes compact, onCreateAd becomes onItemClick and onBack
                        // becomes onRetry. selectedTabState, dialogState and upgradeState become
                        // adState, tabState and confirmState. Reordering either parameter list
                        // must keep this mapping.
                        wu.a_2.c(
                            0.0f, 0, 0, 15358, null, null, null, null, pagerState, composer,
                            q1.i_2.c(
                                2027800021,
                                PagerPageContent(
                                    statuses,
                                    state,
                                    showDivider,
                                    callbacks,
                                    navigator,
                                    onCreateAd,
                                    onRetry,
                                    selectedTabState,
                                    dialogState,
                                    upgradeState,
                                ),
                                composer,
                            ),
                            null,
                            pageKey as Function1<Any?, Any?>,
                            null,
                            null,
                            null,
                            false,
                        )
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    if (list !is AppResult.Error) {
                        // Any AppResult other than Loading, Success or Error ends in the
                        // noWhenBranch exception.
                        throw ComposeHelpers.noWhenBranch(943706836, composer, false)
                    }
                    composer.b0(-804223323)
                    // A failed load shows the error's own model, with CallbackInvoker kind 12 on
                    // onBack as the retry.
                    val error = ComposableUtils.toErrorUiModel(list.error)
                    val changedRetry = composer.f(onRetry)
                    var retry = composer.P()
                    if (changedRetry || retry === empty) {
                        retry = CallbackInvoker(12, onRetry)
                        composer.m0(retry)
                    }
                    ScreenComponents.ErrorView(null, error, retry as Function0<Unit>, composer, 0, 1)
                    composer.p(false)
                }
            }
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
