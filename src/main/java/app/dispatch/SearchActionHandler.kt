/*
 * Routes single-argument UI callbacks to view models. Each instance fixes one `kind`, then casts
 * `receiver` and the argument to the types that kind expects, so a mismatched pairing throws at
 * the cast. Most kinds write a flow value or replace a state copy and return Unit, but kind 6
 * returns whatever BooleanState.load returns and kind 17 returns a built PathRequest. Upsell kinds
 * read a uiState snapshot before updating it. Submission and recent-search selection run as
 * launched coroutines, so their work finishes after invoke returns.
 */
package app.dispatch

import androidx.lifecycle.viewModelScope
import app.auth.ResetPasswordViewModel
import app.carform.AddOrEditServiceViewModel
import app.carform.DateFilter
import app.carform.MaintenanceViewModel2
import app.concurrent.FailureSink
import app.core.MainViewModel
import app.listing.ListingModel
import app.dto.StringResource
import app.functions.convert.BooleanState
import app.listings2.ListingLike
import app.location.LocationViewModel
import app.proto.PathRequest
import app.search.CarSearchViewModel
import app.search4.RecentSearch
import app.upsell.UpsellEffect
import app.upsell.UpsellEvent
import app.upsell.UpsellSubmitEvent
import app.products.viewmodel.UpsellViewModel
import app.upsell.logBadgeSelection
import com.brarotia.brarotia_egypt.R
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import coroutine.Continuation2
import domain.make.Make
import feedback.CheckoutViewModel
import feedback.RatingOutcome
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Model

// Bound function reference whose target is picked by `kind`.
class SearchActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * Each branch treats p1 as one fixed type. Kinds with no value of their own return Unit so the
     * result still fits Function1<Any?, Any?>.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val listing = p1 as ListingModel
            val viewModel = receiver as CarSearchViewModel
            val metricsTracker = viewModel.metricsTracker
            // One WhatsApp tap is tracked twice against the search source, first as VIEW and then
            // as LEAD, each time with a one-item list.
            metricsTracker.track(listOf(listing), MetricActionEnum.VIEW, MetricSourceEnum.SEARCH, MetricEntityEnum.WHATSAPP, null)
            viewModel.metricsTracker.track(listOf(listing), MetricActionEnum.LEAD, MetricSourceEnum.SEARCH, MetricEntityEnum.WHATSAPP, null)
            Unit
        }
        1 -> { (receiver as CarSearchViewModel).selectedMake.value = p1 as Make; Unit }
        2 -> { (receiver as CarSearchViewModel).selectedModel.value = p1 as Model; Unit }
        3 -> {
            val search = p1 as RecentSearch
            val repository = (receiver as CarSearchViewModel).recentSearchRepository
            val id = search.id
            // The id is read before launching, and selection runs on the repository's own scope
            // and dispatcher, so invoke returns before it completes.
            repository.scope.launch(repository.dispatcher) { repository.selectRecentSearch(id) }
            Unit
        }
        4 -> {
            val event = p1 as UpsellEvent
            val viewModel = receiver as UpsellViewModel
            val session = viewModel.session
            val analytics = viewModel.analytics
            val uiState = viewModel.uiState
            when (event) {
                is UpsellEvent.Delegate -> viewModel.onDelegatedEvent(event.value)
                is UpsellEvent.SelectProduct -> {
                    // An id with no matching product leaves the state unchanged.
                    val product = uiState.value.products.firstOrNull { it.id == event.productId }
                    if (product != null) {
                        uiState.update { it.copy(selectedProduct = product) }
                    }
                }
                is UpsellEvent.ToggleBadge -> {
                    // Badge ids that match nothing in the list are ignored.
                    val badge = uiState.value.badges.firstOrNull { it.id == event.badgeId }
                    if (badge != null) {
                        val badgeName = badge.name
                        val selectedBadges = uiState.value.selectedBadges
                        // A selected badge is removed even when the limit is reached, so the limit
                        // only blocks additions. With badgeLimit null the cap is 4: with four
                        // badges selected, a tap on a fifth shows the message and adds nothing.
                        if (selectedBadges.contains(badge)) {
                            logBadgeSelection(analytics, session, badgeName, false)
                            uiState.update { it.copy(selectedBadges = it.selectedBadges - badge) }
                        } else if (selectedBadges.size >= (uiState.value.badgeLimit ?: 4)) {
                            // Badge limit reached: tell the user the maximum instead of adding.
                            val text = StringResource(R.string.badge_selection_limit_reached, listOf(uiState.value.badgeLimit ?: 4))
                            viewModel.sendEffect(UpsellEffect.ShowMessage(text))
                        } else {
                            logBadgeSelection(analytics, session, badgeName, true)
                            // Adding a badge also clears noBadgeSelected, so that flag and a
                            // non-empty selection are not set together by this branch.
                            uiState.update { it.copy(selectedBadges = it.selectedBadges + badge, noBadgeSelected = false) }
                        }
                    }
                }
                is UpsellEvent.NoBadge -> uiState.update {
                    // Choosing no badge empties the selection, while unticking it only clears the
                    // flag and leaves the list as it was.
                    if (event.selected) it.copy(selectedBadges = emptyList(), noBadgeSelected = true)
                    else it.copy(noBadgeSelected = false)
                }
                UpsellEvent.MissingSelection ->
                    viewModel.sendEffect(UpsellEffect.ShowMessage(StringResource(R.string.please_select_an_option)))
                UpsellEvent.Close -> viewModel.sendEffect(UpsellEffect.Close)
            }
            Unit
        }
        5 -> {
            p1 as UpsellSubmitEvent
            val viewModel = receiver as UpsellViewModel
            val uiState = viewModel.uiState
            val state = uiState.value
            val listingId = state.listingId
            // Badge ids come first and the product id is added last, only when a product is
            // selected. For example, badges 3 and 7 with product 12 give [3, 7, 12].
            val productIds = listOfNotNull(state.selectedProduct?.id)
            val ids = state.selectedBadges.map { it.id } + productIds
            // The state was read before this update, so listingId and ids hold the pre-loading
            // values. The loading flag is already on when submit starts.
            uiState.update { it.copy(isLoading = true) }
            viewModel.viewModelScope.launch { viewModel.submit(listingId, ids) }
            Unit
        }
        // Returns the result of load instead of Unit.
        6 -> BooleanState.load(receiver as BooleanState, p1 as Continuation2)
        // Kinds 7 and 9 do the same as kind 1, and kinds 8 and 10 the same as kind 2, on the same
        // view model fields.
        7 -> { (receiver as CarSearchViewModel).selectedMake.value = p1 as Make; Unit }
        8 -> { (receiver as CarSearchViewModel).selectedModel.value = p1 as Model; Unit }
        9 -> { (receiver as CarSearchViewModel).selectedMake.value = p1 as Make; Unit }
        10 -> { (receiver as CarSearchViewModel).selectedModel.value = p1 as Model; Unit }
        11 -> { (receiver as ResetPasswordViewModel).password.value = p1 as String; Unit }
        12 -> { (receiver as ResetPasswordViewModel).passwordConfirmation.value = p1 as String; Unit }
        13 -> { (receiver as MainViewModel).countryCodeFlow.value = p1 as String; Unit }
        14 -> {
            // Any Number is accepted and truncated by toInt, so 4.9 becomes 4.
            val rating = (p1 as Number).toInt()
            val viewModel = receiver as CheckoutViewModel
            // A rating of 3 or below, including 0 or negatives, gives Low, exactly 4 gives Medium,
            // and anything above gives High. For example, 5 gives High.
            val outcome = if (rating <= 3) RatingOutcome.Low else if (rating == 4) RatingOutcome.Medium(null, true) else RatingOutcome.High
            viewModel.uiState.update {
                // Picking a rating discards any earlier reason, comment, error and result, so the
                // follow-up for the new outcome starts blank.
                it.copy(outcome = outcome, rating = rating, reason = null, comment = "", errorMessage = null, result = null)
            }
            Unit
        }
        15 -> {
            // Typing a comment also clears the previous error message.
            val comment = p1 as String
            (receiver as CheckoutViewModel).uiState.update { it.copy(comment = comment, errorMessage = null) }
            Unit
        }
        16 -> { (receiver as FailureSink).fail(p1 as Throwable); Unit }
        17 -> {
            val listing = p1 as ListingLike
            val builder = PathRequest.newBuilder()
            // The leading slash is added here and path() is joined as-is. This branch returns the
            // built request, not Unit.
            builder.setPath("/" + listing.path())
            builder.build() as PathRequest
        }
        // Kind 18 writes subtitle and kind 19 writes title. toIntOrNull stores null for text that
        // is not a whole number: "15" gives 15, while "" or "abc" gives null.
        18 -> { val text = p1 as String; (receiver as AddOrEditServiceViewModel).carInfoFlow.update { it.copy(subtitle = text.toIntOrNull()) }; Unit }
        19 -> { val text = p1 as String; (receiver as AddOrEditServiceViewModel).carInfoFlow.update { it.copy(title = text.toIntOrNull()) }; Unit }
        20 -> { (receiver as AddOrEditServiceViewModel).setMakeQuery(p1 as String); Unit }
        21 -> { (receiver as AddOrEditServiceViewModel).setModelQuery(p1 as String); Unit }
        22 -> { (receiver as AddOrEditServiceViewModel).yearInput.value = p1 as String; Unit }
        23 -> { (receiver as LocationViewModel).search(p1 as String); Unit }
        24 -> {
            val enabled = p1 as Boolean
            (receiver as MaintenanceViewModel2).uiState.update {
                // Turning the toggle off drops the chosen option and date. Turning it on keeps
                // whatever was already there.
                it.copy(
                    scheduleToggle = enabled,
                    scheduleOption = if (enabled) it.scheduleOption else null,
                    scheduleDate = if (enabled) it.scheduleDate else null,
                )
            }
            Unit
        }
        // Kinds 25-27 (the service form's schedule option, picked date and completion date) stand as
        // plain lambdas in app/maintenance/ServiceScreens.kt's AddOrEditServiceForm.
        28 -> { val plate = p1 as String; (receiver as MaintenanceViewModel2).uiState.update { it.copy(plateInput = plate) }; Unit }
        else -> {
            // Every kind not matched above lands here, and p1 tells whether the service is a
            // completed one.
            val completed = p1 as Boolean
            (receiver as MaintenanceViewModel2).uiState.update {
                // Switching the service type clears the inputs of both modes first.
                val cleared = it.copy(
                    completionDate = null,
                    mileageInput = "",
                    costInput = "",
                    notesInput = "",
                    attachment = null,
                    scheduleDate = null,
                )
                // Completed mode also turns off upcoming and drops the reminder. Upcoming mode
                // resets the schedule toggle, option and date. Either way the two mode flags end
                // opposite.
                if (completed) {
                    cleared.copy(isCompletedService = true, completionDate = null, isUpcomingService = false, reminder = null, attachment = null)
                } else {
                    cleared.copy(isCompletedService = false, isUpcomingService = true, scheduleToggle = false, scheduleOption = null, scheduleDate = null)
                }
            }
            Unit
        }
    }
}
