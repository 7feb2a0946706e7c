/*
 * Bundles the bodies of many small UI callbacks into one Function1 object: click handlers, text
 * validators, lazy-list builders, a text-cursor draw pass, post-ad navigation-graph setup,
 * checkout result handling, an event router, a drag-event poller and a back-stack restore step.
 * Each constructor stores a branch number in caseId and up to five captured values in the passed
 * slots. invoke later casts those slots back to the types its branch expects and treats p1 as the
 * per-call argument, such as the typed input, a LazyListScope, a NavGraphBuilder, a draw scope or
 * an event. The constructors put their parameters into the slots in different orders, so a
 * branch's reads must match the constructor that built it, or a cast throws ClassCastException.
 * Most branches return Unit; branch 2 returns a DisposeAction and branch 21 returns whether it
 * took a drag event.
 */
package app.carsearch

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Patterns
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.brarotia.brarotia_egypt.R
import core.model.enums.MetricActionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import app.account.AccountActions
import com.google.android.gms.common.api.ResultCallback
import app.activity.contract.ResultContract
import app.activity.registry.ResultRegistry
import app.ads.ui.ListingSectionItem
import app.ads.ui.SellerLineItem
import app.dispatch.ActionRunner2
import app.analytics.AnalyticsLogger
import app.auth.SuspendActionLambda
import app.auth.navigation.SignUpOptions
import kotlinx.coroutines.channels.Channel as EventChannel
import app.checkout.ListingViewModel
import app.checkout.message.ErrorMessage
import app.checkout.route.CheckoutRoute
import app.checkout.state.CheckoutState
import app.compose.ComposableLambda
import app.ui.ActionRunnable
import app.dispatch.DisposeAction
import app.draw.CompositionLocalReader
import app.draw.ContentDrawer
import app.draw.canvas.CanvasScope
import listing.DraftAdUiModel
import app.dto.CheckoutInformation
import app.dto.ItemType
import app.dto.ListingActions
import app.dto.MyListingInfo
import app.dto.MyListingStatus
import app.dto.StringResource
import app.errors.NoWhenBranchException
import app.geometry.BoundingRect
import app.gestures.Deltas
import app.gestures.DragDelta
import androidx.compose.foundation.gestures.ScrollLogic
import app.gestures.queue.DragEventQueue
import app.graphics.CursorBrush
import app.graphics.DrawCanvas
import app.graphics.Paints
import app.graphics.paint.StrokePaint
import app.home.HomeScreenCallbacks
import app.home.HomeScreenKt
import app.home.HomeViewModel
import app.home.IndexedListAccessor
import app.home.data.ListingPage
import app.home2.EditProfileItems
import app.home2.PasswordFieldItem
import app.images.ListingImageConfig
import app.lambdas.ListingComposablesKt
import app.listing.Breadcrumbs
import app.listing.ListingDetails
import app.listing.ListingModel
import app.listing.SellerInfo
import app.listing.StateMarker
import app.listing.VehicleMake
import app.material.IndicatorDefaults
import app.material.MessageDuration
import app.material.ScrollToPageTask
import app.telvoza.TelvoZaGalleryRoute
import app.navigation.TelvoZaRoute
import app.telvoza.event.TelvoZaEvent
import app.telvoza.event.OnDismiss
import app.telvoza.event.OnEditListing
import app.telvoza.event.OnListingDeleted
import app.telvoza.event.OnNavigateBack
import app.postad.event.OnNavigateBackWithResult
import app.postad.event.OnNavigateToCheckout
import app.telvoza.event.OnOpenGallery
import app.mylisting.ListingUiState
import app.mylisting.event.OnStatusSelected
import app.nav.DraftAdNavigation
import app.nav.ImeActionHandler
import app.nav.JsonNavType
import app.navigation.DpvGalleryViewRoute
import app.navigation.restore.BackStackRestorer
import app.pager.TabPagerState
import app.pagestate.DefaultPageState
import app.pagestate.PageState
import app.platform.PlatformLocals
import app.platform.ViewConfig
import app.postad.ListingCallbacks
import app.postad.NavigationCallback
import app.postad.PostAdAction
import app.postad.PostAdCallback
import app.postad.PostAdStepContent
import app.postad.form.PostAdFormContent
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import snackbar.ResultStatus
import app.scroll.PageScrollTarget
import app.serialization.DefaultJsonFormat
import kotlinx.serialization.json.Json
import app.storage.AnalyticsEvents
import app.tabs.TabIndicatorState
import app.text.field.CursorDefaults
import androidx.compose.foundation.text.input.TextFieldState
import app.text.field.TextLayoutHolder
import app.text.input.CursorAnimationState
import app.text.input.TextInputHolder
import app.text.input.TextInputNode
import app.text.input.TextInputSessionState
import app.text.range.TextRangeDefaults
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import app.text.value.TextValue
import app.ui.animation.AnimationSpecs
import app.ui.state.AccountSettingUiState
import app.ui.state.ChangePasswordUiState
import app.ui.systembar.BackStackUtils
import app.ui.systembar.ListingComposablesHelper
import postlisting.presentation.ExtraSlideTransitions
import postlisting.presentation.PhotoDetail
import postlisting.presentation.PostAdForm
import postlisting.presentation.SelectFeature
import postlisting.presentation.SelectLocation
import postlisting.presentation.SelectMake
import postlisting.presentation.SelectModel
import postlisting.presentation.SelectVariant
import postlisting.presentation.SelectYear
import postlisting.presentation.SlideTransitions

// Several small callbacks share this class; caseId picks the one to run.
class ListingAction : Function1<Any?, Any?> {
    /**
     * Branch selector read once per call by invoke. Any value outside 0–21 runs the final
     * back-stack restore branch, which then casts the slots as that branch's types.
     */
    val caseId: Int
    /**
     * The five slots hold whatever the constructor captured, typed Any?. Their meaning depends on
     * the branch: passedA is a StateMarker in branch 0, a CoroutineScope in branch 3 and a
     * NavBackStackEntry in branch 19, so every read is a cast.
     */
    val passedA: Any?
    val passedC: Any?
    val passedD: Any?
    val passedB: Any?
    val passedE: Any?

    constructor(
        viewModel: ViewModel,
        analyticsLogger: AnalyticsLogger,
        listingActions: ListingActions,
        caseB: Any?,
        caseE: Any?,
        c: Int
    ) {
        // Slot layout here is A = view model, C = logger, D = listing actions, with B and E left
        // to the caller. That layout matches the reads of branch 11 (ListingViewModel) and branch
        // 16 (HomeViewModel). The c passed must name a branch whose passedA cast fits the view
        // model given.
        caseId = c
        passedA = viewModel
        passedC = analyticsLogger
        passedD = listingActions
        passedB = caseB
        passedE = caseE
    }

    /**
     * Runs the branch chosen by caseId with p1 as the call argument. Casts to generic function or
     * state types are unchecked at runtime, so a lambda or state holding the wrong element type
     * fails only where its value is used, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each arm returns on its own, and the else arm takes every caseId not listed, so no call
        // falls through to a second branch.
        when (caseId) {
            0 -> {
                // Phone-view tap on a search result. The listing becomes the selected one, then a
                // VIEW metric is reported for the item and a "phone_view" click event is sent from
                // the search-results section. Because the item is cast to ListingModel before
                // selectedListing is written, a non-listing marker throws with no state changed.
                val item: StateMarker = passedA as StateMarker
                val onMetric: Function2<MetricActionEnum, StateMarker, Unit> =
                    passedB as Function2<MetricActionEnum, StateMarker, Unit>
                val analyticsLogger: AnalyticsLogger = passedC as AnalyticsLogger
                val listingActions: ListingActions = passedD as ListingActions
                val selectedListing: MutableState<ListingModel?> = passedE as MutableState<ListingModel?>
                val listingModel: ListingModel = item as ListingModel
                selectedListing.value = listingModel
                onMetric.invoke(MetricActionEnum.VIEW, item)
                AnalyticsEvents.sendListingClick(analyticsLogger, "searchresults", null, listingActions, listingModel, "phone_view")
                return Unit
            }
            // Contact tap on a search result. The caller's onClick runs first, then BackStackUtils
            // opens the contact for the listing, then a lead click is logged with the explore
            // section. A non-ListingModel item throws after onClick has already run.
            1 -> {
                val onClick: Function1<StateMarker, Unit> = passedB as Function1<StateMarker, Unit>
                val item: StateMarker = passedA as StateMarker
                val context: Context = passedE as Context
                val analyticsLogger: AnalyticsLogger = passedC as AnalyticsLogger
                val listingActions: ListingActions = passedD as ListingActions
                onClick.invoke(item)
                val listingModel: ListingModel = item as ListingModel
                BackStackUtils.openWhatsApp(context, listingModel)
                AnalyticsEvents.sendListingClick(analyticsLogger, "searchresults", "explore_used_cars", listingActions, listingModel, "whatsapp_lead")
                return Unit
            }
            // Result-launcher effect. The contract is registered under key with a callback built
            // around the currentOnResult state object, not its current value, and the returned
            // launcher is stored in launcherHolder.target. The DisposeAction returned is bound to
            // the same holder, for the caller to run when the effect is disposed.
            2 -> {
                val launcherHolder: ActionRunnable = passedA as ActionRunnable
                val registry: ResultRegistry = passedB as ResultRegistry
                val key: String = passedC as String
                val contract: ResultContract = passedD as ResultContract
                val currentOnResult: MutableState<Any?> = passedE as MutableState<Any?>
                launcherHolder.target = registry.register(key, contract, ResultCallback(currentOnResult, 4))
                return DisposeAction(launcherHolder, 0)
            }
            // Tab tap, built by the five-argument constructor below. toggled is flipped
            // synchronously, then ScrollToPageTask is launched on scope for page p1 together with
            // the pager, scroll target and indicator state. The flip is therefore visible before
            // the scroll coroutine starts. A p1 that is not an Int throws.
            3 -> {
                val scope: CoroutineScope = passedA as CoroutineScope
                val toggled: MutableState<Boolean> = passedE as MutableState<Boolean>
                val pagerState: TabPagerState = passedB as TabPagerState
                val scrollTarget: PageScrollTarget = passedC as PageScrollTarget
                val indicatorState: TabIndicatorState = passedD as TabIndicatorState
                val page: Int = p1 as Int
                val indicatorHeight: Float = IndicatorDefaults.height
                toggled.value = !toggled.value
                scope.launch(
                    block = ScrollToPageTask(pagerState, page, scrollTarget, indicatorState, null, 0)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            // Phone field change with a country code fixed at construction. The new text goes to
            // onValueChange first, then both validators run on every keystroke. Each result is
            // stored in its own state, so the plain and country-aware errors can differ, and a
            // null from a helper leaves that state null.
            4 -> {
                val onValueChange: Function1<String, Unit> = passedA as Function1<String, Unit>
                val context: Context = passedB as Context
                val countryCode: String = passedC as String
                val inputError: MutableState<String?> = passedE as MutableState<String?>
                val countryInputError: MutableState<String?> = passedD as MutableState<String?>
                val newValue: String = p1 as String
                onValueChange.invoke(newValue)
                inputError.value = ListingComposablesHelper.validateInput(context, newValue)
                countryInputError.value = ListingComposablesHelper.validateInputWithCountry(context, newValue, countryCode)
                return Unit
            }
            5 -> {
                val onValueChange: Function1<String, Unit> = passedA as Function1<String, Unit>
                val signUpOptions: SignUpOptions = passedB as SignUpOptions
                val countryCode: String = passedC as String
                val context: Context = passedD as Context
                val inputError: MutableState<String?> = passedE as MutableState<String?>
                val newValue: String = p1 as String
                onValueChange.invoke(newValue)
                val emailSignupAllowed: Boolean = signUpOptions.isEmailSignUpAllowed
                val mobileSignupAllowed: Boolean = signUpOptions.isMobileSignupAllowed
                val value: String? =
                    if (emailSignupAllowed && mobileSignupAllowed) {
                        ListingComposablesHelper.validateEmailOrPhone(newValue, countryCode, context, mobileSignupAllowed)
                    } else if (mobileSignupAllowed) {
                        ListingComposablesHelper.validatePhone(context, newValue, countryCode)
                    } else {
                        val trimmed: String = newValue.trim()
                        // Trimming happens only for this check, so surrounding spaces don't fail
                        // the pattern. onValueChange has already received the untrimmed text, and
                        // a failure stores the localized message.
                        if (Patterns.EMAIL_ADDRESS.matcher(trimmed).matches())
                            null
                        else
                            context.getString(R.string.please_enter_a_valid_email)
                    }
                inputError.value = value
                return Unit
            }
            // Same as branch 4, except the country code is read from a state on each call. A
            // country change made after this object was built is therefore used on the next
            // keystroke. The state's value must be a String, or the cast throws.
            6 -> {
                val onValueChange: Function1<String, Unit> = passedA as Function1<String, Unit>
                val context: Context = passedB as Context
                val inputError: MutableState<String?> = passedE as MutableState<String?>
                val countryCode: State<Any?> = passedC as MutableState<Any?>
                val countryInputError: MutableState<String?> = passedD as MutableState<String?>
                val newValue: String = p1 as String
                onValueChange.invoke(newValue)
                inputError.value = ListingComposablesHelper.validateInput(context, newValue)
                countryInputError.value =
                    ListingComposablesHelper.validateInputWithCountry(context, newValue, countryCode.value as String)
                return Unit
            }
            // Status chip selection in a paged list. Example: with statuses [A, B, C] and C
            // tapped, index is 2. If the pager shows page 0, a scroll task is launched. If it
            // already shows page 2 but uiState.selectedIndex is 0, OnStatusSelected(C) is sent. A
            // status not in the list does nothing.
            7 -> {
                val statuses: List<Any?> = passedA as List<Any?>
                val pageState: PageState = passedB as DefaultPageState
                val scope: CoroutineScope = passedC as CoroutineScope
                val uiState: ListingUiState = passedD as ListingUiState
                val onEvent: Function1<Any?, Any?> = passedE as Function1<Any?, Any?>
                val status: MyListingStatus = p1 as MyListingStatus
                val index: Int = statuses.indexOf(status)
                if (index != -1) {
                    // Scrolling takes priority. The event is sent directly only when the pager
                    // already shows the page and the ui state disagrees, so when both match,
                    // nothing happens. currentPage must be a MutableIntState or the cast throws.
                    if ((pageState.scrollPosition.currentPage as MutableIntState).intValue != index) {
                        scope.launch(
                            block = ScrollToPageTask(pageState, index, onEvent, status, null, 2)
                                as suspend CoroutineScope.() -> Unit
                        )
                    } else if (uiState.selectedIndex != index) {
                        onEvent.invoke(OnStatusSelected(status))
                    }
                }
                return Unit
            }
            // Registers the post-ad flow on the builder passed as p1. PostAdForm gets a deep link,
            // a MyListingInfo argument type and vertical transitions. Seven step screens follow
            // with horizontal transitions, no argument types and no deep links. Each step's
            // content gets only navController and its step number, 1 through 7.
            8 -> {
                val navController: NavHostController = passedA as NavHostController
                val firstCallback: PostAdCallback = passedB as PostAdCallback
                val postAdAction: PostAdAction = passedC as PostAdAction
                val secondCallback: PostAdCallback = passedD as PostAdCallback
                val stepContent: PostAdStepContent = passedE as PostAdStepContent
                val builder: NavGraphBuilder = p1 as NavGraphBuilder
                // Only PostAdForm is given this deep-link pattern; the step destinations
                // registered below are given an empty list.
                val deepLinks: List<NavDeepLink> = listOf(navDeepLink { uriPattern = "brarotia://postAd" })
                val json: Json = DefaultJsonFormat.instance
                // Maps the MyListingInfo type to a NavType that uses the shared Json instance, so
                // a route argument of that type can be stored in and read back from the back stack
                // as text.
                val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<MyListingInfo>() to JsonNavType(json, 20))
                val vertical: AnimationSpecs = AnimationSpecs.VERTICAL
                // The form screen gets both callbacks, the post-ad action and the step content,
                // while each step screen below gets only the NavHostController.
                val formContent = ComposableLambda(
                    PostAdFormContent(navController, firstCallback, postAdAction, secondCallback, stepContent, 1),
                    true, 341682618
                )
                builder.composable(
                    PostAdForm::class, typeMap, deepLinks,
                    enterTransition = SlideTransitions(vertical, 10),
                    exitTransition = SlideTransitions(vertical, 21),
                    popEnterTransition = SlideTransitions(vertical, 25),
                    popExitTransition = SlideTransitions(vertical, 26),
                    content = formContent
                )
                // The step screens share one empty type map and one empty deep-link list. Each of
                // their four transitions comes from SlideTransitions or ExtraSlideTransitions with
                // its own selector, and those classes decide the motion.
                val horizontal: AnimationSpecs = AnimationSpecs.HORIZONTAL
                val emptyTypeMap: Map<KType, NavType<*>> = emptyMap()
                val noDeepLinks: List<NavDeepLink> = emptyList()
                builder.composable(
                    SelectMake::class, emptyTypeMap, noDeepLinks,
                    enterTransition = SlideTransitions(horizontal, 27),
                    exitTransition = SlideTransitions(horizontal, 28),
                    popEnterTransition = SlideTransitions(horizontal, 29),
                    popExitTransition = ExtraSlideTransitions(horizontal, 0),
                    content = ComposableLambda(PostAdStepContent(navController, 1), true, -1920276893)
                )
                builder.composable(
                    SelectModel::class, emptyTypeMap, noDeepLinks,
                    enterTransition = ExtraSlideTransitions(horizontal, 1),
                    exitTransition = SlideTransitions(horizontal, 0),
                    popEnterTransition = SlideTransitions(horizontal, 1),
                    popExitTransition = SlideTransitions(horizontal, 2),
                    content = ComposableLambda(PostAdStepContent(navController, 2), true, -625858046)
                )
                builder.composable(
                    SelectYear::class, emptyTypeMap, noDeepLinks,
                    enterTransition = SlideTransitions(horizontal, 3),
                    exitTransition = SlideTransitions(horizontal, 4),
                    popEnterTransition = SlideTransitions(horizontal, 5),
                    popExitTransition = SlideTransitions(horizontal, 6),
                    content = ComposableLambda(PostAdStepContent(navController, 3), true, 668560801)
                )
                builder.composable(
                    SelectVariant::class, emptyTypeMap, noDeepLinks,
                    enterTransition = SlideTransitions(horizontal, 7),
                    exitTransition = SlideTransitions(horizontal, 8),
                    popEnterTransition = SlideTransitions(horizontal, 9),
                    popExitTransition = SlideTransitions(horizontal, 11),
                    content = ComposableLambda(PostAdStepContent(navController, 4), true, 1962979648)
                )
                builder.composable(
                    SelectLocation::class, emptyTypeMap, noDeepLinks,
                    enterTransition = SlideTransitions(horizontal, 12),
                    exitTransition = SlideTransitions(horizontal, 13),
                    popEnterTransition = SlideTransitions(horizontal, 14),
                    popExitTransition = SlideTransitions(horizontal, 15),
                    content = ComposableLambda(PostAdStepContent(navController, 5), true, -1037568801)
                )
                builder.composable(
                    SelectFeature::class, emptyTypeMap, noDeepLinks,
                    enterTransition = SlideTransitions(horizontal, 16),
                    exitTransition = SlideTransitions(horizontal, 17),
                    popEnterTransition = SlideTransitions(horizontal, 18),
                    popExitTransition = SlideTransitions(horizontal, 19),
                    content = ComposableLambda(PostAdStepContent(navController, 6), true, 256850046)
                )
                builder.composable(
                    PhotoDetail::class, emptyTypeMap, noDeepLinks,
                    enterTransition = SlideTransitions(horizontal, 20),
                    exitTransition = SlideTransitions(horizontal, 22),
                    popEnterTransition = SlideTransitions(horizontal, 23),
                    popExitTransition = SlideTransitions(horizontal, 24),
                    content = ComposableLambda(PostAdStepContent(navController, 7), true, 1551268893)
                )
                return Unit
            }
            // Dropdown option list. One row is added per option, so an empty list adds no rows.
            // With a null key, rows are keyed by position, so reordering options reuses row state
            // by index. The content type comes from ItemContentType over the same list, and each
            // row gets expanded, the selected value, the label and onSelect.
            9 -> {
                val options: List<Any?> = passedA as List<Any?>
                val selectedValue: String = passedB as String
                val onSelect: Function1<Any?, Any?> = passedC as Function1<Any?, Any?>
                val expanded: MutableState<Any?> = passedE as MutableState<Any?>
                val label: String = passedD as String
                val lazyListScope: LazyListScope = p1 as LazyListScope
                val size: Int = options.size
                val contentType = ItemContentType(14, options)
                val itemContent = ListItemContent(expanded, selectedValue, label, options, onSelect)
                lazyListScope.items(size, null, contentType, ComposableLambda(itemContent, true, -535578980))
                return Unit
            }
            // Text-cursor draw pass. The field content is drawn first so the cursor line lands on
            // top. When the blink animation's alpha is exactly 0, nothing else is drawn.
            10 -> {
                val cursorState: CursorAnimationState = passedA as CursorAnimationState
                val offsetMapping: OffsetMapping = passedB as OffsetMapping
                val textValue: TextValue = passedC as TextValue
                val fieldState: TextFieldState = passedD as TextFieldState
                val brush: CursorBrush? = passedE as CursorBrush?
                val drawer: ContentDrawer = p1 as ContentDrawer
                drawer.drawContent()
                val canvasScope: CanvasScope = drawer.canvasScope
                val alpha: Float = cursorState.animatable.currentValue()
                if (alpha != 0.0f) {
                    val selection: Long = textValue.selection
                    val emptyRangeMarker: Int = TextRangeDefaults.zero
                    // The cursor offset is the high 32 bits of the packed selection, mapped into
                    // transformed-text positions. If the field has no layout result yet, the
                    // cursor rect is all zeros and the line runs from y 0 to y 0 at the left edge.
                    val cursorOffset: Int = offsetMapping.originalToTransformed((selection shr 32).toInt())
                    val layoutHolder: TextLayoutHolder? = fieldState.layoutResult()
                    val cursorRect: BoundingRect =
                        if (layoutHolder != null) {
                            layoutHolder.value.getCursorRect(cursorOffset)
                        } else {
                            BoundingRect(0.0f, 0.0f, 0.0f, 0.0f)
                        }
                    // Stroke width in whole pixels, never below 1. Example: 0.6 px floors to 0 and
                    // is raised to 1, and 2.7 px floors to 2.
                    var thickness: Float = floor(drawer.toPx(CursorDefaults.thickness))
                    if (thickness < 1.0f) {
                        thickness = 1.0f
                    }
                    // Keeps the cursor line inside the canvas and snapped to the pixel grid.
                    val left: Float = cursorRect.left
                    // lineX starts as half the stroke width and is used as the lowest allowed
                    // center. Example: thickness 2 and left 10 give a center of 11.
                    var lineX: Float = thickness / 2
                    var centerX: Float = left + lineX
                    // The right limit is the float in the high 32 bits of the packed canvas size,
                    // minus half the stroke. Example: width 100 and thickness 2 give 99, so a
                    // cursor whose left edge is at 99.5 is pulled back from 100.5 to 99.
                    val maxX: Float = Float.fromBits((canvasScope.size() shr 32).toInt()) - lineX
                    if (centerX > maxX) {
                        centerX = maxX
                    }
                    // If the clamped center is not below half the stroke, it is used as is.
                    // Otherwise lineX keeps the half-stroke value, which holds the line's left
                    // edge at 0.
                    if (!(centerX < lineX)) {
                        lineX = centerX
                    }
                    // Odd widths are centered on a pixel's middle and even widths on a pixel
                    // boundary, so the stroke covers whole pixels. Example: thickness 1 with
                    // center 10.8 gives 10.5, and thickness 2 with center 11.3 gives 11.0.
                    val snappedX: Float =
                        if (thickness.toInt() % 2 == 1) {
                            floor(lineX) + 0.5f
                        } else {
                            Math.rint(lineX.toDouble()).toFloat()
                        }
                    val top: Float = cursorRect.top
                    // Each end point packs x into the high 32 bits and y into the low 32 bits.
                    // Both ends share snappedX, so the line is vertical from the rect's top to its
                    // bottom.
                    val start: Long = (snappedX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom: Float = cursorRect.bottom
                    val end: Long = (snappedX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas: DrawCanvas = canvasScope.drawParams.canvas
                    // The stroke paint is cached on canvasScope and created with style 1 only the
                    // first time. Each property check below writes only when the value differs, so
                    // a paint changed elsewhere is reset before this line is drawn.
                    var paint: StrokePaint? = canvasScope.strokePaint
                    if (paint == null) {
                        paint = Paints.createPaint()
                        paint.setStyle(1)
                        canvasScope.strokePaint = paint
                    }
                    val androidPaint: Paint = paint.androidPaint as Paint
                    // With a brush, the brush sets the paint from alpha and the canvas size.
                    // Otherwise only alpha is set, compared after scaling the 0–255 Android alpha:
                    // 128 becomes about 0.502, so a target alpha of 0.5 triggers a write.
                    if (brush != null) {
                        brush.applyTo(alpha, canvasScope.size(), paint)
                    } else if (androidPaint.alpha / 255.0f != alpha) {
                        paint.setAlpha(alpha)
                    }
                    if (paint.colorFilter != null) {
                        paint.setColorFilter(null)
                    }
                    if (paint.blendMode != 3) {
                        paint.setBlendMode(3)
                    }
                    if (androidPaint.strokeWidth != thickness) {
                        paint.setStrokeWidth(thickness)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (paint.strokeCap() != 0) {
                        paint.setStrokeCap(0)
                    }
                    if (paint.strokeJoin() != 0) {
                        paint.setStrokeJoin(0)
                    }
                    if (paint.pathEffect != null) {
                        paint.setPathEffect(null)
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.setFilterQuality(1)
                    }
                    canvas.drawLine(start, end, paint)
                }
                return Unit
            }
            // Payment result handler; p1 is true for success. Both paths read the checkout and
            // page section from the current CheckoutState. A null checkout only drops the listing
            // id and item names from the events.
            11 -> {
                val viewModel: ListingViewModel = passedA as ListingViewModel
                val analyticsLogger: AnalyticsLogger = passedC as AnalyticsLogger
                val listingActions: ListingActions = passedD as ListingActions
                val navController: NavController = passedB as NavHostController
                val onPaymentDone: NavigationCallback = passedE as NavigationCallback
                val succeeded: Boolean = p1 as Boolean
                val checkout: CheckoutInformation? = (viewModel.state.value as CheckoutState).checkout
                val pageSection: String = (viewModel.state.value as CheckoutState).source.section
                // Success logs "payment_success", then "ad_success" with any pending extra
                // parameters, pops the checkout route and calls onPaymentDone. Item names are
                // joined with ", ", so items named X and Y give "X, Y".
                if (succeeded) {
                    val listingId: String? = if (checkout != null) checkout.listingId.toString() else null
                    val itemNames: List<String>? = checkout?.items?.map { it.name }
                    val bundle: Bundle = AnalyticsEvents.createBundle(listingActions)
                    bundle.putString("website_section", "sell")
                    bundle.putString("page_type", "checkout")
                    bundle.putString("page_section", pageSection)
                    if (listingId != null) {
                        bundle.putString("listing_id", listingId)
                    }
                    if (itemNames != null) {
                        bundle.putString("name", itemNames.joinToString())
                    }
                    analyticsLogger.logEvent(bundle, "payment_success")
                    val adListingId: String? = if (checkout != null) checkout.listingId.toString() else null
                    val adItemNames: List<String>? = checkout?.items?.map { it.name }
                    // remove takes the stored parameters out of the shared map, so the extra
                    // ad-event parameters for a listing id are sent once; a later success for the
                    // same id finds none.
                    val adParams: Map<*, *>? =
                        if (checkout != null) ActionRunner2.pendingParams.remove(checkout.listingId) as Map<*, *>? else null
                    val adBundle: Bundle = AnalyticsEvents.createBundle(listingActions)
                    adBundle.putString("website_section", "sell")
                    adBundle.putString("page_type", "checkout")
                    if (adListingId != null) {
                        adBundle.putString("listing_id", adListingId)
                    }
                    adBundle.putString("page_section", pageSection)
                    if (adItemNames != null) {
                        adBundle.putString("name", adItemNames.joinToString())
                    }
                    // Only non-empty values are copied into the ad event, and every key and value
                    // must be a String or the loop throws partway through.
                    if (adParams != null) {
                        for (entry in adParams.entries) {
                            val key: String = entry.key as String
                            val value: String = entry.value as String
                            if (value.length > 0) {
                                adBundle.putString(key, value)
                            }
                        }
                    }
                    analyticsLogger.logEvent(adBundle, "ad_success")
                    // Pops CheckoutRoute and everything above it (inclusive), then passes the
                    // listing id and the name of the first PRODUCT-type item; either can be null.
                    navController.popBackStack(CheckoutRoute::class, true)
                    val id: Int? = checkout?.listingId
                    val productName: String? = checkout?.items
                        ?.firstOrNull { it.type == ItemType.PRODUCT }
                        ?.name
                    onPaymentDone.invoke(id, productName)
                } else {
                    val listingId: String? = if (checkout != null) checkout.listingId.toString() else null
                    val itemNames: List<String>? = checkout?.items?.map { it.name }
                    val bundle: Bundle = AnalyticsEvents.createBundle(listingActions)
                    bundle.putString("website_section", "sell")
                    bundle.putString("page_type", "checkout")
                    bundle.putString("page_section", pageSection)
                    if (listingId != null) {
                        bundle.putString("listing_id", listingId)
                    }
                    if (itemNames != null) {
                        bundle.putString("name", itemNames.joinToString())
                    }
                    analyticsLogger.logEvent(bundle, "payment_failed")
                    // Failure pops only the top entry, turns the loading flag off so the screen
                    // can be used again, and shows an error message with the payment-failed text.
                    navController.popBackStack()
                    viewModel.mutableState.update { it.copy(isLoading = false) }
                    val message = StringResource(R.string.payment_failed_or_cancelled_please_try_again)
                    val status: ResultStatus = ResultStatus.ERROR
                    val duration: MessageDuration = MessageDuration.Short
                    viewModel.showMessage(ErrorMessage(message, status))
                }
                return Unit
            }
            // Home list section from a loading result. Success adds one row per page item, keyed
            // by position. A Success whose items are null adds nothing, and Error adds nothing.
            12 -> {
                val result: Result = passedA as Result
                val callbacks: HomeScreenCallbacks = passedE as HomeScreenCallbacks
                val analyticsLogger: AnalyticsLogger = passedC as AnalyticsLogger
                val listingActions: ListingActions = passedD as ListingActions
                val onMetric: Function2<Any?, Any?, Any?> = passedB as Function2<Any?, Any?, Any?>
                val lazyListScope: LazyListScope = p1 as LazyListScope
                if (result is Success) {
                    val items: List<Any?>? = (result.data as ListingPage).items
                    if (items != null) {
                        lazyListScope.items(
                            items.size,
                            null,
                            IndexedListAccessor(0, items),
                            ComposableLambda(ListItemContent(items, callbacks, analyticsLogger, listingActions, onMetric, 2), true, 802480018)
                        )
                    }
                } else if (result !is Error) {
                    // The only case left after Success and Error is expected to be Loading, which
                    // adds five placeholder rows. Any other Result subtype throws.
                    if (result != Loading) {
                        throw NoWhenBranchException()
                    }
                    lazyListScope.items(5, itemContent = HomeScreenKt.loadingItem)
                }
                return Unit
            }
            // Account settings list. Five items are added in a fixed order, each a composable
            // around accountSetting. The first gets editCredentials. The other four share
            // changePassword, and the fourth also gets the account actions and label.
            13 -> {
                val accountSetting: AccountSettingUiState = passedA as AccountSettingUiState
                val editCredentials: Function1<Any?, Any?> = passedB as Function1<Any?, Any?>
                val changePassword: Function1<Any?, Any?> = passedC as Function1<Any?, Any?>
                val accountActions: AccountActions = passedD as AccountActions
                val label: String = passedE as String
                val lazyListScope: LazyListScope = p1 as LazyListScope
                lazyListScope.item(
                    content = ComposableLambda(EditProfileItems(accountSetting, editCredentials, 0), true, -1049748680)
                )
                lazyListScope.item(
                    content = ComposableLambda(EditProfileItems(accountSetting, changePassword, 1), true, -1345852305)
                )
                lazyListScope.item(
                    content = ComposableLambda(EditProfileItems(accountSetting, changePassword, 2), true, 814704240)
                )
                lazyListScope.item(
                    content = ComposableLambda(ComposeLambda(accountSetting, accountActions, label, changePassword, 12), true, -1319706511)
                )
                lazyListScope.item(
                    content = ComposableLambda(EditProfileItems(accountSetting, changePassword, 3), true, 840850034)
                )
                return Unit
            }
            // Change-password list. The current-password field appears only when the state asks
            // for it. The new-password and confirm fields are always added, so the list has two or
            // three items.
            14 -> {
                val passwordState: ChangePasswordUiState = passedA as ChangePasswordUiState
                val onChange: Function1<Any?, Any?> = passedB as Function1<Any?, Any?>
                val currentPasswordFocus: MutableState<Any?> = passedE as MutableState<Any?>
                val newPasswordFocus: MutableState<Any?> = passedC as MutableState<Any?>
                val confirmPasswordFocus: MutableState<Any?> = passedD as MutableState<Any?>
                val lazyListScope: LazyListScope = p1 as LazyListScope
                if (passwordState.showCurrentPassword) {
                    lazyListScope.item(
                        content = ComposableLambda(PasswordFieldItem(passwordState, onChange, currentPasswordFocus, 0), true, 2108490825)
                    )
                }
                lazyListScope.item(
                    content = ComposableLambda(PasswordFieldItem(passwordState, onChange, newPasswordFocus, 1), true, 1585354372)
                )
                // The confirm item gets both its own focus state and the new-password focus state,
                // along with a fixed false flag.
                lazyListScope.item(
                    content = ComposableLambda(
                        ComposeLambda(passwordState, onChange, false, confirmPasswordFocus, newPasswordFocus, 13),
                        true, 1209693421
                    )
                )
                return Unit
            }
            // Listing detail sections. The seller-related pair is added only when a seller exists.
            // A second-level breadcrumb, meaning index 1 exists and is non-null, adds seller-line
            // rows. The last two items are always added.
            15 -> {
                val listing: ListingModel = passedA as ListingModel
                val callbacks: ListingCallbacks = passedB as ListingCallbacks
                val make: VehicleMake = passedC as VehicleMake
                val imageConfig: ListingImageConfig = passedD as ListingImageConfig
                val label: String = passedE as String
                val lazyListScope: LazyListScope = p1 as LazyListScope
                val seller: SellerInfo? = listing.seller
                val details: ListingDetails? = listing.details
                if (seller != null) {
                    // getOrNull(1) returns null for breadcrumb lists shorter than two, so a
                    // make-only path adds no seller line; a null details object does the same.
                    if ((if (details != null) details.breadcrumbs.getOrNull(1) as Breadcrumbs? else null) != null) {
                        lazyListScope.item(
                            content = ComposableLambda(SellerLineItem(listing, callbacks, make), true, -779345341)
                        )
                    }
                    lazyListScope.item(
                        content = ComposableLambda(ListingSectionItem(listing, imageConfig, label, callbacks, make), true, 992552552)
                    )
                }
                if ((if (details != null) details.breadcrumbs.getOrNull(1) as Breadcrumbs? else null) != null) {
                    lazyListScope.item(
                        content = ComposableLambda(SellerLineItem(1, callbacks, listing, make), true, -1563899873)
                    )
                }
                lazyListScope.item(
                    content = ComposableLambda(ListingSectionItem(make, imageConfig, label, listing, callbacks), true, -1980685107)
                )
                lazyListScope.item(
                    content = ComposableLambda(SellerLineItem(2, callbacks, listing, make), true, 1602928964)
                )
                return Unit
            }
            // Draft ad tap. The ad id is written to selectedAdId synchronously, then a loading
            // coroutine is launched in the view model's scope. DraftAdNavigation, carrying the
            // draft, analytics, navigation callback and back-stack entry, is passed to that
            // coroutine as its completion action.
            16 -> {
                val homeViewModel: HomeViewModel = passedA as HomeViewModel
                val analyticsLogger: AnalyticsLogger = passedC as AnalyticsLogger
                val listingActions: ListingActions = passedD as ListingActions
                val navigationCallback: NavigationCallback = passedB as NavigationCallback
                val backStackEntry: NavBackStackEntry = passedE as NavBackStackEntry
                val draftAd: DraftAdUiModel = p1 as DraftAdUiModel
                val adId: Int = draftAd.listing.id
                val onLoaded = DraftAdNavigation(draftAd, analyticsLogger, listingActions, navigationCallback, backStackEntry, 13)
                homeViewModel.selectedAdId.value = adId
                homeViewModel.viewModelScope.launch(
                    block = SuspendActionLambda(homeViewModel, adId, onLoaded, null, 4)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            // Adds one row per item, keyed by position, each with the shared result, label and two
            // listeners. The content type comes from IndexedListAccessor over the same list.
            17 -> {
                val items: List<Any?> = passedA as List<Any?>
                val result: Result = passedB as Result
                val label: String = passedC as String
                val firstListener: Function1<Any?, Any?> = passedD as Function1<Any?, Any?>
                val secondListener: Function1<Any?, Any?> = passedE as Function1<Any?, Any?>
                val lazyListScope: LazyListScope = p1 as LazyListScope
                lazyListScope.items(
                    items.size,
                    null,
                    IndexedListAccessor(8, items),
                    ComposableLambda(ListItemContent(items, result, label, firstListener, secondListener), true, 802480018)
                )
                return Unit
            }
            // Text input session setup. The value, IME options, action handler and change callback
            // are copied into the session from this object.
            18 -> {
                val textValue: TextValue = passedA as TextValue
                val inputHolder: TextInputHolder = passedB as TextInputHolder
                val imeOptions: ImeOptions = passedC as ImeOptions
                val imeActionHandler: ImeActionHandler = passedD as ImeActionHandler
                val onValueChange: Function1<Any?, Any?> = passedE as Function1<Any?, Any?>
                val session: TextInputSessionState = p1 as TextInputSessionState
                val node: TextInputNode? = inputHolder.node
                session.value = textValue
                session.imeOptions = imeOptions
                session.imeActionHandler = imeActionHandler
                session.onValueChange = onValueChange
                // With no attached node, the field state, selection manager and view configuration
                // are all set to null. With a node, the view configuration is read from the node's
                // composition locals.
                session.fieldState = node?.fieldState
                session.selectionManager = node?.selectionManager
                session.viewConfiguration =
                    if (node != null) CompositionLocalReader.currentValueOf(node, PlatformLocals.viewConfiguration) as ViewConfig else null
                return Unit
            }
            // Gallery tap on a detail page. selectedListing must hold a ListingModel, or the cast
            // throws before anything is logged. Its parameters plus the buy section go into a
            // "click_gallery" event.
            19 -> {
                val analyticsLogger: AnalyticsLogger = passedC as AnalyticsLogger
                val listingActions: ListingActions = passedD as ListingActions
                val backStackEntry: NavBackStackEntry = passedA as NavBackStackEntry
                val navController: NavController = passedB as NavController
                val selectedListing: State<Any?> = passedE as MutableState<Any?>
                val listingModel: ListingModel = selectedListing.value as ListingModel
                val bundle: Bundle = AnalyticsEvents.createBundle(listingActions)
                bundle.putAll(ListingComposablesKt.listingParams(listingModel))
                bundle.putString("website_section", "buy")
                analyticsLogger.logEvent(bundle, "click_gallery")
                // The event is logged in every case, but navigation to the gallery happens only
                // when BackStackUtils reports the entry as resumed.
                if (BackStackUtils.isResumed(backStackEntry)) {
                    navController.navigate(DpvGalleryViewRoute)
                }
                return Unit
            }
            // Routes detail-screen events to navigation or callbacks. OnDismiss does nothing, and
            // any event type not handled here throws NoWhenBranchException.
            20 -> {
                val currentEntry: NavBackStackEntry = passedA as NavBackStackEntry
                val navController: NavController = passedB as NavHostController
                val onEditListing: NavigationCallback = passedC as NavigationCallback
                val route: TelvoZaRoute = passedD as TelvoZaRoute
                val onCheckout: NavigationCallback = passedE as NavigationCallback
                val event: TelvoZaEvent = p1 as TelvoZaEvent
                // Back pops only from a resumed entry. Gallery opening and the two callbacks run
                // without that check, and the callbacks get the current entry with a listing id.
                if (event is OnNavigateBack) {
                    if (BackStackUtils.isResumed(currentEntry)) {
                        navController.popBackStack()
                    }
                } else if (event == OnOpenGallery) {
                    navController.navigate(TelvoZaGalleryRoute)
                } else if (event == OnEditListing) {
                    onEditListing.invoke(route.listingId, currentEntry)
                } else if (event is OnNavigateToCheckout) {
                    onCheckout.invoke(event.listingId, currentEntry)
                } else if (event != OnDismiss) {
                    // Writes the applied product as a (productId, productName) pair into the
                    // previous entry's saved state before popping. If there is no previous entry,
                    // nothing is written but the pop still runs.
                    if (event is OnNavigateBackWithResult) {
                        navController.previousBackStackEntry?.savedStateHandle
                            ?.set("APPLIED_PRODUCT_RESULT", Pair(event.productId, event.productName))
                        navController.popBackStack()
                    } else {
                        // A deleted listing writes its id into the previous entry's saved state
                        // and pops, but only from a resumed entry; otherwise nothing happens.
                        if (event !is OnListingDeleted) {
                            throw NoWhenBranchException()
                        }
                        if (BackStackUtils.isResumed(currentEntry)) {
                            navController.previousBackStackEntry?.savedStateHandle
                                ?.set("LISTING_DELETED_RESULT", event.listingId)
                            navController.popBackStack()
                        }
                    }
                }
                return Unit
            }
            // Drains one queued drag delta, if any. The event is passed to the queue's handler,
            // added to the running total, and the total's offset is turned into a float, reversed
            // when the scroll logic needs it.
            21 -> {
                val eventQueue: DragEventQueue = passedA as DragEventQueue
                val totalDelta: Ref.ObjectRef<Any?> = passedB as Ref.ObjectRef<Any?>
                val consumed: Ref.FloatRef = passedC as Ref.FloatRef
                val scrollLogic: ScrollLogic = passedD as ScrollLogic
                val changed: Ref.BooleanRef = passedE as Ref.BooleanRef
                val target: Float = p1 as Float
                val event: DragDelta? = DragEventQueue.poll(eventQueue.channel as EventChannel)
                if (event != null) {
                    eventQueue.onEvent(event)
                    val sum: DragDelta = (totalDelta.element as DragDelta).plus(event)
                    totalDelta.element = sum
                    consumed.element = scrollLogic.toFloat(scrollLogic.reverseIfNeeded(sum.offset))
                    // changed is true when the consumed amount differs from target, as judged by
                    // Deltas.isZero. Example: target 10 and consumed 10 give false. Nothing is
                    // updated when the queue is empty.
                    changed.element = !Deltas.isZero(consumed.element - target)
                }
                // Returns Boolean rather than Unit, so the caller can keep calling until false,
                // which means the queue had no event.
                return event != null
            }
            else -> {
                // Back-stack restore step for one entry. It marks that a restore happened, passes
                // the entry's destination and args to the restorer, and gives it the slice of
                // entries from the saved position up to and including this entry.
                val restored: Ref.BooleanRef = passedA as Ref.BooleanRef
                val entries: ArrayList<NavBackStackEntry> = passedB as ArrayList<NavBackStackEntry>
                val nextIndex: Ref.IntRef = passedC as Ref.IntRef
                val restorer: BackStackRestorer = passedD as BackStackRestorer
                val args: Bundle? = passedE as Bundle?
                val entry: NavBackStackEntry = p1 as NavBackStackEntry
                restored.element = true
                val index: Int = entries.indexOf(entry)
                val targetList: List<NavBackStackEntry> =
                    if (index != -1) {
                        val from: Int = nextIndex.element
                        val to: Int = index + 1
                        // Example: for entries [e0, e1, e2, e3] with nextIndex 1 and entry e2, the
                        // slice is [e1, e2] and nextIndex becomes 3. An entry found before
                        // nextIndex makes from greater than to, and subList throws.
                        val subList: List<NavBackStackEntry> = entries.subList(from, to)
                        nextIndex.element = to
                        subList
                    } else {
                        // An entry not in the list gets an empty slice and leaves nextIndex
                        // unchanged.
                        emptyList()
                    }
                restorer.navigate(entry.destination, args, entry, targetList)
                return Unit
            }
        }
    }

    /**
     * Fixed to branch 3. The parameter order (scope, toggled, pager, target, indicator) fills
     * slots A, E, B, C and D.
     */
    constructor(
        scope: CoroutineScope,
        toggled: MutableState<Boolean>,
        pagerState: TabPagerState,
        scrollTarget: PageScrollTarget,
        indicatorState: TabIndicatorState
    ) {
        caseId = 3
        passedA = scope
        passedE = toggled
        passedB = pagerState
        passedC = scrollTarget
        passedD = indicatorState
    }

    /**
     * Parameter order fills slots A, B, E, C, D, so the third argument lands in passedE. All three
     * state parameters must be MutableState.
     */
    constructor(
        caseA: Any?,
        caseB: Any?,
        caseE: MutableState<*>,
        caseC: MutableState<*>,
        caseD: MutableState<*>,
        c: Int
    ) {
        caseId = c
        passedA = caseA
        passedB = caseB
        passedE = caseE
        passedC = caseC
        passedD = caseD
    }

    /**
     * Parameter order fills slots A, B, C, E, D. Only the fourth parameter has to be a
     * MutableState.
     */
    constructor(
        caseA: Any?,
        caseB: Any?,
        caseC: Any?,
        caseE: MutableState<*>,
        caseD: Any?,
        c: Int
    ) {
        caseId = c
        passedA = caseA
        passedB = caseB
        passedC = caseC
        passedE = caseE
        passedD = caseD
    }

    /**
     * Fully untyped form: parameters fill slots A through E in order, and c chooses the branch.
     */
    constructor(caseA: Any?, caseB: Any?, caseC: Any?, caseD: Any?, caseE: Any?, c: Int) {
        caseId = c
        passedA = caseA
        passedB = caseB
        passedC = caseC
        passedD = caseD
        passedE = caseE
    }

    /**
     * Fixed to branch 12. The parameters fill slots A, E, C, D, B, matching branch 12's reads of
     * the result, callbacks, logger, actions and metric lambda.
     */
    constructor(
        result: Result,
        callbacks: HomeScreenCallbacks,
        analyticsLogger: AnalyticsLogger,
        listingActions: ListingActions,
        onMetric: Function2<*, *, *>
    ) {
        caseId = 12
        passedA = result
        passedE = callbacks
        passedC = analyticsLogger
        passedD = listingActions
        passedB = onMetric
    }

    /**
     * Fixed to branch 19. The parameters fill slots C, D, A, B, E, matching branch 19's reads of
     * the logger, actions, entry, controller and selected-listing state.
     */
    constructor(
        analyticsLogger: AnalyticsLogger,
        listingActions: ListingActions,
        backStackEntry: NavBackStackEntry,
        navController: NavController,
        selectedListing: MutableState<*>
    ) {
        caseId = 19
        passedC = analyticsLogger
        passedD = listingActions
        passedA = backStackEntry
        passedB = navController
        passedE = selectedListing
    }

    /**
     * Fixed to branch 1. The parameters fill slots B, A, E, C, D, matching branch 1's reads of the
     * click lambda, item, context, logger and actions.
     */
    constructor(
        onClick: Function1<*, *>,
        item: StateMarker,
        context: Context,
        analyticsLogger: AnalyticsLogger,
        listingActions: ListingActions
    ) {
        caseId = 1
        passedB = onClick
        passedA = item
        passedE = context
        passedC = analyticsLogger
        passedD = listingActions
    }
}
