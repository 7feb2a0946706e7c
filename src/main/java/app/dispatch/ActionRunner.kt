/*
 * Runs one of several UI click or confirm actions, chosen by an integer case index and fed by six
 * untyped argument slots. Each constructor fills the slots in a fixed layout. The analytics-aware
 * constructors always put the AnalyticsLogger in thirdArg and the ListingActions in fourthArg,
 * which is where the logging branches read them. invoke() casts the slots back to the types its
 * branch expects, so a caller must pair each index with the matching slot layout. Several branches
 * only act while the given NavBackStackEntry is resumed, and others hand follow-up work to a
 * CoroutineScope.
 */
package app.dispatch

import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.analytics.AnalyticsLogger
import app.auth.AuthViewModel
import app.auth.LoginMethod
import app.auth.ScopeTask
import app.auth.navigation.LoginRoute
import app.auth.navigation.ShowMessageTask
import app.auth.navigation.SignUpRoute
import app.callbacks.FilterApplyHandler
import app.collections.offerArguments
import app.common.logFilterClick
import app.common.totalPrice
import app.gallery.GalleryState
import app.layout.ContentState
import navigation.BackStackUtils
import app.listingproducts.ApplyProductSheetData
import app.listingtypes.ListingProductType
import app.login.LoginFormState
import app.tracking.StringResources
import app.maintenance.MaintenanceError
import app.maintenance.MaintenanceHomeViewModel
import app.maintenance.details.navigateToMaintenanceDetails
import app.dispatch2.AddOrEditMaintenanceCarRoute
import app.maintenance.tracking.logMaintenanceCarClick
import app.media.MediaLoader
import app.media.callbacks.MediaCallback
import app.media.model.MediaItem
import app.media.model.MediaOptions
import app.model.CheckoutItem
import app.model.CheckoutItemType
import app.model.TextResource
import app.dto.ListingActions
import app.myads.ApplyProductRequest
import app.offers.Offer
import app.postad.OpenCheckout
import app.postad.PostAd
import app.postad.SkipSelection
import app.productselection.ProductSelectionState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import app.sellcar.SellCarViewModel
import form.event.OnYearSelected
import app.sellcar.actions.PendingAdSubmitted
import app.sellcar.actions.SubmitPendingAd
import app.sellform.SellFormSheetTask
import app.sheetcontrol.SheetController
import app.sheets.SheetTask
import app.tasks.HideSheetTask
import app.tracking.baseBundle
import app.tracking.logOfferDetailClick
import app.tracking.logSheetConfirmed
import app.tracking.pageViewBundle
import app.carfilter.YearInputUiState
import app.yearinput.YearInputViewModel
import com.brarotia.brarotia_egypt.R
import core.model.enums.CarConditionEnum
import core.model.result.ResultState
import domain.maintenance.model.MaintenanceCar
import domain.maintenance.model.MaintenanceCarsResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ActionRunner : Function0<Unit> {
    /**
     * Selects the branch in invoke(). Any value not listed there, 4 included, runs the final else
     * branch.
     */
    @JvmField val caseIndex: Int
    /**
     * The six argument slots carry no type of their own. Each branch casts them, and a mismatch
     * throws ClassCastException when the action runs, not when it is built.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val fifthArg: Any?
    @JvmField val sixthArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, fifthArg: Any?, sixthArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.sixthArg = sixthArg
    }

    /**
     * Same slots as the first constructor, except that the logger and ListingActions are typed and
     * always land in thirdArg and fourthArg, whatever position they take in the parameter list.
     */
    constructor(firstArg: Any?, analyticsLogger: AnalyticsLogger, userManager: ListingActions, secondArg: Any?, fifthArg: Any?, sixthArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.thirdArg = analyticsLogger
        this.fourthArg = userManager
        this.secondArg = secondArg
        this.fifthArg = fifthArg
        this.sixthArg = sixthArg
    }

    /**
     * Differs from the constructor above only in parameter order. The stored layout is the same,
     * so either one can build a logging branch.
     */
    constructor(analyticsLogger: AnalyticsLogger, userManager: ListingActions, firstArg: Any?, secondArg: Any?, fifthArg: Any?, sixthArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.thirdArg = analyticsLogger
        this.fourthArg = userManager
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.fifthArg = fifthArg
        this.sixthArg = sixthArg
    }

    /**
     * Always builds the sign-up branch (index 3). The login route goes into fifthArg and the
     * NavController into sixthArg, where that branch reads them.
     */
    constructor(backStackEntry: NavBackStackEntry, analyticsLogger: AnalyticsLogger, userManager: ListingActions, authViewModel: AuthViewModel, navController: NavController, loginRoute: LoginRoute) {
        this.caseIndex = 3
        this.firstArg = backStackEntry
        this.thirdArg = analyticsLogger
        this.fourthArg = userManager
        this.secondArg = authViewModel
        this.sixthArg = navController
        this.fifthArg = loginRoute
    }

    /**
     * Puts the MutableState into fifthArg, the slot that branches 6 and 7 read for their
     * ResultState.
     */
    constructor(backStackEntry: NavBackStackEntry, analyticsLogger: AnalyticsLogger, userManager: ListingActions, navController: NavController, secondArg: Any?, state: MutableState<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = backStackEntry
        this.thirdArg = analyticsLogger
        this.fourthArg = userManager
        this.sixthArg = navController
        this.secondArg = secondArg
        this.fifthArg = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val backStackEntry = firstArg as NavBackStackEntry
                val sourceProvider = secondArg as Function0<*>
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val resultHandler = fifthArg as EntryActionHandler
                val navController = sixthArg as NavController
                // A click that arrives while the entry is not resumed is dropped, so it logs
                // nothing and does not navigate.
                if (BackStackUtils.isResumed(backStackEntry)) {
                    val source = sourceProvider.invoke() as String
                    // The source text is read lazily at click time. "home" logs "hero_section" and
                    // any other source logs "header".
                    logFilterClick(112, userManager, source, if (source == "home") "hero_section" else "header",
                        "browse_all_filters", null, null, analyticsLogger)
                    resultHandler.handle(backStackEntry, null, NavigateAction(navController, 1))
                }
            }
            1 -> {
                val ranges = firstArg as SnapshotStateMap<String, Pair<String, String>>
                val filterHandler = secondArg as FilterApplyHandler
                val selectedItems = thirdArg as SnapshotStateList<Any?>
                val labels = fourthArg as SnapshotStateList<Any?>
                val onLabelsChanged = fifthArg as Function1<String, *>
                val conditionState = sixthArg as MutableState<*>
                // Clamp each range so that its minimum never exceeds its maximum.
                val minKm = ranges["km"]?.first ?: ""
                val maxKm = ranges["km"]?.second ?: ""
                // An empty maximum is treated as open-ended and left alone. A non-numeric value on
                // either side counts as 0, so with min "5000" and max "abc", 5000 > 0 and the
                // range becomes ("5000","5000").
                if (maxKm.length > 0) {
                    if ((minKm.toFloatOrNull() ?: 0.0F) > (maxKm.toFloatOrNull() ?: 0.0F)) {
                        // Worked example: km ("5000","1000") compares 5000 > 1000, so max is
                        // raised to the min and the range becomes ("5000","5000").
                        ranges["km"] = Pair(minKm, minKm)
                    }
                }
                val minPrice = ranges["price"]?.first ?: ""
                val maxPrice = ranges["price"]?.second ?: ""
                if (maxPrice.length > 0) {
                    if ((minPrice.toFloatOrNull() ?: 0.0F) > (maxPrice.toFloatOrNull() ?: 0.0F)) {
                        ranges["price"] = Pair(minPrice, minPrice)
                    }
                }
                val minYear = ranges["year"]?.first ?: ""
                val maxYear = ranges["year"]?.second ?: ""
                if (maxYear.length > 0) {
                    if ((minYear.toFloatOrNull() ?: 0.0F) > (maxYear.toFloatOrNull() ?: 0.0F)) {
                        ranges["year"] = Pair(minYear, minYear)
                    }
                }
                // The condition state must hold a non-null CarConditionEnum, or the cast throws
                // before any filter is applied.
                filterHandler.applyFilters(conditionState.value as CarConditionEnum, selectedItems, ranges, labels)
                // Labels are joined with ", " only after applyFilters returns, so the text
                // reflects the list as it stands at that point.
                onLabelsChanged.invoke(labels.joinToString(", ", transform = LabelFormatter(7)))
            }
            2 -> {
                val state = firstArg as ProductSelectionState
                val onSkip = secondArg as Function1<Any?, *>
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val onPostAd = fifthArg as Function1<Any?, *>
                val onCheckout = sixthArg as Function1<Any?, *>
                val selectedProduct = state.product
                val pricing = state.pricing
                val badges = state.badges
                // Needs a chosen product plus either at least one badge or the allowWithoutBadges
                // flag. Anything else takes the skip path at the bottom.
                if (selectedProduct != null && (!badges.isEmpty() || state.allowWithoutBadges)) {
                    val listingId = state.listingId
                    val product = state.product
                    // With no pricing loaded, nothing is logged or emitted, and not even the skip
                    // callback runs.
                    if (pricing != null) {
                        val total = totalPrice(state)
                        // A total of zero or less means nothing needs paying, so the ad is posted
                        // straight away. Any positive total opens checkout instead.
                        if (total <= 0) {
                            val listingIdText = listingId.toString()
                            val productName = product?.name
                            val bundle = baseBundle(userManager)
                            bundle.putString("listing_id", listingIdText)
                            bundle.putString("website_section", "sell")
                            bundle.putString("page_type", "product_selection")
                            if (productName != null) {
                                bundle.putString("name", productName)
                            }
                            analyticsLogger.logEvent(bundle, "post_ad")
                            onPostAd.invoke(PostAd)
                        } else {
                            val listingIdText = listingId.toString()
                            val productName = product?.name
                            val bundle = baseBundle(userManager)
                            bundle.putString("listing_id", listingIdText)
                            bundle.putString("website_section", "sell")
                            bundle.putString("page_type", "product_selection")
                            if (productName != null) {
                                bundle.putString("name", productName)
                            }
                            analyticsLogger.logEvent(bundle, "click_checkout")
                            val checkoutListingId = state.listingId
                            val checkoutTotal = totalPrice(state)
                            val packageId = product?.packageId
                            val balance = pricing.balance
                            // Product first, then one line per badge. An included product is
                            // listed at price 0: an included product priced 300 with a 50 badge
                            // gives lines (product, 0) and (badge, 50).
                            val items = buildList {
                                if (product != null) {
                                    add(CheckoutItem(product.id, if (product.isIncluded) 0 else product.price, product.name, CheckoutItemType.PRODUCT))
                                }
                                for (badge in badges) {
                                    add(CheckoutItem(badge.id, badge.price, badge.name, CheckoutItemType.SELLABLE_BADGE))
                                }
                            }
                            onCheckout.invoke(OpenCheckout(checkoutListingId, checkoutTotal, packageId, balance, items))
                        }
                    }
                } else {
                    onSkip.invoke(SkipSelection)
                }
            }
            3 -> {
                val backStackEntry = firstArg as NavBackStackEntry
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val authViewModel = secondArg as AuthViewModel
                val navController = sixthArg as NavController
                val loginRoute = fifthArg as LoginRoute
                if (BackStackUtils.isResumed(backStackEntry)) {
                    val bundle = baseBundle(userManager)
                    bundle.putString("page_type", "sign_up")
                    bundle.putString("website_section", "login")
                    // Two events are sent. "click_signup" goes through the passed logger, and
                    // "page_view" goes through the view model's own logger and ListingActions.
                    analyticsLogger.logEvent(bundle, "click_signup")
                    val viewModelAnalytics = authViewModel.analyticsLogger
                    val viewModelUserManager = authViewModel.userManager
                    viewModelAnalytics.logEvent(pageViewBundle(viewModelUserManager, "buy", "sign_up", null), "page_view")
                    // The sign-up route reuses the login route's options and origin, so sign-up
                    // starts from the same context.
                    navController.navigate(SignUpRoute(loginRoute.signUpOptions, loginRoute.origin))
                }
            }
            5 -> {
                val formState = firstArg as LoginFormState
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val keyboardController = secondArg as SoftwareKeyboardController?
                val focusManager = fifthArg as FocusManager
                val onContinue = sixthArg as Function0<*>
                StringResources.trackLoginMethod(analyticsLogger, userManager, if (formState.input.contains('@')) LoginMethod.EMAIL else LoginMethod.NUMBER)
                // The keyboard controller may be null, so hiding is skipped then. Focus is always
                // cleared before the continue callback runs.
                keyboardController?.hide()
                focusManager.clearFocus()
                onContinue.invoke()
            }
            6 -> {
                val backStackEntry = firstArg as NavBackStackEntry
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val navController = sixthArg as NavController
                val viewModel = secondArg as MaintenanceHomeViewModel
                val carsState = fifthArg as MutableState<*>
                if (BackStackUtils.isResumed(backStackEntry)) {
                    val bundle = baseBundle(userManager)
                    bundle.putString("page_type", "maintenance_home")
                    bundle.putString("website_section", "buy")
                    analyticsLogger.logEvent(bundle, "add_maintenance_car")
                    // Only a Success result can lead to navigation. Every other state falls
                    // through to the limit error below.
                    if ((carsState.value as ResultState<*>) is ResultState.Success<*>) {
                        val value = carsState.value as ResultState.Success<MaintenanceCarsResult>
                        // At most five cars may be added.
                        if (value.data.cars.size < 5) {
                            // With four cars the add screen opens and the return skips the error.
                            // With five or more, showError runs.
                            navController.navigate(AddOrEditMaintenanceCarRoute(null), navOptions = null)
                            return
                        }
                    }
                    viewModel.showError(MaintenanceError.LIMIT_EXCEEDED_ERROR)
                }
            }
            7 -> {
                val backStackEntry = firstArg as NavBackStackEntry
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val navController = sixthArg as NavController
                val origin = secondArg as String
                val carState = fifthArg as MutableState<*>
                if (BackStackUtils.isResumed(backStackEntry)) {
                    logMaintenanceCarClick(analyticsLogger, userManager)
                    val value = carState.value as ResultState<*>
                    if (value is ResultState.Success<*>) {
                        // Only a Success state navigates. The data must be a MaintenanceCar, and
                        // missing model or make names are passed as empty strings.
                        val car = value.data as MaintenanceCar
                        val carId = car.id
                        val modelName = car.model?.name ?: ""
                        val makeName = car.make?.name ?: ""
                        navController.navigateToMaintenanceDetails(carId, origin, modelName, makeName, car.year)
                    }
                }
            }
            8 -> {
                val sheetData = firstArg as ApplyProductSheetData
                val onApply = secondArg as Function1<Any?, *>
                val scope = thirdArg as CoroutineScope
                val sheetState = fourthArg as SheetState
                val onCompleted = fifthArg as Function1<Any?, *>
                val sheetVisible = sixthArg as MutableState<*>
                val product = sheetData.product
                val productKey = product.key
                val turbo = ListingProductType.TURBO
                // Only these three product keys are handled here. Any other key makes the action
                // do nothing.
                if (productKey == "refresh" || productKey == "signature-listing" || productKey == "turbo") {
                    // Worked example: available 5 and required 5 applies the product. Available 3
                    // and required 5 takes the sheet path instead.
                    if (sheetData.availableCredits >= sheetData.requiredCredits) {
                        val listingId = sheetData.listingId
                        val productId = product.id
                        val productName = product.name
                        onApply.invoke(ApplyProductRequest(listingId, productId, productName))
                    } else {
                        // The sheet task runs in the given scope. When its job finishes, the
                        // completion action receives the callback, sheet data and visibility
                        // state.
                        scope.launch(block = SheetTask(sheetState, null, 26))
                            .invokeOnCompletion(SheetCompletionAction(onCompleted, sheetData, sheetVisible, 12))
                    }
                }
            }
            9 -> {
                val viewModel = firstArg as YearInputViewModel
                val sellCarViewModel = secondArg as SellCarViewModel
                val fieldKey = thirdArg as String
                val inputState = fourthArg as YearInputUiState
                val sheetClosed = fifthArg as MutableState<Boolean>
                val yearConfirmed = sixthArg as MutableState<Boolean>
                val year = viewModel.uiState.value.year.toIntOrNull()
                val error: TextResource?
                if (year == null) {
                    error = TextResource(R.string.error_please_input_valid_year)
                } else {
                    val minYear = viewModel.minYear
                    if (year < minYear) {
                        error = TextResource(R.string.error_year_must_be_grater_than, listOf(minYear))
                    } else {
                        val maxYear = viewModel.maxYear
                        if (year > maxYear) {
                            error = TextResource(R.string.error_year_must_be_less_than, listOf(maxYear))
                        } else {
                            error = null
                        }
                    }
                }
                // The state is written on every run, so a valid year also clears an earlier error
                // message.
                viewModel.mutableUiState.update { it.copy(error = error) }
                if (error == null) {
                    // The year sent to the sell form is taken from inputState, not from the value
                    // just parsed out of the view model's state.
                    sellCarViewModel.onAction(OnYearSelected(fieldKey, inputState.year))
                    // Both flags are set only on success, so an invalid year keeps the sheet open
                    // with its error shown.
                    sheetClosed.value = true
                    yearConfirmed.value = true
                }
            }
            10 -> {
                val galleryState = firstArg as GalleryState?
                val scope = secondArg as CoroutineScope
                val snackbarHostState = thirdArg as SnackbarHostState
                val message = fourthArg as String
                val sheetState = fifthArg as SheetState
                val sheetVisible = sixthArg as MutableState<*>
                // A null gallery counts as zero items. With nothing to show the message appears,
                // and otherwise the sheet is hidden.
                if ((galleryState?.itemCount() ?: 0) <= 0) {
                    scope.launch(block = ShowMessageTask(snackbarHostState, message, null, 3))
                } else {
                    scope.launch(block = HideSheetTask(sheetState, sheetVisible, null, 16))
                }
            }
            11 -> {
                val sheetController = firstArg as SheetController
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val scope = secondArg as CoroutineScope
                val contentState = fifthArg as ContentState
                val nextSheetController = sixthArg as SheetController
                // The current sheet is closed and the confirmation logged before the coroutine is
                // launched. The launched task then gets the next controller along with the shared
                // logger and ListingActions.
                sheetController.close()
                logSheetConfirmed(analyticsLogger, userManager)
                scope.launch(block = ScopeTask(contentState, nextSheetController, analyticsLogger, userManager, null, 18))
            }
            12 -> {
                val holder = firstArg as SaveableHolder
                val saver = secondArg as Saver
                val registry = thirdArg as SaveableStateRegistry
                val key = fourthArg as String
                val inputs = sixthArg as Array<Any?>
                var changed = false
                // The registry is compared by identity and the key by equality. Only these two
                // fields decide whether the value must be registered again.
                if (holder.registry !== registry) {
                    holder.registry = registry
                    changed = true
                }
                if (holder.key != key) {
                    holder.key = key
                    changed = true
                }
                // Saver, value and inputs are replaced on every run, changed or not, so the holder
                // always keeps the latest ones.
                holder.saver = saver
                holder.value = fifthArg
                holder.inputs = inputs
                val entry = holder.entry
                // Re-register under the new registry or key.
                if (entry != null && changed) {
                    entry.unregister()
                    holder.entry = null
                    holder.register()
                }
            }
            13 -> {
                val loader = firstArg as MediaLoader
                val context = secondArg as Context
                val options = thirdArg as MediaOptions
                val onSuccess = fourthArg as MediaCallback
                val onError = fifthArg as MediaCallback
                // The media item is read from the ObjectRef at invoke time, so whatever the ref
                // holds when the action runs is what gets loaded.
                loader.load(context, (sixthArg as Ref.ObjectRef<*>).element as MediaItem, options, onSuccess, onError)
            }
            14 -> {
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val onOfferClick = firstArg as Function2<String, Any?, *>
                val resources = secondArg as Resources
                val offer = fifthArg as Offer
                val offerCode = sixthArg as String
                logOfferDetailClick(userManager, "offerdetail", analyticsLogger)
                // The title comes from a fixed string resource and is passed to the callback
                // together with the arguments built from the offer and its code.
                val title = resources.getString(R.string.str_total_energies)
                onOfferClick.invoke(title, offerArguments(offer, offerCode))
            }
            else -> {
                val analyticsLogger = thirdArg as AnalyticsLogger
                val userManager = fourthArg as ListingActions
                val scope = firstArg as CoroutineScope
                val onAction = secondArg as Function1<Any?, *>
                val onEvent = fifthArg as Function1<Any?, *>
                val sheetState = sixthArg as SheetState
                val bundle = baseBundle(userManager)
                bundle.putString("website_section", "sell")
                bundle.putString("page_type", "sell_car_form")
                analyticsLogger.logEvent(bundle, "submit_pending_ad")
                // launch returns without waiting, so the sheet task runs in the background while
                // both callbacks below fire at once. SubmitPendingAd is always sent before
                // PendingAdSubmitted.
                scope.launch(block = SellFormSheetTask(sheetState, null, 24))
                onAction.invoke(SubmitPendingAd)
                onEvent.invoke(PendingAdSubmitted())
            }
        }
    }
}
