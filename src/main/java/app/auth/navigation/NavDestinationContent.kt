/*
 * Renders one of five navigation destinations from a single four-argument function object. The
 * three captured values and caseIndex are fixed at construction; caseIndex picks the branch and
 * the captures feed it. The call's arguments supply the animation or pager scope, the back-stack
 * entry or page index, the composer, and, for the pager case, a flags int. The sign-up and TelvoZa
 * branches resolve their view model from the parent graph's back-stack entry when one is found,
 * and otherwise from the nearest ViewModelStoreOwner, before collecting state and remembering
 * callbacks. Because rememberedValue takes no key, each remembered value is tied to the position
 * of its call, so the order of these calls matters.
 */
package app.auth.navigation

import app.analytics.AnalyticsLogger
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.animation.AnimatedContentScope
import accountsettings.AccountActionHandler
import accountsettings.AccountViewModel
import app.syvinia.DispatchLambda
import app.syvinia.UpsellSuspendLambda
import app.auth.AuthViewModel
import app.auth.model.SignUpUiState
import app.carsearch.Function1Lambda3
import app.carsearch.ListingAction
import app.config.AppConfigHandler
import app.dispatch.ActionFunctionAdapter
import app.dispatch.ActionInvoker
import app.dispatch.ReceiverInvoker
import app.dispatch2.LambdaFunction
import app.navigation.TelvoZaRoute
import app.dto.ListingActions
import app.favorites2.FavoritesTaskCoroutine
import app.home2.VehicleScreens
import app.listing.Images
import app.more.PrivacyRoute
import app.telvoza.TelvoZaUiState
import app.telvoza.TelvoZaViewModel
import app.render.ChipRenderer
import app.ui.components2.ScreenComponents
import callable.ListingActionCast
import composition.Effects
import composition.MutableValue
import composition.ObservedState
import composition.SlotComposer
import composition.Slots
import config.ContactInfoProvider
import coroutines.LaunchScope
import dpvscreen.TelvoZaScreens
import androidx.lifecycle.viewmodel.CreationExtras
import handlers.EntryActionLambda
import injection.ScopeResolver
import feedback2.AppLocals
import material.SheetStates
import material.SnackbarState
import navhost.AppNavController
import navhost.BackStackEntry
import androidx.navigation.NavController
import androidx.navigation.serialization.RouteDecoder
import app.core.NavActionHandler2
import app.core.NavigationActions
import owner.ViewModelOwnerLocal
import androidx.compose.foundation.pager.PagerScope
import app.listing.ImageSizes
import androidx.compose.ui.platform.LocalContext
import request.RequestState
import results.CheckoutOutcome
import app.ui.state.AccountSettingUiState
import state.FlowStates
import ui.ScreenKit

/**
 * NavDestinationContent, captured values stored in fields: caseIndex selects the branch.
 */
class NavDestinationContent(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Every capture and argument is cast to the type the selected branch expects, so a value of
     * the wrong type throws ClassCastException before anything is drawn. Each branch returns Unit,
     * which satisfies the Any return type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val caseIndexLocal = caseIndex
        // This marker is what an unwritten slot holds, and every cache check below compares
        // against it by identity. Because of that, a slot that has been written with null still
        // counts as filled and is not recomputed.
        val empty = Slots.EMPTY
        val unitResult = Unit
        val thirdValue = thirdCapture
        val secondValue = secondCapture
        val firstValue = firstCapture
        // Any index other than 0 to 3 falls through to the TelvoZa destination branch, including
        // negative or out-of-range values.
        when (caseIndexLocal) {
            // Sign-up destination. firstCapture is the NavController used for the parent-entry
            // lookup. secondCapture is the NavigationActions handed to the init effect.
            // thirdCapture is a separate NavigationActions bound only to the back callback.
            0 -> {
                val navController = firstValue as NavController
                val navigationActions = secondValue as NavigationActions
                val backActions = thirdValue as NavigationActions
                val animatedScope = p1 as AnimatedContentScope
                val entry = p2 as BackStackEntry
                val composer = p3 as SlotComposer
                // The typed route is decoded from the entry. Its signUpOptions go to the screen,
                // and the route object itself is one of the init effect's change keys.
                val route = RouteDecoder.toRoute(entry, SignUpRoute::class) as SignUpRoute
                composer.startReplaceableGroup(1643677465)
                // The view model is taken from the parent graph's entry when there is one
                val parentGraph = entry.destination.parent
                // A destination without a parent graph, or whose parent has no route, yields null
                // and takes the owner-local path directly.
                val parentRoute: String? = if (parentGraph != null) parentGraph.info.route as String? else null
                var viewModel: ViewModel?
                if (parentRoute == null) {
                    composer.startReplaceableGroup(-126632397)
                    // Throws IllegalStateException when the composition provides no owner, so this
                    // destination must be composed under one.
                    val owner = ViewModelOwnerLocal.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = ScopeResolver.currentScope(owner, composer)
                    // Owners that do not implement HasDefaultViewModelProviderFactory get
                    // CreationExtras.Empty instead of default extras.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    viewModel = ScreenKit.resolveViewModel(AuthViewModel::class, owner, scope, extras, composer)
                    // The first end closes the group just opened; the second closes the outer
                    // group opened before the parent lookup.
                    composer.end(false)
                    composer.end(false)
                } else {
                    val entryChanged = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, entry)
                    // The remembered parent entry is reused unless the entry changed or the slot
                    // is still empty. A cached null is reused too, so a failed lookup is not
                    // repeated on every recomposition.
                    var cachedEntry = composer.rememberedValue()
                    if (entryChanged || cachedEntry === empty) {
                        // getBackStackEntry throws IllegalArgumentException when no entry with
                        // that route is on the back stack. That case becomes null and is stored
                        // like a real result.
                        cachedEntry = try { navController.getBackStackEntry(parentRoute) } catch (e: IllegalArgumentException) { null }
                        composer.updateRememberedValue(cachedEntry)
                    }
                    val parentEntry = cachedEntry as BackStackEntry?
                    if (parentEntry == null) {
                        composer.startReplaceableGroup(-126396209)
                        composer.end(false)
                        // With no parent entry, viewModel stays null so the fallback below
                        // resolves it from the composition owner instead.
                        viewModel = null
                    } else {
                        composer.startReplaceableGroup(-126396208)
                        val scope = ScopeResolver.currentScope(parentEntry, composer)
                        val defaultViewModelCreationExtras = parentEntry.defaultViewModelCreationExtras
                        // The parent entry, not this destination's entry, is passed as owner,
                        // together with its own scope and default creation extras.
                        viewModel = ScreenKit.resolveViewModel(AuthViewModel::class, parentEntry, scope, defaultViewModelCreationExtras, composer)
                        composer.end(false)
                    }
                    // Fallback used only when the parent path produced null: the view model is
                    // resolved exactly as in the no-parent case.
                    if (viewModel == null) {
                        composer.startReplaceableGroup(-973907704)
                        val owner = ViewModelOwnerLocal.current(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = ScopeResolver.currentScope(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                        viewModel = ScreenKit.resolveViewModel(AuthViewModel::class, owner, scope, extras, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-973909006)
                        composer.end(false)
                    }
                    // Closes the outer group opened before the parent lookup, matching the two
                    // ends on the no-parent path.
                    composer.end(false)
                }
                val authViewModel = viewModel as AuthViewModel
                val uiState = FlowStates.collect(authViewModel.uiState, composer)
                // signUpResult serves as the result effect's change key, its current value is that
                // effect's launch key, and its value is also passed to the screen.
                val signUpResult = FlowStates.collectFlow(authViewModel.signUpResult, composer)
                val snackbarSlot = composer.rememberedValue()
                val snackbarState = (if (snackbarSlot === empty) com.google.android.gms.internal.ads.a_2.e(composer) else snackbarSlot) as SnackbarState
                var scopeSlot = composer.rememberedValue()
                if (scopeSlot === empty) {
                    // The launch scope is remembered once, with no keys. Every effect and sheet
                    // callback that captures coroutineScope therefore gets the same instance
                    // across recompositions.
                    scopeSlot = Effects.rememberScope(composer)
                    composer.updateRememberedValue(scopeSlot)
                }
                val coroutineScope = scopeSlot as LaunchScope
                val appConfigLocal = AppLocals.LocalUserManager
                // The tag read here is the language segment used for both legal-page URLs. The
                // same local is consumed again below as appConfig for the link callbacks.
                val languageCode = (composer.consume(appConfigLocal) as ListingActions).getTag()
                val sheetState = SheetStates.rememberSheetState(true, null, composer, 6, 2)
                var dialogSlot = composer.rememberedValue()
                if (dialogSlot === empty) {
                    // The dialog flag starts false and is remembered without keys. The init
                    // effect, the result effect and the dismiss callback share this one holder, so
                    // a write in any of them is seen by the others.
                    dialogSlot = Effects.mutableValueOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(dialogSlot)
                }
                val showDialog = dialogSlot as MutableValue<Boolean>
                val context = composer.consume(LocalContext) as Context
                val analyticsLogger = composer.consume(AppLocals.analyticsLogger) as AnalyticsLogger
                val appConfig = composer.consume(appConfigLocal) as ListingActions
                // Eight inputs are compared. Using the non-short-circuit or instead of || runs
                // every changed call on each pass, so no input's comparison is skipped once an
                // earlier one reports a change.
                val initChanged = composer.changedInstance(authViewModel) or composer.changedInstance(context) or composer.changedInstance(entry) or composer.changedInstance(navController) or composer.changed(navigationActions) or composer.changed(route) or composer.changedInstance(coroutineScope) or composer.changed(sheetState)
                var initEffect = composer.rememberedValue()
                if (initChanged || initEffect === empty) {
                    // The init lambda captures the view model, context, snackbar, entry,
                    // controller, actions, route, scope, dialog flag and sheet state, with a null
                    // trailing argument.
                    initEffect = NavDestinationContentLambda(authViewModel, context, snackbarState, entry, navController, navigationActions, route, coroutineScope, showDialog, sheetState, null)
                    composer.updateRememberedValue(initEffect)
                }
                // The only launch key is Unit, which never changes, so a new initEffect stored
                // after an input change is not tied to a new key.
                Effects.launchedEffect(composer, unitResult, initEffect as Function2<*, *, *>)
                val signUpResultValue = signUpResult.value as RequestState
                // Three inputs are compared, again with the non-short-circuit or.
                val resultChanged = composer.changed(signUpResult) or composer.changedInstance(coroutineScope) or composer.changed(sheetState)
                var resultEffect = composer.rememberedValue()
                val resultState: ObservedState<*>
                if (!resultChanged && resultEffect !== empty) {
                    resultState = signUpResult
                } else {
                    resultState = signUpResult
                    // The result lambda gets the scope, the result state, the sheet state and the
                    // dialog flag, with selector 2.
                    resultEffect = UpsellSuspendLambda(coroutineScope, resultState, sheetState, showDialog, null, 2)
                    composer.updateRememberedValue(resultEffect)
                }
                // Keyed on the current RequestState value, so each distinct result value is a new
                // launch key.
                Effects.launchedEffect(composer, signUpResultValue, resultEffect as Function2<*, *, *>)
                val contactInfoLocal = AppLocals.contactInfo
                val siteConfig = (composer.consume(contactInfoLocal) as ContactInfoProvider).config()
                // The privacy and terms URLs use the same base URL and language code and differ
                // only in their fixed path argument.
                val privacyUrl = com.google.android.gms.internal.ads.a_2.j(siteConfig.baseUrl(), languageCode, "/privacy")
                val termsConfig = (composer.consume(contactInfoLocal) as ContactInfoProvider).config()
                val termsUrl = com.google.android.gms.internal.ads.a_2.j(termsConfig.baseUrl(), languageCode, "/general-condition")
                // The state values are read here, in composition, so the screen receives the
                // values current at this recomposition.
                val uiStateValue = uiState.value as SignUpUiState
                val signUpOptions = route.signUpOptions
                val dialogVisible = showDialog.value as Boolean
                val currentResult = resultState.value as RequestState
                val helpLink = (composer.consume(contactInfoLocal) as ContactInfoProvider).config().helpLink()
                val lastLogin = authViewModel.credentials.lastLogin()
                val actionChanged = composer.changedInstance(authViewModel)
                var actionSlot = composer.rememberedValue()
                if (actionChanged || actionSlot === empty) {
                    // The three AuthActionLambda callbacks differ only in their int selector (2, 3
                    // and 4). Each is rebuilt only when the authViewModel instance changes.
                    actionSlot = AuthActionLambda(authViewModel, 2)
                    composer.updateRememberedValue(actionSlot)
                }
                val onAction = actionSlot as Function1<*, *>
                val secondActionChanged = composer.changedInstance(authViewModel)
                var secondActionSlot = composer.rememberedValue()
                if (secondActionChanged || secondActionSlot === empty) {
                    secondActionSlot = AuthActionLambda(authViewModel, 3)
                    composer.updateRememberedValue(secondActionSlot)
                }
                val onSecondAction = secondActionSlot as Function1<*, *>
                val callbackChanged = composer.changedInstance(authViewModel)
                var callbackSlot = composer.rememberedValue()
                if (callbackChanged || callbackSlot === empty) {
                    callbackSlot = AuthCallbackLambda(authViewModel, 0)
                    composer.updateRememberedValue(callbackSlot)
                }
                val onCallback = callbackSlot as Function0<*>
                val navigateChanged = composer.changedInstance(authViewModel) or composer.changedInstance(navController)
                var navigateSlot = composer.rememberedValue()
                if (navigateChanged || navigateSlot === empty) {
                    // This callback also depends on navController, so replacing the controller
                    // rebuilds it even when the view model is the same.
                    navigateSlot = Function0Lambda(authViewModel, navController, 0)
                    composer.updateRememberedValue(navigateSlot)
                }
                val onNavigate = navigateSlot as Function0<*>
                val thirdActionChanged = composer.changedInstance(authViewModel)
                var thirdActionSlot = composer.rememberedValue()
                if (thirdActionChanged || thirdActionSlot === empty) {
                    thirdActionSlot = AuthActionLambda(authViewModel, 4)
                    composer.updateRememberedValue(thirdActionSlot)
                }
                val onThirdAction = thirdActionSlot as Function1<*, *>
                val dispatchChanged = composer.changedInstance(authViewModel) or composer.changed(uiState)
                var dispatchSlot = composer.rememberedValue()
                if (dispatchChanged || dispatchSlot === empty) {
                    // Rebuilt when either the view model or the uiState holder changes. Selector 9
                    // distinguishes it from the back callback's DispatchLambda, which uses
                    // selector 10.
                    dispatchSlot = DispatchLambda(9, authViewModel, uiState)
                    composer.updateRememberedValue(dispatchSlot)
                }
                val onDispatch = dispatchSlot as Function1<*, *>
                val linkChanged = composer.changedInstance(analyticsLogger) or composer.changedInstance(appConfig) or composer.changedInstance(authViewModel)
                var linkSlot = composer.rememberedValue()
                if (linkChanged || linkSlot === empty) {
                    // This callback and the Function1Lambda below take the same three captures and
                    // the same three change keys.
                    linkSlot = Function0Lambda2(analyticsLogger, appConfig, authViewModel, 0)
                    composer.updateRememberedValue(linkSlot)
                }
                val onLink = linkSlot as Function0<*>
                var dismissSlot = composer.rememberedValue()
                if (dismissSlot === empty) {
                    // Remembered without keys, because its only capture is the showDialog holder,
                    // which is never replaced after creation.
                    dismissSlot = ListingAction(showDialog, 3)
                    composer.updateRememberedValue(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                val backChanged = composer.changed(backActions) or composer.changedInstance(entry)
                var backSlot = composer.rememberedValue()
                if (backChanged || backSlot === empty) {
                    // Bound to thirdCapture and the entry rather than to the init effect's
                    // actions. Back handling therefore follows whichever NavigationActions was
                    // captured third.
                    backSlot = DispatchLambda(10, backActions, entry)
                    composer.updateRememberedValue(backSlot)
                }
                val onBack = backSlot as Function1<*, *>
                val linkActionChanged = composer.changedInstance(analyticsLogger) or composer.changedInstance(appConfig) or composer.changedInstance(authViewModel)
                var linkActionSlot = composer.rememberedValue()
                if (linkActionChanged || linkActionSlot === empty) {
                    linkActionSlot = Function1Lambda(analyticsLogger, appConfig, authViewModel, 0)
                    composer.updateRememberedValue(linkActionSlot)
                }
                // Every remembered callback is handed to the sign-up screen along with the
                // collected values; 384 is passed as a fixed flags argument.
                ScreenKit.signUpScreen(privacyUrl, termsUrl, snackbarState, uiStateValue, signUpOptions, sheetState, dialogVisible, currentResult, onAction, onSecondAction, onCallback, onNavigate, onThirdAction, onDispatch, onLink, onDismiss, onBack, helpLink, linkActionSlot as Function1<*, *>, lastLogin, composer, 384)
                return unitResult
            }
            // Account settings destination. The view model comes straight from the captured owner,
            // with no parent-graph lookup and no replaceable groups.
            1 -> {
                val owner = firstValue as ViewModelStoreOwner
                val actionInvoker = secondValue as ActionInvoker
                val navHandler = thirdValue as NavActionHandler2
                val animatedScope = p1 as AnimatedContentScope
                val entry = p2 as BackStackEntry
                val composer = p3 as SlotComposer
                val scope = ScopeResolver.currentScope(owner, composer)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val accountViewModel = ScreenKit.resolveViewModel(AccountViewModel::class, owner, scope, extras, composer) as AccountViewModel
                // Only the collected state's current value is kept, so the screen gets a snapshot
                // taken at this recomposition.
                val settingsState = FlowStates.collect(accountViewModel.uiState, composer).value as AccountSettingUiState
                val profileLink = (composer.consume(AppLocals.contactInfo) as ContactInfoProvider).config().profileLink()
                val networkChanged = composer.changedInstance(accountViewModel)
                var networkSlot = composer.rememberedValue()
                if (networkChanged || networkSlot === empty) {
                    // Wraps accountSettingsNetworkIntent on the captured view model as a function
                    // value. It is rebuilt only when the view model instance changes and is cast
                    // to a Function1 at the screen call.
                    networkSlot = LambdaFunction(1, accountViewModel, AccountViewModel::class.java, "accountSettingsNetworkIntent",
                        "accountSettingsNetworkIntent(Lprofile/presentation/intent/AccountSettingNetworkIntent;)V", 0, 12)
                    composer.updateRememberedValue(networkSlot)
                }
                val networkIntent = networkSlot as ListingActionCast
                val events = accountViewModel.events
                val deleteChanged = composer.changedInstance(accountViewModel)
                var deleteSlot = composer.rememberedValue()
                if (deleteChanged || deleteSlot === empty) {
                    // Same pattern for onOpenDeleteUserBottomSheet: it has no parameters, so it is
                    // passed to the screen as a Function0.
                    deleteSlot = ReceiverInvoker(0, accountViewModel, AccountViewModel::class.java, "onOpenDeleteUserBottomSheet",
                        "onOpenDeleteUserBottomSheet()V", 0, 29)
                    composer.updateRememberedValue(deleteSlot)
                }
                val openDeleteSheet = deleteSlot as ListingActionCast
                val handlerChanged = composer.changedInstance(accountViewModel)
                var handlerSlot = composer.rememberedValue()
                if (handlerChanged || handlerSlot === empty) {
                    handlerSlot = AccountActionHandler(accountViewModel, 2)
                    composer.updateRememberedValue(handlerSlot)
                }
                val onAccountAction = handlerSlot as Function1<*, *>
                val entryChanged = composer.changed(navHandler) or composer.changedInstance(entry)
                var entrySlot = composer.rememberedValue()
                if (entryChanged || entrySlot === empty) {
                    // Ties the navigation handler to this entry with selector 20. A new entry or
                    // handler rebuilds it.
                    entrySlot = EntryActionLambda(20, navHandler, entry)
                    composer.updateRememberedValue(entrySlot)
                }
                VehicleScreens.accountSettings(actionInvoker, settingsState, onAccountAction, profileLink, entrySlot as Function1<*, *>, networkIntent as Function1<*, *>, events, openDeleteSheet as Function0<*>, null, composer, 64)
                return unitResult
            }
            // Privacy web page. Title and URL come from the PrivacyRoute decoded from the entry,
            // and the two action invokers plus the adapter come from the captures. Nothing is
            // remembered here, so this branch reads no slots.
            2 -> {
                val actionInvoker = firstValue as ActionInvoker
                val actionAdapter = secondValue as ActionFunctionAdapter
                val closeInvoker = thirdValue as ActionInvoker
                val animatedScope = p1 as AnimatedContentScope
                val entry = p2 as BackStackEntry
                val composer = p3 as SlotComposer
                val privacyRoute = RouteDecoder.toRoute(entry, PrivacyRoute::class) as PrivacyRoute
                ScreenComponents.webContentScreen(null, privacyRoute.title, privacyRoute.url, actionInvoker, false, false, actionAdapter, closeInvoker, composer, 0, 49)
                return unitResult
            }
            // Gallery pager page. Unlike the other branches, p1 is a PagerScope, p2 is the page
            // index rather than an entry, and p4 carries the caller's flags.
            3 -> {
                val images = firstValue as List<*>
                val pagerState = secondValue as ImageSizes
                val zoomState = thirdValue as MutableValue<Boolean>
                val pagerScope = p1 as PagerScope
                val page = p2 as Int
                val composer = p3 as SlotComposer
                val changedFlags = p4 as Int
                // The page number indexes images directly, so a page outside 0 until images.size
                // throws IndexOutOfBoundsException. An item whose image is null passes a null URL
                // on.
                val image = (images[page] as Images).image
                // The caller's flags are shifted left three places, masked to 0x380 and combined
                // with 0xc00. For example, 0x50 becomes 0x280 after the shift, stays 0x280 after
                // the mask, and becomes 0xe80 after the or.
                ChipRenderer.galleryImage(image?.url(), pagerState, page, zoomState, null, 0.0f, 0.0f, composer, changedFlags shl 3 and 0x380 or 0xc00)
                return unitResult
            }
            else -> {
                // TelvoZa destination, reached for any caseIndex other than 0 to 3. firstCapture
                // is an AppNavController used both for the parent lookup and by the checkout
                // effect and the open callback.
                val navController = firstValue as AppNavController
                val navHandler = secondValue as NavActionHandler2
                val backHandler = thirdValue as NavActionHandler2
                val animatedScope = p1 as AnimatedContentScope
                val entry = p2 as BackStackEntry
                val composer = p3 as SlotComposer
                val route = RouteDecoder.toRoute(entry, TelvoZaRoute::class) as TelvoZaRoute
                composer.startReplaceableGroup(1643677465)
                // The view model is taken from the parent graph's entry when there is one
                val parentGraph = entry.destination.parent
                val parentRoute: String? = if (parentGraph != null) parentGraph.info.route as String? else null
                var viewModel: ViewModel?
                if (parentRoute == null) {
                    composer.startReplaceableGroup(-126632397)
                    val owner = ViewModelOwnerLocal.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = ScopeResolver.currentScope(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    viewModel = ScreenKit.resolveViewModel(TelvoZaViewModel::class, owner, scope, extras, composer)
                    composer.end(false)
                    composer.end(false)
                } else {
                    // This branch repeats the parent-graph lookup of the sign-up branch, this time
                    // for TelvoZaViewModel.
                    val entryChanged = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, entry)
                    var cachedEntry = composer.rememberedValue()
                    if (entryChanged || cachedEntry === empty) {
                        // Here the lookup is written as an explicit try that leaves found null on
                        // IllegalArgumentException. The null is still stored, so the slot counts
                        // as written.
                        var found: BackStackEntry? = null
                        try {
                            found = navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                        }
                        composer.updateRememberedValue(found)
                        cachedEntry = found
                    }
                    val parentEntry = cachedEntry as BackStackEntry?
                    if (parentEntry == null) {
                        composer.startReplaceableGroup(-126396209)
                        composer.end(false)
                        // No parent entry: the fallback below resolves the view model from the
                        // composition owner.
                        viewModel = null
                    } else {
                        composer.startReplaceableGroup(-126396208)
                        val scope = ScopeResolver.currentScope(parentEntry, composer)
                        val defaultViewModelCreationExtras = parentEntry.defaultViewModelCreationExtras
                        viewModel = ScreenKit.resolveViewModel(TelvoZaViewModel::class, parentEntry, scope, defaultViewModelCreationExtras, composer)
                        composer.end(false)
                    }
                    if (viewModel == null) {
                        composer.startReplaceableGroup(-973907704)
                        val owner = ViewModelOwnerLocal.current(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = ScopeResolver.currentScope(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                        viewModel = ScreenKit.resolveViewModel(TelvoZaViewModel::class, owner, scope, extras, composer)
                    } else {
                        composer.startReplaceableGroup(-973909006)
                    }
                    // These two ends close whichever of the fallback or no-op groups was opened,
                    // and then the outer group opened before the parent lookup.
                    composer.end(false)
                    composer.end(false)
                }
                val dpvViewModel = viewModel as TelvoZaViewModel
                val uiState = FlowStates.collect(dpvViewModel.uiState, composer)
                val listingInfo = route.myListingInfo
                val loadChanged = composer.changedInstance(dpvViewModel) or composer.changedInstance(route)
                var loadSlot = composer.rememberedValue()
                if (loadChanged || loadSlot === empty) {
                    // Rebuilt when the view model or the route changes. The load effect is
                    // launched with myListingInfo as its key, so a different listing info value is
                    // a new key.
                    loadSlot = FavoritesTaskCoroutine(dpvViewModel, route, null, 2)
                    composer.updateRememberedValue(loadSlot)
                }
                val loadEffect = loadSlot as Function2<*, *, *>
                Effects.launchedEffect(composer, listingInfo, loadEffect)
                val savedState = entry.savedStateHandle()
                var checkoutSlot = composer.rememberedValue()
                if (checkoutSlot === empty) {
                    // savedState is queried with the CHECKOUT_RESULT key only while this slot is
                    // empty. The outcome, even null, is then kept for every later recomposition of
                    // this destination.
                    checkoutSlot = savedState.a("CHECKOUT_RESULT") as CheckoutOutcome?
                    composer.updateRememberedValue(checkoutSlot)
                }
                val checkoutResult = checkoutSlot as CheckoutOutcome?
                val checkoutChanged = composer.changedInstance(dpvViewModel) or composer.changedInstance(navController) or composer.changedInstance(savedState)
                var checkoutEffect = composer.rememberedValue()
                if (checkoutChanged || checkoutEffect === empty) {
                    // Captures the remembered checkout result, the view model, the controller and
                    // the saved-state handle. It is rebuilt when any of the last three instances
                    // changes.
                    checkoutEffect = UpsellSuspendLambda(checkoutResult, dpvViewModel, navController, savedState, null)
                    composer.updateRememberedValue(checkoutEffect)
                }
                // Keyed on the remembered checkout result, which stays fixed after the first pass,
                // so this key does not change afterwards.
                Effects.launchedEffect(composer, checkoutResult, checkoutEffect as Function2<*, *, *>)
                val uiStateValue = uiState.value as TelvoZaUiState
                // The flag is read on every recomposition rather than remembered, so a flag change
                // is reflected on the next pass.
                val showViewsStats = dpvViewModel.settings.flags.isEnabled("show_views_stats")
                val events = dpvViewModel.events
                val openChanged = composer.changedInstance(entry) or composer.changedInstance(navController) or composer.changed(navHandler) or composer.changedInstance(route) or composer.changed(backHandler)
                var openSlot = composer.rememberedValue()
                if (openChanged || openSlot === empty) {
                    // The open callback captures the entry, the controller, both handlers and the
                    // route, with selector 20. A change in any of the five rebuilds it.
                    openSlot = Function1Lambda3(entry, navController, navHandler, route, backHandler, 20)
                    composer.updateRememberedValue(openSlot)
                }
                val onOpen = openSlot as Function1<*, *>
                val actionChanged = composer.changedInstance(dpvViewModel)
                var actionSlot = composer.rememberedValue()
                if (actionChanged || actionSlot === empty) {
                    // Rebuilt only when the view model instance changes; it is passed to the
                    // screen as a Function1.
                    actionSlot = AppConfigHandler(dpvViewModel, 18)
                    composer.updateRememberedValue(actionSlot)
                }
                TelvoZaScreens.telvoZaScreen(uiStateValue, showViewsStats, onOpen, actionSlot as Function1<*, *>, events, composer, 0)
                return unitResult
            }
        }
    }
}
