/*
 * Chooses one suspend block per call by the variant number fixed at construction, so one function
 * type can serve as many different coroutine bodies. The captured label and second values hold the
 * objects each block acts on, such as view models, flows, repositories and producer scopes, while
 * index holds a car id for the garage removal case only. The blocks update view-model state flows,
 * manage connectivity callbacks that live as long as a producer scope, submit listings and leads
 * through API flows, and relay values between flows. Block 23 builds and launches a block 22
 * instance on success, so a phone verification request can follow a listing submission.
 */
package app.jobs

import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.adapters.CollectorAdapter
import app.analytics.PendingUploads
import app.bundles.AnalyticsBundles
import app.cars.CarPage
import app.closers.CallbackUnregister
import app.conditions.Condition
import app.connectivity.DefaultNetworkCallback
import app.errors.ErrorMapper
import app.events.ItemSelected
import app.form.CarSelectionField
import app.form.SubmitField
import app.form.ToggleField
import app.formatting.ValueFormatter
import app.formstate.SubmitState
import app.garage.CarListViewModel
import app.garage.CarViewModel
import app.garage.GarageMessage
import app.garage.GarageViewModel
import app.leadcallbacks.LeadCallback
import app.leads.LeadForm
import app.leads.LeadViewModel
import app.leadsapi.SubmitLeadCall
import app.listingsimpl.ListingServiceImpl
import domain.make.Make
import app.makesintents.MakesIntent
import app.makesui.MakesViewModel
import androidx.datastore.core.Message
import app.messaging.MessageBus
import app.model.ListItem
import app.model.Option
import app.model.TokenAction
import app.models.CarModel
import core.network.error.NetworkMonitor
import app.pager.PagerUiState
import app.phoneapi.PhoneRepositoryImpl
import app.phoneapi.RequestOtpCall
import app.search.ResultCollector
import app.listing3.PostAdViewModel
import app.postadui.PostAdContent
import app.repository.ListingRepositoryImpl
import app.result.Resource
import app.result.ResourceError
import app.result.ResourceLoading
import app.result.ResourceSuccess
import app.scroll.ScrollController
import app.sell.SellCallback
import app.sell.SellCarViewModel
import app.sell.SellJob
import app.sellui.CarSummary
import app.sellui.OpenListing
import app.sellui.ShowError
import app.sorting.PhotoComparator
import app.submission.SubmissionResult
import app.tracking.ListingTracker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable

// One suspend block per variant. Variants 0, 1, 6, 7, 8, 14, 19 and 27 take their subject
// from the invocation argument; the others work on the captured label and second values.
class ContinuationTask(
    private val variant: Int,
    private val label: Any?,
    private val second: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Only the GarageViewModel constructor sets this, to the id of the car that variant 8 removes;
     * every other construction leaves it at 0.
     */
    private var index = 0

    /**
     * Leaves label null, so it only suits variants that read nothing from label.
     */
    constructor(second: Any?, variant: Int) : this(variant, null, second)

    /**
     * Fixes the variant at 18, with the database as label and the action as second.
     */
    constructor(database: k6.v_2, action: Function1<*, *>) : this(18, database, action)

    /**
     * Fixes the variant at 8 and stores carId in index, because the three-value primary
     * constructor has no slot for it.
     */
    constructor(viewModel: GarageViewModel, carId: Int) : this(8, null, viewModel) {
        index = carId
    }

    /**
     * Fixes the variant at 12, which invokes block with request as its argument.
     */
    constructor(block: suspend (Any?) -> Any?, request: m6.o_2) : this(12, block, request)

    /**
     * Most branches return Unit, but variants 6, 10, 11, 12, 17, 18 and 20 return whatever their
     * final call returns, so callers must not assume Unit.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (variant) {
            // Collects the captured source into the collector that arrives as the argument.
            0 -> {
                (second as FlowSource).collectInto(argument as FlowCollector<Any?>)
                Unit
            }
            // Forwards each invocation argument into the captured collector, so this instance can
            // serve as a per-value callback.
            1 -> {
                (second as FlowCollector<Any?>).emit(argument)
                Unit
            }
            // The bounds check drops stale positions: with 3 items, positions -1 and 3 are
            // ignored, and onSelect is never called.
            2 -> {
                val position = (argument as Number).toInt()
                val items = (second as i1.x0_2<*>).value as List<*>
                if (position >= 0 && position < items.size) {
                    val onSelect = label as (Any?) -> Any?
                    onSelect(ItemSelected(items[position] as ListItem))
                }
                Unit
            }
            // Calls the pager update only when the current page differs from the selected page, so
            // matching states cause no call.
            3 -> {
                val state = label as i0.a0_2
                val current = (state.d.d as i1.d1_2).h()
                val target = (second as PagerUiState).selectedPage
                if (current != target) {
                    i0.a0_2.t(state, target)
                }
                Unit
            }
            // The finally block runs onDone even if the call throws, and any exception still
            // propagates after onDone returns.
            4 -> {
                val onDone = second as () -> Any?
                try {
                    k6.q0_2.b(label as k6.q0_2)
                } finally {
                    onDone()
                }
                Unit
            }
            5 -> {
                (label as MessageBus).messages.emit(second as Message)
                Unit
            }
            // A null list id returns an empty list without touching carSource; otherwise the
            // result of load is returned as it stands.
            6 -> {
                val listId = argument as Int? ?: return emptyList<Any?>()
                (second as CarListViewModel).carSource.load(listId)
            }
            // Emits the car held in the view model's state at this moment, wrapped as a success,
            // once.
            7 -> {
                val collector = argument as FlowCollector<Any?>
                collector.emit(ResourceSuccess((second as CarViewModel).state.car))
                Unit
            }
            // Loading results are ignored, errors only show a message, and success removes the car
            // from the cached page. For example, cars with ids [3, 5, 7] and total 3 become [3, 7]
            // with total 2 when index is 5.
            8 -> {
                val viewModel = second as GarageViewModel
                val result = argument as Resource
                if (result != ResourceLoading) {
                    if (result is ResourceError) {
                        viewModel.showMessage(GarageMessage.REMOVE_CAR_ERROR)
                    } else {
                        if (result !is ResourceSuccess) {
                            throw NoWhenBranchMatchedException()
                        }
                        val carId = index
                        // Non-success states pass through unchanged, so a removal that completes
                        // while the list is loading or failed does not alter the list.
                        viewModel.carsState.update { current ->
                            if (current is ResourceSuccess) {
                                val page = current.data as CarPage
                                val remaining = page.cars.filter { it.id != carId }
                                // coerceAtLeast keeps the total at 0 rather than -1 when the page
                                // already reports 0.
                                val total = (page.total - 1).coerceAtLeast(0)
                                ResourceSuccess(CarPage(remaining, total, page.page, page.pageSize))
                            } else {
                                current
                            }
                        }
                        viewModel.showMessage(GarageMessage.REMOVE_CAR_SUCCESS)
                    }
                }
                Unit
            }
            9 -> {
                z.v2_2.d(label as r2.a0_2, null, m0.r_2(second as x0.q0_2, 1))
                Unit
            }
            // Variants 10, 11 and 12 differ only in how second is cast before it is passed to the
            // captured suspend function.
            10 -> (label as suspend (Any?) -> Any?).invoke(second as m6.a0_2)
            // Reads the reference's element when the block runs, not when the task is built.
            11 -> (label as suspend (Any?) -> Any?).invoke((second as Ref.ObjectRef<*>).element)
            12 -> (label as suspend (Any?) -> Any?).invoke(second as m6.o_2)
            // delay is cancellable, so if the producer scope is cancelled within the 1000 ms,
            // nothing is logged or sent.
            13 -> {
                delay(1000L)
                j7.t_2.e().a(
                    o7.k.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (second as ProducerScope<Any?>).trySend(o7.b_2(7))
                Unit
            }
            // The callback is registered against the producer scope and stays active until the
            // scope closes, when awaitClose runs the unregister object built from the same manager
            // and callback.
            14 -> {
                val scope = argument as ProducerScope<Boolean>
                val connectivityManager = (second as NetworkMonitor).context
                    .getSystemService(ConnectivityManager::class.java)
                if (connectivityManager != null) {
                    val callback = DefaultNetworkCallback(scope, 2)
                    connectivityManager.registerDefaultNetworkCallback(callback)
                    scope.awaitClose(CallbackUnregister(24, connectivityManager, callback))
                    return Unit
                }
                // Without a ConnectivityManager the network is reported as unavailable once.
                scope.send(false)
                scope.close()
                Unit
            }
            // Applies each received delta in order. The loop ends only by an exception from
            // receive, such as cancellation or a closed channel.
            15 -> {
                val controller = label as ScrollController
                val state = second as g0.z_2
                while (true) {
                    val delta = controller.scrollDeltas.receive()
                    z.w2_2.k(state, delta)
                }
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            // The flag is set to true before the call on label.
            16 -> {
                (second as i1.x0_2<Boolean>).value = true
                (label as e1.b7_2).f()
                Unit
            }
            17 -> {
                val database = label as k6.v_2
                // flag is true when either of the two checks on the database returns false.
                val flag = !database.p() || !database.q()
                database.v(false, p6.a_2(flag, database, null, second as b00.a1))
            }
            18 -> {
                val database = label as k6.v_2
                database.v(false, p6.c_2(database, null, second as Function1<*, *>, 1))
            }
            // The add and the first-listener setup run under one lock, so concurrent callers
            // cannot both see size 1.
            19 -> {
                val scope = argument as ProducerScope<Any?>
                val controller = second as p7.b_2
                val listener = p7.a_2(controller, scope)
                val tracker = controller.a
                synchronized(tracker.c) {
                    if (tracker.d.add(listener)) {
                        // The first listener starts tracking and reads the initial state.
                        if (tracker.d.size == 1) {
                            tracker.e = tracker.a()
                            j7.t_2.e().a(
                                q7.f_2.a,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.e
                            )
                            tracker.c()
                        }
                        // The listener receives the stored state only when add returned true; a
                        // listener that is already present gets no value here.
                        listener.a(tracker.e)
                    }
                }
                // Suspends until the flow's collector goes away, then runs the removal object
                // built from the controller and listener.
                scope.awaitClose(a2.c_2(3, controller, listener))
                Unit
            }
            20 -> (label as r8.s_2).a(second as f9.g_2, 1)
            // Loads the form first; a draft then takes over the form fields and returns, and the
            // saved-listing lookup runs only when there is no draft.
            21 -> {
                val viewModel = second as SellCarViewModel
                val json = viewModel.json
                val session = viewModel.session
                val uiState = viewModel.uiState
                uiState.value = viewModel.formRepository.loadForm(session.currentUser())
                val draft = viewModel.draft
                if (draft != null) {
                    val listingId = draft.id
                    // sortedWith is stable, so the final order follows the second comparator, and
                    // photos that tie keep the order set by the first.
                    val photos = draft.photos.sortedWith(PhotoComparator(21))
                    draft.photos = photos.sortedWith(PhotoComparator(20))
                    viewModel.listingId = listingId
                    viewModel.selectedOptionId = draft.options.firstOrNull { it.selected }?.id
                    // A null form state returns here, so neither setItems nor the saved-listing
                    // lookup runs.
                    val state = uiState.value ?: return Unit
                    val fields = state.items.toMutableList()
                    val isActive = draft.status.key == "active"
                    val bound = fields.map { field ->
                        // Active listings lock these fields unless the listing is a copy.
                        if (isActive && (field.type() == "condition" || field.type() == "imported") &&
                            listingId != draft.sourceId
                        ) {
                            (field as? ToggleField)?.enabled = false
                        }
                        if (isActive && field.type() == "car_selection") {
                            (field as? CarSelectionField)?.editable = false
                        }
                        // Lock flags are set on the field before bind, so the bound field is
                        // produced from the locked field.
                        field.bind(json, draft)
                    }
                    val updated = bound.toMutableList()
                    // Replacements are written into the same list being iterated, so a later field
                    // that an earlier one replaced is visited in its replaced form, and its own
                    // dependents run on top of those changes.
                    for (field in updated) {
                        if (field.dependents().isNotEmpty()) {
                            val changes = SellCarViewModel.dependentUpdates(updated, field.dependents(), field.value())
                            for ((position, replacement) in changes) {
                                updated[position] = replacement
                            }
                        }
                    }
                    // Completeness is computed after all dependent updates, and the submit field
                    // is rebuilt with its label kept and only the completeness changed.
                    val complete = SellCarViewModel.isComplete(updated)
                    val submit = updated.firstOrNull { it is SubmitField } as SubmitField?
                    if (submit != null) {
                        val position = updated.indexOf(submit)
                        updated[position] = submit.withState(SubmitState(submit.label, complete))
                    }
                    // The items are set before validate runs on the same list.
                    viewModel.setItems(updated)
                    viewModel.validate(updated)
                    return Unit
                }
                val listing = (viewModel.listingRepository as ListingRepositoryImpl).loadListing()
                if (listing != null) {
                    // The summary stays null unless the make decodes to a non-null value, and a
                    // null summary still overwrites carSummary.
                    var summary: CarSummary? = null
                    val attributes = listing.attributes
                    val makeElement = attributes["make"]
                    if (makeElement != null) {
                        val make = json.decodeFromJsonElement(Make.serializer().nullable, makeElement)
                        if (make != null) {
                            val modelElement = attributes["model"]
                            val model = if (modelElement != null) {
                                json.decodeFromJsonElement(CarModel.serializer().nullable, modelElement)
                            } else {
                                null
                            }
                            val city = listing.city
                            val conditionElement = attributes["condition"]
                            val condition = if (conditionElement != null) {
                                json.decodeFromJsonElement(Condition.serializer().nullable, conditionElement)
                            } else {
                                null
                            }
                            val makeName = make.localizedName(session.locale())
                            val modelName = if (model != null) " " + model.localizedName(session.locale()) else ""
                            // With make "A" and model "B" the title is "A B"; with no model it is
                            // just "A".
                            val title = makeName + modelName
                            val conditionName = condition?.localizedName(session.locale()) ?: ""
                            summary = CarSummary(make.id, title, conditionName, city.name)
                        }
                    }
                    viewModel.carSummary.value = summary
                }
                // The loaded listing is published even when it is null.
                viewModel.loadedListing.value = listing
                Unit
            }
            22 -> {
                val viewModel = label as SellCarViewModel
                // The loading flag is set before the token request, so the UI shows loading for
                // the whole request.
                viewModel.uiState.update { it?.copy(isLoading = true) }
                val token = viewModel.tokenProvider.tokenFor(TokenAction.PHONE_VERIFICATION)
                val mobileNumber = second as String
                // A missing user id is sent as 0.
                val userId = viewModel.session.userId() ?: 0
                val phoneRepository = viewModel.phoneRepository as PhoneRepositoryImpl
                val flow = phoneRepository.apiCaller.call(
                    RequestOtpCall(phoneRepository, token ?: "", userId, mobileNumber, null)
                )
                // collect suspends until the OTP flow completes, with each result handled through
                // the SellCallback adapter.
                flow.collect(CollectorAdapter(SellCallback(viewModel, 1), 28))
                Unit
            }
            23 -> {
                val photos = second as ArrayList<*>
                val viewModel = label as SellCarViewModel
                val analytics = viewModel.analytics
                val uiState = viewModel.uiState
                val session = viewModel.session
                // Signed-in users submit without a token.
                val token = if (session.isLoggedIn()) {
                    null
                } else {
                    viewModel.tokenProvider.tokenFor(TokenAction.LISTING_SUBMISSION)
                }
                // The logged-in flag is passed along with a token that is null for signed-in
                // users.
                val result = (viewModel.listingService as ListingServiceImpl)
                    .submitListing(viewModel.listingId, photos, session.isLoggedIn(), token)
                if (result is ResourceError) {
                    uiState.update { it?.copy(isLoading = false) }
                    viewModel.events.emit(ShowError(ErrorMapper.toUiError(result.error)))
                } else if (result == ResourceLoading) {
                    uiState.update { it?.copy(isLoading = true) }
                } else {
                    if (result !is ResourceSuccess) {
                        throw NoWhenBranchMatchedException()
                    }
                    uiState.update { it?.copy(isLoading = false) }
                    val submission = result.data as SubmissionResult
                    ListingTracker.trackListing(session, submission.id.toString(), analytics)
                    // Pending photos are stored under the new listing id before reset runs, and
                    // remoteConfig is read before reset too.
                    val pending = viewModel.pendingPhotos()
                    if (pending != null) {
                        PendingUploads.byListing[submission.id] = pending
                    }
                    val remoteConfig = viewModel.remoteConfig
                    viewModel.reset()
                    // submission, photos and listingId are set after reset, so they survive it.
                    viewModel.submission = submission
                    viewModel.submittedPhotos = photos
                    val listingId = submission.id
                    viewModel.listingId = listingId
                    if (session.isLoggedIn()) {
                        val phone = session.currentUser()?.phone
                        // This reads as (phone non-empty) or (review disabled): either case
                        // finishes with true.
                        if (phone != null && phone.length != 0 || !remoteConfig.current().isReviewEnabled()) {
                            viewModel.finish(true)
                        } else {
                            // Runs a variant 22 block with the pending number; the scope passed as
                            // the argument is not read by that variant.
                            val number = viewModel.pendingPhoneNumber()
                            if (number != null && number.length != 0) {
                                viewModel.viewModelScope.launch {
                                    ContinuationTask(22, viewModel, number).invoke(this)
                                }
                            }
                        }
                    } else if (remoteConfig.current().isReviewEnabled()) {
                        uiState.update { it?.copy(isPendingReview = true) }
                        val bundle = AnalyticsBundles.baseBundle(session)
                        bundle.putString("website_section", "sell")
                        bundle.putString("page_type", "sell_car_form")
                        bundle.putInt("listing_id", listingId)
                        analytics.logEvent(bundle, "pending_ad_impression")
                        viewModel.viewModelScope.launch(block = SellJob(viewModel, null, 1))
                    } else {
                        viewModel.finish(false)
                    }
                }
                Unit
            }
            24 -> {
                // A null selection opens listing -1.
                val selected = (second as Ref.ObjectRef<*>).element as Int?
                (label as SellCarViewModel).events.emit(OpenListing(selected ?: -1))
                Unit
            }
            25 -> applySessionsLifecycle()
            26 -> {
                val sessionData = second as sh.k0_2
                val repository = label as sh.e1_2
                try {
                    repository.e.a(sh.c1(repository, null, 1))
                } catch (exception: Exception) {
                    // Only the failure path reads sessionData; the fallback branch runs only when
                    // the check on it returns true.
                    Log.d(
                        "FirebaseSessions",
                        "App foregrounded, failed to update data. Message: " + exception.message
                    )
                    if (repository.e(sessionData)) {
                        val details = repository.b.a(sessionData.a)
                        repository.h = sh.k0_2.a(sessionData, details, null, null, 4)
                        val generator = repository.c as sh.u0_2
                        CoroutineScope(generator.e).launch(block = d8.p_2(generator, details, null))
                        sh.e1_2.a(repository, details.a, sh.b1.FALLBACK)
                    }
                }
                Unit
            }
            // The result from the argument is applied only while the post-ad content is already
            // loaded.
            27 -> applyPostAdCars(argument)
            28 -> fetchMakes()
            else -> {
                val viewModel = label as LeadViewModel
                val form = second as LeadForm
                val repository = viewModel.leadRepository
                val name = form.name.trim().toString()
                val digits = form.phone.filter { it.isDigit() }
                val countryCode = form.countryCode.trim().toString()
                // The country code gets a leading plus if it lacks one, and only phone digits are
                // appended: " 44 " and "(12) 345" give "+4412345".
                val phone = (if (!countryCode.startsWith("+")) "+$countryCode" else countryCode) + digits
                val email = form.email.trim().toString()
                // loanYears * 12 is sent, so a 5-year loan is passed as 60.
                val flow = repository.apiCaller.call(
                    SubmitLeadCall(
                        repository,
                        form.carId,
                        form.loanYears * 12,
                        form.downPayment,
                        name,
                        phone,
                        form.leadType,
                        email,
                        form.cityId,
                        form.sourceId,
                        null
                    )
                )
                // collect suspends until the lead flow completes, with each result handled through
                // the LeadCallback.
                flow.collect(ResultCollector(LeadCallback(viewModel, 11), 25))
                Unit
            }
        }
    }

    /**
     * Sends the intent to the view model's intents channel, so it can suspend until the channel
     * accepts it.
     */
    private suspend fun fetchMakes(): Any? {
        (label as MakesViewModel).intents.send(second as MakesIntent)
        return Unit
    }

    /**
     * Loading results do nothing, errors go to showError, and success merges matching options into
     * the form items by id. For example, with items 1 and 2 and one option with id 2, only item 2
     * takes the option's selected flag and formatted value.
     */
    private suspend fun applyPostAdCars(argument: Any?): Any? {
        val viewModel = second as PostAdViewModel
        val result = argument as Resource
        val content = viewModel.state.value.content
        if (content is ResourceSuccess) {
            val postAd = content.data as PostAdContent
            val form = postAd.form
            if (result != ResourceLoading) {
                if (result is ResourceError) {
                    PostAdViewModel.showError(viewModel, result.error)
                } else {
                    if (result !is ResourceSuccess) {
                        throw NoWhenBranchMatchedException()
                    }
                    val options = result.data as List<*>
                    val items = form.items.map { item ->
                        val option = options.firstOrNull { (it as Option).id == item.id } as Option?
                        if (option != null) {
                            item.copy(isSelected = option.selected, displayValue = ValueFormatter.format(option.value))
                        } else {
                            item
                        }
                    }
                    val updated = postAd.copy(form = form.copy(items = items))
                    // Replaces only the content inside the state, and other state fields are
                    // copied as they are.
                    viewModel.mutableState.update { it.copy(content = ResourceSuccess(updated)) }
                }
            }
        }
        return Unit
    }

    /**
     * Returns early, with a log line, when no subscriber's check returns true; otherwise it reads
     * the enabled setting and adds the listener only when that setting allows it.
     */
    private suspend fun applySessionsLifecycle(): Any? {
        val sessions = label as sh.o_2
        val settings = sessions.b
        val subscribers = th.c_2.a.b() as Map<*, *>
        if (subscribers.values.none { (it as jf.j_2).a.c() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return Unit
        }
        // This call runs before enabled is read.
        settings.b()
        // The first non-null of the two settings reads wins, and the default is true when both are
        // null.
        val enabled = settings.a.a() ?: settings.b.a() ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val app = sessions.a
            val listener = q4.a_2(8)
            // This call runs before the listener is added to the list.
            app.a()
            app.j.add(listener)
        }
        return Unit
    }
}
