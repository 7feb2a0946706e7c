/*
 * Runs one of several screen-level side effects as a coroutine body that never suspends: analytics
 * events, DataStore writes, saved-state hand-offs between back-stack entries, and navigation.
 * Callers invoke it as a two-argument function. invoke builds a fresh copy through create, then
 * runs invokeSuspend at once, which casts the captured values for its case, performs the effect
 * and returns Unit. Case 6 and the else branch write a boolean into the previous back-stack
 * entry's saved state before popping, and cases 5 and 7 act on such a flag and then remove it. The
 * file-level suppressions let the class extend the coroutine runtime's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.dispatch

import app.listing.events.OnUpdateProductsInformation
import app.syvinia.SyviNiaRoute
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.carfilter.CarTypeUiState
import app.products.viewmodel.UpsellViewModel
import checkout.navigation.CheckoutWebViewRoute
import app.dto.CarFinancingRates
import app.dto.ListingActions
import app.core.AppPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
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
     * Fixes caseId at 3 and takes its values in the order second, third, first, which is the order
     * case 3 of create passes them back.
     */
    constructor(
        second: AnalyticsLogger, third: ListingActions, first: PostAdViewModel, completion: Continuation<Any?>?,
    ) : this(first, second, third, completion, 3)

    /**
     * Called by invoke on every run, so this instance only serves as a template. The captured
     * values are copied into a new instance that carries the given completion. Only cases 2, 8 and
     * 14 use value, storing it as first; the other cases ignore it. Any id without its own branch,
     * such as 10 or 12, becomes 15, which invokeSuspend handles in its else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (caseId) {
            0 -> ActionCoroutine(first, second, third, next, 0)
            1 -> ActionCoroutine(first, second, third, next, 1)
            2 -> ActionCoroutine(second, third, next, 2).also { it.first = value }
            3 -> ActionCoroutine(second as AnalyticsLogger, third as ListingActions, first as PostAdViewModel, next)
            4 -> ActionCoroutine(first, second, third, next, 4)
            5 -> ActionCoroutine(first, second, third, next, 5)
            6 -> ActionCoroutine(first, second, third, next, 6)
            7 -> ActionCoroutine(first, second, third, next, 7)
            8 -> ActionCoroutine(second, third, next, 8).also { it.first = value }
            9 -> ActionCoroutine(first, second, third, next, 9)
            11 -> ActionCoroutine(first, second, third, next, 11)
            13 -> ActionCoroutine(first, second, third, next, 13)
            14 -> ActionCoroutine(second, third, next, 14).also { it.first = value }
            else -> ActionCoroutine(first, second, third, next, 15)
        }
    }

    /**
     * Each call runs a new copy to the end in the same call, because no branch suspends. p2 must
     * be a Continuation, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ActionCoroutine).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
                0 -> {
                    // first is a function, called once per run to get the page type.
                    val listingType = (first as () -> String).invoke()
                    val analytics = second as AnalyticsLogger
                    val userManager = third as ListingActions
                    // For example, page type home gives hero_section, and search gives header.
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

                // Logs submit_ad only when the route has a title, which is sent as name. A null
                // title logs nothing.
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

                // first is the MutablePreferences handed to create. The rates are stored as a
                // single JSON string under one key.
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
                    // The page view is logged on every run, before the loading check and whatever
                    // its outcome.
                    AnalyticsEvents.logPageView(analytics, "my_ads", userManager, "sell")
                    val loader = first as PostAdViewModel
                    // Loaders start only while status items are not yet Success, so a run after a
                    // successful load starts none.
                    if (loader.getState().statusItems !is Success<*>) {
                        // Each loader gets its own coroutine in the view model's scope, so the
                        // three proceed concurrently and are not tied to this block, which returns
                        // right after launching them.
                        loader.viewModelScope.launch { SellerPageLoader(loader, 4)(this) }
                        loader.viewModelScope.launch { SellerPageLoader(loader, 2)(this) }
                        loader.viewModelScope.launch { SellerPageLoader(loader, 1)(this) }
                    }
                }

                4 -> {
                    // A null pair returns before the saved-state handle is touched.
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
                            // For example, the pair (12, "refresh") sends
                            // OnUpdateProductsInformation(12, PUMP).
                            loader.onEvent(
                                OnUpdateProductsInformation(productId, appliedPackage),
                            )
                        }
                    }
                    // Cleared for every non-null pair, whether or not it carried a productId.
                    savedStateHandle.set<Any>("APPLIED_PRODUCT_RESULT", null)
                }

                5 -> {
                    val current = first as Boolean?
                    val parent = second as NavBackStackEntry
                    val childViewModel = third as MaintenanceViewModel
                    // Only true acts; null or false leaves both the flag and the view model alone.
                    // The key is the same one case 6 sets on the previous entry.
                    if (current == true) {
                        parent.savedStateHandle.remove<Boolean>("addOrEditServiceResult")
                        childViewModel.setStatus(ServiceStatus.ADD_SERVICE_SUCCESS)
                        childViewModel.toggleExpanded()
                    }
                }

                6 -> {
                    val navController = first as NavController
                    val formUiStateState = third as MutableState<*>
                    // Nothing happens until submitState is Success. This cast throws if the state
                    // holds another type.
                    if ((formUiStateState.value as AddOrEditServiceUiState).submitState is Success) {
                        // The flag is set before popping so the entry below finds it in its saved
                        // state. If there is no previous entry, the reset and the pop still
                        // happen.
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
                    // Works like case 5 for the settings screen: only true acts, switching to the
                    // ADD_LOG_SUCCESS tab and then removing the key.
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
                            // Pops back to the PostAdForm route and keeps that form on the stack,
                            // since inclusive is false.
                            navigator.popBackStack(PostAdForm::class, false)
                        }

                        result is Success<*> -> {
                            // third carries the String that goes into the SelectVariant route.
                            navigator.navigate(SelectVariant(third as String))
                        }
                    }
                }

                9 -> {
                    val option = first as DateFilter?
                    val date = second as LocalDate?
                    val messageId = third as MutableState<Long?>
                    // There are three outcomes. SelectDate with a date stores that date's UTC
                    // midnight in epoch milliseconds, each day after the epoch adding 86,400,000.
                    // SelectDate with no date leaves the value as it was. Any other option,
                    // including null, clears it.
                    if (option == DateFilter.SelectDate && date != null) {
                        messageId.value = date.atStartOfDay(ZoneOffset.UTC)
                            .toInstant().toEpochMilli()
                    } else if (option != DateFilter.SelectDate) {
                        messageId.value = null
                    }
                }

                // Clears the error flag, then opens the checkout web view. second is URL-encoded
                // as UTF-8, so a space becomes + and a slash becomes %2F, and the text fits in one
                // route argument.
                11 -> {
                        val uiState = (first as UpsellViewModel).state
                        // The loop retries until compareAndSet wins, so a change made between the
                        // read and the write is not overwritten. Only isError changes.
                        do {
                            val currentState = uiState.value
                        } while (!uiState.compareAndSet(currentState, currentState.copy(isError = false)))

                    (third as NavHostController).navigate(
                            CheckoutWebViewRoute(URLEncoder.encode(second as String, "UTF-8")),
                        )
                    }

                13 -> {
                        val code = second as MutableState<String>
                        // An empty code changes nothing.
                        if (code.value.isNotEmpty()) {
                            // A leading plus is added when missing, so 971 becomes +971 while +971
                            // is kept. The formatted result, which uses first as given, replaces
                            // third's value.
                            val finalCode = if (code.value.isNotEmpty() && !code.value.startsWith("+")) {
                                "+${code.value}"
                            } else {
                                code.value
                            }
                            (third as MutableState<String>).value = PhoneValidator.format(finalCode, first as String)
                        }
                    }

                    // first is the MutablePreferences handed to create, and third is the Long?
                    // stored under the key held in second.
                    14 -> {
                    (first as MutablePreferences)[second as Preferences.Key<Long?>] = third as Long?
                    }

                    // Kinds 12 (lottie's data-URL and asset image loading) and 16 (navigation-compose
                    // DialogHost's completion of finished dialog transitions) were library internals
                    // that nothing of the app builds.
                    else -> {
                        // Reached for caseId 15 and for every other id that has no branch here.
                        val navController = second as NavController
                        val formUiState = third as MutableState<*>
                        // Pops only after a successful submit and only while this entry is resumed
                        // (not already leaving).
                        if (
                            formUiState.value is Success<*> &&
                            (first as NavBackStackEntry).lifecycle.currentState == Lifecycle.State.RESUMED
                        ) {
                            // Same hand-off as case 6 under a different key: the flag lands in the
                            // previous entry before the pop.
                            navController.previousBackStackEntry?.let {
                                it.savedStateHandle.set("FAST_TRACK_FORM_SUBMITTED_KEY", true)
                            }
                            navController.popBackStack()
                        }
                    }
                }
        // Always returns Unit and never the suspension marker, so every run finishes within the
        // call that started it.
        return Unit
    }
}
