package androidx.lifecycle

import action.ActionType
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import async.TaskQueue
import async.TimerKind
import auth.UserId
import backend.ConnectivityMonitor
import callback.CallbackRunner
import callback.IndexedCallback
import callback.PendingRunnableHolder
import check.Checks
import androidx.collection.ObjectList
import common.DebugLog
import common.EmojiMetadata
import app.session.InAppViewHandler
import common.ServiceBundle
import control.CancelState
import controller.ActionDispatcher
import app.sdk.core.EventBatcher
import core.LogDispatcher
import deferred.DeferredAction
import dispatch.DispatchTask
import emoji.MetadataReader
import errors.BundleFactory
import event.ActionEvent
import fonts.FontMetadataLoader
import handlers.FailureHandler
import holder.FieldHolder
import app.inapp3.ComponentRegistry
import app.inapp3.InAppController
import app.inapp3.InAppControllerMessage
import app.inapp3.InAppManager
import inapp.InAppMessage
import app.inapp3.InAppUtils
import inapp.KeyboardController
import inapp.trackAutoDismiss
import input.ComposeState
import input.KeyboardSession
import io.LogPrinter
import jobs.ScrollJobScope
import keyboard.KeyboardCommand
import listener.FailureWatcher
import messages.CampaignMessage
import metadata.KeyValueMap
import metadata.MetadataWriter
import app.support2.EvaluationContext
import module.EvaluationMessage
import app.support2.ModuleRegistry
import overlay.OverlayRebuilder
import payload.CampaignPayload
import persistence.CollectionScheduler
import persistence.FlagSetter
import persistence.GarbageCollectionTask
import persistence.IndexBackfillRunner
import persistence.SqlDatabase
import recreate.RecreateCallbacks
import recreate.RecreationReflection
import remote.RemoteStream
import remote.StreamState
import remote.StreamTask
import rules.RuleStore
import runtime.ControllerBinding
import runtime.Refreshable
import runtime.SessionSlot
import scheduling.ScheduledWork
import sdk.SdkMessage
import selection.ActionModeHost
import state.StateHolder
import stream.StreamCallback
import support.MigrationTask
import tasks.IndexedCallable
import trace.TraceLabels
import typeface.TypefaceFactory
import work.WorkItem
import worker.WorkerRunner
import java.lang.reflect.Method
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// The second argument is accepted but not kept.
public class j0_2(@JvmField val taskId: Int, delegate: Any?, @JvmField val target: Any?) : Runnable {

    /**
     * The delegate goes into target; the middle slot is always passed null.
     */
    constructor(delegate: Any?, taskId: Int) : this(taskId, null, delegate)

    /**
     * Always builds task 14 over the given set; the type string is not used.
     */
    constructor(type: String?, value: Set<*>?) : this(14, null, value)

    /**
     * Marks the batcher busy while it sends every queued batch, then clears the mark in finally,
     * so a failed send still leaves the flag false.
     */
    private fun drainQueue() {
        val batcher = target as EventBatcher
        try {
            val holder = batcher.flagHolder
            val queue = batcher.queue
            // The flag is written under the holder's own monitor so readers that lock the same
            // holder see a consistent value.
            synchronized(holder) {
                holder.value = true
            }
            while (queue.isEmpty().not()) {
                // poll can still return null if another thread empties the queue after the isEmpty
                // check, so the loop stops instead of sending null.
                val batch = queue.poll() ?: break
                ModuleRegistry.getDeviceModule(batcher.context, batcher.sdkInstance).sendBatch(batch)
            }
        } catch (ignored: Throwable) {
        } finally {
            val finalHolder = batcher.flagHolder
            synchronized(finalHolder) {
                finalHolder.value = false
            }
        }
    }

    /**
     * Takes a snapshot of the saved map only when the store is marked dirty, clears the mark, and
     * writes the snapshot outside the lock.
     */
    private fun flushPending() {
        val h = target as FieldHolder
        (h.pending as AtomicReference<Any?>).set(null)
        var pending: Map<*, *>? = null
        synchronized(h) {
            if ((h.store as AtomicMarkableReference<Any?>).isMarked) {
                val savedActions = (h.store as AtomicMarkableReference<Any?>).reference as KeyValueMap
                synchronized(savedActions) {
                    // The copy is taken under the map's own lock, and it is read-only, so the
                    // write below cannot see later edits.
                    pending = java.util.Collections.unmodifiableMap(HashMap(savedActions.data))
                }
                val tmp = h.store as AtomicMarkableReference<Any?>
                // Clearing the mark with the same reference means a second flush with no new
                // change writes nothing.
                tmp.set(tmp.reference, false)
            }
        }
        // Pending stays null when the store was not marked, and then no write happens.
        if (pending != null) {
            val e = h.handler as WriterBinding
            (e.writer as MetadataWriter).write(e.id, pending!!, h.flag)
        }
    }

    /**
     * Returns false whenever the reflective route is unavailable or fails, so the caller falls
     * back to a plain recreate.
     */
    private fun tryRecreate(activity: Activity, handler: Handler, relaunch: Method?, sdk: Int): Boolean {
        // On API 26 and 27 a relaunch method is required, and on every level one of the two stop
        // methods must exist.
        if (!(((sdk != 26 && sdk != 27) || relaunch != null) &&
                (RecreationReflection.legacyStopMethod != null || RecreationReflection.stopMethod != null))
        ) return false
        try {
            val token = RecreationReflection.tokenField.get(activity) ?: return false
            val thread = RecreationReflection.threadField.get(activity) ?: return false
            val app = activity.application
            val pendingActivity = RecreateCallbacks(activity)
            // The callbacks are registered before the relaunch so they observe the recreated
            // activity; task 5 on the handler unregisters them afterwards.
            app.registerActivityLifecycleCallbacks(pendingActivity)
            handler.post(ComposeState(4, pendingActivity, token))
            val legacy = sdk == 26 || sdk == 27
            val relaunched =
                if (legacy) {
                    try {
                        // The argument list must match the reflected relaunch signature exactly,
                        // or invoke throws and the result is false.
                        relaunch!!.invoke(thread, token, null, null, 0, false, null, null, false, false)
                        true
                    } catch (ignored: Throwable) {
                        false
                    }
                } else {
                    try {
                        activity.recreate()
                        true
                    } catch (ignored: Throwable) {
                        false
                    }
                }
            return try {
                handler.post(ComposeState(5, app, pendingActivity))
                relaunched
            } catch (ignored: Throwable) {
                false
            }
        } catch (ignored: Throwable) {
            return false
        }
    }

    /**
     * Dispatches on taskId; each branch casts target to the type that task expects, so a
     * mismatched pair throws ClassCastException.
     */
    public override fun run() {
        when (taskId) {
            0 -> {
                val lifecycle = target as ProcessLifecycleOwner
                val registry = lifecycle.f
                // Pause is sent only when no activity is resumed, and stop only after that pause
                // and with no activity started, so stop never comes before pause.
                if (lifecycle.b == 0) {
                    lifecycle.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycle.a == 0 && lifecycle.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    lifecycle.d = true
                }
                return
            }
            1 -> {
                (target as ActionDispatcher).dispatch(ActionEvent(ActionType.DISMISS))
                return
            }
            2 -> {
                val gate = target as PendingRunnableHolder
                val hasPending = gate.pending
                if (hasPending != null) {
                    hasPending.run()
                    gate.pending = null
                }
                return
            }
            3 -> {
                CallbackRunner.execute(target as CallbackRunner)
                return
            }
            // On API 28 and above the platform recreate is used directly; below it the reflective
            // route is tried first.
            4 -> {
                val activity = target as Activity
                // A finishing activity is left alone, since recreating it would revive it.
                if (!activity.isFinishing) {
                    val handler = RecreationReflection.mainHandler
                    val relaunch = RecreationReflection.relaunchMethod
                    val sdk = android.os.Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else if (!tryRecreate(activity, handler, relaunch, sdk)) {
                        activity.recreate()
                    }
                }
                return
            }
            5 -> {
                DeferredAction.execute(target as DeferredAction)
                return
            }
            6 -> {
                val context = target as EvaluationContext
                try {
                    // The exception exists only to give the logged message a stack trace.
                    throw NullPointerException()
                } catch (t: Throwable) {
                    LogDispatcher.log(context.sdkInstance.logger(), 1, t, null, EvaluationMessage(context, 0), 4)
                }
                return
            }
            7 -> {
                val compat = target as FontMetadataLoader
                synchronized(compat.lock) {
                    // With no callback left there is nobody to notify, so loading is skipped.
                    if (compat.callback == null) return
                }
                val result =
                    try {
                        val family = compat.fetchFonts()
                        val status = family.status
                        if (status == 2) {
                            synchronized(compat.lock) {
                            }
                        }
                        // Any status other than 0 is a failure and ends in onFailed with this
                        // message.
                        if (status != 0) {
                            throw RuntimeException("fetchFonts result is not OK. ($status)")
                        }
                        val module =
                            try {
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                                val ctx = compat.context
                                val info = arrayOf(family)
                                Trace.beginSection(TraceLabels.label("TypefaceCompat.createFromFontInfo"))
                                val typeface =
                                    try {
                                        TypefaceFactory.impl.createFromFontInfo(ctx, info, 0)
                                    } finally {
                                        Trace.endSection()
                                    }
                                val byteBuffer = com.bumptech.glide.b_2.I(compat.context, family.uri)
                                // Both the typeface and the metadata buffer are needed; either one
                                // missing counts as a failure.
                                if (byteBuffer == null || typeface == null) {
                                    throw RuntimeException("Unable to open file.")
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                    EmojiMetadata(typeface, MetadataReader.read(byteBuffer))
                                } finally {
                                    Trace.endSection()
                                }
                            } finally {
                                Trace.endSection()
                            }
                        // The callback is read again under the lock because it may have been
                        // cleared while fonts were loading.
                        synchronized(compat.lock) {
                            val loader = compat.callback
                            if (loader != null) {
                                loader.onLoaded(module)
                            }
                        }
                        // cleanUp runs on both the success and failure paths, and success returns
                        // here so onFailed is never also called.
                        compat.cleanUp()
                        return
                    } catch (t: Throwable) {
                        t
                    }
                synchronized(compat.lock) {
                    val loader = compat.callback
                    if (loader != null) {
                        loader.onFailed(result)
                    }
                }
                compat.cleanUp()
                return
            }
            8 -> {
                val backfiller = target as InAppViewHandler
                val localStore = backfiller.worker as IndexBackfillRunner
                val result =
                    localStore.database.runTransaction("Backfill Indexes", IndexedCallback(localStore, 13)) as Int

                DebugLog.log(1, "IndexBackfiller", "Documents written: %s", arrayOf<Any?>(result))

                val delay = IndexBackfillRunner.backfillDelayMs
                (backfiller.controller as TaskQueue).scheduleDelayed(TimerKind.INDEX_BACKFILL, delay, j0_2(backfiller, 8))
                return
            }
            9 -> {
                val pending = target as ArrayList<*>
                val index = pending.iterator()
                // An empty list finishes quietly; any element turns into a thrown error.
                if (!index.hasNext()) {
                    return
                }
                throw BundleFactory.errorFor(index)
            }
            10 -> {
                val receipt = target as FieldHolder
                val executor = receipt.pending as GarbageCollectionTask
                val scheduler = receipt.handler as CollectionScheduler
                executor.database.runTransaction("Collect garbage", IndexedCallable(1, executor, scheduler))
                // The flag is set only after the transaction returns, so a failed collection
                // leaves it unset and skips the reschedule.
                receipt.flag = true
                val delay = CollectionScheduler.collectionDelayMs

                (receipt.store as TaskQueue).scheduleDelayed(TimerKind.GARBAGE_COLLECTION, delay, j0_2(receipt, 10))
                return
            }
            11 -> {
                val migration = target as MigrationTask
                val needsUpgrade = arrayOf(false)
                val queryDb = migration.database as SqlDatabase
                queryDb.query("SELECT migration_name FROM data_migrations").forEach(FlagSetter(needsUpgrade, 1))
                // The rebuild runs only when the query set the flag, and otherwise nothing is read
                // or deleted.
                if (!needsUpgrade[0]) {
                    return
                }
                // A set keeps each uid once, so every user's overlays are rebuilt a single time.
                val seen = HashSet<String>()
                queryDb.query("SELECT DISTINCT uid FROM mutation_queues")
                    .cursor()
                    .use { legacy ->
                        while (legacy.moveToNext()) {
                            seen.add(legacy.getString(0))
                        }
                    }
                val store = queryDb.serializer

                for (uid in seen) {
                    val user = UserId(uid)
                    val queue =
                        queryDb.mutationQueueFor(user, queryDb.indexManagerFor(user))
                    val changedKeys = HashSet<Any?>()
                    for (legacyBatch in queue.batches()) {
                        changedKeys.addAll(legacyBatch.keys())
                    }
                    val indexEntry = queryDb.overlayCacheFor(user)
                    val refResolver = queryDb.indexManagerFor(user)
                    OverlayRebuilder(store, queue, indexEntry, refResolver)
                        .rebuild(store.resolve(changedKeys))
                }
                // The marker row is deleted only after every user has been rebuilt; a failure
                // before this point leaves it, so the rebuild runs again.
                queryDb.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                return
            }
            12 -> {
                (target as ScrollJobScope?)?.cancel(null)
                return
            }
            13 -> {
                drainQueue()
                return
            }
            14 -> {
                val items = target as Set<*>?
                try {
                    // Any non-null element is rejected; null elements are reported one by one.
                    for (item in items!!) {
                        if (item != null) {
                            throw ClassCastException()
                        }
                        try {
                            throw NullPointerException()
                        } catch (t: Throwable) {
                            LogPrinter.print(1, t, null, SdkMessage(22), 4)
                        }
                    }
                } catch (t: Throwable) {
                    LogPrinter.print(1, t, null, SdkMessage(22), 4)
                }
                return
            }
            15 -> {
                flushPending()
                return
            }
            16 -> {
                (target as WorkItem).perform()
                return
            }
            17 -> {
                val stream = target as StreamCallback
                val channel = stream.stream as RemoteStream
                val simpleName = channel.javaClass.simpleName
                val identityHashCode = System.identityHashCode(channel)
                val args = arrayOf<Any?>(identityHashCode)

                DebugLog.log(1, simpleName, "(%x) Stream is open", args)
                channel.state = StreamState.Open
                channel.backoff.reset()
                if (channel.healthCheck == null) {
                    channel.healthCheck = channel.queue.scheduleDelayed(
                        TimerKind.HEALTH_CHECK_TIMEOUT,
                        RemoteStream.healthCheckDelayMs,
                        StreamTask(channel, 1)
                    )
                }
                return
            }
            18 -> {
                val monitor = target as ConnectivityMonitor
                monitor.timer = null
                Checks.checkState(
                    monitor.state == 1,
                    "Timer should be canceled if we transitioned to a different state."
                )
                monitor.logIssue("Backend didn't respond within 10 seconds\n")
                monitor.moveToState(3)
                return
            }
            19 -> {
                val session = target as KeyboardSession
                val action = session.inputHost as ScheduledWork
                session.pendingTask = null
                val host = session.commands as ObjectList
                val view = session.view as View

                // If focus has moved to another text editor, queued commands are dropped so they
                // do not take the keyboard from it.
                if (!view.isFocused) {
                    val found = view.rootView.findFocus()
                    if (found != null && found.onCheckIsTextEditor()) {
                        host.clear()
                        return
                    }
                }

                var restart: Boolean? = null
                var cmd: Boolean? = null

                val items = host.items

                val size = host.size
                var idx = 0
                // Commands are folded in order. A restart command sets both flags; show or hide
                // changes the result only while no hide-restart (1) has been seen. For example,
                // [0, hide] gives restart=true and cmd=false.
                while (idx < size) {
                    val item = items[idx] as KeyboardCommand
                    when (item.ordinal) {
                        0 -> {
                            restart = true
                            cmd = restart
                        }
                        1 -> {
                            restart = false
                            cmd = restart
                        }
                        2, 3 -> {
                            if (restart != false) {
                                cmd = item == KeyboardCommand.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    ++idx
                }

                host.clear()

                // A restart-with-show restarts input before showing, while a hide-restart restarts
                // after hiding.
                if (restart == true) {
                    ((action.resource as Lazy<*>).value as InputMethodManager).restartInput(action.target as View)
                }

                if (cmd != null) {
                    if (cmd) {
                        ((action.controller as StateHolder).value as KeyboardController).show()
                    } else {
                        ((action.controller as StateHolder).value as KeyboardController).hide()
                    }
                }

                if (restart == false) {
                    ((action.resource as Lazy<*>).value as InputMethodManager).restartInput(action.target as View)
                }
                return
            }
            20 -> {
                val channel = target as ServiceBundle
                val host = channel.executor as WorkerRunner

                host.submit(IndexedCallback(channel, 22))
                return
            }
            21 -> {
                val ticker = target as ScheduledWork
                val driver = ticker.controller as TaskQueue
                // Must run on the queue thread, the same thread that owns the scheduled handle.
                driver.checkOnQueueThread()

                val handle = ticker.resource as ScheduledFuture<*>?
                if (handle != null) {
                    ticker.cancelScheduled()

                    (ticker.target as Runnable).run()
                }

                return
            }
            22 -> {
                val autoRequestView = target as View
                val imm = autoRequestView.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(autoRequestView, 0)
                return
            }
            23 -> {
                val activity = target as ActionModeHost
                val pending = activity.actionMode
                pending?.finish()
                return
            }
            24 -> {
                val controller = target as InAppController
                val sdkInstance = controller.sdkInstance

                try {
                    LogDispatcher.log(sdkInstance.logger(), 0, null, null, InAppMessage(controller, 21), 7)

                    val currentContext = InAppManager.currentContext()
                    if (currentContext != null) {
                        val application = currentContext.applicationContext
                        if (application != null) {
                            val rules = RuleStore.campaignsFor(sdkInstance)
                            val registry = ComponentRegistry.repositoryFor(application, sdkInstance)
                            // Only campaigns that list trigger contexts are checked; campaigns
                            // with no contexts are never auto-dismissed here.
                            val decisions = rules.keys
                                .mapNotNull { registry.findCampaign(it as String) }
                                .filter { ctx ->
                                    val contexts = ctx.meta.delivery.trigger.contexts as Collection<*>?
                                    contexts != null && !contexts.isEmpty()
                                }
                            for (ctx in decisions) {
                                LogDispatcher.log(sdkInstance.logger(), 0, null, null, CampaignMessage(19, controller, ctx), 7)
                                // A campaign is dismissed only when the current contexts no longer
                                // match its trigger.
                                if (!InAppUtils.matchesContext(
                                        sdkInstance,
                                        ComponentRegistry.cacheFor(sdkInstance).currentContexts,
                                        ctx.meta.delivery.trigger.contexts
                                    )
                                ) {
                                    val matchingRule = rules[ctx.meta.campaignId] as CampaignPayload?
                                    if (matchingRule != null) {
                                        LogDispatcher.log(
                                            sdkInstance.logger(), 0, null, null,
                                            CampaignMessage(20, controller, matchingRule), 7
                                        )
                                        val shouldTrack = controller.evaluator.evaluate(application, null, matchingRule)
                                        if (shouldTrack) {
                                            trackAutoDismiss(application, sdkInstance, matchingRule, "context_change")
                                        }
                                    }
                                }
                            }
                            return
                        }
                    }
                    // Reached when there is no current context or application context, and then
                    // nothing is evaluated.
                    LogDispatcher.log(sdkInstance.logger(), 0, null, null, InAppMessage(controller, 27), 7)
                } catch (t: Throwable) {
                    LogDispatcher.log(sdkInstance.logger(), 1, t, null, InAppControllerMessage(controller, 19), 4)
                }
                return
            }
            25 -> {
                val receipt = target as FailureWatcher
                receipt.source.task().addOnFailureListener(
                    receipt.executor,
                    FailureHandler(receipt, 1)
                )
                return
            }
            26 -> {
                return (target as AlertDialog.Builder).create().show()
            }
            27 -> {
                val slot = target as SessionSlot
                val session = slot.holder
                if (session != null) {
                    val state = session.controller as CancelState
                    // A session that is already cancelled or done is not disposed again, and the
                    // slot is always cleared either way.
                    if (!state.cancelled && !state.done) {
                        session.dispose()
                    }
                }
                slot.current = null
                return
            }
            28 -> {
                (target as Refreshable).refresh()
                return
            }
            else -> {
                // Any id not listed above, including 29 and up, is taken as a controller binding.
                val host = (target as ControllerBinding).controller
                host.executor.execute(DispatchTask(host, 14))
            }
        }
    }

}
