/*
 * Packs up to five captured values and a case number into one zero-argument function, so a single
 * class can serve as many different callbacks. Calling invoke switches on caseId, casts each bound
 * slot to the type that case expects, and then logs analytics bundles, navigates, launches
 * coroutines or updates Compose state. Two secondary constructors reorder their arguments so the
 * analytics logger and listing actions land in bound1 and bound2, the slots that cases 0, 1, 2, 7
 * and 9 to 13 read them from. Cases 3 and 4 return a built value; every other case returns Unit.
 */
package app.dispatch

import accountsettings.AccountViewModel
import app.core.NavActionHandler2
import app.core.StateAccessorAction
import app.storage.AnalyticsEvents
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.AuthViewModel
import auth.SheetLaunchBlock
import checkout.CheckoutState
import checkout.CheckoutStatus
import com.brarotia.brarotia_egypt.R
import app.model3.CoreComponents
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration as ContactInfo
import core.model.enums.CarConditionEnum
import core.model.enums.MetricActionEnum
import app.dto.ListingActions
import listing.DraftAdUiModel
import focus.FocusTarget2
import keyboard.FocusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.listing.ListingModel
import app.analytics.AnalyticsLogger
import app.lambdas.toAnalyticsBundle
import navigation.BackStackUtils
import payment.CheckoutEvent
import payment.PayEvent
import app.auth.navigation.ForgotPasswordRoute
import app.filters.HomeUpsellNavArgs
import app.ui.card.RepeatingAction
import app.links.CollectionsUtil
import java.util.Locale

// Runs one of several captured actions, selected by caseId.
class ActionRunner2(
    @JvmField val bound1: Any?,
    @JvmField val bound2: Any?,
    @JvmField val bound3: Any?,
    @JvmField val bound4: Any?,
    @JvmField val bound5: Any?,
    @JvmField val caseId: Int,
) : Function0<Any?> {

    /**
     * Takes the logger and listing actions third and fourth but stores them as bound1 and bound2,
     * while bound3 and bound4 keep their own slots.
     */
    constructor(
        bound3: Any?,
        bound4: Any?,
        logger: AnalyticsLogger,
        userManager: ListingActions,
        bound5: Any?,
        caseId: Int,
    ) : this(logger, userManager, bound3, bound4, bound5, caseId)

    /**
     * Takes the logger and listing actions second and third; the value passed first becomes bound3
     * and the two after the listing actions become bound4 and bound5.
     */
    constructor(
        bound3: Any?,
        logger: AnalyticsLogger,
        userManager: ListingActions,
        bound4: Any?,
        bound5: Any?,
        caseId: Int,
    ) : this(logger, userManager, bound3, bound4, bound5, caseId)

    /**
     * Each branch casts its slots unchecked to the types it needs, so a caseId paired with values
     * of other types fails with a ClassCastException here rather than at construction. Any caseId
     * outside 0 to 14 falls into the filter-applying else branch.
     */
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                val logger = this.bound1 as AnalyticsLogger
                val action = this.bound2 as ListingActions
                val navigateToWebSearch = this.bound3 as NavActionHandler2
                val resources = this.bound4 as Resources
                val appConfig = this.bound5 as AppConfigurationProvider
                AnalyticsEvents.logPageAction(action, "searchresults", logger)
                val message = resources.getString(R.string.str_total_energies)
                // The search URL joins the configured base URL with the tag of the listing
                // actions, and the resource string is handed to the navigation handler alongside
                // it, after the page action is logged.
                navigateToWebSearch.invoke(message, CollectionsUtil.searchUrl(appConfig.baseUrl(), action.getTag()))
            }
            1 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val navLambdaF = this.bound3 as NavBackStackEntry
                val _CTAText = this.bound4 as StateAccessorAction
                val continueAction = this.bound5 as NavController
                // Acts only while BackStackUtils.isResumed reports the entry as resumed, so a tap
                // on a screen that is leaving neither logs nor navigates.
                if (BackStackUtils.isResumed(navLambdaF)) {
                    val tmpSearchView = _CTAText.invoke() as String
                    // Example: a page type of "home" is logged with page_section "hero_section";
                    // any other page type, such as "search", gets "header".
                    val inputSource = if (tmpSearchView == "home") "hero_section" else "header"
                    val bundle = AnalyticsEvents.baseBundle(isEngaged)
                    bundle.putString("website_section", "buy")
                    bundle.putString("page_type", tmpSearchView)
                    bundle.putString("page_section", inputSource)
                    bundle.putString("name", "filters")
                    screenName.logEvent(bundle, "open_filter")
                    continueAction.navigate(FiltersRoute)
                }
            }
            2 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val brandName = this.bound3 as NavBackStackEntry
                val carbinRole = this.bound4 as AuthViewModel
                val deepLink = this.bound5 as NavController
                if (BackStackUtils.isResumed(brandName)) {
                    val bundle =
                        AnalyticsEvents.baseBundle(isEngaged)
                    bundle.putString("page_type", "login_modal")
                    screenName.logEvent(bundle, "forgot_password_click")
                    // The reset-password page view goes through the AuthViewModel's own logger and
                    // userManager, not through the ones bound in slots 1 and 2.
                    val searchTitle = carbinRole.logger
                    val currentNavController = carbinRole.userManager
                    searchTitle.logEvent(
                        AnalyticsEvents.pageViewBundle(
                            currentNavController, "buy",
                            "reset_password", null
                        ), "page_view"
                    )
                    deepLink.navigate(ForgotPasswordRoute)
                }
                // Runs outside the resumed check, so the dialog is dismissed even when nothing is
                // logged or navigated.
                carbinRole.dismissDialog()
            }
            3 -> {
                val mIsMainTab = this.bound1 as e1.f1_2
                val testingUtilsMgr = this.bound2 as f1.b0_2
                val mApp = this.bound3 as f1.i0_2
                val navAction = this.bound4 as Locale
                val localeHolderI = this.bound5 as MutableState<*>
                // The returned value comes from i1.t_2.B; when the text held in localeHolderI is
                // empty, "" is passed and neither j nor a is called.
                return i1.t_2.B(
                    if ((localeHolderI.value as n3.y_2).a.b.length > 0) {
                        val url =
                            testingUtilsMgr.j(
                                (localeHolderI.value as n3.y_2).a.b, mApp.c,
                                navAction
                            )
                        mIsMainTab.a(url, navAction)
                    } else ""
                )
            }
            4 -> {
                val listingId = this.bound1 as Long?
                val dealerId = this.bound2 as Long?
                val brandId = this.bound3 as zu.g_2
                val appProvider = this.bound4 as e1.q6_2
                val modelId = this.bound5 as Locale
                // Returns a new e1.y2_2 built from the bound values with a literal 0 as its fourth
                // argument; both Long slots may be null.
                return e1.y2_2(listingId, dealerId, brandId, 0, appProvider, modelId)
            }
            5 -> {
                val coroutineScope = this.bound1 as CoroutineScope
                val action = this.bound2 as e1.b7_2
                val bidLambda = this.bound3 as MutableState<*>
                val brandName = this.bound4 as Function2<*, *, *>
                val bidPrice = this.bound5 as MutableState<*>
                // launch returns at once, so invoke does not wait for the SheetLaunchBlock to
                // finish before returning Unit.
                coroutineScope.launch(
                    block = SheetLaunchBlock(action, bidLambda, brandName, bidPrice, null, 9)
                )
            }
            6 -> {
                val viewModel = this.bound1 as AccountViewModel
                val routes = this.bound2 as NavController
                val coroutineScope = this.bound3 as Context
                val modelName = this.bound4 as ContactInfo
                val searchTitle = this.bound5 as String
                // The contact_us event is logged first; then the help title and the contact URL
                // built from the country configuration and searchTitle go to c_2.u together with
                // the NavController.
                viewModel.logContactSupport("contact_us")
                val title = coroutineScope.getString(R.string.str_help_support)
                com.bumptech.glide.c_2.u(
                    routes, title,
                    CollectionsUtil.contactUrl(modelName, searchTitle)
                )
            }
            7 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val state = this.bound3 as CheckoutState
                val onEvent = this.bound4 as Function1<Any?, Unit>
                val trackContactClick = this.bound5 as Function1<Any?, Unit>
                // A successful checkout logs a back_to_my_ads click and sends CheckoutEvent
                // through onEvent; any other status logs click_pay and sends PayEvent through
                // trackContactClick.
                if (state.status == CheckoutStatus.SUCCESS) {
                    val bundle =
                        AnalyticsEvents.baseBundle(isEngaged)
                    bundle.putString("website_section", "sell")
                    bundle.putString("page_type", "checkout")
                    bundle.putString("page_section", "back_to_my_ads")
                    screenName.logEvent(bundle, "click")
                    onEvent.invoke(CheckoutEvent)
                } else {
                    // With no listing the safe call yields null and toString turns it into the
                    // text "null", so listing_id is always present in the bundle.
                    val listingId = state.listing?.listingId.toString()
                    val builder = state.selectedPackage.name
                    val bundle =
                        AnalyticsEvents.baseBundle(isEngaged)
                    bundle.putString("listing_id", listingId)
                    bundle.putString("website_section", "sell")
                    bundle.putString("page_type", "checkout")
                    bundle.putString("name", builder)
                    screenName.logEvent(bundle, "click_pay")
                    trackContactClick.invoke(PayEvent)
                }
            }
            8 -> {
                val coroutineScope = this.bound1 as CoroutineScope
                val actionId = this.bound2 as e1.b7_2
                val errorResId = this.bound3 as Function1<Any?, Unit>
                val onBack = this.bound4 as Function1<Any?, Unit>
                val errorState = this.bound5 as MutableState<*>
                // invokeOnCompletion runs the MultiLambda built from errorResId, onBack and
                // errorState once the launched job ends, whether it completes, fails or is
                // cancelled.
                coroutineScope.launch(block = RepeatingAction(actionId, null, 12))
                    .invokeOnCompletion(MultiLambda(errorResId, onBack, errorState, 23))
            }
            9 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val listingModel = this.bound3 as Function2<Any?, Any?, Any?>
                val context = this.bound4 as ListingModel
                val dialogState = this.bound5 as MutableState<Boolean>
                // The VIEW metric is reported with the listing before the dialog state is set to
                // true, and the phone_view event carries no secondary label.
                listingModel.invoke(MetricActionEnum.VIEW, context)
                dialogState.value = true
                AnalyticsEvents.logListingEvent(
                    screenName,
                    "offerdetail",
                    null as String?,
                    isEngaged,
                    context,
                    "phone_view"
                )
            }
            10 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val listingModel = this.bound3 as ListingModel
                val context = this.bound4 as Function1<Any?, Unit>
                val galleryState = this.bound5 as i0.a0_2
                val bundle = AnalyticsEvents.baseBundle(isEngaged)
                // The listing's own analytics fields are merged in before website_section is set,
                // so a website_section key coming from the listing is overwritten with "buy".
                bundle.putAll(listingModel.toAnalyticsBundle())
                bundle.putString("website_section", "buy")
                screenName.logEvent(bundle, "dismiss_gallery")
                // The callback is invoked only after the dismiss_gallery event is logged.
                context.invoke((galleryState.d.d as i1.d1_2).h())
            }
            11 -> {
                val logger = this.bound1 as AnalyticsLogger
                val action = this.bound2 as ListingActions
                val trackAction = this.bound3 as Function0<Unit>
                val listingModel = this.bound4 as ListingModel
                val context = this.bound5 as Context
                // trackAction runs before the whatsapp_lead event is logged and before WhatsApp is
                // opened, so it has already run if either later step throws.
                trackAction.invoke()
                AnalyticsEvents.logListingEvent(
                    logger, "offerdetail", "explore_used_cars",
                    action, listingModel, "whatsapp_lead"
                )
                BackStackUtils.openWhatsApp(context, listingModel)
            }
            12 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val listingModel = this.bound3 as Function1<Any?, Any?>
                val context = this.bound4 as ListingModel
                val dialogState = this.bound5 as MutableState<Boolean>
                // Same flow as case 9, but this metric callback takes only the action and not the
                // listing.
                listingModel.invoke(MetricActionEnum.VIEW)
                dialogState.value = true
                AnalyticsEvents.logListingEvent(
                    screenName,
                    "offerdetail",
                    null as String?,
                    isEngaged,
                    context,
                    "phone_view"
                )
            }
            13 -> {
                val screenName = this.bound1 as AnalyticsLogger
                val isEngaged = this.bound2 as ListingActions
                val draft = this.bound3 as DraftAdUiModel
                val navAction = this.bound4 as NavActionHandler2
                val onDismissDraftSheet = this.bound5 as NavBackStackEntry
                // The price goes into the nav args as its toString text rather than as a number.
                val askPrice = draft.listingInfo.price.toString()
                val args = HomeUpsellNavArgs(
                    draft.listingInfo.id,
                    draft.getPrimaryPhone(),
                    draft.getMakeModelYear(),
                    askPrice,
                    draft.listingInfo.myListingLocation.name,
                    draft.getSubtitle(),
                )
                // Two separate bundles are built so the draft-reminder click and the
                // product_selection page view each carry their own page_type; the click is logged
                // before the page view.
                val homeBundle = AnalyticsEvents.baseBundle(isEngaged).also {
                    it.putString("page_type", "home")
                    it.putString("page_section", "draft_reminder")
                    it.putString("website_section", "sell")
                }
                screenName.logEvent(homeBundle, "click_draft_postnow")
                val productBundle = AnalyticsEvents.baseBundle(isEngaged).also {
                    it.putString("page_type", "product_selection")
                    it.putString("page_section", "draft_reminder")
                    it.putString("website_section", "sell")
                }
                screenName.logEvent(productBundle, "page_view")
                // Navigation comes last, after both events are logged, and passes the back stack
                // entry to the handler along with the args.
                navAction.invoke(args, onDismissDraftSheet)
            }
            14 -> {
                val mSdkOwner = this.bound1 as View
                val mSDKContext = this.bound2 as Context
                val opusX = this.bound3 as CoreComponents
                val opusY = this.bound4 as View
                val verticalCard = this.bound5 as FocusTarget2
                // The view is made focusable, including in touch mode, before requestFocus,
                // because Android refuses focus to a view that is not focusable; the keyboard is
                // shown only after focus is requested.
                mSdkOwner.setFocusable(true)
                mSdkOwner.setFocusableInTouchMode(true)
                mSdkOwner.requestFocus()
                FocusHelper.showKeyboard(mSDKContext, mSdkOwner, opusY, verticalCard, opusX)
            }
            else -> {
                val filters = this.bound1 as u1.s_2<String, Pair<String, String>>
                val onApply = this.bound2 as uu.g_2
                val selections = this.bound3 as u1.p_2<*>
                val onDismiss = this.bound4 as Function0<*>
                val condition = this.bound5 as MutableState<*>
                // A missing km entry reads as empty strings for both bounds.
                val minKm = filters.get("km")?.first ?: ""
                val maxKm = filters.get("km")?.second ?: ""
                // A lower bound above the upper one collapses the range to the lower bound
                if (maxKm.length > 0) {
                    // An empty or unparsable minimum counts as 0, and so does an unparsable
                    // maximum. Example: km ("50000", "20000") becomes ("50000", "50000"); ("",
                    // "100") stays as is because 0 is not above 100; ("10", "abc") collapses to
                    // ("10", "10").
                    val minKmValue = minKm.toFloatOrNull() ?: 0.0f
                    if (minKmValue > (maxKm.toFloatOrNull() ?: 0.0f)) {
                        filters.put("km", Pair(minKm, minKm))
                    }
                }
                val minYear = filters.get("year")?.first ?: ""
                val maxYear = filters.get("year")?.second ?: ""
                // Unlike km, year is checked only when both bounds are non-empty. Example:
                // ("2020", "2015") becomes ("2020", "2020"), while ("2020", "") is left alone.
                if (maxYear.length > 0 && minYear.length > 0) {
                    val minYearValue = minYear.toIntOrNull() ?: 0
                    if (minYearValue > (maxYear.toIntOrNull() ?: 0)) {
                        filters.put("year", Pair(minYear, minYear))
                    }
                }
                // condition.value is cast without a null check, so it must hold a
                // CarConditionEnum; onApply receives the corrected filters, so both range fixes
                // must run before this call.
                onApply.a(condition.value as CarConditionEnum, u1.q_2.f(selections).c, filters.d().c)
                // onDismiss runs only after onApply returns.
                onDismiss.invoke()
            }
        }
        // Reached by every case except 3 and 4, which return their built value directly.
        return Unit
    }
}
