/*
 * A single suspending function object that runs one of eleven unrelated blocks, picked by the
 * branch number its constructor stores, reading up to six untyped arguments. Each branch casts
 * those arguments to fixed types at fixed positions, so a caller has to build the object with the
 * constructor or argument order that branch expects, or invoke fails with a ClassCastException.
 * The blocks cover: caching a network image response, routing screen events, showing status
 * messages, uploading listing metrics, dispatching channel values, running guarded mutations,
 * supervising a delegated worker, driving a recompose loop, detecting gestures and applying
 * preference migrations. Some branches chain into others, such as collectEvents, which builds a
 * kind 1 instance from its own arguments.
 */
@file:Suppress("UNCHECKED_CAST")

package app.work

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.work.ListenableWorker
import androidx.work.Logger
import app.analytics.MetricEvent
import app.cache.CacheSnapshot
import app.collector.MetricsResultCollector
import app.constraints.ConstraintsMonitor
import app.datastore.PrefsMigration
import app.datastore.PrefsView
import app.dto.DynamicString
import app.dto.StringResource
import app.event.Dismiss
import app.event.HideSheet
import app.event.ScreenEvent
import app.event.ShowMessage
import app.event.ShowSheet
import app.fetch.SourceFetchResult
import app.foundation.InterruptedMutationException
import app.foundation.MotionTarget
import app.foundation.Mutation
import app.foundation.MutationGuard
import app.foundation.MutationPriority
import app.futures.await
import app.gestures.GestureTask
import app.gestures.PressScope
import app.gestures.repeatGestures
import app.image.BufferImageSource
import app.image.DataSource
import app.io.readBody
import app.dto.Listing
import app.message.StatusMessage
import app.metrics.MetricsRepository
import app.migration.MigrationCleanup
import app.model.WorkDefinition
import app.platform.AnimationScale
import app.platform.LifecycleCleanupObserver
import app.platform.animationScaleFlow
import app.pointer.PointerScope
import androidx.compose.runtime.MutableState
import app.runtime.RecomposeDriver
import app.runtime.RecomposeLoop
import app.runtime.frameClockOf
import app.scale.ScaleSyncTask
import snackbar.ResultStatus
import app.session.showStatusMessage
import app.sheet.SheetTask
import app.task.MessageFlagTask
import app.tasks.ContextTask
import app.tasks.LaunchedTask
import app.ui.BottomSheetState
import app.ui.MessageHostState
import app.ui.MetricsUploadTask
import app.user.UserRepository
import app.workers.LOG_TAG
import app.workers.WorkStoppedException
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Several suspending blocks sharing one class; [kind] selects which one runs.
 */
class SuspendWork private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Builds branch 5 (dispatchLatest): the channel to drain, then the target and two states
     * passed on to each launched task.
     */
    constructor(
        channel: Channel<Any?>,
        target: MotionTarget,
        firstState: MutableState,
        secondState: MutableState,
    ) : this(5, channel, target, firstState, secondState, null, null)

    /**
     * Builds branch 7 (runDelegateWork): the worker to start, the monitor and the definition for
     * the constraint-watching task.
     */
    constructor(
        worker: ListenableWorker,
        monitor: ConstraintsMonitor,
        definition: WorkDefinition,
    ) : this(7, worker, monitor, definition, null, null, null)

    /**
     * The kind comes last here, which tells this overload apart from the primary constructor and
     * from the six-parameter one below.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth, fifth, sixth)

    /**
     * Used by collectEvents to build branch 1; arg5 stays null.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth, fifth, null)

    /**
     * Branch 10 has no case of its own in invoke and reaches runMigrations through the else
     * branch.
     */
    constructor(
        migrations: List<PrefsMigration>,
        cleanups: ArrayList<Any?>,
    ) : this(10, migrations, cleanups, null, null, null, null)

    /**
     * The two Ref holders are shared with the caller, so snapshot and response updates made in
     * fetchFromNetwork are visible outside it.
     */
    constructor(
        snapshotRef: Ref.ObjectRef<CacheSnapshot?>,
        fetcher: NetworkFetcher,
        responseRef: Ref.ObjectRef<NetworkResponse?>,
        request: NetworkRequest,
    ) : this(0, snapshotRef, fetcher, responseRef, request, null, null)

    constructor(
        guard: MutationGuard,
        block: suspend () -> Any?,
    ) : this(6, guard, block, null, null, null, null)

    /**
     * Every kind outside 0 to 9 falls through to runMigrations, and only that branch passes the
     * receiver through uncast.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> fetchFromNetwork(receiver as NetworkResponse)
        1 -> handleEvent(receiver as ScreenEvent)
        2 -> collectEvents()
        3 -> showStatus()
        4 -> sendMetrics()
        5 -> dispatchLatest(receiver as CoroutineScope)
        6 -> mutate(receiver as CoroutineScope)
        7 -> runDelegateWork(receiver as CoroutineScope)
        8 -> runRecomposer(receiver as CoroutineScope)
        9 -> detectGestures(receiver as CoroutineScope)
        else -> runMigrations(receiver)
    }

    /**
     * Writes the response to the disk cache and, when that produces a snapshot, serves the result
     * from the cache entry. Otherwise it reads the body into memory. An empty body yields null,
     * and a missing body throws.
     */
    private suspend fun fetchFromNetwork(response: NetworkResponse): Any? {
        val responseRef = arg2 as Ref.ObjectRef<NetworkResponse?>
        val snapshotRef = arg0 as Ref.ObjectRef<CacheSnapshot?>
        val fetcher = arg1 as NetworkFetcher
        // The old snapshot, the old response and the new one all go to writeToDiskCache, and its
        // result replaces the shared snapshot.
        snapshotRef.element = fetcher.writeToDiskCache(snapshotRef.element, responseRef.element, response)
        fetcher.checkResponse(response)
        val snapshot = snapshotRef.element
        if (snapshot != null) {
            // Serve the result from the freshly written cache entry
            responseRef.element = fetcher.readNetworkResponse(snapshot)
            val imageSource = fetcher.toImageSource(snapshotRef.element!!)
            val url = fetcher.url
            val contentType = responseRef.element?.headers?.contentType()
            return SourceFetchResult(imageSource, NetworkFetcher.getMimeType(url, contentType), DataSource.NETWORK)
        }
        val body = response.body ?: throw IllegalStateException("body == null")
        val buffer = readBody(body)
        // A zero-length buffer skips the result entirely, and the method returns null at the end.
        if (buffer.size > 0L) {
            val fileSystem = fetcher.fileSystem
            return SourceFetchResult(
                BufferImageSource(buffer, fileSystem, null),
                NetworkFetcher.getMimeType(fetcher.url, response.headers.contentType()),
                DataSource.NETWORK,
            )
        }
        return null
    }

    /**
     * Argument positions for this branch: scope, dismiss callback, message host, Context, then
     * sheet state. The sheet is opened or closed in a launched task, so this handler does not wait
     * for the animation. Any other event type throws.
     */
    private suspend fun handleEvent(event: ScreenEvent): Any? {
        val scope = arg0 as CoroutineScope
        val sheetState = arg4 as BottomSheetState
        when (event) {
            is ShowSheet -> scope.launch(block = SheetTask(sheetState, null, 15))
            is HideSheet -> scope.launch(block = SheetTask(sheetState, null, 16))
            is Dismiss -> (arg1 as () -> Any?).invoke()
            is ShowMessage -> {
                val hostState = arg2 as MessageHostState
                val text = event.text.asString(arg3 as Context)
                // Every ShowMessage is shown with the SUCCESS status and the true flag, whatever
                // the message is about.
                showStatusMessage(hostState, text, true, ResultStatus.SUCCESS)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * collectLatest cancels the running handler when a newer event arrives, so a slow ShowMessage
     * can be cut short. Arguments move down one slot: arg1 to arg5 here become arg0 to arg4 of the
     * branch 1 instance.
     */
    private suspend fun collectEvents(): Any? {
        val events = arg0 as Flow<Any?>
        events.collectLatest(SuspendWork(arg1, arg2, arg3, arg4, arg5, 1) as suspend (Any?) -> Unit)
        return Unit
    }

    /**
     * Returns without doing anything only when both message and flag are null. Otherwise it
     * dismisses the visible message first, so a new one never queues behind it, then launches the
     * flag task and runs the callback.
     */
    private suspend fun showStatus(): Any? {
        val resources = arg5 as Resources
        val hostState = arg2 as MessageHostState
        val flag = arg1 as Boolean?
        val message = arg0 as StatusMessage?
        if (message == null && flag == null) {
            return Unit
        }
        hostState.currentMessage?.dismiss()
        if (message != null) {
            // The text comes either from a literal string or from a resource lookup through the
            // given Resources.
            val text = when (val uiText = message.text) {
                is DynamicString -> uiText.value
                is StringResource -> resources.getString(uiText.resId)
            }
            showStatusMessage(hostState, text, status = message.status)
        }
        (arg3 as CoroutineScope).launch(block = MessageFlagTask(flag, hostState, resources, null, 1))
        (arg4 as () -> Any?).invoke()
        return Unit
    }

    /**
     * Reads the current user once, before mapping, so every event in a batch carries the same user
     * fields. Two listings give two MetricEvents that differ only in listing id and photo URL.
     */
    private suspend fun sendMetrics(): Any? {
        val repository = arg0 as MetricsRepository
        val user = (repository.userSource as UserRepository).currentUser().first()
        val listings = arg1 as List<Listing>
        val entity = arg2 as MetricEntityEnum
        val source = arg3 as MetricSourceEnum
        val action = arg4 as MetricActionEnum
        val events = listings.map { listing ->
            val clientInfo = repository.clientInfo
            val clientDeviceId = clientInfo.deviceId()
            val clientSessionId = clientInfo.sessionId()
            var clientUserExternalId = user?.let { it.id.toString() } ?: ""
            // With no user, or an empty id string, the external id falls back to the session id.
            if (clientUserExternalId.isEmpty()) {
                clientUserExternalId = clientInfo.sessionId()
            }
            val googleClientId = clientInfo.googleClientId()
            // A listing with no id or no photos still produces an event, with empty strings in
            // those fields.
            val listingId = listing.id?.toString() ?: ""
            val photoUrl = listing.photos.firstOrNull()?.url ?: ""
            MetricEvent(
                clientDeviceId,
                clientUserExternalId,
                clientSessionId,
                "imported",
                "car",
                listingId,
                photoUrl,
                "mobile_android",
                entity.name.lowercase(),
                source.name.lowercase(),
                action.name.lowercase(),
                googleClientId,
                user?.let { it.id.toString() },
                user?.fullName(),
                user?.email,
                user?.phone ?: user?.mobilePhone,
            )
        }
        // The upload takes the string in arg5 and the whole batch. The collector also gets the
        // listings and enum values, so it can act on each result.
        repository.requestRunner.run(MetricsUploadTask(repository, arg5 as String, events, null, 3))
            .collect(MetricsResultCollector(action, repository, listings, source, entity))
        return Unit
    }

    /**
     * Conflates values: each wake-up takes one value and, if another is already queued, launches
     * with that newer one instead. With 1 and 2 queued, 1 is dropped and 2 is launched. With 1, 2
     * and 3 queued, 2 and then 3 are launched. Launched tasks run at the same time and are not
     * cancelled by later ones.
     */
    private suspend fun dispatchLatest(scope: CoroutineScope): Any? {
        val channel = arg0 as Channel<Any?>
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            // Skip ahead to the newest pending value, if there is one
            val latest = channel.tryReceive().getOrNull()
            val item = latest ?: value
            scope.launch(
                block = LaunchedTask(
                    item,
                    arg1 as MotionTarget,
                    arg2 as MutableState,
                    arg3 as MutableState,
                    null,
                    24,
                ),
            )
        }
        return Unit
    }

    /**
     * Installs this call as the guard's current mutation and cancels whatever was there with
     * InterruptedMutationException. It then runs the block while holding the guard's lock, so the
     * new block waits until the interrupted one has released the lock.
     */
    private suspend fun mutate(scope: CoroutineScope): Any? {
        val guard = arg0 as MutationGuard
        val priority = MutationPriority.Default
        // The scope's context has to contain a Job, because the !! throws otherwise. That Job is
        // what a later mutation cancels.
        val mutation = Mutation(scope.coroutineContext[Job]!!)
        val current = guard.current
        install@ while (true) {
            val previous = current.get()
            if (previous != null) {
                val previousPriority = MutationPriority.Default
                // Both priorities here are Default, so this comparison is false each time it runs.
                if (priority < previousPriority) {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
            do {
                // Swaps only if the slot still holds the value read above. If another thread
                // changed it, the inner loop exits and the outer loop reads the slot again.
                if (current.compareAndSet(previous, mutation)) {
                    if (previous != null) {
                        previous.job.cancel(InterruptedMutationException("Mutation interrupted"))
                    }
                    break@install
                }
            } while (current.get() === previous)
        }
        val lock = guard.lock
        lock.lock()
        try {
            try {
                return (arg1 as suspend () -> Any?).invoke()
            } finally {
                // Clear the slot unless another mutation has already replaced this one
                while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Starts the delegate and, alongside it, a task that watches the constraints and may record a
     * stop reason. Whether the future completes, is cancelled or fails, that watcher is cancelled
     * at the end.
     */
    private suspend fun runDelegateWork(scope: CoroutineScope): Any? {
        val delegate = arg0 as ListenableWorker
        // -256 marks "no stop reason recorded", and the catch block below compares against it.
        val stopReason = AtomicInteger(-256)
        val future = delegate.startWork()
        val constraintJob = scope.launch(
            block = LaunchedTask(arg1 as ConstraintsMonitor, arg2 as WorkDefinition, stopReason, future, null, 27),
        )
        try {
            return future.await()
        } catch (e: CancellationException) {
            Logger.get().error(LOG_TAG, "Delegated worker ${delegate.javaClass} was cancelled", e)
            // The cancellation becomes WorkStoppedException only when the future itself was
            // cancelled and a reason was recorded. Any other cancellation is rethrown unchanged.
            val stopped = stopReason.get() != -256
            if (future.isCancelled && stopped) {
                throw WorkStoppedException(stopReason.get())
            }
            throw e
        } catch (e: Throwable) {
            Logger.get().error(LOG_TAG, "Delegated worker ${delegate.javaClass} threw exception in startWork.", e)
            throw e
        } finally {
            constraintJob.cancel()
        }
    }

    /**
     * Optionally keeps the animation duration scale in sync, then runs the recompose loop in the
     * driver's effect context until it ends. The finally block cancels the sync and removes the
     * lifecycle observer, whether the loop returns or throws.
     */
    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val observer = arg3 as LifecycleCleanupObserver
        val owner = arg2 as LifecycleOwner
        var scaleJob: Job? = null
        try {
            val durationScale = (arg0 as Ref.ObjectRef<AnimationScale?>).element
            if (durationScale != null) {
                val scaleFlow = animationScaleFlow((arg4 as View).context.applicationContext)
                val floatValue = scaleFlow.value
                // Seeds the scale with the current value before the sync task starts, so the first
                // frames already use it.
                durationScale.scaleFactor.update(floatValue)
                scaleJob = scope.launch(block = ScaleSyncTask(scaleFlow, durationScale, null, 15))
            }
            val driver = arg1 as RecomposeDriver
            val loop = RecomposeLoop(driver, null)
            // Takes the frame clock from this coroutine's context before withContext switches to
            // the driver's.
            val frameClock = frameClockOf(coroutineContext)
            withContext(driver.effectContext, ContextTask(driver, loop, frameClock, null, 4))
        } finally {
            scaleJob?.cancel()
            owner.lifecycle.removeObserver(observer)
        }
        return Unit
    }

    /**
     * One PressScope wraps the pointer scope and is shared by every gesture that repeatGestures
     * runs. arg1 is the three-parameter callback, and arg2 to arg4 are one-parameter callbacks.
     */
    private suspend fun detectGestures(scope: CoroutineScope): Any? {
        val pointerScope = arg0 as PointerScope
        val pressScope = PressScope(pointerScope)
        val task = GestureTask(
            scope,
            arg1 as Function3<*, *, *, *>,
            arg2 as Function1<*, *>,
            arg3 as Function1<*, *>,
            arg4 as Function1<*, *>,
            pressScope,
            null,
        )
        repeatGestures(pointerScope, task)
        return Unit
    }

    /**
     * Applies the migrations in list order, each one seeing the previous one's output. A migration
     * whose shouldMigrate is false is skipped and registers no cleanup.
     */
    private suspend fun runMigrations(initialData: Any?): Any? {
        val cleanups = arg1 as ArrayList<Any?>
        var data = initialData
        for (migration in arg0 as List<PrefsMigration>) {
            if (migration.shouldMigrate(data)) {
                // The cleanup is recorded before migrate runs, so it stays registered even if
                // migrate throws.
                cleanups.add(MigrationCleanup(migration, null, 12))
                data = migration.migrator.migrate(PrefsView(migration.prefs.value, migration.keys), data)
            }
        }
        return data
    }
}
