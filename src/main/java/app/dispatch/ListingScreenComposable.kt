/*
 * Renders the listing destination for a `NavBackStackEntry`. It first resolves a
 * `ListingViewModel` against the parent graph's back stack entry when one exists, and falls back
 * to the current `ViewModelStoreOwner`. It then collects ten of the view model's flows as state
 * and reads language, config, session, context, resources and tracker from composition locals.
 * Each callback handed to `ListingScreen.render` is built inside a remembered slot that is
 * replaced only when one of the values it captures changes. A launched effect built from
 * `openHandler` and the view model runs alongside the screen. Because remembered slots are matched
 * by position, every slot here is read unconditionally and in a fixed order; new ones must follow
 * that rule.
 */
package app.dispatch

import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import config.ConfigProvider
import di.ViewModelScopes
import filternav.FilterRouter
import flowcompose.FlowStates
import kotlin.reflect.KFunction
import listingnav.EntryHandler
import listingnav.ItemHandler
import listingnav.OpenHandler
import listingnav.ResourceHandler
import listingstate.ListingBannerState
import listingstate.ListingFilterState
import listingstate.ListingViewModel
import listingui.ListingScreen
import feedback2.AppLocals
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import paging.ListingPage
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import result.LoadResult
import androidx.compose.runtime.Composer
import runtime.ComposerDefaults
import runtime.Effects
import search.SearchSummary
import session.UserSession
import viewmodelcompose.ViewModelStoreOwners
import viewmodelresolve.ViewModels

/**
 * Content of the listing destination: resolves the listing view model (scoped to the parent
 * graph when there is one) and renders the listing screen.
 */
class ListingScreenComposable(
    @JvmField val navController: NavController,
    @JvmField val openHandler: OpenHandler,
    @JvmField val entryHandler: EntryHandler,
    @JvmField val resourceHandler: ResourceHandler,
    @JvmField val itemHandler: ItemHandler,
    @JvmField val filterRouter: FilterRouter,
    @JvmField val whatsAppReference: OneArgFunctionReference,
    @JvmField val routeCallbacks: ListingRouteCallbacks,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * `entry` must be the destination's `NavBackStackEntry` and `composerArg` the current
     * `Composer`; any other type fails the casts below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changed: Any?): Any? {
        val navEntry = entry as NavBackStackEntry
        val composer = composerArg as Composer
        composer.startReplaceGroup(1643677465)
        // `parentRoute` stays null when the destination has no parent graph or the parent has no
        // route. In that case the view model comes straight from the current owner.
        val parent = navEntry.destination.parent
        val parentRoute: String?
        if (parent != null) {
            parentRoute = parent.impl.route as String?
        } else {
            parentRoute = null
        }
        val navController = this.navController
        val empty = ComposerDefaults.EMPTY
        var resolved: ViewModel?
        if (parentRoute == null) {
            composer.startReplaceGroup(-126632397)
            val owner = ViewModelStoreOwners.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val vmScope = ViewModelScopes.create(owner, composer)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            resolved = ViewModels.resolve(ListingViewModel::class, owner, vmScope, extras, composer)
            composer.end(false)
            composer.end(false)
        } else {
            val entryChanged = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, navEntry)
            var parentEntryValue = composer.rememberedValue()
            // The parent entry lookup reruns only when `entryChanged` is true or the slot is still
            // empty. Its result, including null, is stored, so a missing parent is not looked up
            // again on every recomposition.
            if (entryChanged || parentEntryValue === empty) {
                parentEntryValue = null
                // `getBackStackEntry` throws `IllegalArgumentException` for a route not on the
                // back stack. That case is caught and leaves null in the slot.
                try {
                    parentEntryValue = navController.getBackStackEntry(parentRoute)
                } catch (e: IllegalArgumentException) {
                    // The parent graph is not on the back stack.
                }
                composer.updateRememberedValue(parentEntryValue)
            }
            val parentEntry = parentEntryValue as NavBackStackEntry?
            if (parentEntry == null) {
                composer.startReplaceGroup(-126396209)
                composer.end(false)
                resolved = null
            } else {
                composer.startReplaceGroup(-126396208)
                // The parent graph's entry acts as the store owner, with its own default creation
                // extras. The view model therefore belongs to that entry's store, not to this
                // destination's entry.
                val vmScope = ViewModelScopes.create(parentEntry, composer)
                val defaultViewModelCreationExtras = parentEntry.defaultViewModelCreationExtras
                resolved = ViewModels.resolve(
                    ListingViewModel::class, parentEntry, vmScope, defaultViewModelCreationExtras, composer
                )
                composer.end(false)
            }
            // The fallback mirrors the no-parent path. When no parent entry could be found, the
            // current `ViewModelStoreOwner` is used instead, with the same missing-owner
            // exception.
            if (resolved == null) {
                composer.startReplaceGroup(-973907704)
                val owner = ViewModelStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val vmScope = ViewModelScopes.create(owner, composer)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                resolved = ViewModels.resolve(ListingViewModel::class, owner, vmScope, extras, composer)
            } else {
                composer.startReplaceGroup(-973909006)
            }
            composer.end(false)
            composer.end(false)
        }
        // By this point one of the three resolve paths has run: no parent route, parent entry
        // found, or fallback after a missing parent entry.
        val viewModel = resolved as ListingViewModel
        val listingPageState = FlowStates.collectAsState(viewModel.listingPage, composer)
        val filterStateState = FlowStates.collectAsState(viewModel.filterState, composer)
        val bannerStateState = FlowStates.collectAsState(viewModel.bannerState, composer)
        val countResultState = FlowStates.collectAsState(viewModel.countResult, composer)
        val listingsResultState = FlowStates.collectAsState(viewModel.listingsResult, composer)
        val loadingState = FlowStates.collectAsState(viewModel.loadingState, composer)
        val searchSummaryState = FlowStates.collectAsState(viewModel.searchSummary, composer)
        val brandsResultState = FlowStates.collectAsState(viewModel.brandsResult, composer)
        val modelsResultState = FlowStates.collectAsState(viewModel.modelsResult, composer)
        // `AppLocals.CONFIG` is kept in `configLocal` because it is consumed twice: here for the
        // provider and again for the display name.
        val language = composer.consume(AppLocals.LANGUAGE) as String
        val configLocal = AppLocals.CONFIG
        val configProvider = composer.consume(configLocal) as ConfigProvider
        val session = composer.consume(AppLocals.SESSION) as UserSession
        val context = composer.consume(LocalContext) as Context
        val resources = composer.consume(LocalResources) as Resources
        val tracker = composer.consume(AppLocals.TRACKER) as AnalyticsTracker
        val openHandler = this.openHandler
        // `or` does not short-circuit, so both changed checks run on every pass and each updates
        // its stored comparison value.
        val openChanged = composer.changed(openHandler) or composer.changedInstance(viewModel)
        var effectValue = composer.rememberedValue()
        if (openChanged || effectValue === empty) {
            effectValue = ListingEffect(openHandler, viewModel, null, 0)
            composer.updateRememberedValue(effectValue)
        }
        val effect = effectValue as Function2<Any?, Any?, Any?>
        val unit = Unit
        // The effect's key is the constant Unit. Only the effect object itself is replaced, when
        // `openHandler` or the view model instance changes.
        Effects.launchedEffect(composer, unit, effect)
        // The display name is read from the provider's current config on each composition.
        val displayName = (composer.consume(configLocal) as ConfigProvider).current().displayName()
        val selectedFilters = viewModel.selectedFilters
        val labelChanged = composer.changed(language) or composer.changedInstance(context)
        var formatterValue = composer.rememberedValue()
        // The formatter is rebuilt when the language or context changes.
        if (labelChanged || formatterValue === empty) {
            formatterValue = FilterLabelFormatter(context, language, 0)
            composer.updateRememberedValue(formatterValue)
        }
        // Each selected filter goes through `FilterLabelFormatter`, and the results are joined
        // with ", ". For example, two selections give "first, second"; an empty selection gives an
        // empty label.
        val filtersLabel = selectedFilters.joinToString(", ", transform = formatterValue as (Any?) -> CharSequence)
        // These casts allow null state values. The loading flag below is cast to a non-null
        // Boolean, so a null there would fail.
        val listingsResult = listingsResultState.value as LoadResult?
        val listingPage = listingPageState.value as ListingPage?
        val countResult = countResultState.value as LoadResult?
        val favoriteEnabled = viewModel.favoriteState.value as Boolean?
        val filterState = filterStateState.value as ListingFilterState?
        val refreshChanged = composer.changedInstance(viewModel)
        var refreshValue = composer.rememberedValue()
        // Function references are remembered per view model instance, so the screen receives the
        // same reference objects until a different view model is resolved.
        if (refreshChanged || refreshValue === empty) {
            val refreshReference = NoArgFunctionReference(
                0, viewModel, ListingViewModel::class.java, "refreshListingData", "refreshListingData()V", 0, 1
            )
            composer.updateRememberedValue(refreshReference)
            refreshValue = refreshReference
        }
        val refresh = refreshValue as KFunction<*>
        val adsCountChanged = composer.changedInstance(viewModel)
        var adsCountValue = composer.rememberedValue()
        if (adsCountChanged || adsCountValue === empty) {
            // The signature string describes a four-argument method returning a Flow. It is cast
            // to `Function4` below, so the arity given here must stay 4.
            val adsCountReference = FourArgFunctionReference(
                4, viewModel, ListingViewModel::class.java, "fetchAdsCount",
                "fetchAdsCount(Lcore/model/enums/CarConditionEnum;Ljava/util/List;Ljava/util/Map;Ljava/util/List;)Lkotlinx/coroutines/flow/Flow;",
                0, 0
            )
            composer.updateRememberedValue(adsCountReference)
            adsCountValue = adsCountReference
        }
        val fetchAdsCount = adsCountValue as KFunction<*>
        val phoneChanged = composer.changedInstance(viewModel)
        var phoneValue = composer.rememberedValue()
        if (phoneChanged || phoneValue === empty) {
            val phoneReference = TwoArgFunctionReference(
                2, viewModel, ListingViewModel::class.java, "handlePhoneClick",
                "handlePhoneClick(Lcore/model/enums/MetricActionEnum;Lcore/domain/ListingModel;)V", 0, 0
            )
            composer.updateRememberedValue(phoneReference)
            phoneValue = phoneReference
        }
        val phoneClick = phoneValue as KFunction<*>
        val whatsAppChanged = composer.changedInstance(viewModel)
        var whatsAppValue = composer.rememberedValue()
        if (whatsAppChanged || whatsAppValue === empty) {
            val whatsAppClickReference = OneArgFunctionReference(
                1, viewModel, ListingViewModel::class.java, "handleWhatsAppClick",
                "handleWhatsAppClick(Lcore/domain/ListingModel;)V", 0, 0
            )
            composer.updateRememberedValue(whatsAppClickReference)
            whatsAppValue = whatsAppClickReference
        }
        val whatsAppClick = whatsAppValue as KFunction<*>
        val loading = loadingState.value as Boolean
        val sortOrder = viewModel.sortOrder
        val searchSummary = searchSummaryState.value as SearchSummary?
        val featureEnabled = viewModel.settingsSource.current().isEnabled()
        // This collection sits inline among other reads but runs unconditionally on every pass, so
        // its slot position stays stable.
        val featuredResult = FlowStates.collectAsState(viewModel.featuredResult, composer).value as LoadResult?
        val brandsResult = brandsResultState.value as LoadResult?
        val modelsResult = modelsResultState.value as LoadResult?
        val bannerState = bannerStateState.value as ListingBannerState?
        val firstActionChanged = composer.changedInstance(viewModel)
        var firstActionValue = composer.rememberedValue()
        // Three `ViewModelAction` instances differ only by variant (0, 1, 2). Each depends solely
        // on the view model instance.
        if (firstActionChanged || firstActionValue === empty) {
            firstActionValue = ViewModelAction(viewModel, 0)
            composer.updateRememberedValue(firstActionValue)
        }
        val firstAction = firstActionValue as Function0<*>
        val secondActionChanged = composer.changedInstance(viewModel)
        var secondActionValue = composer.rememberedValue()
        if (secondActionChanged || secondActionValue === empty) {
            secondActionValue = ViewModelAction(viewModel, 1)
            composer.updateRememberedValue(secondActionValue)
        }
        val secondAction = secondActionValue as Function0<*>
        val thirdActionChanged = composer.changedInstance(viewModel)
        var thirdActionValue = composer.rememberedValue()
        if (thirdActionChanged || thirdActionValue === empty) {
            thirdActionValue = ViewModelAction(viewModel, 2)
            composer.updateRememberedValue(thirdActionValue)
        }
        val thirdAction = thirdActionValue as Function0<*>
        val entryHandler = this.entryHandler
        val entryChanged = composer.changed(entryHandler) or composer.changedInstance(navEntry)
        var entryActionValue = composer.rememberedValue()
        // The entry action captures `navEntry` itself and is replaced when the entry or
        // `entryHandler` changes.
        if (entryChanged || entryActionValue === empty) {
            entryActionValue = EntryAction(0, entryHandler, navEntry)
            composer.updateRememberedValue(entryActionValue)
        }
        val entryAction = entryActionValue as Function2<Any?, Any?, Any?>
        val trackerChanged = composer.changedInstance(tracker) or composer.changedInstance(session)
        val resourceHandler = this.resourceHandler
        val menuChanged = trackerChanged or composer.changed(resourceHandler) or
            composer.changedInstance(resources) or composer.changedInstance(configProvider)
        var menuActionValue = composer.rememberedValue()
        // The menu action captures five values: tracker, session, resource handler, resources and
        // config provider. A change in any of them replaces it.
        if (menuChanged || menuActionValue === empty) {
            menuActionValue = ListingMenuAction(tracker, session, resourceHandler, resources, configProvider, 0)
            composer.updateRememberedValue(menuActionValue)
        }
        val menuAction = menuActionValue as Function0<*>
        val itemViewModelChanged = composer.changedInstance(viewModel)
        val itemHandler = this.itemHandler
        val itemChanged = itemViewModelChanged or composer.changed(itemHandler) or composer.changedInstance(navEntry)
        var itemActionValue = composer.rememberedValue()
        if (itemChanged || itemActionValue === empty) {
            itemActionValue = ListingItemAction(viewModel, itemHandler, navEntry, 0)
            composer.updateRememberedValue(itemActionValue)
        }
        val itemAction = itemActionValue as Function1<Any?, Any?>
        // The selection action captures the `filterStateState` holder, not its current value. It
        // therefore reads the latest filter state without being rebuilt on every emission.
        val selectionStateChanged = composer.changedInstance(viewModel) or composer.changed(filterStateState)
        val filterRouter = this.filterRouter
        val selectionChanged = selectionStateChanged or composer.changed(filterRouter)
        var selectionActionValue = composer.rememberedValue()
        if (selectionChanged || selectionActionValue === empty) {
            selectionActionValue = FilterSelectionAction(viewModel, filterRouter, filterStateState, 0)
            composer.updateRememberedValue(selectionActionValue)
        }
        val selectionAction = selectionActionValue as Function3<Any?, Any?, Any?, Any?>
        val navigateChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController)
        var navigateActionValue = composer.rememberedValue()
        if (navigateChanged || navigateActionValue === empty) {
            // `NavigationAction` is built three ways in this method, and the argument order
            // differs: (viewModel, navController, 2), (0, filterRouter, viewModel) and (1,
            // navEntry, navController).
            navigateActionValue = NavigationAction(viewModel, navController, 2)
            composer.updateRememberedValue(navigateActionValue)
        }
        val navigateAction = navigateActionValue as Function0<*>
        val backEntryChanged = composer.changedInstance(navEntry)
        val whatsAppReference = whatsAppReference
        val backChanged = backEntryChanged or composer.changed(whatsAppReference) or
            composer.changedInstance(navController)
        var backActionValue = composer.rememberedValue()
        if (backChanged || backActionValue === empty) {
            // The back action combines the entry, the WhatsApp reference passed to this class and
            // the NavController.
            backActionValue = BackAction(navEntry, whatsAppReference, navController, 0)
            composer.updateRememberedValue(backActionValue)
        }
        val backAction = backActionValue as Function0<*>
        val routerCallbackChanged = composer.changed(filterRouter) or composer.changedInstance(viewModel)
        var routerCallbackValue = composer.rememberedValue()
        if (routerCallbackChanged || routerCallbackValue === empty) {
            // Two `ListingCallback` instances take the same two objects in opposite order,
            // (filterRouter, viewModel) here and (viewModel, filterRouter) below. Both are keyed
            // on the same pair.
            routerCallbackValue = ListingCallback(filterRouter, viewModel)
            composer.updateRememberedValue(routerCallbackValue)
        }
        val routerCallback = routerCallbackValue as Function1<Any?, Any?>
        val routerActionChanged = composer.changed(filterRouter) or composer.changedInstance(viewModel)
        var routerActionValue = composer.rememberedValue()
        if (routerActionChanged || routerActionValue === empty) {
            routerActionValue = NavigationAction(0, filterRouter, viewModel)
            composer.updateRememberedValue(routerActionValue)
        }
        val routerAction = routerActionValue as Function0<*>
        val viewModelCallbackChanged = composer.changedInstance(viewModel) or composer.changed(filterRouter)
        var viewModelCallbackValue = composer.rememberedValue()
        if (viewModelCallbackChanged || viewModelCallbackValue === empty) {
            viewModelCallbackValue = ListingCallback(viewModel, filterRouter)
            composer.updateRememberedValue(viewModelCallbackValue)
        }
        val viewModelCallback = viewModelCallbackValue as Function1<Any?, Any?>
        val entryNavigateChanged = composer.changedInstance(navEntry) or composer.changedInstance(navController)
        var entryNavigateValue = composer.rememberedValue()
        if (entryNavigateChanged || entryNavigateValue === empty) {
            entryNavigateValue = NavigationAction(1, navEntry, navController)
            composer.updateRememberedValue(entryNavigateValue)
        }
        val entryNavigate = entryNavigateValue as Function0<*>
        // Each `KFunction` is cast to the `Function` arity matching its reference: refresh 0, ads
        // count 4, phone click 2, WhatsApp click 1.
        val refreshAction = refresh as Function0<*>
        val adsCountAction = fetchAdsCount as Function4<Any?, Any?, Any?, Any?, Any?>
        val phoneAction = phoneClick as Function2<Any?, Any?, Any?>
        val whatsAppAction = whatsAppClick as Function1<Any?, Any?>
        val stateCallbackChanged = composer.changedInstance(viewModel)
        var stateCallbackValue = composer.rememberedValue()
        if (stateCallbackChanged || stateCallbackValue === empty) {
            // `ViewModelCallback` variant 1 is the only one built here and depends only on the
            // view model instance.
            stateCallbackValue = ViewModelCallback(viewModel, 1)
            composer.updateRememberedValue(stateCallbackValue)
        }
        val stateCallback = stateCallbackValue as Function1<Any?, Any?>
        val routeCallbacks = this.routeCallbacks
        val routeCallbacksChanged = composer.changed(routeCallbacks)
        var dispatchValue = composer.rememberedValue()
        // The dispatch lambda depends only on `routeCallbacks`. It uses variant 0, the same class
        // `ListingNavContent` receives in its dependency slot.
        if (routeCallbacksChanged || dispatchValue === empty) {
            dispatchValue = ListingDispatchLambda(routeCallbacks, 0)
            composer.updateRememberedValue(dispatchValue)
        }
        // Arguments are positional. Values, then callbacks, then more values, so any reordering
        // must match `ListingScreen.render`'s parameter list exactly.
        ListingScreen.render(
            displayName, filtersLabel, listingsResult, listingPage, filterState, bannerState, countResult,
            favoriteEnabled, firstAction, secondAction, thirdAction, entryAction, menuAction, itemAction,
            selectionAction, navigateAction, backAction, routerCallback, routerAction, viewModelCallback,
            entryNavigate, refreshAction, adsCountAction, phoneAction, whatsAppAction, stateCallback, loading,
            sortOrder, searchSummary, featureEnabled, featuredResult,
            dispatchValue as Function3<Any?, Any?, Any?, Any?>, brandsResult, modelsResult, composer, 0
        )
        // The composable produces no value of its own and returns Unit.
        return unit
    }
}
