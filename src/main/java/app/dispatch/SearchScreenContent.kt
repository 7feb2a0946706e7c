/*
 * Renders one of two car search screens as navigation content, and kind picks which: 0 gives the
 * search form and any other value gives the suggestions list. Each branch first resolves a
 * CarSearchViewModel. It uses the parent graph's back stack entry as the owner when that entry is
 * on the stack, and the local owner otherwise. It then reads app-wide composition locals, takes
 * current values from the view model's streams and builds the callbacks the screen needs. Each
 * callback object is cached in the composer's slot table and rebuilt only when a value it captures
 * changes, so the screen gets the same instances across recompositions while its inputs stay the
 * same.
 */
package app.dispatch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.carsearch.SearchScreen
import app.carsearch.SearchSuggestionsScreen
import app.core.StateAccessorAction
import app.search.CarSearchViewModel
import feedback2.AppLocals
import kotlin.reflect.KFunction

/**
 * Implements the four-argument function type, so an instance can be passed wherever a
 * destination's content lambda is expected. The constructor values are fixed for the instance's
 * lifetime, and kind is read on every call.
 */
class SearchScreenContent(
    val navigator: NavController,
    val screenActions: StateAccessorAction,
    val callbacks: ResultListener,
    val kind: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Runs on each composition of the destination. The changed flags parameter is never read in
     * the body.
     */
    override fun invoke(animatedScope: AnimatedContentScope, navEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Only 0 selects the search form. Every other value, including negative ones, falls
        // through to the suggestions branch.
        when (kind) {
            0 -> {
                composer.startReplaceableGroup(1643677465)
                // The parent graph's route is the lookup key for the shared owner. A destination
                // without a parent gives null here, so the local owner is used at once and no back
                // stack search happens.
                val carListingId: String? = navEntry.destination.parent?.route
                val nav = navigator
                // The view model is shared with the parent graph's back stack entry when there is one
                var sharedViewModel: ViewModel? = null
                if (carListingId == null) {
                    composer.startReplaceableGroup(-126632397)
                    // If the lookup yields null, error throws an IllegalStateException with this
                    // message. Composing without an owner therefore fails here and not later at
                    // the cast to CarSearchViewModel.
                    val current = r5.a_2.a(composer)
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(current, composer)
                    // An owner that supplies default creation extras passes them on. Any other
                    // owner gets CreationExtras.Empty, which carries no entries at all.
                    val options: CreationExtras =
                        if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
                    sharedViewModel = k6.x_2.G0(CarSearchViewModel::class, current, scope, options, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // The returned flag is combined with the Empty check below, so a true result
                    // forces the parent entry lookup to run again on this pass.
                    val entryChanged = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, navEntry)
                    var parentEntry = composer.rememberedValue()
                    // The lookup runs on first composition or when the flag is set. Otherwise the
                    // remembered result is reused, and that result may be null, so an absent
                    // parent is not searched for again on every recomposition.
                    if (entryChanged || parentEntry == Composer.Empty) {
                        parentEntry = null
                        try {
                            // NavController.getBackStackEntry throws IllegalArgumentException when
                            // no entry with this route is on the back stack, so the catch leaves
                            // parentEntry null.
                            parentEntry = nav.getBackStackEntry(carListingId)
                        } catch (e: IllegalArgumentException) {
                            // no entry for this route; the local owner is used below
                        }
                        // Null is stored as well. A remembered null differs from Composer.Empty,
                        // so a failed lookup is cached just like a found entry.
                        composer.updateRememberedValue(parentEntry)
                    }
                    // The slot is untyped, hence the cast. It holds either the entry stored above
                    // or null.
                    val graphEntry = parentEntry as NavBackStackEntry?
                    if (graphEntry == null) {
                        composer.startReplaceableGroup(-126396209)
                    } else {
                        composer.startReplaceableGroup(-126396208)
                        val scope = wu.a_2.n(graphEntry, composer)
                        // A NavBackStackEntry supplies its own default extras, so no type check is
                        // needed here, unlike the two local owner paths.
                        val options: CreationExtras = graphEntry.defaultViewModelCreationExtras
                        sharedViewModel = k6.x_2.G0(CarSearchViewModel::class, graphEntry, scope, options, composer)
                    }
                    composer.endReplaceableGroup()
                    // Null here means no parent entry was found. For example, if the parent
                    // graph's entry has already been popped, the lookup above threw, and this path
                    // falls back to the same local owner resolution as the root case.
                    if (sharedViewModel == null) {
                        composer.startReplaceableGroup(-973907704)
                        val current = r5.a_2.a(composer)
                            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = wu.a_2.n(current, composer)
                        val options: CreationExtras =
                            if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
                        sharedViewModel = k6.x_2.G0(CarSearchViewModel::class, current, scope, options, composer)
                        composer.endReplaceableGroup()
                    } else {
                        // An empty group is still opened and closed. Its key then differs from the
                        // fallback path's key, so the composer can tell which path ran in the
                        // previous pass.
                        composer.startReplaceableGroup(-973909006)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                }
                // The cast throws ClassCastException if the resolved value is null or of another
                // type. All three resolution paths request CarSearchViewModel::class.
                val viewModel = sharedViewModel as CarSearchViewModel
                val drawer = composer.consume(AppLocals.appConfig)
                val app1 = composer.consume(AppLocals.analytics)
                val ash = composer.consume(AppLocals.contact)
                // contact() is called anew on every composition, and defaultSearch() is read from
                // its result further down.
                val attention = ash.contact()
                val listingState = ne.b_2.r(viewModel.uiState, composer)
                val brandState = ne.b_2.r(viewModel.brandResult, composer)
                val modelState = ne.b_2.r(viewModel.modelResult, composer)
                val locationState = ne.b_2.r(viewModel.locationResult, composer)
                val placeState = ne.b_2.r(viewModel.placeResult, composer)
                // Only the current value is kept, not the holder, so SearchScreen receives a plain
                // value on each pass.
                val vehicleClass = ne.b_2.r(viewModel.vehicleClassResult, composer).value
                val place = placeState.value
                val model = modelState.value
                val location = locationState.value
                // changedInstance compares by identity. Only a different view model instance, not
                // an equal one, causes the bound reference below to be recreated.
                val makeChanged = composer.changedInstance(viewModel)
                var makeSelected = composer.rememberedValue()
                if (makeChanged || makeSelected == Composer.Empty) {
                    // The bound reference captures this view model instance. Caching it means the
                    // screen sees the same function object until the view model changes.
                    makeSelected = viewModel::onMakeSelected
                    composer.updateRememberedValue(makeSelected)
                }
                val onMakeSelected = makeSelected as KFunction<*>
                val modelChanged = composer.changedInstance(viewModel)
                var modelSelected = composer.rememberedValue()
                if (modelChanged || modelSelected == Composer.Empty) {
                    modelSelected = viewModel::onModelSelected
                    composer.updateRememberedValue(modelSelected)
                }
                val onModelSelected = modelSelected as KFunction<*>
                val brand = brandState.value
                val navChanged = composer.changedInstance(nav)
                var back = composer.rememberedValue()
                if (navChanged || back == Composer.Empty) {
                    // NavController.navigateUp returns a Boolean. Assigning the reference to () ->
                    // Unit discards that result, so callers cannot tell whether navigation
                    // happened.
                    val navigateUp: () -> Unit = nav::navigateUp
                    composer.updateRememberedValue(navigateUp)
                    back = navigateUp
                }
                val onBack = back as () -> Unit
                val uiState = listingState.value
                // defaultSearch() is called on every pass rather than cached, unlike the callbacks
                // around it.
                val defaultSearch = attention.defaultSearch()
                val countChanged = composer.changedInstance(viewModel)
                var adsCount = composer.rememberedValue()
                if (countChanged || adsCount == Composer.Empty) {
                    adsCount = viewModel::fetchAdsCount
                    composer.updateRememberedValue(adsCount)
                }
                val updateSearch = adsCount as KFunction<*>
                val filters = viewModel.filters
                val firstActionChanged = composer.changedInstance(viewModel)
                var firstAction = composer.rememberedValue()
                if (firstActionChanged || firstAction == Composer.Empty) {
                    // The integer argument distinguishes the CarSearchViewModelAction instances.
                    // This branch uses 0 and 2 and the suggestions branch uses 3 and 4, each
                    // cached in its own slot.
                    firstAction = CarSearchViewModelAction(viewModel, 0)
                    composer.updateRememberedValue(firstAction)
                }
                val onVehicleClass = firstAction as Function1<*, *>
                val secondActionChanged = composer.changedInstance(viewModel)
                var secondAction = composer.rememberedValue()
                if (secondActionChanged || secondAction == Composer.Empty) {
                    secondAction = CarSearchViewModelAction(viewModel, 2)
                    composer.updateRememberedValue(secondAction)
                }
                val onPlace = secondAction as Function1<*, *>
                // These casts only change the static type. The cached member references are handed
                // to the screen as one-argument functions.
                val onStartDestUi = onMakeSelected as Function1<*, *>
                val onEndDestUi = onModelSelected as Function1<*, *>
                // The checks are joined with or rather than ||, so every changed call runs on
                // every pass. Each call reads and updates its own slot, and short-circuiting would
                // skip slots. For example, if screenActions changed, || would skip the seven
                // checks after it. changed compares screenActions and callbacks with equals, while
                // changedInstance compares the rest by identity.
                val handlerChanged = composer.changed(screenActions) or composer.changedInstance(drawer) or
                        composer.changedInstance(app1) or composer.changedInstance(viewModel) or
                        composer.changed(callbacks) or composer.changedInstance(navEntry) or
                        composer.changedInstance(animatedScope) or composer.changedInstance(nav)
                var handler = composer.rememberedValue()
                if (handlerChanged || handler == Composer.Empty) {
                    // The handler captures all eight values, which is why each one appears in the
                    // check above. Leaving a captured value out of the check would keep a stale
                    // copy inside the cached handler.
                    handler = SearchResultHandler(screenActions, drawer, app1, viewModel, callbacks, navEntry, animatedScope, nav)
                    composer.updateRememberedValue(handler)
                }
                val action = handler as Function4<*, *, *, *, *>
                // The cached fetchAdsCount reference is handed to the screen typed as a
                // four-argument function.
                val fetchAdsCount = updateSearch as Function4<*, *, *, *, *>
                val screenActionChanged = composer.changedInstance(drawer) or composer.changedInstance(app1) or
                        composer.changed(screenActions)
                var screenAction = composer.rememberedValue()
                if (screenActionChanged || screenAction == Composer.Empty) {
                    // The handler depends only on drawer, analytics and screenActions, which
                    // matches its change check. The trailing 0 is a fixed constructor argument.
                    screenAction = ScreenActionHandler(drawer, app1, screenActions, 0)
                    composer.updateRememberedValue(screenAction)
                }
                // The arguments are positional and must follow SearchScreen's parameter order. The
                // composer and an integer flag are passed last.
                SearchScreen(
                    onVehicleClass,
                    vehicleClass,
                    place,
                    onPlace,
                    location,
                    onStartDestUi,
                    onEndDestUi,
                    model,
                    brand,
                    filters,
                    onBack,
                    uiState,
                    defaultSearch,
                    action,
                    fetchAdsCount,
                    screenAction as Function2<*, *, *>,
                    composer,
                    1073741824
                )
            }
            else -> {
                // This branch resolves the view model the same way as the search form branch. Both
                // screens therefore get the same CarSearchViewModel when they sit under the same
                // reachable parent graph entry.
                composer.startReplaceableGroup(1643677465)
                val carListingId: String? = navEntry.destination.parent?.route
                val nav = navigator
                // The view model is shared with the parent graph's back stack entry when there is one
                var sharedViewModel: ViewModel?
                if (carListingId == null) {
                    composer.startReplaceableGroup(-126632397)
                    val current = r5.a_2.a(composer)
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(current, composer)
                    val options: CreationExtras =
                        if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
                    sharedViewModel = k6.x_2.G0(CarSearchViewModel::class, current, scope, options, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    val entryChanged = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, navEntry)
                    var parentEntry = composer.rememberedValue()
                    if (entryChanged || parentEntry == Composer.Empty) {
                        parentEntry = null
                        try {
                            parentEntry = nav.getBackStackEntry(carListingId)
                        } catch (e: IllegalArgumentException) {
                            // no entry for this route; the local owner is used below
                        }
                        composer.updateRememberedValue(parentEntry)
                    }
                    val graphEntry = parentEntry as NavBackStackEntry?
                    if (graphEntry == null) {
                        // sharedViewModel is declared without an initial value in this branch, so
                        // it is assigned null explicitly. Kotlin requires a definite assignment
                        // before the null check below reads it.
                        composer.startReplaceableGroup(-126396209)
                        composer.endReplaceableGroup()
                        sharedViewModel = null
                    } else {
                        composer.startReplaceableGroup(-126396208)
                        val scope = wu.a_2.n(graphEntry, composer)
                        val options: CreationExtras = graphEntry.defaultViewModelCreationExtras
                        sharedViewModel = k6.x_2.G0(CarSearchViewModel::class, graphEntry, scope, options, composer)
                        composer.endReplaceableGroup()
                    }
                    if (sharedViewModel == null) {
                        composer.startReplaceableGroup(-973907704)
                        val current = r5.a_2.a(composer)
                            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = wu.a_2.n(current, composer)
                        val options: CreationExtras =
                            if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
                        sharedViewModel = k6.x_2.G0(CarSearchViewModel::class, current, scope, options, composer)
                    } else {
                        composer.startReplaceableGroup(-973909006)
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                val viewModel = sharedViewModel as CarSearchViewModel
                val drawer = composer.consume(AppLocals.appConfig)
                val app = composer.consume(AppLocals.analytics)
                // The effect is rebuilt when screenActions changes by equals, or when the config
                // or analytics instance changes by identity.
                val effectChanged = composer.changed(screenActions) or composer.changedInstance(drawer) or
                        composer.changedInstance(app)
                var effect = composer.rememberedValue()
                if (effectChanged || effect == Composer.Empty) {
                    val launchEffect = SearchLaunchEffect(screenActions, drawer, app, null, 0)
                    composer.updateRememberedValue(launchEffect)
                    effect = launchEffect
                }
                // The cached effect is passed on together with Unit and the composer.
                i1.t_2.f(composer, Unit, effect as Function2<*, *, *>)
                val resultsState = ne.b_2.r(viewModel.results, composer)
                val categoriesState = ne.b_2.r(viewModel.categories, composer)
                val listingState = ne.b_2.r(viewModel.uiState, composer)
                val results = resultsState.value
                // Brand, model and location all come from the single uiState value here. The form
                // branch instead takes them from separate streams.
                val brand = listingState.value.brand
                val model = listingState.value.model
                val location = listingState.value.location
                // carCondition() is called on each composition, so its result reflects the view
                // model's state at that moment.
                val condition = viewModel.carCondition()
                // query and selection are read through .value directly during composition, without
                // the helper used for the streams above.
                val query = viewModel.query.value
                val defaultSearch = composer.consume(AppLocals.contact).contact().defaultSearch()
                val categories = categoriesState.value
                val selection = viewModel.selection.value
                val navChanged = composer.changedInstance(nav)
                var back = composer.rememberedValue()
                if (navChanged || back == Composer.Empty) {
                    val navigateUp: () -> Unit = nav::navigateUp
                    composer.updateRememberedValue(navigateUp)
                    back = navigateUp
                }
                val closeSearch = back as () -> Unit
                val removeChanged = composer.changedInstance(viewModel)
                var removeRecent = composer.rememberedValue()
                if (removeChanged || removeRecent == Composer.Empty) {
                    // The bound reference to removeRecentSearch is passed to the screen as its
                    // last callback.
                    removeRecent = viewModel::removeRecentSearch
                    composer.updateRememberedValue(removeRecent)
                }
                val deleteQuery = removeRecent as KFunction<*>
                val thirdActionChanged = composer.changedInstance(viewModel)
                var thirdAction = composer.rememberedValue()
                if (thirdActionChanged || thirdAction == Composer.Empty) {
                    thirdAction = CarSearchViewModelAction(viewModel, 3)
                    composer.updateRememberedValue(thirdAction)
                }
                val onThirdAction = thirdAction as Function1<*, *>
                val fourthActionChanged = composer.changedInstance(viewModel)
                var fourthAction = composer.rememberedValue()
                if (fourthActionChanged || fourthAction == Composer.Empty) {
                    fourthAction = CarSearchViewModelAction(viewModel, 4)
                    composer.updateRememberedValue(fourthAction)
                }
                val onFourthAction = fourthAction as Function1<*, *>
                // NavigationAction does not take callbacks, so callbacks is left out of this
                // check. ResultNavigationAction below does capture it, and its check adds
                // composer.changed(callbacks).
                val navigationChanged = composer.changedInstance(navEntry) or composer.changed(screenActions) or
                        composer.changedInstance(drawer) or composer.changedInstance(app) or
                        composer.changedInstance(nav)
                var navigation = composer.rememberedValue()
                if (navigationChanged || navigation == Composer.Empty) {
                    val navigationAction = NavigationAction(navEntry, screenActions, drawer, app, nav, 1)
                    composer.updateRememberedValue(navigationAction)
                    navigation = navigationAction
                }
                val onNavigation = navigation as () -> Unit
                val resultNavigationChanged = composer.changedInstance(navEntry) or composer.changed(screenActions) or
                        composer.changedInstance(drawer) or composer.changedInstance(app) or
                        composer.changed(callbacks) or composer.changedInstance(nav)
                var resultNavigation = composer.rememberedValue()
                if (resultNavigationChanged || resultNavigation == Composer.Empty) {
                    resultNavigation = ResultNavigationAction(navEntry, screenActions, drawer, app, callbacks, nav, 0)
                    composer.updateRememberedValue(resultNavigation)
                }
                val onResultNavigation = resultNavigation as () -> Unit
                val firstSelectionChanged = composer.changedInstance(viewModel) or composer.changedInstance(navEntry) or
                        composer.changed(screenActions) or composer.changedInstance(drawer) or
                        composer.changedInstance(app) or composer.changed(callbacks) or composer.changedInstance(nav)
                var firstSelection = composer.rememberedValue()
                if (firstSelectionChanged || firstSelection == Composer.Empty) {
                    // Three SearchSelectionHandler instances differ only in the trailing integer:
                    // 1, 2 and 0. Each is cached in its own slot with an identical change check,
                    // and the screen receives them in that order.
                    firstSelection = SearchSelectionHandler(viewModel, navEntry, screenActions, drawer, app, callbacks, nav, 1)
                    composer.updateRememberedValue(firstSelection)
                }
                val onFirstSelection = firstSelection as Function1<*, *>
                val secondSelectionChanged = composer.changedInstance(viewModel) or composer.changedInstance(navEntry) or
                        composer.changed(screenActions) or composer.changedInstance(drawer) or
                        composer.changedInstance(app) or composer.changed(callbacks) or composer.changedInstance(nav)
                var secondSelection = composer.rememberedValue()
                if (secondSelectionChanged || secondSelection == Composer.Empty) {
                    val selectionHandler = SearchSelectionHandler(viewModel, navEntry, screenActions, drawer, app, callbacks, nav, 2)
                    composer.updateRememberedValue(selectionHandler)
                    secondSelection = selectionHandler
                }
                val onSecondSelection = secondSelection as Function1<*, *>
                val thirdSelectionChanged = composer.changedInstance(viewModel) or composer.changedInstance(navEntry) or
                        composer.changed(screenActions) or composer.changedInstance(drawer) or
                        composer.changedInstance(app) or composer.changed(callbacks) or composer.changedInstance(nav)
                var thirdSelection = composer.rememberedValue()
                if (thirdSelectionChanged || thirdSelection == Composer.Empty) {
                    // The handler built with 0 is created last and passed as the third selection
                    // callback.
                    val selectionHandler = SearchSelectionHandler(viewModel, navEntry, screenActions, drawer, app, callbacks, nav, 0)
                    composer.updateRememberedValue(selectionHandler)
                    thirdSelection = selectionHandler
                }
                // The first argument is a fixed null. The rest are positional and must follow
                // SearchSuggestionsScreen's parameter order, ending with the composer and an
                // integer flag.
                SearchSuggestionsScreen(
                    null,
                    results,
                    brand,
                    model,
                    location,
                    condition,
                    onThirdAction,
                    query,
                    defaultSearch,
                    categories,
                    selection,
                    onFourthAction,
                    onNavigation,
                    onResultNavigation,
                    closeSearch,
                    onFirstSelection,
                    onSecondSelection,
                    thirdSelection as Function1<*, *>,
                    deleteQuery as Function1<*, *>,
                    composer,
                    0
                )
            }
        }
    }
}
