/*
 * Runs one of many small callback bodies through a single function object: the constructor stores
 * three captured values and an index, and each invoke casts those captures and its one argument to
 * the types the chosen branch expects, then acts on them. The branches toggle favorites from
 * search and home lists, fill lazy rows and grids, register auth and item navigation destinations,
 * configure a tooltip, and clear loading or dialog state when handed a nullable Throwable. Others
 * track a collapsing offset during an animation, clamp a zoom layer, attach lifecycle observers
 * and normalize phone input. Captures must be passed in the order the chosen branch reads them,
 * because a mismatched type fails its cast with a ClassCastException. Every branch returns Unit
 * except the two observer branches, which return a disposer object.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import animation.AnimationStep
import app.adcards.AdCard
import app.adevents.OpenListing
import app.adevents.ShowConfirmation
import app.analytics.AnalyticsLogger
import app.auth.navigation.AuthScreenContent
import app.auth.navigation.AuthTransition
import app.auth.navigation.ChooseNewPasswordRoute
import app.auth.navigation.EmailVerificationRoute
import app.auth.navigation.ForgotPasswordRoute
import app.auth.navigation.LinkExpiredRoute
import app.auth.navigation.LoginOptions
import app.auth.navigation.LoginRoute
import app.auth.navigation.ResetPasswordContent
import app.auth.navigation.ResetPasswordRoute
import app.auth.navigation.SignUpContent
import app.auth.navigation.SignUpOptions
import app.auth.navigation.SignUpRoute
import app.callbacks.ClickCallback
import app.mylisting2.ApplyProductConfirmationBottomSheetData
import app.core.NavActionHandler
import app.core.NavigateAction
import app.core.NavigateAnalyticsAction
import app.core.RouteHandler
import app.core.TooltipDismissHandler
import app.events.DismissEvent
import app.events.RefreshEvent
import app.grid.GridItemHandler
import app.home.HomeFavoriteCallback
import app.home.HomeViewModel
import app.items.ItemDetailRoute
import app.items.ItemListRoute
import app.listing.ListingModel
import app.listing.ListingSection
import app.mylisting.MyListingAdUiModel
import app.navutil.NavHelpers
import app.navutil.SlideTransition
import app.util2.PhoneValidator
import app.screens.AuthActionContent
import app.screens.RouteContent
import app.search.CarSearchViewModel
import app.search.GridSpanProvider
import app.theme.AppPalette
import app.tracking.EventTracking
import app.user.UserItem
import app.dto.ListingActions
import app.util.Helpers
import androidx.compose.runtime.internal.ComposableLambda
import coroutines.TaskScope
import effects.SavedStateDisposer
import fieldui.FieldAction
import graphics.ColorValue
import graphics.LayerScope
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf
import lazygrid.GridScope
import lazylist.LazyRowScope
import lifecycleeffects.EffectDisposer
import lifecycleeffects.EventSource
import lifecycleobservers.EventObserver
import listitems.IndexedItemContent
import listitems.ItemContent
import listitems.ItemContentType
import material.ActionTarget
import material.CollapsingState
import motion.MotionSpecs
import navigation.BackStackEntry
import com.google.common.graph.GraphBuilder
import navigation.GraphDestinations
import navigation.HostNavigator
import androidx.navigation.Navigator
import observers.SavedStateObserver
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import serialization.JsonFormats
import shapes.OverlayShapes
import state.EffectScope
import state.FloatHolder
import state.MutableValue
import state.ObservedState
import tooltip.TooltipAnimation
import tooltip.TooltipBuilder
import tooltip.TooltipClickListener
import tooltipstyle.SpanFactory
import tooltipstyle.TooltipColors
import ui.ItemModifier

/**
 * Several callback bodies in one class; [stateIndex] selects which one [invoke] runs.
 */
class MultiLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val stateIndex: Int
) : (Any?) -> Any? {

    /**
     * Fixes the index at 4 and reorders the arguments so the navigator becomes the first capture,
     * the loading state the second and the entry the third, which is exactly the order branch 4
     * casts them.
     */
    constructor(entry: BackStackEntry, navigator: Navigator, loadingState: MutableValue) :
        this(navigator, loadingState, entry, 4)

    /**
     * The unchecked casts are needed for the captured function types, whose parameter types cannot
     * be checked at runtime; a wrong function shape fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Indexes without their own branch (8, 9, 11, 16 to 19, 24, 28 and any other value) all
        // fall through to the phone-normalizing else branch.
        return when (stateIndex) {
            0 -> {
                val viewModel = firstCapture as CarSearchViewModel
                val navigateAction = secondCapture as NavigateAnalyticsAction
                val navBackStackEntry = thirdCapture as BackStackEntry
                val listing = p1 as ListingModel
                val favorites = viewModel.favoriteRepository
                val analytics = viewModel.analytics
                val userManager = viewModel.userManager
                // The favorite is logged before the readiness check, so the event is recorded even
                // when the user is sent away instead of the toggle running.
                EventTracking.logFavorite(listing, userManager, "searchresults", null, analytics)
                // When the user manager is ready the repository toggles the listing with two
                // callbacks on the view model; otherwise the listing is stored as selectedItem and
                // the navigate action runs with the captured back stack entry, leaving the toggle
                // to whatever reads that stored item later.
                if (userManager.isReady()) {
                    favorites.toggle(listing, SearchFavoriteCallback(viewModel, 15), SearchFavoriteCallback(viewModel, 16))
                } else {
                    favorites.selectedItem = listing
                    navigateAction.invoke(navBackStackEntry)
                }
                Unit
            }

            1 -> {
                val section = firstCapture as ListingSection
                val modifier = secondCapture as ItemModifier
                val itemClick = thirdCapture as (Any?, Any?, Any?) -> Any?
                val scope = p1 as LazyRowScope
                // The row gets one slot per section item, and the content type and item content
                // are built over the same list, so an empty section produces zero items and
                // nothing is composed.
                val items = section.items
                val size = items.size
                val contentType = ItemContentType(1, items)
                val content = ItemContent(items, modifier, itemClick, 0)
                scope.items(size, null, contentType, ComposableLambda(content, true, 802480018))
                Unit
            }

            2 -> {
                // The selected list and the click callback go to the indexed content together with
                // the listings; the item count comes from the listings alone, so a selected list
                // of a different size does not change how many items the row shows.
                val selected = secondCapture as ArrayList<*>
                val onItemClick = thirdCapture as (Any?) -> Any?
                val scope = p1 as LazyRowScope
                val listings = firstCapture as List<*>
                val size = listings.size
                val contentType = ItemContentType(3, listings)
                val content = IndexedItemContent(1, selected, listings, onItemClick)
                scope.items(size, null, contentType, ComposableLambda(content, true, 802480018))
                Unit
            }

            3 -> {
                val navigator = firstCapture as Navigator
                val authActions = secondCapture as NavActionHandler
                val signUpActions = thirdCapture as NavActionHandler
                val builder = p1 as GraphBuilder
                // Login is registered with two JSON-backed argument types, LoginOptions and
                // SignUpOptions, so both can travel in the route; each type gets its own
                // JsonNavType built from the same JSON format.
                val loginOptionsType = typeOf<LoginOptions>()
                val json = JsonFormats.standard
                val loginOptionsNavType = JsonNavType(json, 9, false)
                val signUpOptionsType = typeOf<SignUpOptions>()
                val signUpOptionsNavType = JsonNavType(json, 10, false)
                val loginTypes = mapOf(
                    Pair(loginOptionsType, loginOptionsNavType),
                    Pair(signUpOptionsType, signUpOptionsNavType)
                )
                // Each destination pairs its content with four transitions from the same motion
                // spec (enter, exit, pop enter, pop exit) and no deep links.
                val loginContent = ComposableLambda(AuthScreenContent(navigator, authActions, 0), true, 2090641341)
                val motion = MotionSpecs.standard
                val loginEnter = RouteTransition(motion, 22)
                val loginExit = AuthTransition(motion, 2)
                val loginPopEnter = AuthTransition(motion, 3)
                val loginPopExit = AuthTransition(motion, 4)
                val noDeepLinks = emptyList<Any>()
                // Destinations are added in the order login, sign up, reset password, choose new
                // password, email verification, forgot password and link expired, all on the one
                // builder passed in as the argument.
                GraphDestinations.composable(
                    builder, LoginRoute::class, loginTypes, noDeepLinks,
                    loginEnter, loginExit, loginPopEnter, loginPopExit, loginContent
                )

                // Sign up accepts only SignUpOptions as a typed argument, using a separate
                // JsonNavType instance from the one in the login map.
                val signUpTypes = mapOf(Pair(typeOf<SignUpOptions>(), JsonNavType(json, 11, false)))
                val signUpContent = ComposableLambda(SignUpContent(navigator, authActions, signUpActions, 0), true, -1856797466)
                val signUpEnter = AuthTransition(motion, 5)
                val signUpExit = AuthTransition(motion, 6)
                val signUpPopEnter = AuthTransition(motion, 7)
                val signUpPopExit = AuthTransition(motion, 8)
                GraphDestinations.composable(
                    builder, SignUpRoute::class, signUpTypes, noDeepLinks,
                    signUpEnter, signUpExit, signUpPopEnter, signUpPopExit, signUpContent
                )

                val resetContent = ComposableLambda(ResetPasswordContent(navigator, 0), true, 166702085)
                val resetEnter = AuthTransition(motion, 9)
                val resetExit = RouteTransition(motion, 12)
                val resetPopEnter = RouteTransition(motion, 13)
                val resetPopExit = RouteTransition(motion, 14)
                // This empty type map is shared by the last five destinations, whose routes carry
                // no typed arguments.
                val noTypes = emptyMap<Any, Any>()
                GraphDestinations.composable(
                    builder, ResetPasswordRoute::class, noTypes, noDeepLinks,
                    resetEnter, resetExit, resetPopEnter, resetPopExit, resetContent
                )

                val newPasswordContent = ComposableLambda(AuthScreenContent(navigator, authActions, 1), true, -2104765660)
                val newPasswordEnter = RouteTransition(motion, 15)
                val newPasswordExit = RouteTransition(motion, 16)
                val newPasswordPopEnter = RouteTransition(motion, 17)
                val newPasswordPopExit = RouteTransition(motion, 18)
                GraphDestinations.composable(
                    builder, ChooseNewPasswordRoute::class, noTypes, noDeepLinks,
                    newPasswordEnter, newPasswordExit, newPasswordPopEnter, newPasswordPopExit, newPasswordContent
                )

                val verificationContent = ComposableLambda(AuthScreenContent(navigator, authActions, 2), true, -81266109)
                val verificationEnter = RouteTransition(motion, 19)
                val verificationExit = RouteTransition(motion, 20)
                val verificationPopEnter = RouteTransition(motion, 21)
                val verificationPopExit = RouteTransition(motion, 23)
                GraphDestinations.composable(
                    builder, EmailVerificationRoute::class, noTypes, noDeepLinks,
                    verificationEnter, verificationExit, verificationPopEnter, verificationPopExit, verificationContent
                )

                val forgotContent = ComposableLambda(AuthScreenContent(navigator, authActions, 3), true, 1942233442)
                val forgotEnter = RouteTransition(motion, 24)
                val forgotExit = RouteTransition(motion, 25)
                val forgotPopEnter = RouteTransition(motion, 26)
                val forgotPopExit = RouteTransition(motion, 27)
                GraphDestinations.composable(
                    builder, ForgotPasswordRoute::class, noTypes, noDeepLinks,
                    forgotEnter, forgotExit, forgotPopEnter, forgotPopExit, forgotContent
                )

                // The link expired screen is built from the auth actions alone; unlike the other
                // screens it does not receive the navigator.
                val expiredContent = ComposableLambda(AuthActionContent(authActions, 3), true, -329234303)
                val expiredEnter = RouteTransition(motion, 28)
                val expiredExit = RouteTransition(motion, 29)
                val expiredPopEnter = AuthTransition(motion, 0)
                val expiredPopExit = AuthTransition(motion, 1)
                GraphDestinations.composable(
                    builder, LinkExpiredRoute::class, noTypes, noDeepLinks,
                    expiredEnter, expiredExit, expiredPopEnter, expiredPopExit, expiredContent
                )
                Unit
            }

            4 -> {
                val navBackStackEntry = thirdCapture as BackStackEntry
                val navigator = firstCapture as Navigator
                val loadingState = secondCapture as MutableValue
                // The argument is only type-checked, so this branch behaves the same whether it
                // gets null or an exception; a non-null value that is not a Throwable throws here.
                p1 as Throwable?
                loadingState.setValue(false)
                // Navigation happens only while the entry is resumed, which keeps a result that
                // arrives after the screen has left the foreground from pushing the new password
                // route.
                if (Helpers.isResumed(navBackStackEntry)) {
                    Navigator.navigate(navigator, ChooseNewPasswordRoute, 6)
                }
                Unit
            }

            5 -> {
                val onTooltipClick = firstCapture as () -> Any?
                val analytics = secondCapture as AnalyticsLogger
                val userManager = thirdCapture as ListingActions
                val builder = p1 as TooltipBuilder
                // The arrow, animation and corner radius are set by builder methods, while colors
                // go through TooltipColors: brand background, light text and the scrim at 0.7
                // alpha behind the tooltip.
                builder.applyArrowStyle()
                val animation = TooltipAnimation.FADE
                builder.applyAnimation()
                TooltipColors.setBackground(builder, AppPalette.brand)
                TooltipColors.setText(builder, ColorValue.lightColor)
                TooltipColors.setOverlay(builder, ColorValue.withAlpha(AppPalette.scrim, 0.7F))
                builder.applyCornerRadius()
                builder.overlayShape = OverlayShapes.defaultShape
                // Clicking outside dismisses the tooltip, and the dismiss handler set below
                // receives the analytics logger and user manager, so dismissal goes through that
                // handler as well as the click path.
                builder.dismissOnOutsideClick = true
                val clickCallback = ClickCallback(6, onTooltipClick)
                builder.clickListener = TooltipClickListener(clickCallback)
                builder.setOnDismiss(TooltipDismissHandler(analytics, userManager, 0))
                Unit
            }

            6 -> {
                val analytics = firstCapture as AnalyticsLogger
                val userManager = secondCapture as ListingActions
                val hostNavigator = thirdCapture as HostNavigator
                val navBackStackEntry = p1 as BackStackEntry
                // Both the login prompt event and the pop happen only while the entry is resumed,
                // so a late call on a backgrounded entry does nothing.
                if (Helpers.isResumed(navBackStackEntry)) {
                    EventTracking.logLoginPrompt(analytics, "banner", userManager, 12)
                    NavHelpers.popBack(hostNavigator, null, true)
                }
                Unit
            }

            7 -> {
                val lastValue = firstCapture as Ref.FloatRef
                val collapsingState = secondCapture as CollapsingState
                val lastVelocity = thirdCapture as Ref.FloatRef
                val step = p1 as AnimationStep
                // The delta is the change in animated value since the last frame. For example,
                // with the last value 10 and the current value 25 the delta is 15; if the offset
                // was 100 and updateOffset ends up storing 108, consumed is 8, the gap of 7
                // exceeds 0.5 and the animation is cancelled.
                val delta = (step.valueState.getValue() as Number).toFloat() - lastValue.element
                val before = collapsingState.offsetState.floatValue()
                collapsingState.updateOffset(before + delta)
                val consumed = collapsingState.offsetState.floatValue() - before
                // The last value and velocity are saved before the cancel check, so a caller
                // reading these refs after cancellation sees the final frame's numbers.
                lastValue.element = (step.valueState.getValue() as Number).toFloat()
                lastVelocity.element = (step.animation.velocityConverter.invoke(step.velocityVector) as Number).toFloat()
                // stop once the state no longer absorbs the animated change
                if (Math.abs(delta - consumed) > 0.5F) {
                    step.cancel()
                }
                Unit
            }

            10 -> {
                val label = firstCapture as String
                val scope = secondCapture as TaskScope
                val target = thirdCapture as ActionTarget
                val receiver = p1 as SemanticsPropertyReceiver
                // The accessibility click action carries the given label and runs a field action
                // built from the task scope and target.
                val action = FieldAction(0, scope, target)
                receiver.set(SemanticsActions.OnClick, AccessibilityAction(label, action))
                Unit
            }

            12 -> {
                val onAction = firstCapture as (Any?) -> Any?
                val adBanner = secondCapture as MyListingAdUiModel
                val sheetState = thirdCapture as MutableValue
                p1 as Throwable?
                sheetState.setValue(null)
                // The confirmation price is the banner price minus its discount; a price of 50
                // with a discount of 10 shows 40. The other product fields and the currency are
                // passed through unchanged.
                val product = adBanner.product
                onAction.invoke(
                    ShowConfirmation(
                        ApplyProductConfirmationBottomSheetData(
                            adBanner.adId,
                            product.id,
                            product.name,
                            adBanner.price - adBanner.discount,
                            product.duration,
                            product.type,
                            adBanner.currency
                        )
                    )
                )
                Unit
            }

            13 -> {
                val onAction = firstCapture as (Any?) -> Any?
                val adCard = secondCapture as AdCard
                val dialogVisible = thirdCapture as MutableValue
                p1 as Throwable?
                dialogVisible.setValue(false)
                onAction.invoke(OpenListing(adCard.ad))
                Unit
            }

            14 -> {
                val context = firstCapture as Context
                val adCard = secondCapture as AdCard
                val dialogVisible = thirdCapture as MutableValue
                p1 as Throwable?
                dialogVisible.setValue(false)
                // Opens the ad's link through the helper after hiding the dialog, using the
                // captured context.
                Helpers.openLink(context, adCard.ad.link)
                Unit
            }

            15 -> {
                val owner = firstCapture as LifecycleOwner
                val bundle = secondCapture as Bundle
                val contentState = thirdCapture as MutableValue
                p1 as EffectScope
                // The observer is added before the disposer is built, and both get the same bundle
                // and content state; the disposer is the branch's return value, for the effect to
                // call when it leaves.
                val observer = SavedStateObserver(2, bundle, contentState)
                owner.lifecycle.addObserver(observer)
                SavedStateDisposer(bundle, owner, observer, contentState, 0)
            }

            20 -> {
                val owner = firstCapture as LifecycleOwner
                val source = secondCapture as EventSource
                val onEvent = thirdCapture as (Any?) -> Any?
                p1 as EffectScope
                // The empty ref is shared by the observer and the disposer, so anything the
                // observer stores there is visible to the disposer when it runs.
                val observerRef = Ref.ObjectRef<Any?>()
                val observer = EventObserver(source, observerRef, onEvent, 1)
                owner.lifecycle.addObserver(observer)
                EffectDisposer(owner, observer, observerRef, 0)
            }

            21 -> {
                val hostNavigator = firstCapture as HostNavigator
                val listHandler = secondCapture as RouteHandler
                val detailHandler = thirdCapture as RouteHandler
                val builder = p1 as GraphBuilder
                // The list route decodes a List<UserItem> argument through a JSON nav type, while
                // the detail route below takes no typed arguments.
                val itemsType = typeOf<List<UserItem>>()
                val json = JsonFormats.standard
                val itemsNavType = JsonNavType(json, 29, false)
                val typeMap = mapOf(Pair(itemsType, itemsNavType))
                // Both routes use RouteContent with the same host navigator but different handlers
                // and content indexes, and slide transitions from the standard motion spec.
                val listContent = ComposableLambda(RouteContent(2, hostNavigator, listHandler), true, -1260005543)
                val motion = MotionSpecs.standard
                val listEnter = SlideTransition(motion, 2)
                val listExit = SlideTransition(motion, 3)
                val listPopEnter = SlideTransition(motion, 4)
                val listPopExit = SlideTransition(motion, 5)
                val noDeepLinks = emptyList<Any>()
                GraphDestinations.composable(
                    builder, ItemListRoute::class, typeMap, noDeepLinks,
                    listEnter, listExit, listPopEnter, listPopExit, listContent
                )
                val detailContent = ComposableLambda(RouteContent(3, hostNavigator, detailHandler), true, 762790530)
                val detailEnter = SlideTransition(motion, 6)
                val detailExit = SlideTransition(motion, 7)
                val detailPopEnter = SlideTransition(motion, 8)
                val detailPopExit = SlideTransition(motion, 9)
                GraphDestinations.composable(
                    builder, ItemDetailRoute::class, emptyMap<Any, Any>(), noDeepLinks,
                    detailEnter, detailExit, detailPopEnter, detailPopExit, detailContent
                )
                Unit
            }

            22 -> {
                val items = firstCapture as List<*>
                val itemHandler = secondCapture as GridItemHandler
                val itemContent = thirdCapture as ComposableLambda
                val scope = p1 as GridScope
                // Grid cells get a span from a provider built over the same items, and the item
                // count equals the list size, so every element gets exactly one cell.
                val spanFactory = SpanFactory(1)
                val size = items.size
                val span = GridSpanProvider(9, spanFactory, items)
                val contentType = ItemContentType(27, items)
                val content = ItemContent(items, itemHandler, itemContent, 2)
                scope.items(size, span, null, contentType, ComposableLambda(content, true, -1942245546))
                Unit
            }

            23 -> {
                val onEvent = firstCapture as (Any?) -> Any?
                val onResult = secondCapture as (Any?) -> Any?
                val loadingState = thirdCapture as MutableValue
                p1 as Throwable?
                loadingState.setValue(false)
                onEvent.invoke(DismissEvent.instance)
                onResult.invoke(RefreshEvent.instance)
                Unit
            }

            25 -> {
                val scaleState = firstCapture as ObservedState
                val offsetX = secondCapture as FloatHolder
                val offsetY = thirdCapture as FloatHolder
                val layer = p1 as LayerScope
                // The scale is clamped to the range 0.5 to 3.0 on both axes; a state value of 4
                // gives 3.0, and 0.2 gives 0.5. The state is read separately for each axis.
                layer.setScaleX(Math.max(0.5F, Math.min(3.0F, (scaleState.getValue() as Number).toFloat())))
                layer.setScaleY(Math.max(0.5F, Math.min(3.0F, (scaleState.getValue() as Number).toFloat())))
                // Translation uses the offsets as they are, with no clamping, unlike the scale.
                layer.setTranslationX(offsetX.floatValue())
                layer.setTranslationY(offsetY.floatValue())
                Unit
            }

            26 -> {
                val viewModel = firstCapture as HomeViewModel
                val navigateAction = secondCapture as NavigateAction
                val navBackStackEntry = thirdCapture as BackStackEntry
                val listing = p1 as ListingModel
                val favorites = viewModel.favoriteRepository
                val analytics = viewModel.analytics
                val userManager = viewModel.userManager
                // Same flow as the search favorite branch, but logged with a home source and an
                // explore section label, and the fallback uses a plain navigate action.
                EventTracking.logFavorite(listing, userManager, "home", "explore_used_cars", analytics)
                if (userManager.isReady()) {
                    favorites.toggle(listing, HomeFavoriteCallback(viewModel, 0), HomeFavoriteCallback(viewModel, 1))
                } else {
                    favorites.selectedItem = listing
                    navigateAction.invoke(navBackStackEntry)
                }
                Unit
            }

            // Kinds 8 (a bottom sheet's settle), 9 (an outlined field's label cutout), 11 (a
            // scrollable text field's placement), 16 (a legacy text field's drawing), 17 (a
            // text link's style merge), 18 and 19 (text input and hardware-key edit commands),
            // 24 (a context menu's items), 28 (a saveable state registry entry) and the last one
            // (an async image's painter per state) were library internals that nothing of the
            // app builds.
            else -> {
                val region = firstCapture as String
                val validState = secondCapture as MutableValue
                val phoneState = thirdCapture as MutableValue
                var normalized = p1 as String
                // A plus sign is added only to non-empty input without one: "123" becomes "+123",
                // "+44" is unchanged and an empty string stays empty.
                if (normalized.length > 0 && !normalized.startsWith("+")) {
                    normalized = "+" + normalized
                }
                // Validity is computed from the normalized text and the captured region before the
                // text itself is stored, so both states reflect the same string.
                validState.setValue(PhoneValidator.validate(normalized, region))
                phoneState.setValue(normalized)
                Unit
            }

        }
    }
}
