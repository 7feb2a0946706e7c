@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.dispatch

import app.listing.events.OnUpdateProductsInformation
import app.syvinia.SyviNiaRoute
import app.analytics.AnalyticsLogger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.DisplayMetrics
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import app.carfilter.CarTypeUiState
import app.products.viewmodel.UpsellViewModel
import checkout.navigation.CheckoutWebViewRoute
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.utils.Logger
import com.airbnb.lottie.utils.Utils
import app.dto.CarFinancingRates
import app.dto.ListingActions
import app.core.AppPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.carform.AddOrEditServiceUiState
import app.carform.CarProfile
import app.carform.DateFilter
import app.carform.MaintenanceSettingsViewModel
import app.carform.MaintenanceViewModel
import app.carform.MaintenanceViewModel2
import app.carform.ServiceStatus
import app.util2.PhoneValidator
import app.listing3.PostAdViewModel
import app.listing3.SellerPageLoader
import postlisting.presentation.PostAdForm
import postlisting.presentation.SelectVariant
import app.promotion.PromotionType
import app.result.Error
import app.result.Success
import app.storage.AnalyticsEvents
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Suspend block shared by several screens; [caseId] selects which block runs
 * and [first], [second] and [third] hold the values it captured.
 */
class ActionCoroutine(
    var first: Any?, val second: Any?, val third: Any?, completion: Continuation<Any?>?, val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves first null; cases 2, 8 and 14 set it afterwards from the value passed to create.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, second, third, completion, caseId)

    /**
     * Fixes caseId to 3 and takes the captured values in the order second, third, first.
     */
    constructor(
        second: AnalyticsLogger, third: ListingActions, first: PostAdViewModel, completion: Continuation<Any?>?,
    ) : this(first, second, third, completion, 3)

    /**
     * Each call builds a fresh instance, so the values captured by this one are copied into it and
     * never mutated.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (caseId) {
            0 -> ActionCoroutine(first, second, third, next, 0)
            1 -> ActionCoroutine(first, second, third, next, 1)
            // For the cases built with the four-argument constructor, first is the lambda's
            // argument rather than a captured value.
            2 -> ActionCoroutine(second, third, next, 2).also { it.first = value }
            3 -> ActionCoroutine(second as AnalyticsLogger, third as ListingActions, first as PostAdViewModel, next)
            4 -> ActionCoroutine(first, second, third, next, 4)
            5 -> ActionCoroutine(first, second, third, next, 5)
            6 -> ActionCoroutine(first, second, third, next, 6)
            7 -> ActionCoroutine(first, second, third, next, 7)
            8 -> ActionCoroutine(second, third, next, 8).also { it.first = value }
            9 -> ActionCoroutine(first, second, third, next, 9)
            11 -> ActionCoroutine(first, second, third, next, 11)
            12 -> ActionCoroutine(first, second, third, next, 12)
            13 -> ActionCoroutine(first, second, third, next, 13)
            14 -> ActionCoroutine(second, third, next, 14).also { it.first = value }
            15 -> ActionCoroutine(first, second, third, next, 15)
            else -> ActionCoroutine(first, second, third, next, 16)
        }
    }

    /**
     * Only the completion is used from p2; p1 reaches the block through create as first.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ActionCoroutine).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
                0 -> {
                    val listingType = (first as () -> String).invoke()
                    val analytics = second as AnalyticsLogger
                    val userManager = third as ListingActions
                    // The home page reports the hero section; every other listing type reports the
                    // header.
                    val section = if (listingType == "home") "hero_section" else "header"
                    analytics.logEvent(
                        params = AnalyticsEvents.baseBundle(userManager).also {
                            it.putString("website_section", "buy")
                            it.putString("page_type", listingType)
                            it.putString("page_section", section)
                        },
                        event = "search_start",
                    )
                }

                // No event is logged when the route has no title.
                1 -> {
                    (first as SyviNiaRoute).title?.let { prop ->
                        (second as AnalyticsLogger).logEvent(
                            params = AnalyticsEvents.baseBundle(third as ListingActions).also {
                                it.putString("page_section", "product_selection")
                                it.putString("website_section", "sell")
                                it.putString("name", prop)
                            },
                            event = "submit_ad",
                        )
                    }
                }

                2 -> {
                    // Save financing rates in DataStore
                    (first as MutablePreferences)[AppPreferences.carFinancingRatesKey] =
                        (second as AppPreferences).json.encodeToString(
                            CarFinancingRates.serializer(),
                            third as CarFinancingRates,
                        )
                }

                3 -> {
                    val analytics = second as AnalyticsLogger
                    val userManager = third as ListingActions
                    AnalyticsEvents.logPageView(analytics, "my_ads", userManager, "sell")
                    val loader = first as PostAdViewModel
                    // The three loads start only while the ads result is not yet Success, so a
                    // screen that already loaded its ads does not reload them.
                    if (loader.getState().statusItems !is Success<*>) {
                        loader.viewModelScope.launch { SellerPageLoader(loader, 4)(this) }
                        loader.viewModelScope.launch { SellerPageLoader(loader, 2)(this) }
                        loader.viewModelScope.launch { SellerPageLoader(loader, 1)(this) }
                    }
                }

                4 -> {
                    // A null result ends the block without clearing the saved-state entry.
                    val result = first as Pair<Int?, String?>? ?: return Unit
                    val savedStateHandle = second as SavedStateHandle
                    val loader = third as PostAdViewModel
                    val productId = result.first
                    val packageKey = result.second
                    if (productId != null) {
                        // A product id whose package slug matches no promotion leaves the view
                        // model untouched, but the result is still cleared.
                        val appliedPackage = when (packageKey) {
                            "turbo" -> PromotionType.TURBO
                            "signature-listing" -> PromotionType.SIGNATURE
                            "refresh" -> PromotionType.PUMP
                            else -> null
                        }
                        if (appliedPackage != null) {
                            loader.onEvent(
                                OnUpdateProductsInformation(productId, appliedPackage),
                            )
                        }
                    }
                    // Clearing the key stops the same applied-product result from being handled
                    // again.
                    savedStateHandle.set<Any>("APPLIED_PRODUCT_RESULT", null)
                }

                5 -> {
                    val current = first as Boolean?
                    val parent = second as NavBackStackEntry
                    val childViewModel = third as MaintenanceViewModel
                    // Removing the flag first keeps the success message from repeating when the
                    // same back-stack entry emits again.
                    if (current == true) {
                        parent.savedStateHandle.remove<Boolean>("addOrEditServiceResult")
                        childViewModel.setStatus(ServiceStatus.ADD_SERVICE_SUCCESS)
                        childViewModel.toggleExpanded()
                    }
                }

                6 -> {
                    val navController = first as NavController
                    val formUiStateState = third as MutableState<*>
                    // The result flag is written to the previous entry before popping, so that
                    // screen can read it once it is back on top.
                    if ((formUiStateState.value as AddOrEditServiceUiState).submitState is Success) {
                        navController.previousBackStackEntry?.let {
                            it.savedStateHandle?.set("addOrEditServiceResult", true)
                        }
                        (second as MaintenanceViewModel2).reset()
                        navController.popBackStack()
                    }
                }

                7 -> {
                    val success = first as Boolean?
                    val viewModel = second as MaintenanceSettingsViewModel
                    val navBackStackEntry = third as NavBackStackEntry
                    // A false or null flag is left in the saved state.
                    if (success == true) {
                        viewModel.updateSelectedTab(CarProfile.ADD_LOG_SUCCESS)
                        viewModel.toggleExpanded()
                        navBackStackEntry.savedStateHandle
                            .remove<Boolean>("addOrEditServiceResult")
                    }
                }

                // Any state of the trim list other than Error or Success causes no navigation.
                8 -> {
                    val navigator = second as NavHostController
                    val uiState = first as CarTypeUiState
                    val result = uiState.allItems
                    when {
                        result is Error -> {
                            // Pops back to the post-ad form and keeps it on the stack, because
                            // inclusive is false.
                            navigator.popBackStack(PostAdForm::class, false)
                        }

                        result is Success<*> -> {
                            navigator.navigate(SelectVariant(third as String))
                        }
                    }
                }

                9 -> {
                    val option = first as DateFilter?
                    val date = second as LocalDate?
                    val messageId = third as MutableState<Long?>
                    // A chosen date is stored as UTC midnight in epoch milliseconds, so 1970-01-02
                    // gives 86400000.
                    if (option == DateFilter.SelectDate && date != null) {
                        messageId.value = date.atStartOfDay(ZoneOffset.UTC)
                            .toInstant().toEpochMilli()
                    } else if (option != DateFilter.SelectDate) {
                        messageId.value = null
                    }
                }

                11 -> {
                        val uiState = (first as UpsellViewModel).state
                        // The compare-and-set loop retries until isError is cleared without losing
                        // a concurrent update to the rest of the state.
                        do {
                            val currentState = uiState.value
                        } while (!uiState.compareAndSet(currentState, currentState.copy(isError = false)))

                    (third as NavHostController).navigate(
                            CheckoutWebViewRoute(URLEncoder.encode(second as String, "UTF-8")),
                        )
                    }

                12 -> {
                        for (holder in (first as LottieComposition).images.values) {
                            val data = holder.fileName
                            // The indexOf check requires "base64," after the first character, so
                            // the payload starts after the first comma.
                            if (holder.bitmap == null && data.startsWith("data:") && data.indexOf("base64,") > 0) {
                                try {
                                    val base64 = data.substring(data.indexOf(',') + 1)
                                    val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
                                    val opts = BitmapFactory.Options().apply {
                                        // Treating the source as default density lets the decoder
                                        // scale it to the device density.
                                        this.inScaled = true
                                        this.inDensity = DisplayMetrics.DENSITY_DEFAULT
                                    }
                                    holder.bitmap =
                                        BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, opts)
                                } catch (e: IllegalArgumentException) {
                                    Logger.warning("data URL did not have correct base64 format.",
                                        e)
                                }
                            }

                            val assetsFolder = third as String?
                            var inputStream: InputStream? = null
                            // Assets are tried only when no bitmap came from a data URL and a
                            // folder was given; the file name is appended to the folder as is.
                            if (holder.bitmap == null && assetsFolder != null) {
                                try {
                                    val assets = (second as Context).assets
                                    inputStream = assets.open(assetsFolder + data)
                                } catch (e: IOException) {
                                    Logger.warning("Unable to open asset.", e)
                                    // An asset that cannot be opened skips this image and moves to
                                    // the next one.
                                    continue
                                }

                                var bitmap: Bitmap? = null
                                try {
                                    val opts2 = BitmapFactory.Options().apply {
                                        this.inScaled = true
                                        this.inDensity = DisplayMetrics.DENSITY_DEFAULT
                                    }
                                    bitmap = BitmapFactory.decodeStream(inputStream, null, opts2)
                                } catch (e: IllegalArgumentException) {
                                    Logger.warning("Unable to decode image.", e)
                                }

                                // A null decode result leaves the holder's bitmap unset.
                                if (bitmap != null) {
                                    holder.bitmap = Utils.resizeBitmapIfNeeded(bitmap, holder.width, holder.height)
                                }
                            }
                        }
                    }

                13 -> {
                        val code = second as MutableState<String>
                        // An empty code leaves the formatted output unchanged; a code without a
                        // leading plus gets one, so "44" becomes "+44".
                        if (code.value.isNotEmpty()) {
                            val finalCode = if (code.value.isNotEmpty() && !code.value.startsWith("+")) {
                                "+${code.value}"
                            } else {
                                code.value
                            }
                            (third as MutableState<String>).value = PhoneValidator.format(finalCode, first as String)
                        }
                    }

                    14 -> {
                    (first as MutablePreferences)[second as Preferences.Key<Long?>] = third as Long?
                    }

                    15 -> {
                        val navController = second as NavController
                        val formUiState = third as MutableState<*>
                        // Pops only after a successful submit and only while this entry is resumed
                        // (not already leaving).
                        if (
                            formUiState.value is Success<*> &&
                            (first as NavBackStackEntry).lifecycle.currentState == Lifecycle.State.RESUMED
                        ) {
                            // The flag is set on the previous entry before popping so that screen
                            // sees the fast-track submission.
                            navController.previousBackStackEntry?.let {
                                it.savedStateHandle.set("FAST_TRACK_FORM_SUBMITTED_KEY", true)
                            }
                            navController.popBackStack()
                        }
                    }

                    else -> {
                        // Completes the transition of every entry that left the dialog back stack
                        // and is not waiting to be disposed.
                        val transitionsInProgress = (first as MutableState<Set<NavBackStackEntry>>).value
                        val navigator = second as DialogNavigator
                        val dialogsToDispose = third as SnapshotStateList<NavBackStackEntry>
                        // Entries still on the back stack or still waiting for disposal keep their
                        // transition open.
                        for (dialog in transitionsInProgress) {
                            if (
                                !navigator.state.backStack.value.contains(dialog) &&
                                !dialogsToDispose.contains(dialog)
                            ) {
                                navigator.state.markTransitionComplete(dialog)
                            }
                        }
                    }
                }
        return Unit
    }
}
