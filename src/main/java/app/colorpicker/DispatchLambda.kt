/*
 * Packs several click-handler bodies into one no-argument function object. An integer tag picks
 * which body runs, and seven untyped slots hold the values each body captured. Each constructor
 * fills the slots in a fixed layout, and invoke() casts them back to the types its branch expects,
 * so slot order in a constructor must match the casts in the matching branch. The branches submit
 * a text or option choice and launch a coroutine, log a phone lead and dial, log an internal-link
 * click, confirm a two-flag selection, or apply or defer a credit-based upgrade.
 */
package app.colorpicker

import android.content.Context
import app.carsearch.SuspendTaskRunner
import app.core2.ContentBinder
import app.core2.CoreCallback
import app.dto.ListingActions
import androidx.compose.runtime.MutableState
import app.listing.ContactDetails
import app.listing.ContactInfo
import app.listing.ListingModel
import app.listing.ListingSource
import app.listing4.Upgrade
import app.telvoza.TelvoZaUiState
import app.telvoza.UpgradeResultHandler
import app.postad.event.OnApplyProducts
import app.result.Success
import app.storage.AnalyticsEvents
import app.analytics.AnalyticsLogger
import postad.DynamicFieldOption
import app.ui.SelectedOption
import app.ui.SheetModel
import animation.DelayedLaunch
import core.model.enums.MetricActionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.BackStackUtils

/**
 * Implements Function0<Unit>, so an instance can be passed wherever a () -> Unit callback is
 * accepted.
 */
class DispatchLambda : Function0<Unit> {

    // Selects which of the bundled lambda bodies invoke() runs.
    @JvmField
    val identity: Int

    /**
     * A slot's meaning depends on identity: fourth holds a MutableState<String> for tag 0 but an
     * AnalyticsLogger for tag 2.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    @JvmField
    val seventh: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Function0<Unit>,
        identity: Int
    ) : super() {
        // General constructor for tags without a dedicated constructor, such as 0 and 2. Callers
        // must place values in the slot order the chosen branch casts, or invoke() throws
        // ClassCastException.
        this.identity = identity
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Builds the upgrade handler with tag 4, which runs the else branch of invoke().
     */
    constructor(
        uiState: TelvoZaUiState,
        upgrade: Upgrade,
        onApplyProducts: Function1<*, Unit>,
        scope: CoroutineScope,
        binder: ContentBinder,
        onResult: Function1<*, Unit>,
        visible: MutableState<*>
    ) : super() {
        this.identity = 4
        this.fifth = uiState
        this.seventh = upgrade
        this.first = onApplyProducts
        this.third = scope
        this.sixth = binder
        this.second = onResult
        this.fourth = visible
    }

    /**
     * Builds the confirmation handler for tag 3. The two Boolean? states are tri-state, so null is
     * kept distinct from false.
     */
    constructor(
        onDone: Function0<Unit>,
        firstConfirmed: MutableState<*>,
        secondConfirmed: MutableState<*>,
        selectedId: MutableState<*>,
        onSelect: Function1<*, Unit>,
        selectedName: MutableState<*>,
        selectedValue: MutableState<*>
    ) : super() {
        this.identity = 3
        this.seventh = onDone
        this.fourth = firstConfirmed
        this.fifth = secondConfirmed
        this.second = selectedId
        this.first = onSelect
        this.third = selectedName
        this.sixth = selectedValue
    }

    /**
     * Builds the phone-lead handler for tag 1. selectedListing goes to slot four and the contact
     * to slot seven, matching the casts in branch 1.
     */
    constructor(
        onMetric: Function2<*, *, Unit>,
        listing: ListingModel,
        logger: AnalyticsLogger,
        listingActions: ListingActions,
        context: Context,
        contact: ContactDetails,
        selectedListing: MutableState<*>
    ) : super() {
        this.identity = 1
        this.first = onMetric
        this.second = listing
        this.third = logger
        this.fifth = listingActions
        this.sixth = context
        this.seventh = contact
        this.fourth = selectedListing
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Tags 0 to 3 have their own branches; 4 and any other value run the upgrade branch.
        when (identity) {
            0 -> {
                val onText = first as Function1<String, Unit>
                val onOption = second as Function1<DynamicFieldOption, Unit>
                val scope = third as CoroutineScope
                val text = fourth as MutableState<String>
                val option = fifth as MutableState<DynamicFieldOption?>
                val binder = sixth as ContentBinder
                val onDismiss = seventh as Function0<Unit>
                // Non-empty text takes precedence over a chosen option. If both are empty, neither
                // callback fires, but the coroutine below still launches.
                if (text.value.length > 0) {
                    onText.invoke(text.value)
                } else if (option.value != null) {
                    onOption.invoke(option.value!!)
                }
                // Runs in every case of this branch. The completion handler is built from binder
                // and onDismiss, so it reacts only after the launched job finishes.
                scope.launch(block = SuspendTaskRunner(binder, null, 28)).invokeOnCompletion(CoreCallback(binder, onDismiss, 3))
            }
            1 -> {
                val onMetric = first as Function2<MetricActionEnum, ListingModel, Unit>
                val listing = second as ListingModel
                val logger = third as AnalyticsLogger
                val listingActions = fifth as ListingActions
                val context = sixth as Context
                val contact = seventh as ContactDetails
                val selectedListing = fourth as MutableState<ListingModel?>
                // The metric uses the captured listing, while the analytics event below uses the
                // currently selected one, and the two can differ.
                onMetric.invoke(MetricActionEnum.LEAD, listing)
                // Falls back to an empty ListingModel so the event is still sent when nothing is
                // selected.
                val selected = selectedListing.value ?: ListingModel()
                AnalyticsEvents.sendListingEvent(logger, "home", "explore_used_cars", listingActions, selected, "phone_lead")
                // Dialing comes after both reports, so the lead is recorded before the phone app
                // opens.
                BackStackUtils.callPhone(context, contact.mobile)
            }
            2 -> {
                val contactInfo = first as ContactInfo
                val countryCode = second as String
                val listing = third as ListingModel
                val logger = fourth as AnalyticsLogger
                val listingActions = fifth as ListingActions
                val chipName = sixth as String
                val onClick = seventh as Function0<Unit>
                val countryName = contactInfo.getCountryName(countryCode)
                // A missing id, make or model becomes an empty string, so every bundle key below
                // is set.
                val listingId = listing.listingId?.toString() ?: ""
                val brand = listing.vehicleMake?.label ?: ""
                val model = listing.vehicleModel?.label ?: ""
                val bundle = AnalyticsEvents.baseBundle(listingActions)
                bundle.putString("listing_id", listingId)
                bundle.putString("page_type", "offerdetail")
                bundle.putString("value", chipName)
                bundle.putString("brand", brand)
                bundle.putString("model", model)
                bundle.putString("chosen_country", countryName)
                // The event is logged before onClick runs, so it is recorded ahead of the caller's
                // action.
                logger.logEvent(bundle, "click_internal_link")
                onClick.invoke()
            }
            3 -> {
                val onDone = seventh as Function0<Unit>
                val firstConfirmed = fourth as MutableState<Boolean?>
                val secondConfirmed = fifth as MutableState<Boolean?>
                val selectedId = second as MutableState<Int?>
                val onSelect = first as Function1<SelectedOption, Unit>
                val selectedName = third as MutableState<String>
                val selectedValue = sixth as MutableState<String>
                // Both flags must be exactly true; null or false in either one takes the else
                // branch.
                if (firstConfirmed.value == true && secondConfirmed.value == true) {
                    val id = selectedId.value
                    // With no id, no option is reported, but onDone still runs.
                    if (id != null) {
                        onSelect.invoke(SelectedOption(id, selectedName.value, selectedValue.value))
                    }
                    onDone.invoke()
                } else {
                    // Replaces null flags with false and keeps set values, e.g. (null, true)
                    // becomes (false, true).
                    firstConfirmed.value = firstConfirmed.value ?: false
                    secondConfirmed.value = secondConfirmed.value ?: false
                }
            }
            else -> {
                val uiState = fifth as TelvoZaUiState
                val upgrade = seventh as Upgrade
                val onApplyProducts = first as Function1<OnApplyProducts, Unit>
                val scope = third as CoroutineScope
                val binder = sixth as ContentBinder
                val onResult = second as Function1<*, Unit>
                val visible = fourth as MutableState<*>
                val model = uiState.telvoZaUiModel
                // Only a Success state with non-null data goes on; any other state leaves this
                // branch doing nothing.
                val success = model as? Success<*>
                val data = success?.data
                if (data != null) {
                    val sheetModel = data as SheetModel
                    val availableCredits = upgrade.availableCredits
                    val requiredCredits = upgrade.requiredCredits
                    // Both credit counts must be known; if either is null, nothing happens.
                    if (availableCredits != null && requiredCredits != null) {
                        val slug = upgrade.slug
                        val turbo = ListingSource.TURBO
                        // Only these three slugs are handled; any other upgrade slug is ignored.
                        if (slug == "refresh" || slug == "signature-listing" || slug == "turbo") {
                            // Equal counts count as enough: e.g. 3 available for 3 required
                            // applies the product directly, using the listing's ad id, the product
                            // id and the title.
                            if (availableCredits >= requiredCredits) {
                                onApplyProducts.invoke(OnApplyProducts(sheetModel.listing.ad.id, upgrade.productId, upgrade.title))
                            } else {
                                // With too few credits, e.g. 2 for 3, the product is not applied.
                                // Instead a coroutine is launched, and its completion handler
                                // receives the sheet model, the upgrade, both counts, onResult and
                                // the visibility state.
                                scope.launch(block = DelayedLaunch(binder, null, 4))
                                    .invokeOnCompletion(UpgradeResultHandler(onResult, sheetModel, upgrade, requiredCredits, availableCredits, visible, 11))
                            }
                        }
                    }
                }
            }
        }
    }
}
