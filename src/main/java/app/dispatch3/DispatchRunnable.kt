/*
 * Runs one of many small background jobs, chosen by an integer kind, using two untyped arguments
 * that are cast to whatever that kind expects. Callers build it through either constructor and
 * hand it to an executor. run() reads kind, first and second, then branches once, so a kind paired
 * with the wrong argument types fails with a ClassCastException only when it runs. Several
 * branches complete a TaskCompletionSource, release a semaphore in a finally block, or count down
 * a latch after discarding errors, so anything waiting on them is released even when the job
 * fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.t0_2
import com.google.firebase.messaging.FirebaseMessaging
import com.brarotia.brarotia_egypt.R
import model2.FocusTarget
import strings.StringResources
import app.model3.CoreComponents
import org.json.JSONException
import org.json.JSONObject
import service.IntentHandler
import inapp.InAppUtils
import app.inapp3.ComponentRegistry
import inapp.CampaignPayloads
import nudge.video.VideoNudge
import nudges.VideoNudgeLogMessage
import nudges.VideoViewHandler
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import app.session.InAppViewHandler
import app.session.InAppLogMessage
import app.task.AsyncHandlerLogger
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager as ContentCaptureChecker
import appcheck.StoredToken
import appcheck.TokenManager
import appcheck.TokenStorage
import callables.ResultSupplier
import callbacks.CompletionCallback
import cancellation.WorkCanceller
import capture.ContentCaptureUpdater
import constraints.StateListener
import continuations.ResumableContinuation
import continuations.ResumableContinuationImpl
import continuations.ResumeDispatcher
import enums.EnumOrdinals
import on.TestInAppEvent as InAppEvent
import com.google.android.gms.tasks.TaskExecutors
import app.sdk.core.Logger
import priority.DeliveryPriority
import reports.ReportSendQueue
import runtime.DeliveryContext
import runtime.TransportRegistry
import scheduling.ScheduledRunnable
import tasks.TaskCall
import trackers.StateTracker
import app.inapp.test.InAppTriggerManager
import work.WorkRuntime

class DispatchRunnable : Runnable {

    /**
     * Selects the branch in run(). Values 0 to 17 have their own branches, and any other value,
     * including a negative one, falls through to the executor shutdown branch.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped arguments whose meaning depends on kind; run() casts them without any checks.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, obj: Any?, obj2: Any?) {
        this.kind = kind
        first = obj
        second = obj2
    }

    /**
     * Stores the TaskCompletionSource in first and obj in second, the reverse of the parameter
     * order, which matches the branches that cast first to a TaskCompletionSource.
     */
    constructor(obj: Any?, taskCompletionSource: TaskCompletionSource<*>, kind: Int) {
        this.kind = kind
        second = obj
        first = taskCompletionSource
    }

    override fun run() {
        val i = kind
        val obj = first
        val obj2 = second
        when (i) {
            0 -> {
                val taskCompletionSource = obj as TaskCompletionSource<Any?>
                val call = obj2 as TaskCall
                // On success the task completes with null. A failure is set on the task and also
                // rethrown wrapped in RuntimeException, so the thread running this sees it as
                // well.
                try {
                    call.call()
                    taskCompletionSource.setResult(null)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    throw RuntimeException(e)
                }
            }
            1 -> {
                val runnable = obj as Runnable
                val executor = obj2 as SemaphoreExecutor

                // Releasing in finally returns the permit even when the runnable throws, so the
                // semaphore's permit count is not lost.
                try {
                    runnable.run()
                } finally {
                    executor.semaphore.release()
                }
            }
            2 -> {
                val screens = obj as ServiceScreens
                val task = obj2 as ScheduledRunnable
                // The time is stamped before the task runs, so it is recorded even if the task
                // throws.
                screens.lastRunAt = Date().time
                task.run()
            }
            3 -> {
                val t0 = obj as t0_2
                val runnable2 = obj2 as Runnable
                // Follows the same release-in-finally rule as kind 1, with the semaphore taken
                // from t0.c.
                try {
                    runnable2.run()
                } finally {
                    (t0.c as Semaphore).release()
                }
            }
            4 -> {
                val continuation = obj as ResumableContinuation
                val dispatcher = obj2 as ResumeDispatcher
                (continuation as ResumableContinuationImpl).resumeWithoutDispatch(dispatcher, Unit)
            }
            5 -> {
                val list = obj as List<*>
                val tracker = obj2 as StateTracker
                // currentState is read again for every listener, so a listener that changes the
                // tracker's state affects what later listeners receive. An empty list does
                // nothing.
                for (listener in list) {
                    (listener as StateListener).onStateChanged(tracker.currentState)
                }
            }
            6 -> {
                val queue = obj as ReportSendQueue
                val countDownLatch = obj2 as CountDownLatch
                // Requests an upload at the highest delivery priority. Any exception is discarded
                // so the latch below is always counted down and a thread awaiting it is not left
                // blocked.
                try {
                    val transport = queue.transport
                    val highest = DeliveryPriority.HIGHEST
                    val context = (transport.context as DeliveryContext).withPriority(highest)
                    TransportRegistry.getInstance().uploader.upload(context, 1)
                } catch (unused: Exception) {
                }
                countDownLatch.countDown()
            }
            7 -> {
                val workRuntime = obj as WorkRuntime
                val value = (obj2 as UUID).toString()
                WorkCanceller.cancel(workRuntime, value)
            }
            8 -> {
                val tokenManager = obj2 as TokenManager
                val taskCompletionSource = obj as TaskCompletionSource<Any?>
                val storage = tokenManager.storage
                val tag = TokenStorage.LOGGER.tag
                val appCheckTokenStorage = storage.preferences
                // Both the type and the token string must be stored. If either is missing, nothing
                // is parsed and the cached token is left unchanged.
                val string = (appCheckTokenStorage.get() as SharedPreferences).getString("com.google.firebase.appcheck.TOKEN_TYPE", null as String?)
                val string2 = (appCheckTokenStorage.get() as SharedPreferences).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null as String?)
                var appCheckToken: StoredToken?
                if (string != null && string2 != null) {
                    try {
                        if (string == null) {
                            throw NullPointerException("Name is null")
                        }
                        // Only the two known type names map to an index. Any other name throws
                        // IllegalArgumentException, which the catch below handles.
                        val typeIndex = when (string) {
                            "DEFAULT_APP_CHECK_TOKEN" -> 1
                            "UNKNOWN_APP_CHECK_TOKEN" -> 2
                            else -> throw IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.$string")
                        }
                        // The index goes through EnumOrdinals.ordinal. A result of 0 parses the
                        // string as a serialized token, 1 parses it as a raw token, and any other
                        // value logs an error and yields no token.
                        val c = EnumOrdinals.ordinal(typeIndex)
                        if (c != 0) {
                            if (c != 1) {
                                Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                                appCheckToken = null
                            } else {
                                appCheckToken = StoredToken.fromRawToken(string2)
                            }
                        } else {
                            appCheckToken = StoredToken.fromSerialized(string2)
                        }
                    } catch (e4: IllegalArgumentException) {
                        // An unparseable type name is logged and both keys are removed, so the
                        // next read finds nothing instead of failing the same way again.
                        Log.e(tag, StringResources.builderOf("Failed to parse TokenType of stored token  with type [", string, "] with exception: ").append(e4.message).toString(), null)
                        (appCheckTokenStorage.get() as SharedPreferences).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                        appCheckToken = null
                    }
                } else {
                    appCheckToken = null
                }
                // A successful read replaces cachedToken, while a failed or empty read keeps
                // whatever was cached. The task completes with null either way, so awaiting
                // callers proceed.
                if (appCheckToken != null) {
                    tokenManager.cachedToken = appCheckToken
                }
                taskCompletionSource.setResult(null)
            }
            9 -> {
                val tokenManager = obj as TokenManager
                val token = obj2 as StoredToken?
                val preferences = tokenManager.storage.preferences
                // A token is stored as JSON holding its token, receivedAt and expiresIn values,
                // under the default type name.
                if (token is StoredToken) {
                    val editor = (preferences.get() as SharedPreferences).edit()
                    var serialized: String? = null
                    try {
                        val jSONObject = JSONObject()
                        jSONObject.put("token", token.token)
                        jSONObject.put("receivedAt", token.receivedAt)
                        jSONObject.put("expiresIn", token.expiresIn)
                        serialized = jSONObject.toString()
                    } catch (e7: JSONException) {
                        Log.e("ve.b", "Could not serialize token: " + e7.message)
                    }
                    // If serialization failed, serialized is still null, and SharedPreferences
                    // treats putting a null string as removing that key; the type key is still
                    // written.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply()
                } else {
                    (preferences.get() as SharedPreferences).edit()
                        .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token!!.token)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply()
                }
            }
            10 -> {
                val coreComponents = obj as CoreComponents
                val activity = obj2 as Activity
                try {
                    // A controller state is built from this activity and attached only while the
                    // cached session state is not yet initialised, so later launches do not attach
                    // again.
                    if (!ComponentRegistry.getCache(coreComponents).sessionState.isInitialised()) {
                        Logger.log(coreComponents.logger(), 0, null, null, InAppLogMessage(13), 7)
                        val activityState = ComponentRegistry.createActivityState(activity, coreComponents)
                        ComponentRegistry.getController(coreComponents).attach(activityState)
                    }

                    Logger.log(coreComponents.logger(), 0, null, null, InAppLogMessage(14), 7)
                    val inAppEvent = InAppEvent("ACTIVITY_LAUNCHED", InAppUtils.activityAttributes(coreComponents))

                    Logger.log(coreComponents.logger(), 0, null, null, InAppViewHandler(inAppEvent, 8), 7)

                    // The ACTIVITY_LAUNCHED event reaches the trigger handler only while the
                    // controller has an active session. Otherwise only a log entry is written.
                    if (ComponentRegistry.getController(coreComponents).activeSession == null) {
                        Logger.log(coreComponents.logger(), 0, null, null, InAppLogMessage(11), 7)
                    } else {
                        ComponentRegistry.getTriggerHandler(coreComponents).onEvent(inAppEvent)
                    }
                } catch (th: Throwable) {
                    // Any Throwable, including errors, is logged here and not rethrown.
                    Logger.print(1, th, InAppLogMessage(15))
                }
            }
            11 -> {
                with(obj as InAppTriggerManager) {
                    handleEvent(obj2 as InAppEvent)
                }
            }
            12 -> {
                val handler = obj as IntentHandler

                handler.handle(obj2 as Intent)
            }
            13 -> {
                val firebaseMessaging = obj2 as FirebaseMessaging
                val taskCompletionSource = obj as TaskCompletionSource<Any?>
                // The task completes with the call's return value or fails with its exception;
                // unlike kind 0, nothing is rethrown.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            14 -> {
                val supplier = obj2 as ResultSupplier
                val taskCompletionSource = obj as TaskCompletionSource<Any?>

                // Follows the same completion rule as kind 13, with the value computed by the
                // supplier.
                try {
                    taskCompletionSource.setResult(supplier.compute())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            15 -> {
                val view = obj as View
                val handler = obj2 as VideoViewHandler

                // 8 is View.GONE, so a view that is already gone is skipped and not animated
                // again.
                if (view.getVisibility() != 8) {
                    val context = (handler.payload as FocusTarget).context
                    val loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

                    // The fade-out lasts 300 ms and is not held after it ends. The view is set to
                    // GONE right after the animation is attached, so it ends hidden.
                    loadAnimation.setDuration(300L)
                    loadAnimation.setFillAfter(false)
                    view.setAnimation(loadAnimation)
                    view.setVisibility(8)
                }
            }
            16 -> {
                val nudge = obj as VideoNudge
                val target = nudge.payload as FocusTarget
                val layout = obj2 as RelativeLayout
                try {
                    val coreComponents2 = target.core
                    // Logs, builds the campaign payload, logs again, then renders the video into
                    // the given layout using the focus target's context.
                    Logger.log(coreComponents2.logger(), 1, null, null, VideoNudgeLogMessage(nudge, 5), 6)
                    val campaign = target.campaign
                    val renderer = ComponentRegistry.getCache(coreComponents2).videoRenderer
                    val outcomes = CampaignPayloads.buildPayload(campaign, coreComponents2)
                    Logger.log(coreComponents2.logger(), 0, null, null, VideoNudgeLogMessage(nudge, 7), 7)
                    renderer.render(target.context, layout, outcomes)
                } catch (th: Throwable) {
                    // Any Throwable during rendering is logged and tracked as an IMP_VDO_LOAD_FLR
                    // event for the campaign instead of propagating.
                    Logger.log(target.core.logger(), 1, th, null, VideoNudgeLogMessage(nudge, 8), 4)
                    ComponentRegistry.getStatsTracker(target.core).trackEvent(target.campaign, "IMP_VDO_LOAD_FLR")
                }
            }
            17 -> {
                ContentCaptureUpdater.update(obj as ContentCaptureChecker, obj2 as LongSparseArray<*>)
            }
            else -> {
                val executors = obj as TaskExecutors
                val callback = obj2 as CompletionCallback
                try {
                    Logger.print(message = AsyncHandlerLogger(executors, 1))
                    val unit = TimeUnit.SECONDS
                    // Waits up to 5 seconds for each executor in turn, so this branch can block
                    // for about 10 seconds. Reading a Lazy's value creates the executor if it was
                    // not created yet.
                    val value = ((executors.primaryExecutor as Lazy<*>).value as ExecutorService).awaitTermination(5L, unit)
                    val value2 = ((executors.secondaryExecutor as Lazy<*>).value as ExecutorService).awaitTermination(5L, unit)
                    // An executor that fails to terminate in time is only logged.
                    if (!value || !value2) {
                        Logger.print(message = AsyncHandlerLogger(executors, 2))
                    }
                } catch (throwable: Throwable) {
                    // If logging the failure itself throws, the callback still runs before that
                    // error is rethrown.
                    try {
                        Logger.print(1, throwable, AsyncHandlerLogger(executors, 3))
                    } catch (th: Throwable) {
                        callback.invoke()
                        throw th
                    }
                }
                // On every path that does not throw, the callback runs exactly once, whether or
                // not the executors finished.
                callback.invoke()
            }
        }
    }
}
