/*
 * Runs one of many short suspend bodies inside a single SuspendLambda, with caseIndex choosing the
 * body and label recording how far that body has got between suspensions. A caller starts it
 * through invoke, which uses create to make a fresh instance bound to the given Continuation and
 * then runs invokeSuspend. Each later resume re-enters invokeSuspend with the callee's value or
 * failure. Most bodies make one suspending call on the object in holder, using argument as input,
 * and return that call's value or Unit. Cases 7 and 8 show UI or set state, await a completion
 * signal and undo that afterwards. Case 19 and the final case read stored data with failure
 * handling and use holder to carry their own state across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.auth.CollectBlock
import android.os.Looper
import android.view.ActionMode
import androidx.fragment.app.PostedRunnable
import androidx.lifecycle.TaskDispatcher
import auth.data.model.LoginRequest
import com.bumptech.glide.StreamUtils
import kotlinx.serialization.json.JsonObjectBuilder
import app.ui2.SnapshotFlows
import app.ui2.StateReader
import fu.Pair
import fu.Unit
import service.maintenance.model.CreateRecordRequest
import service.maintenance.model.UpdateRecordRequest
import kotlinx.coroutines.flow.FlowCollector
import j7.CollectionsUtil
import java.io.FileInputStream
import java.io.FileNotFoundException
import ju.Continuation
import app.jobs.FlowConstants
import k6.Database
import kotlin.jvm.internal.Ref
import ku.SuspendState
import app.garteria.LookupRepository
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.searchapi.FileRepository
import md.ResultUtils
import okhttp3.RequestBody
import p6.ConnectionBlock
import profile.data.dto.request.VerifyEmailRequestDto
import r0.CompletionSignal
import r0.FloatingActionModeCallback
import r0.FloatingToolbar
import r0.ToolbarAction
import r0.ToolbarCallbacks
import androidx.compose.runtime.Composer
import t0.MenuRequest
import t0.PendingRequest
import t0.RequestHost
import uu.Callback
import uu.Function1
import app.search3.QueryBuilder
import app.search3.SearchFilters
import app.search3.SortBuilder
import app.catalog.db.ItemRemover
import app.catalog.db.ItemSaver
import app.catalog.db.ItemSyncer
import app.catalog.db.ItemUploader
import app.listing6.StorageErrors
import auth.session.AuthRepository
import app.favorites.AttachmentRepository
import app.search.repository.RecordRepository
import z4.DataStore
import z4.FileStorage
import z4.ReadFailedState
import z4.StoreState
import z7.AuthApi

/**
 * One suspend lambda class shared by several call sites; [caseIndex] selects which body runs.
 * [holder] carries the receiver of the call and is reused to keep state across a suspension.
 */
class ResumableTask(
    @JvmField var holder: Any?,
    @JvmField val argument: Any?,
    completion: Continuation,
    @JvmField val caseIndex: Int
) : SuspendLambda(1, completion), Function1 {

    /**
     * Records which suspension point the body is waiting at: 0 before the first run, 1 after the
     * first suspending call, and 2 after a second one, which only case 19 and the final case use.
     * Any other value makes the body throw IllegalStateException when it resumes.
     */
    @JvmField
    var label: Int = 0

    /**
     * Used for case 19 and the final case, which start with holder null because they later store
     * their own resumable state in it: a caught Throwable or an open FileInputStream.
     */
    constructor(argument: Any?, completion: Continuation, caseIndex: Int) :
        this(null, argument, completion, caseIndex)

    /**
     * Builds a fresh instance bound to the new completion, so each start has its own label
     * beginning at 0. Cases 0 through 18 copy holder as the receiver of the call. Case 19 and
     * every other index go through the secondary constructor, which leaves holder null. For
     * example, a caseIndex of 25 is rebuilt as 20, which runs the same final branch.
     */
    override fun create(completion: Continuation): Continuation {
        return when (caseIndex) {
            in 0..18 -> ResumableTask(holder, argument, completion, caseIndex)
            19 -> ResumableTask(argument, completion, 19)
            else -> ResumableTask(argument, completion, 20)
        }
    }

    /**
     * The single argument must be the Continuation to complete. The body starts with Unit as its
     * result, which the label-0 branch only checks for failure. The return value is either the
     * body's result or the suspended marker from SuspendState.
     */
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation) as ResumableTask).invokeSuspend(Unit.INSTANCE)
    }

    /**
     * Entered once with label 0, and again each time a suspended call resumes, with result holding
     * that call's value or failure. ResultUtils.throwOnFailure rethrows a failure before the value
     * is used. Bodies that return outcome directly hand back either the final value or the
     * suspended marker, so the caller suspends without any extra check.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                var outcome = result
                // On resume the callee's value is already in outcome and becomes this body's
                // result unchanged.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val store = (holder as ProfileRepository).profileStore
                    // The store is given the fixed key "user_profile" and the size of the list
                    // rather than the list itself, so an empty list passes 0.
                    val size = (argument as ArrayList<*>).size
                    // Label is set before the call, so that a later resume lands in the label-1
                    // branch instead of repeating the call. Every case follows this order.
                    label = 1
                    outcome = store.record("user_profile", size, this)
                }
                outcome
            }
            1 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as ProfileRepository).profileApi
                    // The raw string argument is wrapped in VerifyEmailRequestDto before it
                    // reaches the API.
                    val dto = VerifyEmailRequestDto(argument as String)
                    label = 1
                    outcome = api.verifyEmail(dto, this)
                }
                outcome
            }
            2 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The composer comes from holder and goes to both the StateReader and the
                    // CollectBlock, while the Callback argument is given only to the CollectBlock.
                    val composer = holder as Composer
                    val reader = StateReader(composer, 3)
                    val block = CollectBlock(argument as Callback, composer, null, 14)
                    label = 1
                    // Only the suspended marker is passed up early. Any other value returned by
                    // collect is discarded, and the body ends with Unit.
                    if (SnapshotFlows.collect(reader, block, this) === suspended) {
                        return suspended
                    }
                }
                Unit.INSTANCE
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = argument as Ref.ObjectRef<Any?>
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val collector = holder as FlowCollector
                    val nullMarker = FlowConstants.NULL
                    val value = ref.element
                    // The flow stores null as a marker object; unwrap it before emitting.
                    val emitted = if (value === nullMarker) null else value
                    label = 1
                    // A failure delivered on resume is thrown at the label-1 check before the
                    // clearing step, so a failed emit leaves the value in the slot.
                    if (collector.emit(emitted, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both after an emit that completes at once and after a resumed emit, so
                // the slot is cleared once for each completed emit.
                ref.element = null
                Unit.INSTANCE
            }
            4 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as LookupRepository).lookupApi
                    val key = argument as String
                    label = 1
                    // The string argument is the lookup key, and the API result is returned as is.
                    outcome = api.lookup(key, this)
                }
                outcome
            }
            5 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as FileRepository).fileApi
                    val body = argument as RequestBody
                    label = 1
                    // The RequestBody argument is uploaded through the repository's fileApi, and
                    // the API result is returned as is.
                    outcome = api.upload(body, this)
                }
                outcome
            }
            6 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val database = holder as Database
                    val block = argument as Function1
                    // The ConnectionBlock wraps the database and the caller's function.
                    // useConnection is called with false as its first argument, and its result is
                    // returned unchanged.
                    val connectionBlock = ConnectionBlock(database, null, block, 0)
                    label = 1
                    outcome = database.useConnection(false, connectionBlock, this)
                }
                outcome
            }
            7 -> {
                // The toolbar comes from holder, and its tracker and view are read once, then
                // shared by the show path and by dismiss.
                val toolbar = holder as FloatingToolbar
                val tracker = toolbar.tracker
                val view = toolbar.view
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val done = Unit.INSTANCE

                // Hides the toolbar on the view's thread and clears the pending show request.
                fun dismiss() {
                    // The tracker is reset on every dismissal before any thread check.
                    tracker.reset()
                    val looper = Looper.myLooper()
                    val handler = view.handler
                    // When the current thread's looper differs from the one behind the view's
                    // handler, hiding is posted to the view; otherwise the action mode is finished
                    // directly. If the view has no handler, handler?.looper is null, so a thread
                    // without a looper takes the direct branch while any thread with a looper
                    // posts.
                    if (looper !== handler?.looper) {
                        var hide: Runnable? = toolbar.hideRunnable
                        // The hide runnable is created lazily once and cached on the toolbar, so
                        // repeated dismissals post the same instance.
                        if (hide == null) {
                            hide = TaskDispatcher(toolbar, 23)
                            toolbar.hideRunnable = hide
                        }
                        view.post(hide)
                    } else {
                        toolbar.actionMode?.finish()
                    }
                    // Removing the pending show runnable stops a show that has not run yet from
                    // appearing after dismissal.
                    val show = toolbar.showRunnable
                    if (show != null) {
                        view.removeCallbacks(show)
                    }
                    // actionMode is cleared on the calling thread even when the finish itself was
                    // only posted.
                    toolbar.actionMode = null
                }

                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure delivered on resume, including one from the awaited signal, still
                    // dismisses the toolbar before it propagates.
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        dismiss()
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The CompletionSignal links the displayed toolbar to this coroutine. It goes
                    // into the callbacks and the show runnable, and the body awaits its completion
                    // below.
                    val finished = CompletionSignal()
                    val request = argument as MenuRequest
                    // The two ToolbarAction instances share the toolbar and the request and differ
                    // only by index, 0 or 1.
                    var callbacks = ToolbarCallbacks(
                        finished,
                        ToolbarAction(toolbar, request, 0),
                        ToolbarAction(toolbar, request, 1),
                        view
                    )
                    // An optional transform may replace the callbacks, and a null result keeps the
                    // original set.
                    val transform = toolbar.callbacksTransform
                    if (transform != null) {
                        val transformed = transform.invoke(callbacks) as ToolbarCallbacks?
                        if (transformed != null) {
                            callbacks = transformed
                        }
                    }
                    // This is the same looper test as in dismiss. Off the view's thread the show
                    // is posted, and on it the floating action mode starts at once.
                    val looper = Looper.myLooper()
                    val handler = view.handler
                    if (looper !== handler?.looper) {
                        // A new show runnable is created for each post with this call's callbacks
                        // and signal, and stored on the toolbar so dismissal removes the latest one.
                        val show = PostedRunnable(toolbar, callbacks, finished, 26)
                        toolbar.showRunnable = show
                        view.post(show)
                    } else {
                        // If the view does not start the action mode, the body returns Unit at
                        // once, without awaiting or dismissing.
                        val mode = view.startActionMode(
                            FloatingActionModeCallback(callbacks),
                            ActionMode.TYPE_FLOATING
                        ) ?: return done
                        toolbar.actionMode = mode
                    }
                    try {
                        label = 1
                        // The await ends either normally or with an exception, and in both cases
                        // the toolbar is dismissed, either here or after the resume.
                        val awaited = finished.completion.await(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        dismiss()
                        throw e
                    }
                }
                // Reached when the await completes, either directly or through the label-1 branch.
                dismiss()
                done
            }
            8 -> {
                val request = argument as PendingRequest
                // The host's active request is a settable state that holds this request only while
                // the await is in progress.
                val activeState = (holder as RequestHost).activeRequest
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val done = Unit.INSTANCE
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        activeState.setValue(null)
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        // Set before awaiting, and set back to null on every exit: normal
                        // completion, a failure delivered on resume, or an exception thrown by the
                        // await.
                        activeState.setValue(request)
                        label = 1
                        val awaited = request.completion.await(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        activeState.setValue(null)
                        throw e
                    }
                }
                activeState.setValue(null)
                done
            }
            9 -> {
                // SearchFilters in holder supplies both the language code and the functions API.
                val filters = holder as SearchFilters
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // The index name is kept in an ObjectRef, so QueryBuilder receives the holder
                    // rather than a string. It starts as "text".
                    val indexName = Ref.ObjectRef<Any?>()
                    indexName.element = "text"
                    // A non-empty language code is appended with an underscore. The code "de"
                    // gives "text_de", while an empty code leaves "text". languageCode() is called
                    // a second time to build the suffix.
                    if (filters.languageSource.languageCode().length > 0) {
                        val base = indexName.element
                        val suffix = filters.languageSource.languageCode()
                        indexName.element = "${base}_$suffix"
                    }
                    val query = argument as String
                    // The request is a JSON object with a "query" object built by QueryBuilder
                    // from the index name and the query string, and a "sort" array built by
                    // SortBuilder.
                    val builder = JsonObjectBuilder()
                    CollectionsUtil.putObject(builder, "query", QueryBuilder(indexName, query, 3))
                    CollectionsUtil.putArray(builder, "sort", SortBuilder(19))
                    val body = builder.build()
                    val api = filters.functionsApi
                    label = 1
                    // The object is sent as the body of a call named "search_index", and the
                    // call's result is returned unchanged.
                    outcome = api.call("search_index", body, this)
                }
                outcome
            }
            10 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Cases 10 to 13 share one shape. The holder class's static helper is called
                    // with the holder and the list argument, and whatever it returns is replaced
                    // by Unit.
                    val syncer = holder as ItemSyncer
                    val items = argument as ArrayList<*>
                    label = 1
                    // Only the suspended marker is passed up. A resumed failure is rethrown at the
                    // label-1 check.
                    if (ItemSyncer.syncItems(syncer, items, this) === suspended) {
                        return suspended
                    }
                }
                Unit.INSTANCE
            }
            11 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val uploader = holder as ItemUploader
                    val items = argument as ArrayList<*>
                    label = 1
                    if (ItemUploader.uploadItems(uploader, items, this) === suspended) {
                        return suspended
                    }
                }
                Unit.INSTANCE
            }
            12 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val remover = holder as ItemRemover
                    val items = argument as ArrayList<*>
                    label = 1
                    if (ItemRemover.removeItems(remover, items, this) === suspended) {
                        return suspended
                    }
                }
                Unit.INSTANCE
            }
            13 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val saver = holder as ItemSaver
                    val items = argument as ArrayList<*>
                    label = 1
                    if (ItemSaver.saveItems(saver, items, this) === suspended) {
                        return suspended
                    }
                }
                Unit.INSTANCE
            }
            14 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = holder as AuthApi
                    // The token gets a "Bearer " prefix, so "abc" becomes "Bearer abc". The token
                    // is used exactly as given.
                    val authorization = "Bearer " + (argument as String)
                    label = 1
                    outcome = api.checkSession(authorization, this)
                }
                outcome
            }
            15 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as AuthRepository).authApi
                    val request = argument as LoginRequest
                    label = 1
                    // The LoginRequest argument goes through the repository's authApi, and the
                    // result is returned as is.
                    outcome = api.login(request, this)
                }
                outcome
            }
            16 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as AttachmentRepository).attachmentApi
                    val body = argument as RequestBody
                    label = 1
                    // This mirrors case 5, but uploads through the AttachmentRepository's
                    // attachmentApi.
                    outcome = api.upload(body, this)
                }
                outcome
            }
            17 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as RecordRepository).recordApi
                    val request = argument as CreateRecordRequest
                    label = 1
                    // Cases 17 and 18 share the same recordApi and differ only in the request type
                    // and in calling create or update.
                    outcome = api.create(request, this)
                }
                outcome
            }
            18 -> {
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val api = (holder as RecordRepository).recordApi
                    val request = argument as UpdateRecordRequest
                    label = 1
                    outcome = api.update(request, this)
                }
                outcome
            }
            19 -> {
                // The store comes from argument. Holder starts null and only keeps a caught read
                // failure across the version lookup.
                val store = argument as DataStore
                val suspended = SuspendState.COROUTINE_SUSPENDED
                var outcome = result
                val state: StoreState
                // Three labels are valid here: 0 for the first run, 1 for resuming the read, and 2
                // for resuming the version lookup.
                if (label != 0 && label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // At label 2 the read has already failed. The saved Throwable is combined with the
                // version number delivered on resume.
                if (label == 2) {
                    val failure = holder as Throwable
                    ResultUtils.throwOnFailure(outcome)
                    state = ReadFailedState(failure, (outcome as Number).toInt())
                } else {
                    if (label == 0) {
                        ResultUtils.throwOnFailure(outcome)
                    }
                    state = try {
                        if (label == 0) {
                            label = 1
                            // readState is called with true, and its value must be a StoreState.
                            outcome = DataStore.readState(store, true, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } else {
                            // A failure delivered on resume of the read is thrown inside the try,
                            // so the same catch handles it as a failure thrown directly.
                            ResultUtils.throwOnFailure(outcome)
                        }
                        outcome as StoreState
                    } catch (e: Throwable) {
                        // A failed read is reported together with the current data version.
                        val coordinator = store.coordinator()
                        // The failure is saved in holder before label becomes 2, so the label-2
                        // branch can rebuild the state after getVersion resumes.
                        holder = e
                        label = 2
                        val version = coordinator.getVersion(this)
                        if (version === suspended) {
                            return suspended
                        }
                        // A returned version such as 3 gives ReadFailedState(e, 3).
                        ReadFailedState(e, (version as Number).toInt())
                    }
                }
                // Both a successful state and a ReadFailedState are paired with true, so failures
                // of readState come back as a value instead of being thrown.
                Pair(state, true)
            }
            else -> {
                // Reads a value from the file behind FileStorage with its serializer, making up to
                // two attempts to open the file. Holder keeps the open stream across the
                // suspension of readFrom: label 1 marks the first attempt and label 2 the second.
                val storage = argument as FileStorage
                val suspended = SuspendState.COROUTINE_SUSPENDED
                var outcome = result
                if (label != 0 && label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (label != 2) {
                    // First attempt; a FileNotFoundException falls through to the check below.
                    val firstStream: FileInputStream? = if (label == 0) {
                        ResultUtils.throwOnFailure(outcome)
                        try {
                            FileInputStream(storage.file)
                        } catch (e: FileNotFoundException) {
                            null
                        }
                    } else {
                        holder as FileInputStream
                    }
                    // A null stream means the first open found no file. Control then goes straight
                    // to the second attempt, which checks whether the file exists.
                    if (firstStream != null) {
                        try {
                            var readError: Throwable? = null
                            // Read errors, including a failure delivered on resume, are captured
                            // so the stream can be closed with them before they are rethrown.
                            try {
                                if (label == 0) {
                                    val serializer = storage.serializer
                                    holder = firstStream
                                    label = 1
                                    outcome = serializer.readFrom(firstStream, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                } else {
                                    ResultUtils.throwOnFailure(outcome)
                                }
                            } catch (e: Throwable) {
                                readError = e
                            }
                            // If the rethrown error, or the close itself, is a
                            // FileNotFoundException, the outer catch swallows it and the second
                            // attempt runs. Any other error propagates.
                            if (readError != null) {
                                StreamUtils.closeFinally(firstStream, readError)
                                throw readError
                            }
                            // On success the stream is closed and the read value is returned,
                            // which ends the body.
                            StreamUtils.closeFinally(firstStream, null)
                            return outcome
                        } catch (e: FileNotFoundException) {
                            // handled below
                        }
                    }
                }

                // The second attempt, reached after a missing file on the first try or on resume
                // at label 2.
                val stream: FileInputStream
                var readError: Throwable? = null
                // On resume at label 2, the stream comes back from holder, and any delivered
                // failure is kept as readError.
                if (label == 2) {
                    stream = holder as FileInputStream
                    try {
                        ResultUtils.throwOnFailure(outcome)
                    } catch (e: Throwable) {
                        readError = e
                    }
                } else {
                    val file = storage.file
                    val serializer = storage.serializer
                    // Without a file the serializer's default value is used.
                    if (!file.exists()) {
                        // The default value is returned without opening anything.
                        return serializer.getDefaultValue()
                    }
                    stream = try {
                        FileInputStream(storage.file)
                    } catch (e: Exception) {
                        // Any FileNotFoundException from the open is replaced by
                        // StorageErrors.fileNotFound with the file's parent directory. Other
                        // exceptions pass through unchanged.
                        throw if (e is FileNotFoundException) StorageErrors.fileNotFound(storage.file.parent, e) else e
                    }
                    try {
                        holder = stream
                        label = 2
                        outcome = serializer.readFrom(stream, this)
                    } catch (e: Throwable) {
                        readError = e
                    }
                    // The body suspends here only if readFrom did not throw. A thrown error goes
                    // straight to the closing step.
                    if (readError == null && outcome === suspended) {
                        return suspended
                    }
                }
                // The stream is closed in every outcome, with the error passed along if there was
                // one. A FileNotFoundException at this point is wrapped the same way as on open.
                try {
                    if (readError != null) {
                        StreamUtils.closeFinally(stream, readError)
                        throw readError
                    }
                    StreamUtils.closeFinally(stream, null)
                    outcome
                } catch (e: Exception) {
                    throw if (e is FileNotFoundException) StorageErrors.fileNotFound(storage.file.parent, e) else e
                }
            }
        }
    }
}
