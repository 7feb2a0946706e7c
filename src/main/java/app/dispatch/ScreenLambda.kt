/*
 * Implements one two-argument function object that stands in for many different callbacks, with
 * the integer classId chosen at construction selecting which branch of invoke runs. Each branch
 * casts the three captured values and the two call arguments to the types it expects, so callers
 * must supply captures in the order that branch reads them, or a ClassCastException is thrown.
 * Several branches are plain event handlers that log analytics or navigate. Most receive an i1.s_2
 * value plus an Int and forward them to a UI function. Every path ends by returning Unit.
 */
package app.dispatch

import actions.ClickLambda
import ads.AdInfo
import alerts.AlertMessage
import analytics.AnalyticsService
import android.content.res.Configuration
import android.content.res.Resources
import banners.BannerData
import cards.CardData
import com.brarotia.brarotia_egypt.R
import common.CommonComposables
import components.AppComponents
import components.Toolbars
import config.AppSettings
import config.RouteConfig
import d0.o0_2
import dialogs.DialogComposables
import androidx.compose.material3.SheetState
import app.core2.y2_2
import filters.FilterOption
import forms.FormFields
import androidx.compose.foundation.pager.PagerState
import home.HomeComposables
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.MutableState
import lists.ListComposables
import listing.DetailsState
import app.measure.m0_2
import media.MediaComposables
import media.MediaLambda
import messages.MessageHost
import myads.AdNavigation
import navigation.AdNavigator
import navigation.GalleryActions
import androidx.navigation.Navigator
import navigation.PageTypeProvider
import navigation.WebNavigator
import pickers.PickerComposables
import routes.DefaultDestination
import routes.ListingDestination
import routing.Router
import screen.ScreenArgs
import search.SearchContentLambda
import sections.SectionComposables
import selection.SelectionState
import services.ServicesState
import services.ServicesSuccess
import state.LoadStatus
import state.UiState
import com.google.common.base.Strings
import summary.Summary
import app.theme.AppColors
import app.theme.AppPalette
import tracking.AnalyticsBundles
import user.UserListing
import app.dto.ListingActions
import y2.n0_2

/** Two-argument callbacks used by several screens; [classId] picks the one that runs. */
class ScreenLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val classId: Int,
) : (Any?, Any?) -> Any? {

    /**
     * unusedFlag is never read; this overload only moves classId from the second position to the
     * last.
     */
    constructor(unusedFlag: Int, classId: Int, capture1: Any?, capture2: Any?, capture3: Any?) :
        this(capture1, capture2, capture3, classId)

    /**
     * The arguments are reordered so analyticsService lands in capture1, userManager in capture2
     * and router in capture3, which is the layout branch 24 casts from.
     */
    constructor(router: Router, analyticsService: AnalyticsService, userManager: ListingActions) :
        this(analyticsService, userManager, router, 24)

    /**
     * This stores userManager in capture2 and routeConfig in capture3, the reverse of the
     * parameter order, because branch 5 reads them from those slots.
     */
    constructor(navController: w5.f0_2, routeConfig: RouteConfig, userManager: ListingActions) :
        this(navController, userManager, routeConfig, 5)

    /**
     * A classId outside 0 to 28, including a negative one, does not throw; it falls to the else
     * branch and builds the confirm dialog.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            // Branch 0 logs a click_filter event. p1 is the filter name, used as a bundle key, and
            // p2 is its optional value.
            0 -> {
                val analyticsService = capture1 as AnalyticsService
                val userManager = capture2 as ListingActions
                val pageTypeProvider = capture3 as PageTypeProvider
                val filterName = p1 as String
                val filterValue = p2 as String?
                val pageType = pageTypeProvider.invoke() as String
                // The provider is called a second time here. If it returns "home", page_section
                // becomes "sticky_filters"; any other result, such as "search", gives
                // "top_widget".
                val pageSection = if (pageTypeProvider.invoke() == "home") "sticky_filters" else "top_widget"
                val bundle = AnalyticsBundles.userBundle(userManager)
                bundle.putString("website_section", "buy")
                bundle.putString("page_type", pageType)
                bundle.putString("page_section", pageSection)
                // When the value is null, no key named after the filter is added, but the event is
                // still logged with the fixed keys.
                if (filterValue != null) {
                    bundle.putString(filterName, filterValue)
                }
                bundle.putString("interacted_from", "searchresults")
                analyticsService.logEvent(bundle, "click_filter")
            }
            // Branch 1 takes a listing id and slug. The same back-stack entry is passed to the
            // navigator whichever destination is chosen.
            1 -> {
                val detailsState = capture1 as DetailsState
                val navigator = capture2 as Navigator
                val entry = capture3 as w5.j_2
                val id = p1 as Int
                val listingSlug = p2 as String
                // Example: with canOpenListing true, id 12 and slug "x", the navigator receives
                // ListingDestination(4, 12, "x"). When it is false, id and slug are ignored and
                // DefaultDestination is used.
                if (detailsState.canOpenListing) {
                    navigator.invoke(ListingDestination(4, id, listingSlug), entry)
                } else {
                    navigator.invoke(DefaultDestination, entry)
                }
            }
            2 -> {
                val query = capture1 as String
                val advancedSearchAction = capture2 as () -> Unit
                val browseAllAction = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                // The same guard appears in every branch that reads a changed value. It passes bit
                // 0 of changed and whether the low two bits differ from 2. For example, changed =
                // 2 gives (0, false) and changed = 3 gives (1, true). If the call returns false,
                // only composer.V() runs.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val isEmpty = query.length == 0
                    // The two target weights always add up to 1. An empty query gives 0.45 for
                    // advanced search and 0.55 for browse-all; any text gives 1.0 and 0.0, leaving
                    // browse-all no width.
                    val weight = if (isEmpty) 0.45f else 1.0f
                    val easing = v.x_2.c
                    // Both weights are animated with the same arguments (100, 2, and the shared
                    // easing). They differ only in their label strings.
                    val advancedSearchWeight = v.e_2.b(weight, v.d_2.q(100, 2, easing), "animatedAdvancedSearchWeight", composer, 3072, 20)
                    val browseAllWeight = v.e_2.b(if (isEmpty) 0.55f else 0.0f, v.d_2.q(100, 2, easing), "animatedBrowseAllWeight", composer,
                        3072, 20)
                    // The animated weights and both actions are passed to SearchContentLambda
                    // variant 3, wrapped under a fixed integer key.
                    AppComponents.container(null, false, null, q1.i_2.c(-1036457344, SearchContentLambda(advancedSearchAction, browseAllAction, advancedSearchWeight, browseAllWeight, 3), composer), composer,
                        3072, 7)
                } else {
                    composer.V()
                }
            }
            3 -> {
                val screenArgs = capture1 as ScreenArgs
                val primaryAction = capture2 as (Any?) -> Unit
                val secondaryAction = capture3 as (Any?) -> Unit
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                // Branch 3 draws a toolbar with an empty title and the back control always on. Its
                // click callback is built from the captured args and the two actions.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val showBack = true
                    // A non-short-circuiting or is used, so all three checks run on every pass
                    // even after one of them has already returned true.
                    val inputsChanged = composer.h(screenArgs) or composer.f(primaryAction) or composer.f(secondaryAction)
                    var onClick = composer.P()
                    // The click lambda is rebuilt only when an input changed or the stored value
                    // equals i1.n_2.a. Otherwise the earlier ActionLambda is reused.
                    if (inputsChanged || onClick == i1.n_2.a) {
                        onClick = ActionLambda(screenArgs, primaryAction, secondaryAction, 6)
                        composer.m0(onClick)
                    }
                    Toolbars.toolbar(null, null, "", showBack, onClick as () -> Unit, composer, 25008, 9)
                } else {
                    composer.V()
                }
            }
            // Branch 4 passes capture2 through untyped as the field value. It is never cast, so
            // any type reaches textField.
            4 -> {
                val label = capture1 as String
                val onValueChange = capture3 as (Any?) -> Unit
                val composer = p1 as i1.s_2
                // The cast still runs, so a non-Int second argument throws even though the value
                // is discarded.
                p2 as Int
                val flags = i1.t_2.L(1)
                FormFields.textField(label, capture2, onValueChange, composer, flags)
            }
            // Branch 5 builds the target route from the route prefix, the user tag and the slug
            // passed in as p2, then navigates with the name from p1.
            5 -> {
                val navController = capture1 as w5.f0_2
                val routeConfig = capture3 as RouteConfig
                val userManager = capture2 as ListingActions
                val name = p1 as String
                val slug = p2 as String
                com.bumptech.glide.c_2.u(navController, name, j7.b0_2.h0(routeConfig.routePrefix(), userManager.getTag(), slug))
            }
            // Branch 6 does nothing unless a.a_2.r accepts the entry. When it does, a null listing
            // additionally logs the "my_ads" section before openAd is called with that same null
            // listing.
            6 -> {
                val analyticsService = capture1 as AnalyticsService
                val userManager = capture2 as ListingActions
                val navController = capture3 as w5.f0_2
                val listing = p1 as UserListing?
                val navBackStackEntry = p2 as w5.j_2
                if (a.a_2.r(navBackStackEntry)) {
                    if (listing == null) {
                        AnalyticsBundles.logSection(analyticsService, "my_ads", userManager, 8)
                    }
                    AdNavigation.openAd(navController, listing, false)
                }
            }
            7 -> {
                val title = capture1 as String
                val action = capture2 as () -> Unit
                val content = capture3 as (Any?, Any?, Any?) -> Unit
                val composer = p1 as i1.s_2
                p2 as Int
                // The flag value 49 differs from the 1 used by most forwarding branches.
                SectionComposables.section(title, action, content, composer, i1.t_2.L(49))
            }
            8 -> {
                val hostState = capture1 as SheetState
                val message = capture2 as AlertMessage
                val onDismiss = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                p2 as Int
                MessageHost.show(hostState, message, onDismiss, composer, i1.t_2.L(1))
            }
            // Branch 9 renders a primary "done" button with a modifier derived from w1.m_2.b.
            9 -> {
                val selectionState = capture1 as SelectionState
                val navController = capture2 as w5.o_2
                val mutableState = capture3 as MutableState
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = d0.e_2.u(w1.m_2.b)
                    val text = Strings.stringRes(R.string.done, composer)
                    // Only selectionState and navController take part in the rebuild check;
                    // mutableState is passed to ClickLambda variant 0 but not compared.
                    val inputsChanged = composer.h(selectionState) or composer.h(navController)
                    var onClick = composer.P()
                    if (inputsChanged || onClick == i1.n_2.a) {
                        onClick = ClickLambda(selectionState, navController, mutableState, 0)
                        composer.m0(onClick)
                    }
                    AppComponents.primaryButton(0, 12, composer, text, onClick as () -> Unit, modifier, false, false)
                } else {
                    composer.V()
                }
            }
            // Branch 10 reads the feature flag from appSettings at call time, so each click uses
            // the current setting. The Boolean comes from the caller.
            10 -> {
                val adNavigator = capture1 as AdNavigator
                val entry = capture2 as w5.j_2
                val appSettings = capture3 as AppSettings
                val adInfo = p1 as AdInfo
                val flag = p2 as Boolean
                adNavigator.navigateToAd(adInfo, entry, appSettings.isFeatureEnabled(), flag)
            }
            11 -> {
                val state = capture1 as y2_2
                val onChange = capture2 as (Any?) -> Unit
                val onClose = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val inputsChanged = composer.f(state) or composer.f(onChange) or composer.f(onClose)
                    var onClick = composer.P()
                    if (inputsChanged || onClick == i1.n_2.a) {
                        // ClickLambda variant 8 receives the captures as state, onClose, onChange,
                        // which is a different order from the one stored here.
                        onClick = ClickLambda(state, onClose, onChange, 8)
                        composer.m0(onClick)
                    }
                    e1.q_2.n(onClick as () -> Unit, null, false, null, null, null, CommonComposables.closeIcon, composer, 805306368, 510)
                } else {
                    composer.V()
                }
            }
            // Branch 12 provides two values, the content colour from colors and the configuration,
            // then renders content through o0_2 variant 6.
            12 -> {
                val colors = capture1 as AppColors
                val configuration = capture2 as Configuration
                val content = capture3 as q1.d_2
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val contentColorLocal = e1.x0_2.a
                    val providedValues = arrayOf<ProvidedValue>(
                        x.s_2.c(colors.contentColor, contentColorLocal),
                        n0_2.a.a(configuration),
                    )
                    i1.t_2.b(providedValues, q1.i_2.c(472181622, o0_2(content, 6), composer), composer, 56)
                } else {
                    composer.V()
                }
            }
            13 -> {
                val uiState = capture1 as UiState
                val servicesState = capture2 as ServicesState
                val onAddService = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The button shows only once services are loaded without an error
                    if (uiState.status != LoadStatus.ERROR_NO_INTERNET && uiState.status != LoadStatus.ERROR_SERVER && uiState.status != LoadStatus.LOADING
                        && servicesState is ServicesSuccess) {
                        // Each path opens with b0 using its own key, and both are closed by the
                        // single p(false) below, so each new path must also call b0 exactly once.
                        composer.b0(318816571)
                        val text = Strings.stringRes(R.string.add_service, composer)
                        // The colour is read through the AppPalette.LocalColors key and cast to
                        // AppColors. Its surfaceColor and the shape d2.g0_2.b form the button
                        // background.
                        val color = (composer.j(AppPalette.LocalColors) as AppColors).surfaceColor
                        val shape = d2.g0_2.b
                        AppComponents.secondaryButton(3072, 16, composer, text, onAddService, d0.e_2.y(x.n_2.f(w1.m_2.b, color, shape)), true, false)
                    } else {
                        composer.b0(312299844)
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
            }
            // Branches 14 to 23 do no logic of their own; each casts its captures and forwards
            // them with p2 discarded.
            14 -> {
                val throwable = capture1 as Throwable
                val onRetry = capture2 as () -> Unit
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                CommonComposables.errorView(throwable, onRetry, modifier, composer, i1.t_2.L(1))
            }
            15 -> {
                val modifier = capture1 as w1.p_2
                val cardData = capture2 as CardData
                val onClick = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                p2 as Int
                com.bumptech.glide.b_2.e(modifier, cardData, onClick, composer, i1.t_2.L(1))
            }
            16 -> {
                val modifier = capture1 as w1.p_2
                val state = capture2 as x0.q0_2
                val content = capture3 as q1.d_2
                val composer = p1 as i1.s_2
                p2 as Int
                // This call passes flags from L(385) rather than L(1).
                m0_2.f(modifier, state, content, composer, i1.t_2.L(385))
            }
            17 -> {
                val bannerData = capture1 as BannerData
                val onClick = capture2 as (Any?) -> Unit
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                com.bumptech.glide.b_2.c(bannerData, onClick, modifier, composer, i1.t_2.L(1))
            }
            18 -> {
                val text = capture1 as String
                val onClick = capture2 as () -> Unit
                val onValueChange = capture3 as (Any?) -> Unit
                val composer = p1 as i1.s_2
                p2 as Int
                p8.i_2.b(text, onClick, onValueChange, composer, i1.t_2.L(1))
            }
            19 -> {
                val items = capture1 as List<*>
                val onItemClick = capture2 as (Any?) -> Unit
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                ListComposables.itemList(items, onItemClick, modifier, composer, i1.t_2.L(1))
            }
            20 -> {
                val onItemClick = capture2 as (Any?) -> Unit
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                val flags = i1.t_2.L(1)
                // This matches branch 19 except that the list is cast inline and passed to
                // itemGrid instead of itemList.
                ListComposables.itemGrid(capture1 as List<*>, onItemClick, modifier, composer, flags)
            }
            21 -> {
                val galleryState = capture1 as PagerState
                val modifier = capture2 as w1.p_2
                val galleryActions = capture3 as GalleryActions
                val composer = p1 as i1.s_2
                p2 as Int
                MediaComposables.gallery(galleryState, modifier, galleryActions, composer, i1.t_2.L(1))
            }
            22 -> {
                val summary = capture1 as Summary
                // count is nullable and is forwarded as is, so statItem receives null when no
                // count was captured.
                val count = capture2 as Int?
                val onClick = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                p2 as Int
                HomeComposables.statItem(summary, count, onClick, composer, i1.t_2.L(1))
            }
            23 -> {
                val items = capture1 as List<*>
                val onChipClick = capture2 as (Any?, Any?) -> Unit
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                HomeComposables.chipRow(items, onChipClick, modifier, composer, i1.t_2.L(1))
            }
            24 -> {
                val router = capture3 as Router
                val analyticsService = capture1 as AnalyticsService
                val userManager = capture2 as ListingActions
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // router is checked with f while the other two use h. All three are checked on
                    // each pass because of the non-short-circuiting or.
                    val inputsChanged = composer.f(router) or composer.h(analyticsService) or composer.h(userManager)
                    var onClick = composer.P()
                    if (inputsChanged || onClick == i1.n_2.a) {
                        onClick = ClickLambda(router, analyticsService, userManager, 19)
                        composer.m0(onClick)
                    }
                    HomeComposables.actionButton(0, composer, onClick as () -> Unit, null)
                } else {
                    composer.V()
                }
            }
            // Branch 25 lays out content inside a box whose modifier reports positioning into
            // positionState.
            25 -> {
                val modifier = capture1 as w1.p_2
                val positionState = capture2 as MutableState
                val content = capture3 as q1.d_2
                val composer = p1 as i1.s_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onPositioned = composer.P()
                    // Unlike the other branches, there is no input check here. The MediaLambda is
                    // created only when the stored value equals i1.n_2.a, so the positionState
                    // captured on the first pass is the one kept.
                    if (onPositioned == i1.n_2.a) {
                        onPositioned = MediaLambda(positionState, 7)
                        composer.m0(onPositioned)
                    }
                    // Box layout around the content, reporting its position to the captured state
                    val positionedModifier = v2.a0_2.m(modifier, onPositioned as (Any?) -> Unit)
                    // The measure policy is built from w1.c_2.a with true as its second argument.
                    val measurePolicy = d0.q_2.d(w1.c_2.a, true)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = w1.a_2.c(composer, positionedModifier)
                    val nodeFactory = x2.g_2.b
                    // composer.S here is a property, distinct from the S(...) call used in the
                    // guard. It chooses between k(nodeFactory) and p0().
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The measure policy, local map, hash and materialized modifier are each
                    // applied with their own x2.g_2 setter, in this order, before the content
                    // runs.
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, compositeKeyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, materializedModifier, x2.g_2.d)
                    // The content lambda is invoked last, after the node set-up above.
                    com.google.android.gms.internal.ads.a_2.o(0, composer, content, true)
                } else {
                    composer.V()
                }
            }
            26 -> {
                val title = capture1 as String
                val filterOption = capture2 as FilterOption
                val onClick = capture3 as () -> Unit
                val composer = p1 as i1.s_2
                p2 as Int
                PickerComposables.picker(title, filterOption, onClick, composer, i1.t_2.L(1))
            }
            27 -> {
                val options = capture1 as List<*>
                val listState = capture2 as i0.a0_2
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                PickerComposables.optionList(options, listState, modifier, composer, i1.t_2.L(1))
            }
            // Branch 28 discards the first string argument. The page title always comes from the
            // latest_car_news resource, and only the URL in p2 is used.
            28 -> {
                val webNavigator = capture1 as WebNavigator
                val resources = capture2 as Resources
                val entry = capture3 as w5.j_2
                p1 as String
                val url = p2 as String
                val title = resources.getString(R.string.latest_car_news)
                webNavigator.openWebPage(title, url, entry)
            }
            else -> {
                // The fallback branch takes confirm and dismiss actions plus a modifier and shows
                // a confirm dialog.
                val onConfirm = capture1 as () -> Unit
                val onDismiss = capture2 as () -> Unit
                val modifier = capture3 as w1.p_2
                val composer = p1 as i1.s_2
                p2 as Int
                DialogComposables.confirmDialog(onConfirm, onDismiss, modifier, composer, i1.t_2.L(1))
            }
        }
        // Every branch falls through to this line, so callers always get Unit and never a value
        // produced by a branch.
        return Unit
    }
}
