/*
 * Implements one FlowCollector whose emit dispatches on caseId, so a single class serves as many
 * different collectors. These cover OTP results, file and media upload results, login navigation,
 * latest-value cancellation, distinct-by-key and drop-while filtering, context-switched emission,
 * item selection, listing detail loading, scroll state and back-gesture progress. Each case reads
 * the untyped fields captured, extra and payload as the objects supplied at construction, so the
 * casts in a branch must match the argument order used to build that instance. The secondary
 * constructors fix that order and caseId for cases 5, 8 and 6, and the remaining cases are built
 * through the primary constructor.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.back.BackEvent
import app.storage.AnalyticsEvents
import app.data.ListingCache
import app.latest.PreviousCancelledException
import app.listing.ListingDetailViewModel
import app.listing.ListingLoadLambda
import app.listing.ListingOwnerLambda
import app.listing.model.Listing
import app.media.MediaUploadLambda
import app.media.MediaUploadManager
import app.media.api.MediaUploadResponse
import app.media.api.UploadedMedia
import app.media.state.MediaItem
import app.media.state.MediaUploadFailed
import app.navigation.LoginNavigator
import app.otp.EmailDestination
import app.otp.LoginSuccess
import app.otp.NavigateTo
import app.otp.OtpEvent
import app.otp.OtpSent
import app.otp.ShowError
import app.otp.model.OtpResponse
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.routing.NavigationController
import app.scroll.ScrollTracker
import app.selection.SelectableItem
import app.signup.SignupState
import app.support.OtpSupport
import app.upload.UploadManager
import app.upload.api.UploadResponse
import app.upload.api.UploadedFile
import app.upload.state.UploadFailed
import app.upload.state.UploadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Flow collector whose behaviour is selected by [caseId]; the captured values
 * are interpreted according to that case.
 */
class FlowStateLambda(
    val captured: Any?,
    val extra: Any?,
    val payload: Any?,
    val caseId: Int
) : FlowCollector<Any?> {

    /**
     * Stores matched, collector and predicate as captured, extra and payload, which is the layout
     * case 5 reads back.
     */
    constructor(
        matched: Ref.BooleanRef,
        collector: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(matched, collector, predicate, 5)

    /**
     * The ids are swapped on purpose: ownerId goes into extra and listingId into payload, matching
     * how case 8 unpacks them, so passing them in declaration order would mix up the two ids.
     */
    constructor(viewModel: ListingDetailViewModel, listingId: String, ownerId: String) :
        this(viewModel, ownerId, listingId, 8)

    // Emits into the collector inside the given context without dispatching.
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) :
        this(context, threadContextElements(context), emitterOf(collector), 6)

    /**
     * Every branch uses unchecked casts, so an instance built with field types that do not fit its
     * caseId throws ClassCastException here; any caseId above 10 falls to the else branch, which
     * treats value as a BackEvent.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // requestOtp expects captured to be the OtpViewModel, extra the request source and
            // payload the destination string.
            0 -> requestOtp(value as Result<*>)
            1 -> {
                val result = value as Result<*>
                val scope = payload as ProducerScope<Any?>
                val manager = extra as UploadManager
                val items = captured as ArrayList<Any?>
                // Upload batch result: on success each local item is paired with the uploaded file
                // at the same index.
                val failed = UploadFailed
                when (result) {
                    is Success -> {
                        val uploaded = (result.data as UploadResponse).files
                        // A count mismatch means items cannot be paired by position, so the whole
                        // batch is reported as failed instead of zipping, which would drop the
                        // surplus entries of the longer list.
                        if (uploaded.size != items.size) {
                            UploadManager.reportFailure(manager, scope, items, failed)
                        } else {
                            for ((item, file) in items.zip(uploaded)) {
                                // One child coroutine per pair runs in the producer scope, so the
                                // items finish concurrently and are cancelled along with that
                                // scope.
                                scope.launch(
                                    block = FileUploadLambda(manager, scope, item as UploadItem, file as UploadedFile, null, 4)
                                        as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }
                    is Error -> UploadManager.reportFailure(manager, scope, items, failed)
                    is Loading -> Unit
                }
            }
            2 -> {
                val event = value as OtpEvent
                // Only a NavigateTo whose destination is LoginSuccess triggers navigation, and
                // every other event is ignored here.
                if (event is NavigateTo) {
                    val destination = event.destination
                    if (destination is LoginSuccess) {
                        // payload is cast to SignupState only when showSignup is true, so an
                        // instance that never shows signup does not need a SignupState there.
                        val showSignup = destination.showSignup
                        (captured as LoginNavigator).navigate(
                            extra as NavigationController,
                            showSignup,
                            if (showSignup) (payload as SignupState).signupRoute else null
                        )
                    }
                }
            }
            3 -> {
                // Cancels the previous transformation before starting one for the latest value.
                val previousJob = captured as Ref.ObjectRef<Job?>
                val job = previousJob.element
                if (job != null) {
                    job.cancel(PreviousCancelledException())
                    // join waits for the cancelled job to finish, so two transformations never run
                    // at the same time for this collector.
                    job.join()
                }
                val scope = extra as CoroutineScope
                // An UNDISPATCHED start runs the transform on the current thread until its first
                // suspension, and storing the job lets the next value cancel it.
                previousJob.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LatestTransformLambda(payload as Function2<Any?, Any?, Any?>, value, scope, null, 12)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            4 -> {
                // Emits only when the selected key differs from the previous one.
                val previousKey = extra as Ref.ObjectRef<Any?>
                val key = (captured as DistinctFlowImpl<Any?>).keySelector(value)
                val previous = previousKey.element
                // The first value always passes because the reference still holds the NULL
                // sentinel; after that, keys 1, 1, 2 emit the first and third values only.
                if (previous === NULL || previous != key) {
                    previousKey.element = key
                    (payload as FlowCollector<Any?>).emit(value)
                }
            }
            5 -> {
                // Drops values while the predicate holds, then passes everything through.
                val matched = captured as Ref.BooleanRef
                // Once a value fails the predicate the flag stays true, so later values skip the
                // predicate; with predicate x < 3 and inputs 1, 4, 2, only 4 and 2 are emitted.
                if (matched.element) {
                    (extra as FlowCollector<Any?>).emit(value)
                } else if (!(payload as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    (extra as FlowCollector<Any?>).emit(value)
                }
            }
            // captured holds the target context, extra the result of threadContextElements for it,
            // and payload the lambda built by emitterOf.
            6 -> withContextUndispatched(
                captured as CoroutineContext,
                value,
                extra as Any,
                payload as suspend (Any?) -> Unit
            )
            7 -> {
                // value is an index, and an out-of-range index gives null through getOrNull, so
                // nothing is selected; the key is written only while the flag in extra is false
                // and the item is selectable.
                val item = (captured as List<*>).getOrNull((value as Number).toInt()) as SelectableItem?
                if (!((extra as MutableState<*>).value as Boolean) && item != null && item.selectable) {
                    (payload as MutableState<Any?>).value = item.key
                }
            }
            8 -> {
                val result = value as Result<*>
                val ownerId = extra as String
                val listingId = payload as String
                val viewModel = captured as ListingDetailViewModel
                when (result) {
                    is Success -> {
                        val listing = result.data as Listing
                        // The listing is cached, its status applied and viewModel.listing assigned
                        // before any follow-up job is launched.
                        ListingCache.store(listing)
                        viewModel.updateStatus(listing.status)
                        viewModel.listing.value = listing
                        val agencyId = listing.agency?.id
                        // The agency load is skipped when the listing has no agency or that agency
                        // has no id.
                        if (agencyId != null) {
                            viewModel.viewModelScope.launch(
                                block = ListingLoadLambda(viewModel, agencyId, null, 0)
                                    as suspend CoroutineScope.() -> Unit
                            )
                        }
                        viewModel.showListing(listing)
                        // These jobs run in viewModelScope, so they are cancelled when the view
                        // model is cleared, independently of this collector.
                        viewModel.viewModelScope.launch(
                            block = ListingLoadLambda(viewModel, listingId, null, 1)
                                as suspend CoroutineScope.() -> Unit
                        )
                        viewModel.loadExtras(listingId)
                        viewModel.viewModelScope.launch(
                            block = ListingOwnerLambda(viewModel, ownerId, listingId, null, 2)
                                as suspend CoroutineScope.() -> Unit
                        )
                        viewModel.viewModelScope.launch(
                            block = ListingOwnerLambda(viewModel, ownerId, listingId, null, 0)
                                as suspend CoroutineScope.() -> Unit
                        )
                        // refreshState runs as soon as the launches are started, not after they
                        // finish, because launch returns immediately.
                        ListingDetailViewModel.refreshState(viewModel)
                    }
                    is Error -> Log.e("DPV", "Failed to load listing details", result.exception)
                    is Loading -> Unit
                }
            }
            9 -> {
                // When enabled, the state takes the result of the predicate held in payload for
                // the tracker's current position and offset, and disabling always resets it to
                // false.
                val enabled = value as Boolean
                val tracker = extra as ScrollTracker
                (captured as MutableState<Boolean>).value = if (enabled) {
                    ((payload as MutableState<*>).value as (Any?, Any?) -> Boolean)(
                        tracker.position.current(),
                        tracker.offset.value
                    )
                } else {
                    false
                }
            }
            // Follows the same pairing and failure rules as case 1, applied to media items with
            // MediaUploadManager.
            10 -> {
                val result = value as Result<*>
                val scope = payload as ProducerScope<Any?>
                val manager = extra as MediaUploadManager
                val items = captured as ArrayList<Any?>
                val failed = MediaUploadFailed
                when (result) {
                    is Success -> {
                        val uploaded = (result.data as MediaUploadResponse).media
                        if (uploaded.size != items.size) {
                            MediaUploadManager.reportFailure(manager, scope, items, failed)
                        } else {
                            for ((item, media) in items.zip(uploaded)) {
                                scope.launch(
                                    block = MediaUploadLambda(manager, scope, item as MediaItem, media as UploadedMedia, null, 0)
                                        as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }
                    is Error -> MediaUploadManager.reportFailure(manager, scope, items, failed)
                    is Loading -> Unit
                }
            }
            else -> {
                val backEvent = value as BackEvent
                // Progress is shown only when the list in captured has more than one entry, so a
                // gesture on the last entry leaves extra and payload untouched.
                if (((captured as MutableState<*>).value as List<*>).size > 1) {
                    (extra as MutableState<Boolean>).value = true
                    (payload as MutableFloatState).floatValue = backEvent.progress
                }
            }
        }
    }

    /**
     * Loading only sets the loading flag, while success and error both clear it; success stores
     * the response and starts the resend timer, and error stores the exception.
     */
    suspend fun requestOtp(result: Result<*>) {
        val source = extra as OtpRequestSource
        val viewModel = captured as OtpViewModel
        val events = viewModel.events
        val uiState = viewModel.uiState
        val userManager = viewModel.userManager
        val analytics = viewModel.analytics
        when (result) {
            is Success -> {
                OtpSupport.logOtpSuccess(analytics, userManager, source)
                val response = result.data as OtpResponse
                uiState.update { it.copy(isLoading = false, response = response) }
                // The resend timer starts before the navigation or sent event is emitted.
                viewModel.resendTimer.start(response.timing.resendSeconds)
                // Email addresses are verified elsewhere; phone numbers go to OTP entry.
                val event = if ((payload as String).contains("@")) {
                    NavigateTo(EmailDestination)
                } else {
                    // The analytics event is logged only for the non-email branch.
                    val bundle = AnalyticsEvents.baseBundle(userManager)
                    bundle.putString("page_type", "otp_verification")
                    analytics.logEvent(bundle, "otp_request_sent")
                    OtpSent
                }
                events.emit(event)
            }
            is Error -> {
                val error = result.exception
                // error.message.toString() turns a null message into the text "null".
                OtpSupport.logOtpFailure(analytics, userManager, source, error.message.toString())
                // The error event is emitted before uiState drops the loading flag.
                events.emit(ShowError(OtpSupport.toErrorMessage(error)))
                uiState.update { it.copy(isLoading = false, error = error) }
            }
            is Loading -> uiState.update { it.copy(isLoading = true) }
        }
    }

    private companion object {
        /**
         * Wraps the collector's emit in a suspend lambda so the secondary constructor can pass it
         * as payload for case 6.
         */
        fun emitterOf(collector: FlowCollector<Any?>): suspend (Any?) -> Unit = { collector.emit(it) }
    }
}
