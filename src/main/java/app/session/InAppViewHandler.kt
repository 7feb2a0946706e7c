/*
 * Bundles many unrelated small roles into one class whose two untyped slots, primary and
 * secondary, hold whatever the chosen constructor stores, with kind recording which constructor
 * ran. Most methods cast those slots to the types their role expects, so a method works only on an
 * instance built by the matching constructor; the in-app methods, for example, need the
 * SdkInstance constructor, which puts the SDK in primary and a per-activity map of dismiss timers
 * in secondary. The in-app path runs showCampaign, which builds a view through createView and
 * buildInAppView, applies display checks and hands off to showInApp on the main thread.
 * scheduleDismiss, removeCampaign and clearCampaignTimers then manage the timers in that shared
 * map. The other roles are small and independent: condition validation, trigger retry with a
 * doubling delay, reachability fan-out, a Play services availability cache, word-boundary search,
 * serializer caching, rollout parsing and preference storage.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.j0_2
import androidx.work.impl.WorkDatabase
import app.ads.AdsRuntime
import app.ads.task.RequestTask
import app.ads.task.TaskResult
import app.analytics.MeasurementListener
import app.analytics.callbacks.EventCallback
import app.animation.AnimationDefaults
import app.animation.AnimationStateHolder
import androidx.compose.animation.core.AnimationVector
import app.animation.jobs.OffsetAnimationBlock
import app.availability.AvailabilityChecker
import app.backfill.BackgroundScheduler
import app.backfill.IndexBackfiller
import app.collections.ItemVector
import app.common.MessengerCompatProxy
import app.common.ValidationException
import app.conditions.Condition
import app.conditions.InvalidInputException
import app.conditions.validation.DateTimeValidator
import app.config.ConfigCacheClient
import app.config.ConfigContainer
import app.config.errors.ConfigParseException
import app.config.rollouts.RolloutBuilder
import app.config.rollouts.RolloutEntry
import app.config.rollouts.RolloutSnapshot
import app.connectivity.ForegroundTracker
import app.core.SdkInstance
import app.coroutines.CancellableTask
import app.coroutines.ScopedTask
import app.coroutines.TaskBuilders
import app.coroutines.TaskScope
import app.dates.DateParser
import app.errors.UnhandledBranchException
import kotlin.Function2
import app.functions.UnaryFunction
import app.guards.Guards
import app.http.CallTransformer
import app.http.CallbackExecutorCall
import app.http.HttpCall
import app.imageload.CachingSourceLoader
import app.imageload.model.ModelLoadData
import app.inapp.ActivityLog
import app.inapp.ActivityTracker
import app.inapp.CampaignIdLog
import app.inapp.HandlerLog
import app.inapp.InAppComponents
import app.inapp.InAppErrors
import app.inapp.InAppUtils
import app.inapp.LaunchInAppActivity
import app.inapp.PayloadLog
import app.inapp.TimerListLog
import app.inapp.TimerLog
import app.inapp.TimerSetLog
import app.inapp.ViewDataLog
import app.inapp.campaign.InAppCampaign
import app.inapp.dismiss.DismissRunnable
import app.inapp.display.ShowViewRunnable
import app.inapp.errors.ImageFetchException
import app.inapp.errors.VideoFetchException
import app.inapp.events.TrackViewEventTask
import app.inapp.log.CampaignLog
import app.inapp.model.CampaignPayload
import app.inapp.model.CustomCampaignPayload
import app.inapp.model.DismissTimer
import model2.HtmlCampaignPayload
import app.inapp.model.NativeCampaignPayload
import app.inapp.model.ScreenOrientation
import app.inapp.nudge.ViewCampaignData
import app.inapp.params.DisplayParams
import app.inapp.render.RenderViewTask
import inapp.style.ContainerStyle
import app.inapp.views.CustomViewBuilder
import app.inapp.views.HtmlViewBuilder
import app.inapp.views.HtmlViewLog
import app.inapp.views.NativeViewBuilder
import app.instance.InstanceInfo
import app.instance.registry.InstanceKeyProvider
import app.instance.registry.InstanceStore
import androidx.compose.ui.node.DelegatingNode
import app.layout.LayoutState
import app.layout.NodeUtils
import app.layout.PositionAwareNode
import app.layout.UiNode
import app.logging.SdkLogger
import app.measurement.MeasurementFlags
import app.measurement.MeasurementLog
import app.measurement.MeasurementService
import app.campaign2.RetryTask
import app.measurement.TriggerRegistrar
import app.measurement.TriggerUri
import app.memory.TrimMemoryCallback
import app.network.ConnectivityReceiver
import app.network.DefaultNetworkCallback
import app.network.NetworkStatus
import app.reflect.ClassRef
import app.registry.UrlPingRequest
import app.registry.ViewModelScopes
import app.saveable.SaveScope
import app.saveable.StateSaver
import app.scroll.ScrollDefaults
import kotlinx.serialization.internal.CacheEntry
import kotlinx.serialization.internal.SerializerCache
import app.serialization.core.ValueSerializer
import app.shared.BoundQuery
import app.shared.LocalDatabase
import app.shared.SharedUtils
import app.shared.StatsReporter
import app.snapshot.SnapshotControl
import app.text.WordBoundaryIterator
import app.text.layout.BoundaryFinder
import app.threading.Handlers
import app.timer.TimerState
import app.ui.ModifierNode
import app.units.ScreenDensity
import app.util.Checks
import app.utils.CoreUtils
import app.worker.TimerId
import app.worker.ValueConsumer
import kotlinx.coroutines.scheduling.WorkQueue
import com.google.android.gms.common.internal.h0_2
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Type
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements several interfaces at once, but which of their methods work depends on what the
 * constructor placed in primary and secondary. Calling a method on an instance built for another
 * role fails at its first cast.
 */
class InAppViewHandler : SerializerCache, RequestTask, com.bumptech.glide.load.data.d_2<Any?>, InstanceStore,
    BackgroundScheduler, BoundaryFinder, CallTransformer, StateSaver {

    /**
     * First untyped slot. Depending on the constructor it holds an SdkInstance, a Context, a
     * SparseIntArray cache, an AtomicInteger counter, a factory function or similar; animateOffset
     * replaces it with each newly launched job.
     */
    public var primary: Any? = null
    /**
     * Second untyped slot, filled by the same constructor as primary; animateOffset reassigns it
     * to a new AnimationStateHolder on every call that passes its threshold.
     */
    public var secondary: Any? = null
    /**
     * Records which constructor ran. Among the methods only toString reads it, printing the Action
     * form when it is 22.
     */
    public val kind: Int

    companion object {

        /**
         * Checks three cases in order: a value DateParser can parse, a string form that
         * Double.parseDouble accepts, and otherwise any JSONArray. E.g. "12.5" passes through the
         * double parse, and "abc" passes only if it is a JSONArray. parseDouble also accepts forms
         * such as "NaN" or "1e3".
         */
        @JvmStatic
        fun isNumericValue(value: Any): Boolean {
            if (DateParser.parse(value.toString(), null) != null) {
                return true
            }
            return try {
                java.lang.Double.parseDouble(value.toString())
                true
            } catch (e: NumberFormatException) {
                // Reached only after the double parse throws, so a JSONArray counts as numeric
                // even though its text is not a number.
                value is JSONArray
            }
        }

        // Notifies the position-aware nodes of this subtree, then recurses into the children.
        @JvmStatic
        fun dispatchPositionedCallbacks(node: UiNode) {
            // Only subtrees with a positive pendingDispatches are visited; at zero neither this
            // node nor any of its children is touched.
            if (node.pendingDispatches > 0) {
                val state = node.layoutDelegate.state
                val idle = LayoutState.Idle
                // Callbacks fire only for a node that is idle, has no measure or layout pending,
                // is not deactivated and is placed. Otherwise the flag below is still cleared and
                // the children are still visited.
                if (state == idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()) {
                    var current: ModifierNode? = node.nodeChain.head as ModifierNode
                    // The 0x100 bit is tested throughout. If the head's aggregateKinds lacks it,
                    // the chain walk is skipped entirely.
                    if ((current!!.aggregateKinds and 0x100) != 0) {
                        while (current != null) {
                            // Only entries whose own kinds include the bit start a depth-first
                            // walk through their delegates.
                            if ((current.kinds and 0x100) != 0) {
                                var target: ModifierNode? = current
                                // Holds delegates still to be visited when a node has more than
                                // one matching delegate; it is created lazily with room for 16.
                                var stack: ItemVector? = null
                                while (target != null) {
                                    if (target is PositionAwareNode) {
                                        // 256 is the decimal form of the same 0x100 bit.
                                        target.onPositioned(NodeUtils.requireCoordinator(target, 256))
                                    } else if ((target.kinds and 0x100) != 0 && target is DelegatingNode) {
                                        var delegate: ModifierNode? = target.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kinds and 0x100) != 0) {
                                                // The first matching delegate becomes the next
                                                // target directly. From the second match on, the
                                                // pending target and each further delegate are
                                                // pushed, so three matching delegates leave target
                                                // null and all three on the stack.
                                                if (++count == 1) {
                                                    target = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = ItemVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (target != null) {
                                                        stack.add(target)
                                                        target = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one match the walk continues on that
                                        // delegate without popping. Otherwise pop supplies the
                                        // next target, and the walk ends when it yields null.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    target = NodeUtils.pop(stack)
                                }
                            }
                            // The chain walk stops at the first entry whose aggregateKinds lacks
                            // the bit.
                            if ((current.aggregateKinds and 0x100) == 0) {
                                break
                            }
                            current = current.child
                        }
                    }
                }
                // Cleared whether or not any callback ran, and before the children are visited.
                node.needsPositionDispatch = false
                val children = node.children()
                val content = children.content
                val size = children.size
                // Recurses into every child; each child applies its own pendingDispatches check.
                for (index in 0 until size) {
                    dispatchPositionedCallbacks(content[index] as UiNode)
                }
            }
        }
    }

    /**
     * Stores both slots as given. Callers must pick contents that match what the intended methods
     * cast to.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Validates the Condition in primary against the user attribute in secondary in two stages.
     * First the attribute must suit the data type, or InvalidInputException is thrown; then the
     * condition must be complete, or ValidationException is thrown.
     */
    @Throws(ValidationException::class)
    fun validateCondition() {
        val userAttribute = secondary
        val condition = primary as Condition
        val k1: Boolean = condition.dataType == "datetime"
        // A null attribute, or any data type other than datetime, double and the two array types,
        // passes this first stage unchecked.
        val b1: Boolean = when {
            k1 && userAttribute != null -> {
                // An empty filterType skips the filter checks, and an unknown one fails. For a
                // known filter, value and any secondValue must both pass the DateTimeValidator
                // check for that filter under the condition's operator.
                val b2 = if (condition.filterType.isEmpty()) true else when (condition.filterType) {
                    "day_of_the_month" -> {
                        DateTimeValidator.isValidDayOfMonth(
                            condition.value,
                            condition.operator
                        ) && if (condition.secondValue != null) DateTimeValidator.isValidDayOfMonth(
                            condition.secondValue!!,
                            condition.operator
                        ) else true
                    }

                    "month_of_the_year" -> {
                        DateTimeValidator.isValidMonth(
                            condition.value,
                            condition.operator
                        ) && if (condition.secondValue != null) DateTimeValidator.isValidMonth(
                            condition.secondValue!!,
                            condition.operator
                        ) else true
                    }

                    "date_month_of_the_year" -> {
                        DateTimeValidator.isValidDayOfYear(
                            condition.value,
                            condition.operator
                        ) && if (condition.secondValue != null) DateTimeValidator.isValidDayOfYear(
                            condition.secondValue!!,
                            condition.operator
                        ) else true
                    }

                    "time_of_the_day" -> {
                        DateTimeValidator.isValidHour(condition.value, condition.operator) && if (condition.secondValue != null) DateTimeValidator.isValidHour(
                            condition.secondValue!!,
                            condition.operator
                        ) else true
                    }

                    "day_of_the_week" -> {
                        DateTimeValidator.isValidDayOfWeek(
                            condition.value,
                            condition.operator
                        ) && if (condition.secondValue != null) DateTimeValidator.isValidDayOfWeek(
                            condition.secondValue!!,
                            condition.operator
                        ) else true
                    }

                    else -> false
                }

                // Even with valid filters, the attribute itself must pass isNumericValue.
                if (b2 && isNumericValue(userAttribute)) {
                    true
                } else {
                    false
                }
            }

            condition.dataType == "double" && userAttribute != null -> {
                try {
                    userAttribute.toString().toDouble()
                    true
                } catch (e: Exception) {
                    false
                }
            }

            (condition.dataType == "array_double" || condition.dataType == "array_string") && userAttribute != null ->
                userAttribute is JSONArray

            else -> true
        }
        if (!b1) {
            throw InvalidInputException("Given input is not valid")
        }
        var b = false

        // Second stage: operator, dataType and attribute must all be set. value is required unless
        // the operator is exists, and between also needs secondValue; e.g. between with value 1
        // and no secondValue fails.
        if (condition.operator != null && condition.dataType != null && condition.attribute != null) {
            if ((condition.operator == "exists" || condition.value != null) && (condition.operator != "between" || condition.secondValue != null))
                b = true
        }
        // An absolute datetime condition must also carry date-like or numeric text in value and,
        // if present, in secondValue.
        if (b && condition.dataType == "datetime" && condition.valueType == "absolute") {
            b = isNumericValue(condition.value)
            if (condition.secondValue != null)
                b = b && isNumericValue(condition.secondValue)
        }
        if (!b) {
            throw ValidationException("Provided condition filters are not valid", 0)
        }
    }

    /**
     * Runs on the registrar's worker thread. It clears the registering flag, re-queues the
     * TriggerUri from primary, and then either schedules a retry with a doubling delay or resets
     * the delay once it passes the flag limit.
     */
    fun onRegisterFailed(e: Throwable) {
        val registrar = secondary as TriggerRegistrar
        registrar.checkOnWorkerThread()
        val service = registrar.service as MeasurementService
        registrar.registering = false
        // Re-queued before branching, so the trigger is kept pending whether or not a retry is
        // scheduled.
        registrar.pendingTriggers().add(primary as TriggerUri)
        val longValue = MeasurementFlags.triggerRetryLimit.get(null) as Int
        // Starting from a delay of 1 with a limit of 8, retries are scheduled after 1, 2, 4 and 8
        // seconds. The failure that sees 16 takes the reset branch instead.
        if (registrar.retryDelaySeconds <= longValue) {
            val logger = service.log
            MeasurementService.ensureInitialized(logger)
            logger.warn.logTriple(
                MeasurementLog.safeArg(service.appInfo().appId()), MeasurementLog.safeArg(registrar.retryDelaySeconds.toString()),
                MeasurementLog.safeArg(e.toString()),
                "registerTriggerAsync failed. App ID, delay in seconds, throwable"
            )
            val delaySeconds = registrar.retryDelaySeconds
            // The retry task is created on the first retry and reused for later ones.
            if (registrar.retryTask == null) {
                registrar.retryTask = RetryTask(registrar, service, 1)
            }
            // The delay is held in seconds and converted to milliseconds, e.g. 4 schedules at 4000
            // ms. The stored delay then doubles to 8 for the next failure.
            registrar.retryTask.schedule(delaySeconds * 1000L)
            val currentDelay = registrar.retryDelaySeconds
            registrar.retryDelaySeconds = currentDelay + currentDelay
        } else {
            // Past the limit no retry is scheduled here, and the delay starts over at 1 second for
            // the next failure.
            registrar.retryDelaySeconds = 1
            val logger = service.log
            MeasurementService.ensureInitialized(logger)
            logger.warn.logPair(MeasurementLog.safeArg(service.appInfo().appId()), "registerTriggerAsync failed. May try later. App ID, throwable", MeasurementLog.safeArg(e.toString()))
        }
    }

    /**
     * Sends REACHABLE or UNREACHABLE to each ValueConsumer in the secondary list. The list's
     * monitor is held for the whole loop, so every consumer runs inside that lock.
     */
    fun notifyReachability(reachable: Boolean) {
        synchronized(secondary as ArrayList<*>) {
            val arrayList = secondary as ArrayList<*>
            val size = arrayList.size
            for (index in 0 until size) {
                (arrayList.get(index) as ValueConsumer).accept(
                    if (reachable) NetworkStatus.REACHABLE else NetworkStatus.UNREACHABLE
                )
            }
        }
    }

    fun onEnterForeground() {
        LogUtil.log(1, "AndroidConnectivityMonitor", "App has entered the foreground.")
        // Reachability is reported only when a network is connected; entering the foreground while
        // disconnected sends nothing.
        if (this.isNetworkConnected()) {
            this.notifyReachability(true)
        }

    }

    /**
     * Cancels every pending dismiss timer for all activities. Each runnable is removed from the
     * main handler and its timer dropped through the iterator, which leaves the per-activity sets
     * empty but keeps their map keys.
     */
    fun clearCampaignTimers() {
        val sdkInstance = primary as SdkInstance
        SdkLogger.log(sdkInstance.logger(), 0, null, null, HandlerLog(this, 10), 7)
        for (set in (secondary as Map<*, MutableSet<DismissTimer>>).values) {
            val timers = set.iterator()
            while (timers.hasNext()) {
                val timer = timers.next()
                SdkLogger.log(sdkInstance.logger(), 0, null, null, TimerLog(this, timer, 1), 7)
                Handlers.mainHandler().removeCallbacks(timer.runnable)
                timers.remove()
            }
        }
    }

    /**
     * Cancels the dismiss timers of one campaign for one activity. Matching timers are first
     * collected into a separate list and then removed from the handler and the set, so the set is
     * not changed while it is being iterated. An activity without a set returns right after the
     * first log.
     */
    fun removeCampaign(activityName: String?, campaignId: String) {
        val c = primary as SdkInstance
        SdkLogger.log(c.logger(), 0, null, null, CampaignIdLog(this, campaignId, 0), 7)
        val timersByActivity = secondary as Map<String?, MutableSet<DismissTimer>>
        val set = timersByActivity.get(activityName)
        if (set == null) {
            return
        }
        val set2 = timersByActivity.get(activityName)
        var arrayList: ArrayList<DismissTimer>? = null
        if (set2 != null) {
            val matching = ArrayList<DismissTimer>()
            val it = set2.iterator()
            while (it.hasNext()) {
                val next = it.next()
                if (next.campaignId == campaignId) {
                    matching.add(next)
                }
            }
            arrayList = matching
        }
        SdkLogger.log(c.logger(), 0, null, null, TimerListLog(0, this, arrayList), 7)
        if (arrayList != null) {
            val timers = arrayList.iterator()
            while (timers.hasNext()) {
                val timer = timers.next()
                SdkLogger.log(c.logger(), 0, null, null, TimerLog(this, timer, 0), 7)
                Handlers.mainHandler().removeCallbacks(timer.runnable)
                set.remove(timer)
            }
        }
        SdkLogger.log(c.logger(), 0, null, null, TimerSetLog(12, this, campaignId, set, false), 7)
    }

    /**
     * Hands rendering to RenderViewTask on the main thread. Any Throwable raised while scheduling
     * is logged and swallowed, so callers such as trackView go on to their next steps.
     */
    public fun onViewReady(context: Context, view: View, viewData: ViewCampaignData) {
        val c = primary as SdkInstance
        try {
            SdkLogger.log(c.logger(), 0, null, null, HandlerLog(this, 1), 7)
            CoreUtils.runOnMainThread(RenderViewTask(viewData, this, context, view, 24))
        } catch (th: Throwable) {
            SdkLogger.log(c.logger(), 1, th, null, HandlerLog(this, 2), 4)
        }
    }

    /**
     * Pairs with tryBlock: it decrements the counter under the same instance lock and throws once
     * the count goes below zero. E.g. one tryBlock followed by two unblock2 calls goes 1, 0, -1
     * and throws on the second call.
     */
    public fun unblock2() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Does nothing unless offset exceeds ScrollDefaults.minOffset converted to pixels with the
     * given density. Otherwise it cancels the previous job and starts a new offset animation.
     */
    fun animateOffset(
        offset: Float,
        density: ScreenDensity,
        scope: TaskScope
    ) {
        if (offset <= density.toPx(ScrollDefaults.minOffset)) {
            return
        }
        // The current snapshot's state and read observer are saved here and restored in finally,
        // even if reading the state or launching the job throws.
        val snapshot = SnapshotControl.current()
        val observer: UnaryFunction? = snapshot?.readObserver()
        val previous = SnapshotControl.enterNonObservable(snapshot)
        try {
            // Current animated value, captured before the old job is cancelled.
            val value: Float = ((secondary as AnimationStateHolder).valueState.value as Number).toFloat()
            val job: CancellableTask? = primary as ScopedTask?
            if (job != null) {
                job.cancel(null)
            }
            val state = secondary as AnimationStateHolder
            // A running state is copied with value minus offset; an idle one is replaced by a new
            // holder starting at -offset. E.g. value 10 and offset 4 gives 6 when running and -4
            // when idle.
            if (state.isRunning) {
                secondary = AnimationDefaults.copyWith(state, value - offset, 0.0f, 30)
            } else {
                secondary = AnimationStateHolder(AnimationDefaults.FLOAT_CONVERTER, -offset, null, 60)
            }
            // Stored in primary so the next call can cancel this job.
            primary = TaskBuilders.launch(scope, null, null, OffsetAnimationBlock(this, null, 9), 3)
        } finally {
            SnapshotControl.restore(snapshot, previous, observer)
        }
    }

    /**
     * Returns 0 when the client reports it needs no Play services. Otherwise it returns a result
     * cached per minApkVersion in the SparseIntArray, where -1 marks a miss.
     */
    fun checkPlayServices(
        context: Context,
        client: com.google.android.gms.common.api.g_2
    ): Int {
        h0_2.h(context)
        h0_2.h(client)
        if (!client.requiresGooglePlayServices()) {
            return 0
        }
        val minApkVersion = client.minApkVersion
        synchronized(primary as SparseIntArray) {
            val cached: Int = (primary as SparseIntArray).get(minApkVersion, -1)
            if (cached != -1) {
                return cached
            }
        }
        // On a miss, a cached 0 for any higher version is reused as 0, and only if none exists is
        // the AvailabilityChecker asked. E.g. with a cache of {20: 0}, minApkVersion 15 yields 0
        // without a check. Either way the answer is then cached under minApkVersion.
        synchronized(primary as SparseIntArray) {
            var result: Int
            var index = 0
            while (true) {
                if (index >= (primary as SparseIntArray).size()) {
                    result = -1
                    break
                }
                val keyAt: Int = (primary as SparseIntArray).keyAt(index)
                if (keyAt > minApkVersion && (primary as SparseIntArray).get(keyAt) == 0) {
                    result = 0
                    break
                }
                index++
            }
            if (result == -1) {
                result = (secondary as AvailabilityChecker).checkAvailability(context, minApkVersion)
            }
            (primary as SparseIntArray).put(minApkVersion, result)
            return result
        }
    }

    override fun apply(value: Any?): Any? {
        // Passes the value to the function in secondary and returns its result unchanged.
        return (secondary as UnaryFunction).invoke(value)
    }

    override fun invoke(scope: SaveScope, value: Any?): Any? {
        // Delegates to the two-argument function stored in primary.
        return (primary as Function2).invoke(scope, value)
    }

    /**
     * Without an executor in secondary the call is returned as is; with one, it is wrapped in a
     * CallbackExecutorCall bound to that executor.
     */
    override fun adapt(call: HttpCall): Any? {
        val executor = secondary as Executor?
        if (executor == null) {
            return call
        }
        return CallbackExecutorCall(executor, call)
    }

    /**
     * Forwards a failure to the loader's callback only while this load data is still the loader's
     * active load, compared by identity. The failure of a load that has been replaced is dropped.
     */
    override fun d(e: Exception) {
        val loader = secondary as CachingSourceLoader
        val loadData = primary as ModelLoadData
        val active = loader.activeLoad
        if (active != null && active === loadData) {
            val callback = loader.callback
            val key = loader.originalKey
            val fetcher = loadData.fetcher
            callback.onFetchFailed(key, e, fetcher, fetcher.c())
        }
    }

    /**
     * Moves forward to the next boundary whose character is not whitespace. It returns -1 when the
     * iterator has no more boundaries or reaches the end of the text. E.g. in "ab  cd" from 0, if
     * the iterator yields 2 (a space) and then 4, the result is 4.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val text = primary as CharSequence
        var boundary = offset
        do {
            boundary = (secondary as WordBoundaryIterator).following(boundary)
            // The end of the text is rejected before indexing, so text[boundary] never reads past
            // the last character.
            if (boundary == -1 || boundary == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[boundary]))
        return boundary
    }

    override fun responseType(): Type {
        // Returns the Type stored in primary by the constructor.
        return primary as Type
    }

    /**
     * Steps back to the nearest boundary whose preceding character is not whitespace. Both 0 and
     * -1 mean no such boundary, and the 0 check keeps boundary - 1 in range.
     */
    override fun previousEndBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = (secondary as WordBoundaryIterator).preceding(boundary)
            if (boundary == -1 || boundary == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[boundary - 1]))
        return boundary
    }

    /**
     * Steps back to the nearest boundary whose own character is not whitespace. Unlike
     * previousEndBoundary it accepts 0, so text that starts with a word can yield 0.
     */
    override fun previousStartBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = (secondary as WordBoundaryIterator).preceding(boundary)
            if (boundary == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[boundary]))
        return boundary
    }

    /**
     * Steps forward to the nearest boundary whose preceding character is not whitespace, returning
     * -1 when the iterator is exhausted. The text length is an accepted result here, for example
     * the end of a trailing word.
     */
    override fun nextEndBoundary(offset: Int): Int {
        var boundary = offset
        do {
            boundary = (secondary as WordBoundaryIterator).following(boundary)
            if (boundary == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[boundary - 1]))
        return boundary
    }

    /**
     * Acts only while this load data is the loader's active load. Non-null data that the cache
     * strategy accepts is stored in dataToCache and the callback is rescheduled with 2. Anything
     * else, including null, goes straight to onFetchReady.
     */
    override fun j(obj: Any?) {
        val loader = secondary as CachingSourceLoader
        val loadData = primary as ModelLoadData
        val active = loader.activeLoad
        if (active != null && active === loadData) {
            val strategy = loader.helper.cacheStrategy
            if (obj != null && strategy.isDataCacheable(loadData.fetcher.c())) {
                loader.dataToCache = obj
                loader.callback.reschedule(2)
                return
            }
            val callback = loader.callback
            val fetcher = loadData.fetcher
            callback.onFetchReady(loadData.sourceKey, obj, fetcher, fetcher.c(), loader.originalKey)
        }
    }

    /**
     * Caches one serializer per Java class. On a miss the factory in primary builds an entry, and
     * putIfAbsent keeps whichever entry landed first, so concurrent callers share one serializer
     * even if the factory ran more than once.
     */
    override fun serialize(type: ClassRef): ValueSerializer {
        val cache = secondary as ConcurrentHashMap<Any, Any>
        val javaClass = Checks.javaClassOf(type)
        var entry: Any? = cache.get(javaClass)
        if (entry == null) {
            entry = CacheEntry((primary as UnaryFunction).invoke(type) as ValueSerializer)
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as CacheEntry).value
    }

    /**
     * Indexes the instance under the key the provider derives from it; a later instance with the
     * same key replaces the earlier one.
     */
    fun storeInstance(appContext: InstanceInfo) {
        (primary as ConcurrentHashMap<Any, Any>).put(
            (secondary as InstanceKeyProvider).keyOf(appContext), appContext
        )
    }

    /**
     * Logs and posts a ShowViewRunnable to the main thread; the activity, root view and
     * isTestInApp flag are passed through unchanged.
     */
    fun showInApp(activity: Activity, rootView: View?, payload: CampaignPayload, isTestInApp: Boolean) {
        val c = primary as SdkInstance
        SdkLogger.log(c.logger(), 0, null, null, PayloadLog(this, payload, 8), 7)
        CoreUtils.runOnMainThread(ShowViewRunnable(this, payload, isTestInApp, activity, rootView, 2))
    }

    /**
     * Schedules an auto-dismiss only when dismissInterval is positive. The DismissRunnable is
     * recorded under the activity class name together with the campaign id, so removeCampaign and
     * clearCampaignTimers can cancel it later.
     */
    fun scheduleDismiss(
        relativeLayout: FrameLayout,
        payload: CampaignPayload,
        rootView: View?,
        activity: Activity
    ) {

        val map = secondary as MutableMap<String, MutableSet<DismissTimer>>
        val sdkInstance = primary as SdkInstance

        SdkLogger.log(
            sdkInstance.logger(), 0, null, null, PayloadLog(
                this,
                payload, 1
            ), 7
        )

        val autoDismissTime = payload.dismissInterval
        val campaignId: String = payload.campaignId

        if (autoDismissTime > 0) {
            var runnable: Runnable? = null
            runnable = DismissRunnable(
                relativeLayout,
                rootView,
                this,
                payload,
                activity.applicationContext,
                activity.javaClass.name,
                2
            )
            // Adds the timer to the activity's existing set, or creates a new set containing just
            // this timer.
            if (map.containsKey(activity.javaClass.name)) {
                val it = map.get(activity.javaClass.name)
                it?.add(DismissTimer(campaignId, runnable))
            } else {
                map.put(activity.javaClass.name, SharedUtils.mutableSetOfItems(DismissTimer(campaignId, runnable)))
            }
            // dismissInterval is in seconds, so e.g. 5 posts the runnable after 5000 ms.
            Handlers.mainHandler().postDelayed(runnable, (payload.dismissInterval * 1000))

            SdkLogger.log(
                sdkInstance.logger(), 0, null, null, ActivityLog(
                    this,
                    activity, 0
                ), 7
            )
        }

    }

    fun tryBlock(): Boolean {
        synchronized(this) {
            if ((secondary as AtomicBoolean).get()) {
                return false
            }
            (primary as AtomicInteger).incrementAndGet()
            return true
        }
    }

    /**
     * Checks run in order: build the view, refuse an intrusive campaign while another is visible,
     * refuse on tablets when the view is taller than the screen, then apply canShowInApp. Each
     * refusal calls onCampaignNotShown, except a missing activity, which only reports
     * IMP_SCR_REF_NULL.
     */
    fun showCampaign(
        context: Context,
        campaign: InAppCampaign,
        payload: CampaignPayload,
        inAppDisplayarams: DisplayParams
    ) {
        val c = primary as SdkInstance
        SdkLogger.log(c.logger(), 0, null, null, PayloadLog(this, payload, 0), 7)

        var rootView2: View? = createView(payload, InAppUtils.screenOrientation(context))

        if (rootView2 == null) {
            SdkLogger.log(c.logger(), 0, null, null, CampaignLog(29, this, campaign), 7)
            SharedUtils.onCampaignNotShown(payload, c)
            return
        }

        val inAppViewLifecycleManager = InAppComponents.deliveryLogger(c)
        // NON_INTRUSIVE templates may show while another campaign is visible; any other template
        // type is refused.
        if (campaign.meta.templateType != "NON_INTRUSIVE" && ActivityTracker.isCampaignVisible) {
            SdkLogger.log(c.logger(), 3, null, null, PayloadLog(this, payload, 5), 6)
            inAppViewLifecycleManager.reportFailure(payload, "IMP_ANTR_CMP_VISB")
            SharedUtils.onCampaignNotShown(payload, c)
            return
        }
        // The height check applies only on tablets; e.g. a view 2000 px tall on a 1800 px screen
        // is refused.
        if (CoreUtils.isTablet(context)) {
            val displayMetrics = context.resources.displayMetrics
            if (displayMetrics.heightPixels < InAppUtils.viewDimensions(rootView2).height) {
                SdkLogger.log(c.logger(), 3, null, null, HandlerLog(this, 4), 6)
                inAppViewLifecycleManager.reportFailure(payload, "IMP_HGT_EXD_DEVC")
                SharedUtils.onCampaignNotShown(payload, c)
                return
            }
        }
        SdkLogger.log(c.logger(), 3, null, null, PayloadLog(this, payload, 6), 6)
        if (InAppUtils.canShowInApp(context, c, campaign, payload, inAppDisplayarams)) {
            SdkLogger.log(c.logger(), 3, null, null, PayloadLog(this, payload, 7), 6)
            SdkLogger.log(c.logger(), 0, null, null, PayloadLog(this, payload, 3), 7)

            // The holder itself is passed to LaunchInAppActivity, and its element is replaced if a
            // dedicated activity takes over.
            val activityRef = Ref.ObjectRef<Activity>()
            val currentActivity = ActivityTracker.getActivity()
            if (currentActivity == null) {
                InAppComponents.deliveryLogger(c).reportFailure(payload, "IMP_SCR_REF_NULL")
                return
            }
            activityRef.element = currentActivity
            // With launchActivityOnTablet set on a tablet, a separate in-app activity is launched
            // and the campaign is shown in it rather than in the current activity.
            if (c.config.inAppConfig().launchActivityOnTablet && CoreUtils.isTablet(activityRef.element as Context)) {
                SdkLogger.log(c.logger(), 0, null, null, HandlerLog(this, 3), 7)
                CoreUtils.runOnMainThread(LaunchInAppActivity(activityRef, 0))
                // Waits until the in-app activity is in the foreground.
                while (true) {
                    val activityName = ActivityTracker.getForegroundActivityName()
                    if (activityName == "com.moengage.inapp.internal.activity.MoEInAppActivity") {
                        break
                    }
                }
                // Re-read after the switch so the campaign attaches to the activity that is now in
                // the foreground.
                val currentActivity2 = ActivityTracker.getActivity()
                if (currentActivity2 == null) {
                    SdkLogger.log(
                        c.logger(),
                        1,
                        null, null,
                        PayloadLog(this, payload, 4),
                        6
                    )
                    InAppComponents.deliveryLogger(c).reportFailure(payload, "IMP_SCR_REF_NULL")
                    return
                }
                activityRef.element = currentActivity2
            }
            showInApp(activityRef.element as Activity, rootView2, payload, false)
            return
        }
        SharedUtils.onCampaignNotShown(payload, c)
    }

    /**
     * Builds the view with the tracked context's application context. Any Throwable is logged,
     * passed to reportViewError and turned into null, which showCampaign treats as not shown.
     */
    fun createView(payload: CampaignPayload, orientation: ScreenOrientation): View? {
        val c = primary as SdkInstance

        try {
            SdkLogger.log(c.logger(), 0, null, null, PayloadLog(this, payload, 10), 7)
            return buildInAppView(ActivityTracker.getContext().applicationContext, payload, orientation)
        } catch (th: Throwable) {
            SdkLogger.log(c.logger(), 1, th, null, HandlerLog(this, 11), 4)
            InAppErrors.reportViewError(th, payload, c)
            return null
        }
    }

    /**
     * Sets the cancelled flag first, then cancels the future with mayInterruptIfRunning false, so
     * a run already in progress is not interrupted.
     */
    fun cancelTimer() {
        (primary as TimerState).cancelled = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Without a given view, it uses the view found by containerId in the current activity's window
     * and returns false if there is none. On success it renders, sends the view event, and cancels
     * that campaign's dismiss timers for the current activity, in that order. Any Throwable yields
     * false.
     */
    fun trackView(context: Context, view: View?, viewData: ViewCampaignData): Boolean {
        val c = primary as SdkInstance
        try {
            SdkLogger.log(c.logger(), 0, null, null, ViewDataLog(this, viewData, 1), 7)
            var targetView: View? = view
            if (targetView == null) {
                targetView = ActivityTracker.getActivity()?.window?.findViewById<View>(viewData.containerId)
            }
            if (targetView == null) {
                SdkLogger.log(c.logger(), 0, null, null, HandlerLog(this, 16), 7)
                return false
            }
            val applicationContext = context.applicationContext
            onViewReady(applicationContext, targetView, viewData)
            sendEvent(viewData, ActivityTracker.getCurrentActivityName(), context)
            removeCampaign(ActivityTracker.getCurrentActivityName(), viewData.campaignId)
            SdkLogger.log(c.logger(), 0, null, null, ViewDataLog(this, viewData, 2), 7)
            return true
        } catch (th: Throwable) {
            SdkLogger.log(c.logger(), 1, th, null, HandlerLog(this, 17), 4)
            return false
        }
    }

    /**
     * Enqueues the backfill task on the WorkQueue under the INDEX_BACKFILL timer id after the
     * initial delay.
     */
    override fun start() {
        val delayMs = IndexBackfiller.INITIAL_DELAY_MS
        val queue = primary as WorkQueue
        val task = j0_2(this, 8)
        queue.enqueueAfterDelay(TimerId.INDEX_BACKFILL, delayMs, task)
    }

    /**
     * Only kind 22, set by the action constructor, prints as Action with actionType and payload;
     * every other kind uses the default object string.
     */
    override fun toString(): String {
        val kind = kind
        var s = super.toString()
        if (kind == 22)
            s = "Action(actionType='" + primary + "', payload=" + secondary + ")"
        return s
    }

    @Throws(ConfigParseException::class)
    fun parseRollouts(durKValueInfo: ConfigContainer): RolloutSnapshot {
        val associatedRolloutsJSONArray: JSONArray = durKValueInfo.rolloutMetadata
        val rolloutVersion: Long = durKValueInfo.templateVersion
        val rolloutMetadataList: MutableSet<RolloutEntry> = HashSet<RolloutEntry>()
        for (index in 0 until associatedRolloutsJSONArray.length()) {
            try {
                val rolloutJson: JSONObject = associatedRolloutsJSONArray.getJSONObject(index)
                val rolloutId: String? = rolloutJson.getString("rolloutId")
                val affectedParameterKeys: JSONArray = rolloutJson.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys
                        )
                    )
                }
                // optString returns its fallback when there is no first key, so a rollout with an
                // empty key list does not throw here.
                val parameter: String? = affectedParameterKeys.optString(0, "")
                var parameterValue: String? = null
                // Both caches are read with getBlocking once per rollout, not once per call.
                val activeConfig: ConfigContainer? = (primary as ConfigCacheClient).getBlocking()
                if (activeConfig != null) {
                    try {
                        parameterValue = activeConfig.configs.getString(parameter)
                    } catch (_: JSONException) {
                        parameterValue = null
                    }
                }
                // A key missing from the active config falls back to the defaults. A key missing
                // from both gets a blank value rather than null.
                if (parameterValue == null) {
                    val defaultConfig: ConfigContainer? = (secondary as ConfigCacheClient).getBlocking()
                    parameterValue = if (defaultConfig != null) {
                        try {
                            defaultConfig.configs.getString(parameter)
                        } catch (e: JSONException) {
                            null
                        }
                    } else null
                    if (parameterValue == null) {
                        parameterValue = ""
                    }
                }

                val builder = RolloutBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId: String? = rolloutJson.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameter == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameter
                builder.parameterValue = parameterValue
                builder.templateVersion = rolloutVersion
                builder.setBits = builder.setBits or 1
                // Entries go into a HashSet, so equal entries collapse and the JSON order is not
                // kept.
                rolloutMetadataList.add(builder.build())
            } catch (e: JSONException) {
                throw ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutSnapshot(rolloutMetadataList)
    }


    /**
     * Dispatches on the inAppType ordinal: 1 takes the HTML path, 0 goes to the native or custom
     * builder depending on the payload class, and any other ordinal throws
     * UnhandledBranchException.
     */
    fun buildInAppView(context: Context, inAppData: CampaignPayload, type: ScreenOrientation): View? {

        val sdkInstance = primary as SdkInstance

        val ordinal = inAppData.inAppType.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw UnhandledBranchException()
            }
            val inflator = HtmlViewBuilder(context, sdkInstance, inAppData as HtmlCampaignPayload, type)
            val container = inflator.payload
            val logger = inflator.sdkInstance
            try {
                SdkLogger.log(logger.logger(), 0, null, null, HtmlViewLog(inflator, 8), 7)

                SdkLogger.log(logger.logger(), 0, null, null, HtmlViewLog(inflator, 9), 7)
                inflator.inAppView = inflator.createInAppView(container.primaryContainer)
                SdkLogger.log(logger.logger(), 0, null, null, HtmlViewLog(inflator, 10), 7)

                // A resource id of -1 means no animation. Otherwise the animation is loaded and
                // fillAfter keeps its final state applied once it ends.
                val popup = (container.primaryContainer.style as ContainerStyle).animation

                if (popup != null) {
                    val resId = popup.entry
                    if (resId != -1) {
                        var animation = AnimationUtils.loadAnimation(context, resId)
                        animation.fillAfter = true
                        inflator.inAppView.animation = animation
                    }
                }

                inflator.inAppView.isClickable = true
                // Uses the in-app view itself when the builder has no loading view.
                val loadingView = inflator.loadingView ?: inflator.inAppView

                SharedUtils.attachHtmlView(context, loadingView, inflator.inAppView, container, logger)

                return inflator.inAppView

            } catch (t: Throwable) {
                SdkLogger.log(
                    logger.logger(), 1, t, null,
                    HtmlViewLog(inflator, 11), 4
                )
                // Every failure is logged and ends in null. Only these three exception types add a
                // stats failure code; other errors are only logged.
                if (t is UnsupportedOperationException) {
                    StatsReporter.logFailure(container, "IMP_GIF_LIB_MIS", logger)
                } else if (t is ImageFetchException) {
                    //error download image
                    StatsReporter.logFailure(container, "IMP_IMG_FTH_FLR", logger)
                } else if (t is VideoFetchException) {
                    //error download video
                    StatsReporter.logFailure(container, "IMP_VDO_FTH_FLR", logger)
                }
                return null
            }
        }
        // Ordinal 0 with a native payload uses NativeViewBuilder; any other payload is cast to
        // CustomCampaignPayload.
        if (inAppData is NativeCampaignPayload) {
            return NativeViewBuilder(context, sdkInstance, inAppData, type).build()
        }
        return CustomViewBuilder(context, sdkInstance, inAppData as CustomCampaignPayload, type).build()

    }

    /**
     * Reads long_value for the key off the main thread. It returns null when no row matches or the
     * column is null, and the cursor and bound statement are released in finally even if reading
     * throws.
     */
    fun getLongPreference(key: String?): Long? {
        val acquire = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        acquire.bindString(1, key)
        (primary as LocalDatabase).assertNotMainThread()
        val query = SharedUtils.query(primary as LocalDatabase, acquire, false)
        try {
            return if (query.moveToFirst() && !query.isNull(0)) java.lang.Long.valueOf(
                query.getLong(
                    0
                )
            ) else null
        } finally {
            query.close()
            acquire.release()
        }
    }

    fun sendEvent(viewData: ViewCampaignData, activityName: String?, context: Context) {
        val c = primary as SdkInstance
        // Runs TrackViewEventTask on the SDK task handler rather than on the caller's thread.
        c.taskHandler().execute(TrackViewEventTask(this, context, viewData, activityName))
    }

    /**
     * Inserts inside a transaction. setTransactionSuccessful is reached only if insert returns, so
     * a throwing insert ends the transaction without marking it successful.
     */
    fun insertRecord(network: Preference) {
        (primary as LocalDatabase).assertNotMainThread()
        (primary as LocalDatabase).beginTransaction()
        try {
            (secondary as PreferenceInsertAdapter).insert(network)
            (primary as LocalDatabase).setTransactionSuccessful()
        } finally {
            (primary as LocalDatabase).endTransaction()
        }
    }

    /**
     * Needs a Context in primary; when there is no active network it counts as disconnected.
     */
    fun isNetworkConnected(): Boolean {
        val activeNetworkInfo = ((primary as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Sends a UrlPingRequest built from the Context in primary, the string in secondary and the
     * given argument. It reports SUCCESS whatever the send does, unless send throws.
     */
    override fun runRequest(cctTransportBackend: String): TaskResult {
        val hasOnePlatformBackend = ViewModelScopes.DEFAULT_KEY
        val requestTimeMs = AdsRuntime.INSTANCE.viewModelScopes
        UrlPingRequest(
            primary as Context,
            secondary as String?,
            cctTransportBackend,
            null
        ).send()
        return TaskResult.SUCCESS
    }

    /**
     * Leaves both slots null; flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The order is swapped: first goes to secondary and second to primary.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        secondary = first
        primary = second
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 1
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor.toString())
                throw RemoteException()
            }
            secondary = MessengerCompatProxy(binder)
            primary = null
        }
    }

    /**
     * Keeps the EventCallback in secondary and an empty HashSet in primary, after registering a
     * MeasurementListener bound to this instance.
     */
    constructor(sdk: AppMeasurementSdk, callback: EventCallback) {
        kind = 17
        secondary = callback
        val listener = MeasurementListener(this, 0)
        sdk.a.zzf(listener)
        primary = HashSet<Any?>()
    }

    /**
     * Sets up the slots by kind: 8 makes an idle float animation state at 0, 23 a vector of nodes,
     * 24 a vector of references with its ReferenceQueue, and any other kind the availability cache
     * that checkPlayServices uses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                val converter = AnimationDefaults.FLOAT_CONVERTER
                val initial = 0.0f
                secondary = AnimationStateHolder(
                    converter, initial, converter.toVector.invoke(initial) as AnimationVector,
                    Long.MIN_VALUE, Long.MIN_VALUE, false
                )
            }

            23 -> primary = ItemVector(arrayOfNulls<UiNode>(16))

            24 -> {
                primary = ItemVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }

            else -> {
                val checker = AvailabilityChecker.INSTANCE
                primary = SparseIntArray()
                secondary = checker
            }
        }
    }

    constructor(actionType: String, payload: JSONObject) {
        // kind 22 makes toString print the Action form with these two values.
        kind = 22
        primary = actionType
        secondary = payload
    }

    /**
     * Pairs the database with an insert adapter; insertRecord and getLongPreference both use the
     * database in primary.
     */
    constructor(database: WorkDatabase) {
        kind = 0
        primary = database
        secondary = PreferenceInsertAdapter(database)
    }

    /**
     * The counter starts at 0 and the flag unset, so tryBlock succeeds until something sets the
     * flag; the token is not stored.
     */
    constructor(token: BlockingToken) {
        kind = 11
        primary = AtomicInteger(0)
        secondary = AtomicBoolean(false)
    }

    constructor(keyProvider: InstanceKeyProvider) {
        kind = 6
        primary = ConcurrentHashMap<Any, Any>()
        secondary = keyProvider
    }

    /**
     * Backs the in-app methods. The synchronized LinkedHashMap holds dismiss timers per activity
     * class name in insertion order and is shared by scheduleDismiss, removeCampaign and
     * clearCampaignTimers.
     */
    constructor(sdkInstance: SdkInstance) {
        kind = 20
        primary = sdkInstance
        secondary = Collections.synchronizedMap(LinkedHashMap<Any?, Any?>())
    }

    /**
     * Checks the context, then starts watching reachability. The lifecycle tracker and the
     * trim-memory callback share one foreground flag, and connectivity changes arrive through a
     * default network callback, or through a CONNECTIVITY_CHANGE receiver when no
     * ConnectivityManager is available.
     */
    constructor(context: Context?) {
        kind = 12
        secondary = ArrayList<Any?>()
        Checks.checkArgument(context != null, "Context must be non-null")
        primary = context
        val connectivityManager = context!!.getSystemService("connectivity") as ConnectivityManager?
        val applicationContext = context.applicationContext as Application
        val foregroundFlag = AtomicBoolean()
        applicationContext.registerActivityLifecycleCallbacks(ForegroundTracker(this, foregroundFlag))
        applicationContext.registerComponentCallbacks(TrimMemoryCallback(foregroundFlag, 2))
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(DefaultNetworkCallback(this, 0))
        } else {
            context.registerReceiver(ConnectivityReceiver(this, 0), IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    /**
     * The factory in primary builds serializers on demand, and serialize caches them in the map in
     * secondary.
     */
    constructor(factory: UnaryFunction) {
        kind = 2
        primary = factory
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Pairs the timer state with its future so that cancelTimer can update both.
     */
    constructor(state: TimerState, future: ScheduledFuture<*>) {
        kind = 21
        primary = state
        Guards.checkNotNull(future, "future")
        secondary = future
    }
}
