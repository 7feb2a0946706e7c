/*
 * Renders one of several Compose navigation or pager destinations, picking the screen by the
 * integer kind given at construction and reading that screen's two captured values from firstArg
 * and secondArg. Each branch casts the four invoke arguments back to a scope, a back stack entry
 * or page index, the Composer and the changed flags. It then resolves a view model or data item
 * and builds callbacks that are cached in composition slots and rebuilt only when the values they
 * capture change. The checkout, payment and offer-detail branches look for a view model owned by
 * the parent navigation graph's back stack entry, and fall back to the current ViewModelStoreOwner
 * when that entry is missing. Side work built from the logger, the route or the redirect URL runs
 * in LaunchedEffect blocks keyed on the value that should restart it, and every branch must call
 * rememberedValue, changed and the group start and end calls in the same order on each
 * recomposition, because slots are read by position.
 */
package app.syvinia

import app.analytics.AnalyticsLogger
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.compose.animation.AnimatedContentScope
import app.checkout.CheckoutViewModel
import checkout.navigation.CheckoutRoute
import checkoutroutes.PaymentRoute
import app.checkout.CheckoutState
import checkoutui.CheckoutScreens
import clicks.Clickables
import com.google.android.gms.internal.ads.ComposeGroups
import com.brarotia.brarotia_egypt.R
import common.GroupKeys
import common.ListingCallbacks
import common.StateKeys
import app.dispatch.TaskRunner
import detailactions.DetailAction
import detailui.DetailScreens
import detailui.PagerClick
import di.IconFactory
import flowstate.IconResources
import foundation.BoxLayoutHelper
import foundation.FillModifiers
import gallery.GalleryState
import graphics.AlphaModifiers
import helpers.FocusHelper
import imageloader.ImageLoaders
import imageloader.RealImageLoader
import images.AsyncImages
import java.net.URLDecoder
import app.carsearch.ActionRunner
import app.carsearch.ListingAction
import listing.StateSetter
import app.dto.ListingActions
import listingmodel.ListingImageItem
import app.listing.ListingModel
import feedback2.AppLocals
import memorycache.MemoryCacheKey
import navactions.BackAction
import app.core.NavActionHandler2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.serialization.RouteDecoder
import offeractions.OfferAction
import app.ads.ui.AdDetailsKt
import app.ads.ui.OfferDetailViewModel
import app.search2.ListingPagerScope
import platform.LocalContext
import app.payment.event.LoadCart
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import settings.SettingsProvider
import ui.animation.SheetActionHandler
import app.form.ui.SpecsLambdaDispatcher
import app.inapp3.ActionTask
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import uilayout.ContentScaleDefaults
import uinode.UiNodeSetters
import app.products.viewmodel.UpsellViewModel
import upsell.state.UpsellUiState
import viewmodel.EmptyExtras
import viewmodelcompose.ViewModelOwners

/**
 * One Function4 serves several call sites: kind selects the branch in invoke, and firstArg and
 * secondArg hold that branch's captured values untyped, so each branch casts them back and a kind
 * paired with the wrong values fails with ClassCastException at the first cast.
 */
class ComposeScreenLambda(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Puts navController in firstArg and listingCallbacks in secondArg, the order in which kind 4
     * casts them back; swapping them here would break that branch's casts.
     */
    constructor(listingCallbacks: ListingCallbacks, navController: NavController) : this(4, navController, listingCallbacks)

    /**
     * receiver is the composable scope, argument is a NavBackStackEntry for navigation
     * destinations or an Int page for pager branches, composerArg is the active Composer and
     * changedArg the caller's changed flags; only kind 1 reads the flags, every other branch casts
     * them and ignores the value.
     */
    override fun invoke(receiver: Any?, argument: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            // Kind 0 shows the upsell screen for a back stack entry, with navController in
            // firstArg and the NavActionHandler2 in secondArg.
            0 -> {
                val navController = firstArg as NavController
                val navActionHandler = secondArg as NavActionHandler2
                receiver as AnimatedContentScope
                val entry = argument as NavBackStackEntry
                val composer = composerArg as Composer
                changedArg as Int
                // The returned scope and the entry's default creation extras go to
                // resolveViewModel with the entry itself as owner, so the view model belongs to
                // this destination's entry rather than to a parent graph.
                val koinScope = IconFactory.currentScope(entry, composer)
                val defaultViewModelCreationExtras = entry.defaultViewModelCreationExtras
                val viewModel = FocusHelper.resolveViewModel(
                    UpsellViewModel::class,
                    entry,
                    koinScope,
                    defaultViewModelCreationExtras,
                    composer
                ) as UpsellViewModel
                val state = IconResources.collectAsState(viewModel.state, composer)
                val savedStateHandle = entry.savedStateHandle
                // The first read in a fresh composition returns Composer.Empty, and only then is
                // CHECKOUT_RESULT taken from the saved state handle; a missing key stores null,
                // which is also remembered, so later writes to that key are not picked up while
                // this slot stays in the composition.
                var rememberedResult = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedResult === empty) {
                    rememberedResult = savedStateHandle.get<Pair<*, *>>("CHECKOUT_RESULT")
                    composer.updateRememberedValue(rememberedResult)
                }
                val checkoutResult = rememberedResult as Pair<*, *>?
                val logger = composer.consume(AppLocals.analyticsLogger) as AnalyticsLogger
                val listingActions = composer.consume(AppLocals.LocalUserManager) as ListingActions
                // Using or instead of || makes every changed and changedInstance call run on each
                // recomposition; each call compares against and updates its own slot, so skipping
                // one would shift every later slot read.
                val trackingChanged = composer.changedInstance(logger) or composer.changedInstance(listingActions)
                var tracking = composer.rememberedValue()
                if (trackingChanged || tracking === empty) {
                    // The block is rebuilt when the logger or the listing actions instance
                    // changes, but its LaunchedEffect is keyed on Unit, so a rebuilt block does
                    // not restart an effect that is already running; it starts once per entry into
                    // the composition.
                    tracking = ScreenTrackingEffect(logger, listingActions, null, 0)
                    composer.updateRememberedValue(tracking)
                }
                ComposerKt.LaunchedEffect(composer, Unit, tracking as Function2<*, *, *>)
                // These keys decide only when the block object is rebuilt; whether the effect
                // restarts is decided by the checkoutResult key below.
                val resultChanged = composer.changed(state) or composer.changedInstance(navController) or
                    composer.changedInstance(savedStateHandle)
                var resultEffect = composer.rememberedValue()
                if (resultChanged || resultEffect === empty) {
                    resultEffect = CheckoutResultEffect(checkoutResult, savedStateHandle, state, navController, null, 0)
                    composer.updateRememberedValue(resultEffect)
                }
                // LaunchedEffect compares checkoutResult with its previous key, and since the pair
                // is remembered without keys it keeps its first value for this stay in the
                // composition, so the effect runs once.
                ComposerKt.LaunchedEffect(composer, checkoutResult, resultEffect as Function2<*, *, *>)
                val value = state.value as UpsellUiState
                val intentChanged = composer.changedInstance(viewModel)
                var handleIntent = composer.rememberedValue()
                if (intentChanged || handleIntent === empty) {
                    // A bound reference to viewModel.handleEvent. It is rebuilt only when the
                    // view model instance changes, so the same lambda is passed across
                    // recompositions.
                    handleIntent = viewModel::handleEvent
                    composer.updateRememberedValue(handleIntent)
                }
                val effects = viewModel.eventFlow
                // EntryCallback, UpsellCallback and TaskRunner each use exactly the values they
                // capture as keys, so a new entry, controller, handler, view model or state is
                // never left behind in an old callback.
                val entryCallbackChanged = composer.changed(navActionHandler) or composer.changedInstance(entry)
                var entryCallback = composer.rememberedValue()
                if (entryCallbackChanged || entryCallback === empty) {
                    entryCallback = EntryCallback(0, navActionHandler, entry)
                    composer.updateRememberedValue(entryCallback)
                }
                val upsellCallbackChanged = composer.changedInstance(viewModel) or
                    composer.changedInstance(navController) or composer.changed(navActionHandler) or
                    composer.changedInstance(entry)
                var upsellCallback = composer.rememberedValue()
                if (upsellCallbackChanged || upsellCallback === empty) {
                    upsellCallback = UpsellCallback(viewModel, navController, navActionHandler, entry, 0)
                    composer.updateRememberedValue(upsellCallback)
                }
                val taskChanged = composer.changed(navActionHandler) or composer.changed(state) or
                    composer.changedInstance(entry)
                var taskRunner = composer.rememberedValue()
                if (taskChanged || taskRunner === empty) {
                    // TaskRunner is passed as a Function0, so the screen calls it with no
                    // arguments; the handler, entry and state it needs are held inside.
                    taskRunner = TaskRunner(navActionHandler, entry, state)
                    composer.updateRememberedValue(taskRunner)
                }
                val networkIntentChanged = composer.changedInstance(viewModel)
                var handleNetworkIntent = composer.rememberedValue()
                if (networkIntentChanged || handleNetworkIntent === empty) {
                    // A callable object for handleNetworkIntent, built from the receiver, the
                    // declaring class, the method name and its JVM descriptor; like handleIntent
                    // it is rebuilt only for a new view model instance, so the same object is
                    // passed across recompositions otherwise.
                    handleNetworkIntent = GroupKeys(
                        1, viewModel, UpsellViewModel::class.java, "handleNetworkIntent",
                        "handleNetworkIntent(Lupsell/presentation/intent/UpsellNetworkIntent;)V", 0, 5
                    )
                    composer.updateRememberedValue(handleNetworkIntent)
                }
                // UpsellScreen receives the current state value, the event flow unchanged and five
                // callbacks.
                FocusHelper.UpsellScreen(
                    value,
                    handleIntent as Function1<*, *>,
                    effects,
                    entryCallback as Function1<*, *>,
                    upsellCallback as Function1<*, *>,
                    taskRunner as Function0<*>,
                    handleNetworkIntent as Function1<*, *>,
                    composer,
                    0
                )
            }

            // Kind 1 draws one page of a listing image pager: firstArg is the list of
            // ListingImageItem entries and secondArg the Context used to reach the image loader.
            1 -> {
                val listings = firstArg as List<*>
                val context = secondArg as Context
                receiver as ListingPagerScope
                val page = argument as Int
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // The same scale is used by every image drawn on this page, so preview and full
                // image line up.
                val imageScale = ContentScaleDefaults.imageScale
                // && binds tighter than ||, so pageChanged is true when (flags and 0x30) equals
                // 32, or when ((flags and 0x70) xor 0x30) exceeds 32 and composer.changed(page)
                // reports a difference. Traces: flags 0x20 gives 0x20 and 0x30 = 32, true without
                // calling changed; flags 0 gives 0 xor 0x30 = 48 > 32, so changed(page) decides;
                // flags 0x10 gives 0x20 = 32, not above 32, and 0x10 and 0x30 = 16, so the page
                // counts as unchanged.
                val pageChanged = ((flags and 0x70) xor 0x30) > 32 && composer.changed(page) || (flags and 0x30) == 32
                var rememberedItem = composer.rememberedValue()
                val empty = Composer.Empty
                if (pageChanged || rememberedItem === empty) {
                    // listings[page] throws IndexOutOfBoundsException for a page outside the list,
                    // and the cast fails for any element that is not a ListingImageItem; the item
                    // is read again only when the page changes.
                    rememberedItem = listings[page] as ListingImageItem
                    composer.updateRememberedValue(rememberedItem)
                }
                val images = (rememberedItem as ListingImageItem).images
                // Keyed on the cache key string, which is null when the item has no images, so
                // null is compared like any other key value.
                val cacheKeyChanged = composer.changed(images?.cacheKey)
                var rememberedCached = composer.rememberedValue()
                if (cacheKeyChanged || rememberedCached === empty) {
                    val cacheKey: String? = if (images != null) images.cacheKey else null
                    // The animated variant is used only when the image is already in the memory cache
                    val cached: Boolean
                    // A null or empty key skips the loader and counts as not cached, so such pages
                    // take the plain single-image path.
                    if (cacheKey != null && cacheKey.length != 0) {
                        // A null memory cache yields false through the ?. call, and the result is
                        // remembered per cache key, so an image that reaches the cache later does
                        // not switch a page already on screen to the layered path until the key
                        // changes.
                        val memoryCache = (ImageLoaders.imageLoader(context) as RealImageLoader).memoryCache()
                        cached = memoryCache?.get(MemoryCacheKey(cacheKey, emptyMap())) != null
                    } else {
                        cached = false
                    }
                    rememberedCached = cached
                    composer.updateRememberedValue(rememberedCached)
                }
                val isCached = rememberedCached as Boolean
                val modifierRoot = EmptyModifier
                // The cached path stacks two images in a top-start Box: the preview first, then,
                // once previewLoaded is true, the full image drawn over it.
                if (isCached) {
                    composer.startReplaceGroup(1424819339)
                    var rememberedPreviewLoaded = composer.rememberedValue()
                    if (rememberedPreviewLoaded === empty) {
                        // previewLoaded starts false and is written only through the
                        // onPreviewLoaded object handed to the first ImagePainter.
                        rememberedPreviewLoaded = ComposerKt.mutableStateOf(false)
                        composer.updateRememberedValue(rememberedPreviewLoaded)
                    }
                    val previewLoaded = rememberedPreviewLoaded as MutableState<*>
                    val boxModifier = FillModifiers.fillMaxWidth(modifierRoot, 1.0f)
                    val measurePolicy = BoxLayoutHelper.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materializedModifier = ModifierMaterializer.materialize(composer, boxModifier)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    // The Box node is created on insertion and reused otherwise; its measure
                    // policy, composition locals, key hash, init step and modifier are applied
                    // after the node is started and before its children are composed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(composer, measurePolicy, UiNodeSetters.measurePolicy)
                    ComposerKt.updateNode(composer, localMap, UiNodeSetters.compositionLocals)
                    ComposerKt.updateKeyHash(composer, keyHash, UiNodeSetters.compositeKeyHash)
                    ComposerKt.initNode(composer, UiNodeSetters.nodeInit)
                    ComposerKt.updateNode(composer, materializedModifier, UiNodeSetters.modifier)
                    // This path is reached only with a non-empty cache key, which needs images to
                    // be non-null, so the null branches of both URL reads do not occur here.
                    val previewUrl = if (images != null) images.previewUrl() else null
                    val previewModifier = FillModifiers.fillMaxWidth(modifierRoot, 1.0f)
                    var onPreviewLoaded = composer.rememberedValue()
                    if (onPreviewLoaded === empty) {
                        // Remembered with no key, so the same callback, tied to the same
                        // previewLoaded state, is kept for the life of this group.
                        onPreviewLoaded = StateSetter(previewLoaded, 12)
                        composer.updateRememberedValue(onPreviewLoaded)
                    }
                    AsyncImages.ImagePainter(
                        previewUrl, previewModifier, null, imageScale, R.drawable.ic_image_placeholder,
                        R.drawable.ic_image_placeholder, onPreviewLoaded as Function1<*, *>, null, composer,
                        1576368, 128
                    )
                    // When previewLoaded is false an empty replace group takes this position
                    // instead, so a group exists here either way.
                    if (previewLoaded.value as Boolean) {
                        composer.startReplaceGroup(-1968693595)
                        var rememberedImageLoaded = composer.rememberedValue()
                        if (rememberedImageLoaded === empty) {
                            rememberedImageLoaded = ComposerKt.mutableStateOf(false)
                            composer.updateRememberedValue(rememberedImageLoaded)
                        }
                        val imageLoaded = rememberedImageLoaded as MutableState<*>
                        val imageUrl = if (images != null) images.imageUrl() else null
                        // Kept invisible until the full image has loaded over the preview
                        val imageModifier = AlphaModifiers.alpha(
                            FillModifiers.fillMaxWidth(modifierRoot, 1.0f),
                            if (imageLoaded.value as Boolean) 1.0f else 0.0f
                        )
                        // Like previewLoaded, imageLoaded is written only through the callback
                        // given to the second ImagePainter; once it turns true the alpha above
                        // becomes 1 and the full image covers the preview.
                        var onImageLoaded = composer.rememberedValue()
                        if (onImageLoaded === empty) {
                            onImageLoaded = StateSetter(imageLoaded, 13)
                            composer.updateRememberedValue(onImageLoaded)
                        }
                        AsyncImages.ImagePainter(
                            imageUrl, imageModifier, null, imageScale, R.drawable.ic_image_placeholder,
                            R.drawable.ic_image_placeholder, onImageLoaded as Function1<*, *>, null, composer,
                            1576320, 128
                        )
                    } else {
                        composer.startReplaceGroup(-1971258690)
                    }
                    // Closes, in order, the inner replace group, the Box node (end(true) closes a
                    // node) and the outer replace group opened for the cached path.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                } else {
                    // Uncached pages show only the full image, with no load callback, so there is
                    // no preview stage and no extra state.
                    composer.startReplaceGroup(1426289235)
                    AsyncImages.ImagePainter(
                        if (images != null) images.imageUrl() else null,
                        FillModifiers.fillMaxWidth(modifierRoot, 1.0f), null, imageScale,
                        R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder, null, null, composer,
                        3504, 192
                    )
                    composer.end(false)
                }
            }

            // Kind 2 shows the checkout screen; firstArg must be a NavHostController, and the
            // CheckoutViewModel is looked up with the parent graph's back stack entry as owner
            // when that entry exists.
            2 -> {
                val navController: NavController = firstArg as NavHostController
                val navActionHandler = secondArg as NavActionHandler2
                receiver as AnimatedContentScope
                val entry = argument as NavBackStackEntry
                val composer = composerArg as Composer
                changedArg as Int
                // Kinds 2, 3 and the default kind each open a replace group with this key before
                // the view model lookup.
                composer.startReplaceGroup(1643677465)
                // The parent graph supplies the route used to find the graph's back stack entry; a
                // destination with no parent, or a parent with no route, goes straight to the
                // current ViewModelStoreOwner.
                val parentGraph = entry.destination.parent
                val parentRoute: String?
                if (parentGraph != null) {
                    parentRoute = parentGraph.impl.route as String?
                } else {
                    parentRoute = null
                }
                val empty = Composer.Empty
                var sharedViewModel: ViewModel?
                if (parentRoute == null) {
                    composer.startReplaceGroup(-126632397)
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = IconFactory.currentScope(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras
                    }
                    sharedViewModel = FocusHelper.resolveViewModel(CheckoutViewModel::class, owner, koinScope, extras, composer)
                    composer.end(false)
                    composer.end(false)
                } else {
                    // The parent entry lookup is keyed on entry, so it runs again only when this
                    // destination's entry changes.
                    val entryChanged = ComposeGroups.startGroupChanged(composer, -973917140, false, entry)
                    var rememberedEntry = composer.rememberedValue()
                    if (entryChanged || rememberedEntry === empty) {
                        rememberedEntry = null
                        try {
                            rememberedEntry = navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            // the parent graph is not on the back stack
                        }
                        // A failed lookup stores null, so the missing parent is not searched for
                        // again until the key changes, and the code below falls back to the
                        // current owner.
                        composer.updateRememberedValue(rememberedEntry)
                    }
                    val graphEntry = rememberedEntry as NavBackStackEntry?
                    if (graphEntry == null) {
                        composer.startReplaceGroup(-126396209)
                        composer.end(false)
                        sharedViewModel = null
                    } else {
                        composer.startReplaceGroup(-126396208)
                        val koinScope = IconFactory.currentScope(graphEntry, composer)
                        val defaultViewModelCreationExtras = graphEntry.defaultViewModelCreationExtras
                        // Here the graph's entry, not this destination's entry, is passed as the
                        // owner.
                        sharedViewModel = FocusHelper.resolveViewModel(
                            CheckoutViewModel::class, graphEntry, koinScope, defaultViewModelCreationExtras, composer
                        )
                        composer.end(false)
                    }
                    // sharedViewModel is null here only when the parent entry could not be found;
                    // the view model then comes from the current owner exactly as in the no-parent
                    // case.
                    if (sharedViewModel == null) {
                        composer.startReplaceGroup(-973907704)
                        val owner = ViewModelOwners.current(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val koinScope = IconFactory.currentScope(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory) {
                            owner.defaultViewModelCreationExtras
                        } else {
                            EmptyExtras
                        }
                        sharedViewModel = FocusHelper.resolveViewModel(CheckoutViewModel::class, owner, koinScope, extras, composer)
                    } else {
                        composer.startReplaceGroup(-973909006)
                    }
                    composer.end(false)
                    composer.end(false)
                }
                val viewModel = sharedViewModel as CheckoutViewModel
                // The collected checkout state feeds both the redirect check and the screen below.
                val state = IconResources.collectAsState(viewModel.checkoutState, composer)
                // The typed CheckoutRoute is decoded from the entry's arguments on every
                // composition.
                val route = RouteDecoder.toRoute(entry, CheckoutRoute::class) as CheckoutRoute
                val routeChanged = composer.changedInstance(viewModel) or composer.changedInstance(route)
                var routeEffect = composer.rememberedValue()
                // The block captures the view model and route and is rebuilt when either instance
                // changes; the LaunchedEffect is keyed on route, so a route that compares unequal
                // cancels the running load and dispatches LoadCart again with the new listing id,
                // quantity, expiry days and line items.
                if (routeChanged || routeEffect === empty) {
                    // The cart for the route's line items is built on the server when the screen opens.
                    val loadCart: suspend CoroutineScope.() -> Unit = {
                        viewModel.dispatchAction(LoadCart(route.listingId, route.requiredQuantity, route.expiryDays, route.lineItems))
                    }
                    routeEffect = loadCart
                    composer.updateRememberedValue(routeEffect)
                }
                ComposerKt.LaunchedEffect(composer, route, routeEffect as Function2<*, *, *>)
                val logger = composer.consume(AppLocals.analyticsLogger) as AnalyticsLogger
                val listingActions = composer.consume(AppLocals.LocalUserManager) as ListingActions
                val trackingChanged = composer.changedInstance(logger) or composer.changedInstance(listingActions)
                var tracking = composer.rememberedValue()
                if (trackingChanged || tracking === empty) {
                    // Same tracking pattern as kind 0 with a different integer passed in; keyed on
                    // Unit, it starts once per entry into the composition.
                    tracking = ScreenTrackingEffect(logger, listingActions, null, 5)
                    composer.updateRememberedValue(tracking)
                }
                ComposerKt.LaunchedEffect(composer, Unit, tracking as Function2<*, *, *>)
                // The redirect effect exists only while redirectUrl is non-null; keyed on the URL,
                // it restarts for each new URL and is cancelled once the URL returns to null,
                // because its group then leaves the composition.
                val redirectUrl = (state.value as CheckoutState).redirectUrl
                if (redirectUrl == null) {
                    composer.startReplaceGroup(1190140244)
                } else {
                    composer.startReplaceGroup(1190140245)
                    val redirectChanged = composer.changedInstance(viewModel) or composer.changed(redirectUrl) or
                        composer.changedInstance(navController)
                    var redirectEffect = composer.rememberedValue()
                    if (redirectChanged || redirectEffect === empty) {
                        redirectEffect = StateKeys(viewModel, redirectUrl, navController, null, 11)
                        composer.updateRememberedValue(redirectEffect)
                    }
                    ComposerKt.LaunchedEffect(composer, redirectUrl, redirectEffect as Function2<*, *, *>)
                }
                composer.end(false)
                val value = state.value as CheckoutState
                val intentChanged = composer.changedInstance(viewModel)
                var handleIntent = composer.rememberedValue()
                if (intentChanged || handleIntent === empty) {
                    // A bound reference to dispatchAction, so actions from the screen and the
                    // LoadCart dispatch above reach the same view model method.
                    handleIntent = viewModel::dispatchAction
                    composer.updateRememberedValue(handleIntent)
                }
                val events = viewModel.events
                val onAction = handleIntent as Function1<*, *>
                val sheetChanged = composer.changed(navActionHandler) or composer.changedInstance(entry)
                var sheetHandler = composer.rememberedValue()
                if (sheetChanged || sheetHandler === empty) {
                    // Captures the handler and the entry, and both are keys, so it is rebuilt
                    // whenever either changes.
                    sheetHandler = SheetActionHandler(18, navActionHandler, entry)
                    composer.updateRememberedValue(sheetHandler)
                }
                CheckoutScreens.CheckoutScreen(value, onAction, sheetHandler as Function1<*, *>, events, composer, 8)
            }

            // Kind 3 shows the payment web page, resolving CheckoutViewModel the same way as kind
            // 2, so it reaches the instance owned by the parent graph's entry when there is one.
            3 -> {
                val navController = firstArg as NavHostController
                val navActionHandler = secondArg as NavActionHandler2
                receiver as AnimatedContentScope
                val entry = argument as NavBackStackEntry
                val composer = composerArg as Composer
                changedArg as Int
                composer.startReplaceGroup(1643677465)
                val parentGraph = entry.destination.parent
                val parentRoute: String?
                if (parentGraph != null) {
                    parentRoute = parentGraph.impl.route as String?
                } else {
                    parentRoute = null
                }
                val empty = Composer.Empty
                var sharedViewModel: ViewModel?
                if (parentRoute == null) {
                    composer.startReplaceGroup(-126632397)
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = IconFactory.currentScope(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras
                    }
                    sharedViewModel = FocusHelper.resolveViewModel(CheckoutViewModel::class, owner, koinScope, extras, composer)
                    composer.end(false)
                    composer.end(false)
                } else {
                    val entryChanged = ComposeGroups.startGroupChanged(composer, -973917140, false, entry)
                    var rememberedEntry = composer.rememberedValue()
                    if (entryChanged || rememberedEntry === empty) {
                        rememberedEntry = null
                        try {
                            rememberedEntry = navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            // the parent graph is not on the back stack
                        }
                        composer.updateRememberedValue(rememberedEntry)
                    }
                    val graphEntry = rememberedEntry as NavBackStackEntry?
                    if (graphEntry == null) {
                        composer.startReplaceGroup(-126396209)
                        composer.end(false)
                        sharedViewModel = null
                    } else {
                        composer.startReplaceGroup(-126396208)
                        val koinScope = IconFactory.currentScope(graphEntry, composer)
                        val defaultViewModelCreationExtras = graphEntry.defaultViewModelCreationExtras
                        sharedViewModel = FocusHelper.resolveViewModel(
                            CheckoutViewModel::class, graphEntry, koinScope, defaultViewModelCreationExtras, composer
                        )
                        composer.end(false)
                    }
                    if (sharedViewModel == null) {
                        composer.startReplaceGroup(-973907704)
                        val owner = ViewModelOwners.current(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val koinScope = IconFactory.currentScope(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory) {
                            owner.defaultViewModelCreationExtras
                        } else {
                            EmptyExtras
                        }
                        sharedViewModel = FocusHelper.resolveViewModel(CheckoutViewModel::class, owner, koinScope, extras, composer)
                    } else {
                        composer.startReplaceGroup(-973909006)
                    }
                    composer.end(false)
                    composer.end(false)
                }
                val checkViewModel = sharedViewModel as CheckoutViewModel
                // Route decoding and URL decoding are each remembered and keyed on the entry, so
                // they run again only when the entry compares unequal to the previous one.
                val routeChanged = composer.changed(entry)
                var rememberedRoute = composer.rememberedValue()
                if (routeChanged || rememberedRoute === empty) {
                    rememberedRoute = RouteDecoder.toRoute(entry, PaymentRoute::class) as PaymentRoute
                    composer.updateRememberedValue(rememberedRoute)
                }
                val args = rememberedRoute as PaymentRoute
                val urlChanged = composer.changed(entry)
                var rememberedUrl = composer.rememberedValue()
                if (urlChanged || rememberedUrl === empty) {
                    // URLDecoder turns %XX sequences back into bytes read as UTF-8 and '+' into a
                    // space; for example "a%2Fb+c" becomes "a/b c".
                    rememberedUrl = URLDecoder.decode(args.url, "UTF-8")
                    composer.updateRememberedValue(rememberedUrl)
                }
                val decodedUrl = rememberedUrl as String?
                val logger = composer.consume(AppLocals.analyticsLogger) as AnalyticsLogger
                val listingActions = composer.consume(AppLocals.LocalUserManager) as ListingActions
                val trackingChanged = composer.changedInstance(logger) or composer.changedInstance(listingActions)
                var tracking = composer.rememberedValue()
                if (trackingChanged || tracking === empty) {
                    tracking = ScreenTrackingEffect(logger, listingActions, null, 6)
                    composer.updateRememberedValue(tracking)
                }
                ComposerKt.LaunchedEffect(composer, Unit, tracking as Function2<*, *, *>)
                // With a null URL only an empty group is emitted, so no web screen is shown.
                if (decodedUrl == null) {
                    composer.startReplaceGroup(-378607237)
                } else {
                    composer.startReplaceGroup(-378607236)
                    val backChanged = composer.changedInstance(navController)
                    var onBackClick = composer.rememberedValue()
                    if (backChanged || onBackClick === empty) {
                        // The back callback captures only navController, which is also its only
                        // key.
                        onBackClick = BackAction(navController, 8)
                        composer.updateRememberedValue(onBackClick)
                    }
                    val onBack = onBackClick as Function0<*>
                    // ListingAction captures all five values checked here, so the result callback
                    // never keeps an old view model, logger, listing actions, controller or
                    // handler.
                    val resultChanged = composer.changedInstance(checkViewModel) or composer.changedInstance(logger) or
                        composer.changedInstance(listingActions) or composer.changedInstance(navController) or
                        composer.changed(navActionHandler)
                    var onResult = composer.rememberedValue()
                    if (resultChanged || onResult === empty) {
                        onResult = ListingAction(checkViewModel, logger, listingActions, navController, navActionHandler, 11)
                        composer.updateRememberedValue(onResult)
                    }
                    // PaymentWebScreen receives the decoded URL, the back action and the result
                    // callback.
                    CheckoutScreens.PaymentWebScreen(decodedUrl, onBack, onResult as Function1<*, *>, composer, 0)
                }
                composer.end(false)
            }

            // Kind 4 shows the detail screen and is the kind the secondary constructor builds; the
            // back stack entry is cast but not otherwise used.
            4 -> {
                val listingCallbacks = secondArg as ListingCallbacks
                val navController = firstArg as NavController
                receiver as AnimatedContentScope
                argument as NavBackStackEntry
                val composer = composerArg as Composer
                changedArg as Int
                // settings() and getCount() are called on every composition, and their results
                // join navController and context as keys for the three actions below.
                val settings = (composer.consume(AppLocals.settingsProvider) as SettingsProvider).settings()
                val currentId = (composer.consume(AppLocals.LocalUserManager) as ListingActions).getCount()
                val context = composer.consume(LocalContext.local) as Context
                val firstChanged = composer.changedInstance(navController) or composer.changedInstance(context) or
                    composer.changedInstance(settings) or composer.changed(currentId)
                var firstAction = composer.rememberedValue()
                val empty = Composer.Empty
                if (firstChanged || firstAction === empty) {
                    // The three DetailAction objects differ only in their last integer and share
                    // the same keys, so any change to the controller, context, settings instance
                    // or currentId rebuilds all three.
                    firstAction = DetailAction(navController, context, settings, currentId, 1)
                    composer.updateRememberedValue(firstAction)
                }
                val onFirst = firstAction as Function0<*>
                val secondChanged = composer.changedInstance(navController) or composer.changedInstance(context) or
                    composer.changedInstance(settings) or composer.changed(currentId)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = DetailAction(navController, context, settings, currentId, 2)
                    composer.updateRememberedValue(secondAction)
                }
                val onSecond = secondAction as Function0<*>
                val thirdChanged = composer.changedInstance(navController) or composer.changedInstance(context) or
                    composer.changedInstance(settings) or composer.changed(currentId)
                var thirdAction = composer.rememberedValue()
                if (thirdChanged || thirdAction === empty) {
                    thirdAction = DetailAction(navController, context, settings, currentId, 3)
                    composer.updateRememberedValue(thirdAction)
                }
                // DetailScreen receives listingCallbacks straight from secondArg along with the
                // three actions.
                DetailScreens.DetailScreen(listingCallbacks, onFirst, onSecond, thirdAction as Function0<*>, composer, 0)
            }

            // Kind 5 draws one page of a gallery pager: firstArg is the GalleryState holding the
            // URLs and secondArg the click callback supplied by the caller.
            5 -> {
                val gallery = firstArg as GalleryState
                val onImageClick = secondArg as Function1<*, *>
                receiver as ListingPagerScope
                val page = argument as Int
                val composer = composerArg as Composer
                changedArg as Int
                // The page indexes imageUrls directly, so a page past the end of the list throws
                // IndexOutOfBoundsException, and a null element fails the cast to String.
                val imageUrl = (gallery.imageUrls as List<*>)[page] as String
                val imageScale = ContentScaleDefaults.imageScale
                val imageModifier = FillModifiers.fillMaxWidth(EmptyModifier, 1.0f)
                // onImageClick is wrapped in PagerClick, which is rebuilt only when the callback
                // compares unequal, so the clickable modifier otherwise keeps the same lambda
                // across recompositions.
                val clickChanged = composer.changed(onImageClick)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = PagerClick(11, onImageClick)
                    composer.updateRememberedValue(onClick)
                }
                // Unlike kind 1 there is no cache check or preview stage; the URL is loaded
                // straight into a clickable full-width image.
                AsyncImages.ImagePainter(
                    imageUrl,
                    Clickables.clickable(imageModifier, false, null, null, onClick as Function0<*>, 15),
                    null, imageScale, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder, null, null,
                    composer, 3456, 192
                )
            }

            else -> {
                // Any kind other than 0 to 5 shows the offer details screen, with secondArg cast
                // to ActionRunner and OfferDetailViewModel resolved by the same parent-graph-first
                // lookup as kinds 2 and 3.
                val navController = firstArg as NavController
                val actionRunner = secondArg as ActionRunner
                receiver as AnimatedContentScope
                val entry = argument as NavBackStackEntry
                val composer = composerArg as Composer
                changedArg as Int
                composer.startReplaceGroup(1643677465)
                val parentGraph = entry.destination.parent
                // Starts as null so that a missing parent entry, which skips the graph lookup,
                // leads into the owner fallback below.
                var sharedViewModel: ViewModel? = null
                val parentRoute: String?
                if (parentGraph != null) {
                    parentRoute = parentGraph.impl.route as String?
                } else {
                    parentRoute = null
                }
                val empty = Composer.Empty
                if (parentRoute == null) {
                    composer.startReplaceGroup(-126632397)
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = IconFactory.currentScope(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras
                    }
                    sharedViewModel = FocusHelper.resolveViewModel(OfferDetailViewModel::class, owner, koinScope, extras, composer)
                    composer.end(false)
                    composer.end(false)
                } else {
                    val entryChanged = ComposeGroups.startGroupChanged(composer, -973917140, false, entry)
                    var rememberedEntry = composer.rememberedValue()
                    if (entryChanged || rememberedEntry === empty) {
                        rememberedEntry = null
                        try {
                            rememberedEntry = navController.getBackStackEntry(parentRoute)
                        } catch (e: IllegalArgumentException) {
                            // the parent graph is not on the back stack
                        }
                        composer.updateRememberedValue(rememberedEntry)
                    }
                    val graphEntry = rememberedEntry as NavBackStackEntry?
                    if (graphEntry == null) {
                        composer.startReplaceGroup(-126396209)
                    } else {
                        composer.startReplaceGroup(-126396208)
                        val koinScope = IconFactory.currentScope(graphEntry, composer)
                        val defaultViewModelCreationExtras = graphEntry.defaultViewModelCreationExtras
                        sharedViewModel = FocusHelper.resolveViewModel(
                            OfferDetailViewModel::class, graphEntry, koinScope, defaultViewModelCreationExtras, composer
                        )
                    }
                    composer.end(false)
                    // The same fallback as kinds 2 and 3, but each branch here closes its own
                    // replace group before the outer end call.
                    if (sharedViewModel == null) {
                        composer.startReplaceGroup(-973907704)
                        val owner = ViewModelOwners.current(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val koinScope = IconFactory.currentScope(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory) {
                            owner.defaultViewModelCreationExtras
                        } else {
                            EmptyExtras
                        }
                        sharedViewModel = FocusHelper.resolveViewModel(OfferDetailViewModel::class, owner, koinScope, extras, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-973909006)
                        composer.end(false)
                    }
                    composer.end(false)
                }
                val viewModel = sharedViewModel as OfferDetailViewModel
                // The latest ListingModel is read once per composition, and selectedPlan is read
                // through intValue() and passed as a plain Int.
                val state = IconResources.collectAsState(viewModel.uiState, composer)
                val value = state.value as ListingModel
                val productPlanAnalytics = viewModel.selectedPlan.intValue()
                val eventChanged = composer.changedInstance(viewModel) or composer.changed(actionRunner)
                var onEvent = composer.rememberedValue()
                if (eventChanged || onEvent === empty) {
                    // Each of the four handlers uses exactly the values it captures as keys: the
                    // event handler uses the view model and actionRunner, the discover handler
                    // only the view model, and the WhatsApp and trial handlers the view model and
                    // the state object.
                    onEvent = SpecsLambdaDispatcher(17, viewModel, actionRunner)
                    composer.updateRememberedValue(onEvent)
                }
                val eventHandler = onEvent as Function1<*, *>
                val discoverChanged = composer.changedInstance(viewModel)
                var onDiscover = composer.rememberedValue()
                if (discoverChanged || onDiscover === empty) {
                    onDiscover = OfferAction(viewModel, 2)
                    composer.updateRememberedValue(onDiscover)
                }
                val discoverHandler = onDiscover as Function1<*, *>
                val whatsAppChanged = composer.changedInstance(viewModel) or composer.changed(state)
                var onOpenWhatsApp = composer.rememberedValue()
                if (whatsAppChanged || onOpenWhatsApp === empty) {
                    // Receives the State object itself rather than its current value.
                    onOpenWhatsApp = SpecsLambdaDispatcher(18, viewModel, state)
                    composer.updateRememberedValue(onOpenWhatsApp)
                }
                val whatsAppHandler = onOpenWhatsApp as Function1<*, *>
                val trialChanged = composer.changedInstance(viewModel) or composer.changed(state)
                var onStartTrial = composer.rememberedValue()
                if (trialChanged || onStartTrial === empty) {
                    // ActionTask is cast to Function0 below, so AdDetails invokes it with no
                    // arguments.
                    onStartTrial = ActionTask(27, viewModel, state)
                    composer.updateRememberedValue(onStartTrial)
                }
                // AdDetails receives the ListingModel, the plan value and the four handlers, with
                // null for its remaining parameter.
                AdDetailsKt.AdDetails(
                    value,
                    productPlanAnalytics,
                    eventHandler,
                    discoverHandler,
                    whatsAppHandler,
                    onStartTrial as Function0<*>,
                    null,
                    composer,
                    0
                )
            }
        }
        // Every branch ends here, so invoke always returns Unit and carries no data back to the
        // caller.
        return Unit
    }
}
