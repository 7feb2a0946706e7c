/*
 * Builds the content of several destinations in an ad-posting form, plus a listing image gallery,
 * behind one Function4 whose invoke switches on screenId. Branch 0 draws nothing; it writes the ad
 * id into saved state and then navigates onward through AdNavigation. The other branches decode a
 * typed route from the NavBackStackEntry and get a PostAdFormViewModel. When the entry has a
 * parent route, that view model comes from the parent's back stack entry, so the brand, model,
 * year, trim, location, variant and features screens all work on one form. Each branch then gets
 * its own selection view model from the composer's ViewModelStoreOwner, wraps its callbacks and
 * effects so they are rebuilt only when their captured inputs change, and calls its screen
 * function with Unit as the result.
 */
package navgraph

import actions.ScopedAction
import adform.FeaturesCallback
import adform.FormViewModelCallback
import adform.ModelLoadEffect
import adform.OptionSelectedCallback
import adform.SelectBrand
import adform.SelectFeaturesRoute
import postlisting.presentation.SelectLocation
import postlisting.presentation.SelectModel
import adform.SelectTrim
import postlisting.presentation.SelectVariant
import postlisting.presentation.SelectYear
import adform.SelectionLoadEffect
import adform.TrimLoadEffect
import qy.BasicAdInfo
import adnavigation.AdNavigation
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import appstate.AppState
import bindings.KeyedCallback
import callbacks.ViewModelCallback
import com.brarotia.brarotia_egypt.R
import effects.YearSelectedEffect
import featureactions.FeaturesConfirmAction
import features.FeaturesUiState
import features.FeaturesViewModel
import formmodels.SelectFeatures
import app.location.LocationScreens
import app.location.LocationUiState
import app.location.LocationViewModel
import formscreens.YearContent
import handlers.SelectionAction
import imagegallery.ImageGallery
import listingdetails.ListingDetailsUiState
import listingdetails.ListingDetailsViewModel
import listingmodel.ListingDetails
import locals.CompositionLocals
import navactions.EntryAction
import navutils.EntryLifecycle
import app.postad.PostAdFormViewModel
import app.postad.PostAdUiState
import result.ResultSuccess
import screeneffects.FeaturesInitEffect
import selection.BrandViewModel
import selection.ModelViewModel
import selection.SelectionUiState
import selection.TrimViewModel
import selection.YearUiState
import selection.YearViewModel
import selectionui.SelectionScreens
import selectionui.SelectionType
import uicommon.AppSettings
import app.dto.UiText
import variantui.VariantScreens
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import yearselection.YearScreens

/**
 * One instance serves one destination: screenId, fixed at construction, picks the branch in
 * invoke. navController is the controller every branch navigates with, and it looks up parent
 * entries by route. The four arguments are untyped. Branch 0 casts p1 to BasicAdInfo, p2 to
 * NavBackStackEntry and p3 and p4 to Boolean. Every other branch uses only p2 as the entry and p3
 * as the composer, so an argument of another type throws ClassCastException at the cast.
 */
class EntryScreenLambda(
    @JvmField val navController: NavHostController,
    @JvmField val screenId: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Renders the screen for screenId 7. It decodes SelectFeaturesRoute, gets the shared form view
     * model and a FeaturesViewModel, and finds the form's SelectFeatures field whose formKey
     * matches the route. It writes the route's screen title into the features state and starts
     * FeaturesInitEffect with that field. Finally it hands the features state with toggle,
     * confirm, back and search callbacks to the screen call. It returns Unit.
     */
    private fun featuresScreen(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val navBackStackEntry = p2 as NavBackStackEntry
        val composer = p3 as i1.s_2
        // The decoded route's formKey ties the field lookup and the confirm callback to one field
        // of the form; its screenTitle is written into the features state further down.
        val route = w5.k.n(navBackStackEntry, SelectFeaturesRoute::class) as SelectFeaturesRoute
        val formKey = route.formKey
        composer.j(CompositionLocals.LocalAppState) as AppState
        composer.j(CompositionLocals.LocalAppSettings) as AppSettings
        // Each b0 call here is matched by one later p(false) on the same path. The null-parent
        // path adds a second b0 with -742220011 and so calls p(false) twice, while the parent path
        // calls it once. Keep these counts matched when moving code between the two paths.
        composer.b0(-1494923241)
        // The form view model is shared with the parent graph's back stack entry when there is one.
        val parent = navBackStackEntry.b.c
        // A missing parent and a parent whose route reads as null both give a null parentRoute,
        // which sends the lookup down the first path, to the composer's own ViewModelStoreOwner
        // instead of a parent entry.
        val parentRoute: String? = if (parent != null) {
            parent.b.b as String?
        } else {
            null
        }
        val controller: NavController = navController
        // empty is compared by identity against every value returned by P() in this method. A
        // match, or a change flag that is true, makes the code build a fresh value and pass it to
        // m0; otherwise the value returned by P() is used as it is.
        val empty = i1.n_2.a
        val formViewModelInstance: ViewModel
        if (parentRoute == null) {
            composer.b0(-742220011)
            // If the composer yields no owner, this branch throws IllegalStateException, so the
            // screen must be composed under a ViewModelStoreOwner.
            val owner = r5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val scope = wu.a_2.n(owner, composer)
            // An owner without a default factory gets q5.a_2.b as its creation extras instead of
            // its own defaultViewModelCreationExtras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
            formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
            composer.p(false)
            composer.p(false)
        } else {
            // The Boolean returned by t, together with the empty check, decides whether
            // getBackStackEntry runs again; when both are false, the entry returned by P() is
            // reused and the back stack is not searched on this call.
            val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
            var cachedEntry = composer.P()
            if (changed || cachedEntry === empty) {
                // NavController.getBackStackEntry throws IllegalArgumentException when no entry
                // with this route is on the back stack. Nothing in this path catches it, unlike
                // the details branch, so the parent route has to be on the stack whenever this
                // screen is composed.
                cachedEntry = controller.getBackStackEntry(parentRoute)
                composer.m0(cachedEntry)
            }
            val parentEntry = cachedEntry as NavBackStackEntry?
            val scope = wu.a_2.n(parentEntry, composer)
            // The parent entry's own creation extras are used when it is non-null; a null entry
            // falls back to q5.a_2.b, as an owner without a default factory does.
            val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
            formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
            composer.p(false)
        }
        val formViewModel = formViewModelInstance as PostAdFormViewModel
        // FeaturesViewModel is taken from the composer's owner, not from the parent entry. Its
        // state is therefore tied to that owner, while the form view model above may be tied to
        // the parent graph. A missing owner throws IllegalStateException here as well.
        val owner = r5.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val scope = wu.a_2.n(owner, composer)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
        val featuresViewModel = k6.x_2.G0(FeaturesViewModel::class, owner, scope, extras, composer) as FeaturesViewModel
        // The collected form state can be null; in that case selectFeatures below is null as well
        // and FeaturesInitEffect receives null.
        val formState = ne.b_2.r(formViewModel.uiState, composer).value as PostAdUiState?
        // The form's features field whose key matches this route.
        val formUiModels = formState?.formUiModels
        // Example: with formKey "extras" and formUiModels holding a SelectBrand followed by two
        // SelectFeatures keyed "extras", firstOrNull returns the first of those two. With no field
        // of that key, or with a null state or a null list, the result is null.
        val selectFeatures = if (formState != null && formUiModels != null) {
            formUiModels.firstOrNull { it is SelectFeatures && it.formKey == formKey }
        } else {
            null
        } as SelectFeatures?
        val featuresState = ne.b_2.r(featuresViewModel.uiState, composer).value as FeaturesUiState
        val screenTitle = route.screenTitle
        // Stores the route's screen title in the features state.
        val stateFlow = featuresViewModel.state
        while (true) {
            val current = stateFlow.value as FeaturesUiState
            if (stateFlow.i(current, current.copy(screenTitle = screenTitle))) {
                break
            }
        }
        // The init effect captures the features view model and the matched field. So a different
        // SelectFeatures, such as one produced by a new form state, yields a new
        // FeaturesInitEffect, while an unchanged pair keeps the one returned by P().
        val effectChanged = composer.h(featuresViewModel) or composer.h(selectFeatures)
        var initEffect = composer.P()
        if (effectChanged || initEffect === empty) {
            initEffect = FeaturesInitEffect(featuresViewModel, selectFeatures, null, 13)
            composer.m0(initEffect)
        }
        // Unit is the key argument here, as in the brand, model and trim load effects; only the
        // year branch passes a changing value in this position.
        i1.t_2.f(composer, Unit, initEffect as Function2<Any?, Any?, Any?>)
        val backChanged = composer.h(controller)
        var onBack = composer.P()
        // Back is bound to navController.navigateUp and is rebuilt only when the check on the
        // controller reports a change.
        if (backChanged || onBack === empty) {
            val navigateUp: () -> Unit = navController::navigateUp
            composer.m0(navigateUp)
            onBack = navigateUp
        }
        val toggleChanged = composer.h(featuresViewModel)
        var onToggle = composer.P()
        if (toggleChanged || onToggle === empty) {
            // Toggle and search, below, both build FeaturesCallback on the same view model and
            // differ only in the trailing integer: 1 here and 0 for search.
            onToggle = FeaturesCallback(featuresViewModel, 1)
            composer.m0(onToggle)
        }
        // Confirm captures the controller, both view models and formKey. A change in any of them,
        // with formKey checked through f rather than h, rebuilds FeaturesConfirmAction so it never
        // holds an old form or key.
        val confirmChanged = composer.h(controller) or composer.h(featuresViewModel) or
            composer.h(formViewModel) or composer.f(formKey)
        var onConfirm = composer.P()
        if (confirmChanged || onConfirm === empty) {
            val confirmAction = FeaturesConfirmAction(controller, featuresViewModel, formViewModel, formKey, 12)
            composer.m0(confirmAction)
            onConfirm = confirmAction
        }
        val searchChanged = composer.h(featuresViewModel)
        var onSearch = composer.P()
        if (searchChanged || onSearch === empty) {
            onSearch = FeaturesCallback(featuresViewModel, 0)
            composer.m0(onSearch)
        }
        // The screen gets the features state, not the form state. Each callback is cast to a
        // function type of fixed arity, so whatever P() returned must be a Function of that arity
        // or the cast throws.
        com.bumptech.glide.b_2.d(
            featuresState,
            onToggle as Function1<Any?, Unit>,
            onConfirm as Function0<Unit>,
            onBack as Function0<Unit>,
            onSearch as Function1<Any?, Unit>,
            composer,
            70
        )
        return Unit
    }

    /**
     * Ids 0 to 7 have their own branches. Any other value, negatives included, falls to the
     * listing-details gallery branch. Every branch ends by yielding Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (screenId) {
            0 -> {
                // Branch 0 draws nothing. p3 picks between the job-number path and the plain path,
                // and p4 is passed on only in the plain path.
                val data = p1 as BasicAdInfo
                val navBackStackEntry = p2 as NavBackStackEntry
                val isJobId = p3 as Boolean
                val isNonValue = p4 as Boolean
                val jobListingNumber = data.jobListingNumber
                val title = data.title
                val currencyIso = data.currencyIso
                val listingId = data.listingId
                val controller: NavController = navController
                // The ad id is written under the key "UPDATE_AD_ID" only when d() and then a()
                // both return non-null; if either is null, the write is skipped and the navigation
                // below still runs.
                val backStackEntry = controller.d()
                if (backStackEntry != null) {
                    val savedState = backStackEntry.a()
                    if (savedState != null) {
                        savedState.d(data.adId, "UPDATE_AD_ID")
                    }
                }
                // Navigation happens only when EntryLifecycle.isResumed returns true for this
                // entry. When it returns false, the saved-state write above has already happened
                // but nothing navigates.
                if (EntryLifecycle.isResumed(navBackStackEntry)) {
                    if (isJobId) {
                        // The job path passes adId second and conditionValue as it is, which may
                        // be null. A null listingId becomes an empty string in both paths.
                        AdNavigation.fillConditionValuesAndJobNumber(
                            controller,
                            data.adId,
                            listingId ?: "",
                            title,
                            currencyIso.toString(),
                            jobListingNumber,
                            data.attributes,
                            data.conditionValue,
                            null
                        )
                    } else {
                        // The plain path passes adId sixth rather than second, and it replaces a
                        // null conditionValue with an empty string before the call.
                        val conditionValue = data.conditionValue
                        AdNavigation.fillConditionValues(
                            controller,
                            listingId ?: "",
                            title,
                            currencyIso.toString(),
                            jobListingNumber,
                            data.adId,
                            conditionValue ?: "",
                            isNonValue,
                            null
                        )
                    }
                }
                Unit
            }

            1 -> {
                // Brand picker: it decodes SelectBrand for formKey, resolves the form view model
                // the same way as featuresScreen, gets a BrandViewModel from the composer's owner,
                // starts SelectionLoadEffect, and shows SelectionScreen with type BRAND and no
                // extra action.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                val formKey = (w5.k.n(navBackStackEntry, SelectBrand::class) as SelectBrand).formKey
                composer.b0(-1494923241)
                // The form view model is shared with the parent graph's back stack entry when there is one.
                val parent = navBackStackEntry.b.c
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavHostController = navController
                val empty = i1.n_2.a
                val formViewModelInstance: ViewModel
                if (parentRoute == null) {
                    composer.b0(-742220011)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    // The parent entry is found through the same route lookup as in
                    // featuresScreen; a parent route that is absent from the back stack throws
                    // IllegalArgumentException here too.
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        cachedEntry = controller.getBackStackEntry(parentRoute)
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    val scope = wu.a_2.n(parentEntry, composer)
                    val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
                    composer.p(false)
                }
                val formViewModel = formViewModelInstance as PostAdFormViewModel
                val owner = r5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = wu.a_2.n(owner, composer)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                // BrandViewModel comes from the composer's owner, so it is not shared through the
                // parent entry the way the form view model is.
                val brandViewModel = k6.x_2.G0(BrandViewModel::class, owner, scope, extras, composer) as BrandViewModel
                // The coroutine scope is built from i1.t_2.q only when P() returns empty, with no
                // input check. Later calls of this branch reuse it, and the retry callback
                // captures it.
                var cachedScope = composer.P()
                if (cachedScope === empty) {
                    cachedScope = i1.t_2.q(composer)
                    composer.m0(cachedScope)
                }
                val coroutineScope = cachedScope as fv.a0_2
                val loadChanged = composer.h(brandViewModel)
                var loadEffect = composer.P()
                if (loadChanged || loadEffect === empty) {
                    // The load effect captures only the brand view model; the null and 0 arguments
                    // are fixed and do not take part in the change check.
                    loadEffect = SelectionLoadEffect(brandViewModel, null, 0)
                    composer.m0(loadEffect)
                }
                i1.t_2.f(composer, Unit, loadEffect as Function2<Any?, Any?, Any?>)
                val state = ne.b_2.r(brandViewModel.uiState, composer).value as SelectionUiState
                val titleRes = state.titleRes
                val hintRes = state.hintRes
                val query = state.query
                val topItems = state.topItems
                val items = state.items
                val type = SelectionType.BRAND
                // onSelect captures the form view model, formKey and controller, and the check
                // covers exactly those three, so none of them goes stale in the callback. The
                // trailing 2 is passed as it is.
                val selectChanged = composer.h(formViewModel) or composer.f(formKey) or composer.h(controller)
                var onSelect = composer.P()
                if (selectChanged || onSelect === empty) {
                    onSelect = OptionSelectedCallback(formViewModel, formKey, controller, 2)
                    composer.m0(onSelect)
                }
                val backChanged = composer.h(controller)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    composer.m0(navigateUp)
                    onBack = navigateUp
                }
                val retryChanged = composer.h(coroutineScope) or composer.h(brandViewModel)
                var onRetry = composer.P()
                if (retryChanged || onRetry === empty) {
                    // Retry is a ScopedAction over the cached scope and the brand view model,
                    // rebuilt when either of them changes.
                    onRetry = ScopedAction(2, coroutineScope, brandViewModel)
                    composer.m0(onRetry)
                }
                val queryChanged = composer.h(brandViewModel)
                var onQueryChange = composer.P()
                if (queryChanged || onQueryChange === empty) {
                    // Query edits reach the brand view model through ViewModelCallback tagged 9.
                    onQueryChange = ViewModelCallback(brandViewModel, 9)
                    composer.m0(onQueryChange)
                }
                // The false flag and the null in the extra-action slot set this call apart from
                // the trim branch, which passes true and an extra action. The trailing integers
                // also differ between the two calls, so copy them together with the arguments they
                // go with.
                SelectionScreens.SelectionScreen(
                    null,
                    titleRes,
                    hintRes,
                    query,
                    topItems,
                    items,
                    type,
                    false,
                    onSelect as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    onRetry as Function0<Unit>,
                    null,
                    onQueryChange as Function1<Any?, Unit>,
                    null,
                    composer,
                    1572864,
                    0,
                    10369
                )
                Unit
            }

            2 -> {
                // Model picker: it decodes SelectModel, resolves the form view model, gets a
                // ModelViewModel from the composer's owner, and starts ModelLoadEffect with the
                // collected form state, then shows SelectionScreen with type MODEL.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                val formKey = (w5.k.n(navBackStackEntry, SelectModel::class) as SelectModel).formKey
                composer.b0(-1494923241)
                // The form view model is shared with the parent graph's back stack entry when there is one.
                val parent = navBackStackEntry.b.c
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavHostController = navController
                val empty = i1.n_2.a
                val formViewModelInstance: ViewModel
                if (parentRoute == null) {
                    composer.b0(-742220011)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        cachedEntry = controller.getBackStackEntry(parentRoute)
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    val scope = wu.a_2.n(parentEntry, composer)
                    val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
                    composer.p(false)
                }
                val formViewModel = formViewModelInstance as PostAdFormViewModel
                val owner = r5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = wu.a_2.n(owner, composer)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                val modelViewModel = k6.x_2.G0(ModelViewModel::class, owner, scope, extras, composer) as ModelViewModel
                val formState = ne.b_2.r(formViewModel.uiState, composer).value as PostAdUiState?
                var cachedScope = composer.P()
                if (cachedScope === empty) {
                    cachedScope = i1.t_2.q(composer)
                    composer.m0(cachedScope)
                }
                val coroutineScope = cachedScope as fv.a0_2
                // formState takes part in the check, so each new form state value rebuilds
                // ModelLoadEffect around that value, while an unchanged value keeps the one
                // returned by P().
                val loadChanged = composer.h(modelViewModel) or composer.h(formState)
                var loadEffect = composer.P()
                if (loadChanged || loadEffect === empty) {
                    loadEffect = ModelLoadEffect(modelViewModel, formState, null, 0)
                    composer.m0(loadEffect)
                }
                i1.t_2.f(composer, Unit, loadEffect as Function2<Any?, Any?, Any?>)
                val state = ne.b_2.r(modelViewModel.uiState, composer).value as SelectionUiState
                val titleRes = state.titleRes
                val hintRes = state.hintRes
                val query = state.query
                val topItems = state.topItems
                val items = state.items
                val type = SelectionType.MODEL
                val selectChanged = composer.h(controller) or composer.f(formKey) or composer.h(formViewModel)
                var onSelect = composer.P()
                if (selectChanged || onSelect === empty) {
                    // This OptionSelectedCallback takes the controller first and has no trailing
                    // integer, unlike the brand, trim and location branches; keep this argument
                    // order when changing the call.
                    onSelect = OptionSelectedCallback(controller, formKey, formViewModel)
                    composer.m0(onSelect)
                }
                val backChanged = composer.h(controller)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    composer.m0(navigateUp)
                    onBack = navigateUp
                }
                val retryChanged = composer.h(coroutineScope) or composer.h(modelViewModel) or composer.h(formState)
                var onRetry = composer.P()
                if (retryChanged || onRetry === empty) {
                    // Retry is a SelectionAction over the scope, the model view model and the
                    // collected form state, tagged 1. It is rebuilt whenever one of those three
                    // changes, so it holds the form state of the latest call.
                    onRetry = SelectionAction(coroutineScope, modelViewModel, formState, 1)
                    composer.m0(onRetry)
                }
                val queryChanged = composer.h(modelViewModel)
                var onQueryChange = composer.P()
                if (queryChanged || onQueryChange === empty) {
                    // Query edits reach the model view model through ViewModelCallback tagged 8.
                    onQueryChange = ViewModelCallback(modelViewModel, 8)
                    composer.m0(onQueryChange)
                }
                SelectionScreens.SelectionScreen(
                    null,
                    titleRes,
                    hintRes,
                    query,
                    topItems,
                    items,
                    type,
                    false,
                    onSelect as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    onRetry as Function0<Unit>,
                    null,
                    onQueryChange as Function1<Any?, Unit>,
                    null,
                    composer,
                    1572864,
                    0,
                    10369
                )
                Unit
            }

            3 -> {
                // Year input: it gets a YearViewModel before the form view model and a
                // TrimViewModel after it. It shows YearScreen with content built from YearContent,
                // then runs YearSelectedEffect, keyed on the search flag.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                val yearOwner = r5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val yearScope = wu.a_2.n(yearOwner, composer)
                val yearExtras = if (yearOwner is HasDefaultViewModelProviderFactory) yearOwner.defaultViewModelCreationExtras else q5.a_2.b
                // The year view model is resolved before the b0(-1494923241) call, so it lies
                // outside the b0 and p(false) pair that wraps the form view model lookup.
                val yearViewModel = k6.x_2.G0(YearViewModel::class, yearOwner, yearScope, yearExtras, composer) as YearViewModel
                composer.b0(-1494923241)
                // The form view model is shared with the parent graph's back stack entry when there is one.
                val parent = navBackStackEntry.b.c
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavHostController = navController
                val empty = i1.n_2.a
                val formViewModelInstance: ViewModel
                if (parentRoute == null) {
                    composer.b0(-742220011)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        cachedEntry = controller.getBackStackEntry(parentRoute)
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    val scope = wu.a_2.n(parentEntry, composer)
                    val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
                    composer.p(false)
                }
                val formViewModel = formViewModelInstance as PostAdFormViewModel
                val yearState = ne.b_2.r(yearViewModel.uiState, composer).value as YearUiState
                // formKey is decoded from SelectYear only here, after the form view model, and
                // both YearContent and YearSelectedEffect capture it.
                val formKey = (w5.k.n(navBackStackEntry, SelectYear::class) as SelectYear).formKey
                val trimOwner = r5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val trimScope = wu.a_2.n(trimOwner, composer)
                val trimExtras = if (trimOwner is HasDefaultViewModelProviderFactory) trimOwner.defaultViewModelCreationExtras else q5.a_2.b
                val trimViewModel = k6.x_2.G0(TrimViewModel::class, trimOwner, trimScope, trimExtras, composer) as TrimViewModel
                // This keeps the collected state holder itself rather than its value;
                // YearSelectedEffect receives the holder, and the check below tests it with f.
                val formState = ne.b_2.r(formViewModel.uiState, composer)
                // Two holders are built from false only when P() returns empty and are reused
                // after that. isSearchActive is read back after the screen call, while queryState
                // goes only into YearContent.
                var cachedSearchActive = composer.P()
                if (cachedSearchActive === empty) {
                    cachedSearchActive = i1.t_2.B(false)
                    composer.m0(cachedSearchActive)
                }
                val isSearchActive = cachedSearchActive as i1.x0_2
                var cachedQueryState = composer.P()
                if (cachedQueryState === empty) {
                    cachedQueryState = i1.t_2.B(false)
                    composer.m0(cachedQueryState)
                }
                val queryState = cachedQueryState as i1.x0_2
                val backChanged = composer.h(controller)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    onBack = navigateUp
                    composer.m0(onBack)
                }
                val year = yearState.year
                val errorText: UiText = yearState.errorText
                val yearChanged = composer.h(yearViewModel)
                var onYearChange = composer.P()
                if (yearChanged || onYearChange === empty) {
                    // Year text edits reach the year view model through ViewModelCallback tagged
                    // 6.
                    onYearChange = ViewModelCallback(yearViewModel, 6)
                    composer.m0(onYearChange)
                }
                // The label is fixed to R.string.lbl_input_car_year. The content passed through
                // q1.i_2.c with key 1460429753 is a new YearContent on every call, holding both
                // view models, formKey, the current yearState and the two holders.
                YearScreens.YearScreen(
                    null,
                    year,
                    errorText,
                    R.string.lbl_input_car_year,
                    onYearChange as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    q1.i_2.c(
                        1460429753,
                        YearContent(yearViewModel, formViewModel, formKey, yearState, queryState, isSearchActive, 1),
                        composer
                    ),
                    composer,
                    1572864,
                    1
                )
                // The Boolean read here is passed where the other branches pass Unit, so the
                // effect call receives a different key argument each time the search flag changes
                // value.
                val searchActive = isSearchActive.value as Boolean
                val effectChanged = composer.h(trimViewModel) or composer.f(formState) or
                    composer.h(controller) or composer.f(formKey)
                var selectedEffect = composer.P()
                // YearSelectedEffect captures the trim view model, the search holder itself, the
                // form state holder, the controller and formKey. The check covers all of these
                // except the search holder, which is built only once.
                if (effectChanged || selectedEffect === empty) {
                    val effect = YearSelectedEffect(trimViewModel, isSearchActive, formState, controller, formKey, null)
                    composer.m0(effect)
                    selectedEffect = effect
                }
                i1.t_2.f(composer, searchActive, selectedEffect as Function2<Any?, Any?, Any?>)
                Unit
            }

            4 -> {
                // Trim picker: it resolves the form view model and a TrimViewModel and reads app
                // state and settings from CompositionLocals. It shows SelectionScreen with type
                // TRIM, the flag set to true and an extra action.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                val formKey = (w5.k.n(navBackStackEntry, SelectTrim::class) as SelectTrim).formKey
                composer.b0(-1494923241)
                // The form view model is shared with the parent graph's back stack entry when there is one.
                val parent = navBackStackEntry.b.c
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavHostController = navController
                val empty = i1.n_2.a
                val formViewModelInstance: ViewModel
                if (parentRoute == null) {
                    composer.b0(-742220011)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        cachedEntry = controller.getBackStackEntry(parentRoute)
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    val scope = wu.a_2.n(parentEntry, composer)
                    val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
                    composer.p(false)
                }
                val formViewModel = formViewModelInstance as PostAdFormViewModel
                val owner = r5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = wu.a_2.n(owner, composer)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                val trimViewModel = k6.x_2.G0(TrimViewModel::class, owner, scope, extras, composer) as TrimViewModel
                // As in the year branch, the state holder is kept instead of its value, and both
                // TrimLoadEffect and the retry callback receive the holder.
                val formState = ne.b_2.r(formViewModel.uiState, composer)
                val appState = composer.j(CompositionLocals.LocalAppState) as AppState
                val appSettings = composer.j(CompositionLocals.LocalAppSettings) as AppSettings
                var cachedScope = composer.P()
                if (cachedScope === empty) {
                    cachedScope = i1.t_2.q(composer)
                    composer.m0(cachedScope)
                }
                val coroutineScope = cachedScope as fv.a0_2
                val loadChanged = composer.h(trimViewModel) or composer.f(formState)
                var loadEffect = composer.P()
                if (loadChanged || loadEffect === empty) {
                    // TrimLoadEffect is rebuilt when the trim view model or the form state holder
                    // changes; its null and 0 arguments are fixed.
                    loadEffect = TrimLoadEffect(trimViewModel, formState, null, 0)
                    composer.m0(loadEffect)
                }
                i1.t_2.f(composer, Unit, loadEffect as Function2<Any?, Any?, Any?>)
                val state = ne.b_2.r(trimViewModel.uiState, composer).value as SelectionUiState
                val titleRes = state.titleRes
                val hintRes = state.hintRes
                val query = state.query
                val topItems = state.topItems
                val items = state.items
                val type = SelectionType.TRIM
                val backChanged = composer.h(controller)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    onBack = navigateUp
                    composer.m0(onBack)
                }
                val selectChanged = composer.h(formViewModel) or composer.f(formKey) or composer.h(controller)
                var onSelect = composer.P()
                if (selectChanged || onSelect === empty) {
                    // The trailing 3 sets this selection callback apart from the brand (2) and
                    // location (0) ones built from the same class.
                    onSelect = OptionSelectedCallback(formViewModel, formKey, controller, 3)
                    composer.m0(onSelect)
                }
                val retryChanged = composer.h(coroutineScope) or composer.h(trimViewModel) or composer.f(formState)
                var onRetry = composer.P()
                if (retryChanged || onRetry === empty) {
                    // Retry is a SelectionAction tagged 2 over the scope, the trim view model and
                    // the form state holder, rebuilt when any of them changes.
                    onRetry = SelectionAction(coroutineScope, trimViewModel, formState, 2)
                    composer.m0(onRetry)
                }
                val extraActionChanged = composer.h(appState) or composer.h(appSettings) or composer.h(controller)
                var onExtraAction = composer.P()
                if (extraActionChanged || onExtraAction === empty) {
                    // The extra action uses SelectionAction again, but tagged 3 and capturing the
                    // app state, app settings and controller instead of view models; a change in
                    // any of those three rebuilds it.
                    onExtraAction = SelectionAction(appState, appSettings, controller, 3)
                    composer.m0(onExtraAction)
                }
                val queryChanged = composer.h(trimViewModel)
                var onQueryChange = composer.P()
                if (queryChanged || onQueryChange === empty) {
                    // Query edits reach the trim view model through ViewModelCallback tagged 10.
                    onQueryChange = ViewModelCallback(trimViewModel, 10)
                    composer.m0(onQueryChange)
                }
                // Only this SelectionScreen call passes true and a non-null extra action, and its
                // trailing integers differ from the brand and model calls; keep these values
                // together when editing.
                SelectionScreens.SelectionScreen(
                    null,
                    titleRes,
                    hintRes,
                    query,
                    topItems,
                    items,
                    type,
                    true,
                    onSelect as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    onRetry as Function0<Unit>,
                    onExtraAction as Function0<Unit>,
                    onQueryChange as Function1<Any?, Unit>,
                    null,
                    composer,
                    14155776,
                    0,
                    8193
                )
                Unit
            }

            5 -> {
                // Location picker: it resolves the form view model and a LocationViewModel, reads
                // the form's current location, and shows LocationScreen with the location state,
                // that location and three callbacks.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                val formKey = (w5.k.n(navBackStackEntry, SelectLocation::class) as SelectLocation).formKey
                composer.b0(-1494923241)
                // The form view model is shared with the parent graph's back stack entry when there is one.
                val parent = navBackStackEntry.b.c
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavHostController = navController
                val empty = i1.n_2.a
                val formViewModelInstance: ViewModel
                if (parentRoute == null) {
                    composer.b0(-742220011)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        cachedEntry = controller.getBackStackEntry(parentRoute)
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    val scope = wu.a_2.n(parentEntry, composer)
                    val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
                    composer.p(false)
                }
                val formViewModel = formViewModelInstance as PostAdFormViewModel
                val owner = r5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = wu.a_2.n(owner, composer)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                val locationViewModel = k6.x_2.G0(LocationViewModel::class, owner, scope, extras, composer) as LocationViewModel
                composer.j(CompositionLocals.LocalAppState) as AppState
                composer.j(CompositionLocals.LocalAppSettings) as AppSettings
                val formState = ne.b_2.r(formViewModel.uiState, composer).value as PostAdUiState?
                val locationState = ne.b_2.r(locationViewModel.uiState, composer).value as LocationUiState
                // location stays null when the form state is null or locationModel() returns null;
                // otherwise it is that model's location, passed to the screen next to the location
                // state.
                var location = null as locationdata.LocationData?
                if (formState != null) {
                    val locationModel = formState.locationModel()
                    if (locationModel != null) {
                        location = locationModel.location
                    }
                }
                val backChanged = composer.h(controller)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    composer.m0(navigateUp)
                    onBack = navigateUp
                }
                val selectChanged = composer.h(formViewModel) or composer.f(formKey) or composer.h(controller)
                var onSelect = composer.P()
                if (selectChanged || onSelect === empty) {
                    // The trailing 0 distinguishes this OptionSelectedCallback from the brand and
                    // trim instances; it captures the form view model, formKey and controller, as
                    // those do.
                    onSelect = OptionSelectedCallback(formViewModel, formKey, controller, 0)
                    composer.m0(onSelect)
                }
                val queryChanged = composer.h(locationViewModel)
                var onQueryChange = composer.P()
                if (queryChanged || onQueryChange === empty) {
                    // Query edits reach the location view model through ViewModelCallback tagged
                    // 7.
                    onQueryChange = ViewModelCallback(locationViewModel, 7)
                    composer.m0(onQueryChange)
                }
                LocationScreens.LocationScreen(
                    null,
                    locationState,
                    location,
                    onSelect as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    onQueryChange as Function1<Any?, Unit>,
                    composer,
                    0
                )
                Unit
            }

            6 -> {
                // Variant screen: it needs only the shared form view model. It reads variantModel
                // from the form state and wires a click callback and a select callback, both of
                // which capture the form view model.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                val formKey = (w5.k.n(navBackStackEntry, SelectVariant::class) as SelectVariant).formKey
                composer.b0(-1494923241)
                // The form view model is shared with the parent graph's back stack entry when there is one.
                val parent = navBackStackEntry.b.c
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavController = navController
                val empty = i1.n_2.a
                val formViewModelInstance: ViewModel
                if (parentRoute == null) {
                    composer.b0(-742220011)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -2102153462, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        cachedEntry = controller.getBackStackEntry(parentRoute)
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    val scope = wu.a_2.n(parentEntry, composer)
                    val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else q5.a_2.b
                    formViewModelInstance = k6.x_2.G0(PostAdFormViewModel::class, parentEntry, scope, extras, composer)
                    composer.p(false)
                }
                val formViewModel = formViewModelInstance as PostAdFormViewModel
                val formState = ne.b_2.r(formViewModel.uiState, composer).value as PostAdUiState?
                val variantModel = if (formState != null) formState.variantModel() else null
                val variantChanged = composer.h(formViewModel)
                var onVariantClick = composer.P()
                if (variantChanged || onVariantClick === empty) {
                    // The click callback captures only the form view model and is rebuilt only
                    // when that changes.
                    onVariantClick = FormViewModelCallback(formViewModel, 0)
                    composer.m0(onVariantClick)
                }
                val backChanged = composer.h(controller)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    onBack = navigateUp
                    composer.m0(onBack)
                }
                // The select callback captures the form view model and formKey but not the
                // controller, so a change of controller does not rebuild it; the 5 is passed as it
                // is.
                val selectChanged = composer.h(formViewModel) or composer.f(formKey)
                var onSelect = composer.P()
                if (selectChanged || onSelect === empty) {
                    onSelect = KeyedCallback(5, formViewModel, formKey)
                    composer.m0(onSelect)
                }
                VariantScreens.VariantScreen(
                    variantModel,
                    onVariantClick as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    onSelect as Function1<Any?, Unit>,
                    composer,
                    0
                )
                Unit
            }

            // Id 7 goes to featuresScreen with the same four arguments.
            7 -> featuresScreen(p1, p2, p3, p4)

            else -> {
                // Listing gallery: it resolves a ListingDetailsViewModel, preferring the parent
                // entry and falling back to the composer's owner, and shows ImageGallery only when
                // the details result is a ResultSuccess.
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as i1.s_2
                // b0(1643677465) is matched by the second p(false) in the null-parent path and by
                // the p(false) after the fallback in the parent path.
                composer.b0(1643677465)
                // The details view model is shared with the parent graph's back stack entry when it can be found.
                val parent = navBackStackEntry.b.c
                var detailsViewModel: ViewModel? = null
                val parentRoute: String? = if (parent != null) {
                    parent.b.b as String?
                } else {
                    null
                }
                val controller: NavController = navController
                val empty = i1.n_2.a
                if (parentRoute == null) {
                    composer.b0(-126632397)
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                    detailsViewModel = k6.x_2.G0(ListingDetailsViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    // The Boolean from t, together with the empty check, decides whether the
                    // parent route is looked up again; it uses a different number from the form
                    // lookups above.
                    val changed = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, navBackStackEntry)
                    var cachedEntry = composer.P()
                    if (changed || cachedEntry === empty) {
                        // Here a parent route that is absent from the back stack gives null
                        // instead of throwing. That null is passed to m0 like a found entry, so
                        // later calls reuse it until the check reports a change.
                        cachedEntry = try {
                            controller.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            // The parent route is not on the back stack.
                            null
                        }
                        composer.m0(cachedEntry)
                    }
                    val parentEntry = cachedEntry as NavBackStackEntry?
                    if (parentEntry == null) {
                        composer.b0(-126396209)
                    } else {
                        composer.b0(-126396208)
                        val scope = wu.a_2.n(parentEntry, composer)
                        val defaultViewModelCreationExtras = parentEntry.defaultViewModelCreationExtras
                        detailsViewModel = k6.x_2.G0(
                            ListingDetailsViewModel::class,
                            parentEntry,
                            scope,
                            defaultViewModelCreationExtras,
                            composer
                        )
                    }
                    composer.p(false)
                    // detailsViewModel is still null only when the parent entry was not found. It
                    // is then taken from the composer's owner, so the screen still gets a
                    // ListingDetailsViewModel without its parent on the stack; a missing owner
                    // throws IllegalStateException.
                    if (detailsViewModel == null) {
                        composer.b0(-973907704)
                        val owner = r5.a_2.a(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = wu.a_2.n(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else q5.a_2.b
                        detailsViewModel = k6.x_2.G0(ListingDetailsViewModel::class, owner, scope, extras, composer)
                        composer.p(false)
                    } else {
                        composer.b0(-973909006)
                        composer.p(false)
                    }
                    composer.p(false)
                }
                // The cast succeeds on both paths because each one assigns the result of G0 for
                // ListingDetailsViewModel before reaching this line.
                val state = ne.b_2.r((detailsViewModel as ListingDetailsViewModel).uiState, composer).value as ListingDetailsUiState
                // Only a ResultSuccess draws the gallery. Any other result draws nothing here but
                // still goes through its own b0 with 292574111 and the shared p(false).
                if (state.result is ResultSuccess) {
                    composer.b0(298670757)
                    // The success data must be a ListingDetails or the cast throws; the images
                    // come from its listing's gallery.
                    val images = ((state.result as ResultSuccess).data as ListingDetails).listing.gallery.images
                    val changed = composer.h(navBackStackEntry) or composer.h(controller)
                    var onClose = composer.P()
                    if (changed || onClose === empty) {
                        // The close callback captures the entry and the controller, tagged 25, and
                        // is rebuilt when either of them changes.
                        onClose = EntryAction(25, navBackStackEntry, controller)
                        composer.m0(onClose)
                    }
                    ImageGallery.Gallery(images as List<*>, onClose as Function0<Unit>, composer, 0)
                } else {
                    composer.b0(292574111)
                }
                // This p(false) matches whichever b0 the success check above called.
                composer.p(false)
                Unit
            }
        }
    }
}
