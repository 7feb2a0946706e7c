/*
 * Packs many small, unrelated jobs into one Runnable. The kind field picks the branch of run(),
 * and payload and target hold that branch's operands, cast to the types the branch expects. Kinds
 * 9 and 11 drain a serial executor's queue on one thread, 18 drains a capped dispatcher, and 27
 * runs a task and then lets a serial queue schedule its next one. The other kinds do one-shot work
 * such as service binding, request timeouts, preference loading, ad loading and click pings. For
 * the draining kinds, payload also holds the task being run, which toString reads to report worker
 * state.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.security.NetworkSecurityPolicy;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzbaj;
import com.google.android.gms.internal.ads.zzbhv;
import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzcem;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzfkq;
import com.google.android.gms.internal.ads.zzhbi;
import com.google.android.gms.internal.measurement.zzbs;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.m0_2;
import com.google.common.util.concurrent.y0;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import app.adlog.ClientLog;
import app.adprefs.AdDebugLog;
import app.adprefs.AdSharedPreferences;
import app.ads.ForegroundWorkTracker;
import app.adsignals.JsTaggingInterface;
import app.adsignals.SignalForwarder;
import app.adsruntime.AdRuntime;
import app.adview.AdContainerView;
import app.adview.AdLoaderTask;
import app.adview.AdRequestWrapper;
import app.async.CoroutineErrors;
import app.async.ExecutorBackedDispatcher;
import app.async.SuspendedContinuation;
import app.async.TaskDispatcher;
import app.async.TaskJob;
import app.campaign2.ComponentProvider;
import app.campaign2.DelayedRunnable;
import app.campaign2.InstallReferrerConnection;
import app.campaign2.MeasurementHost;
import app.campaign2.MeasurementLog;
import app.campaign2.MeasurementStorage;
import app.campaign2.TriggerUri;
import app.campaign2.TriggerUriRegistrar;
import app.campaign2.WorkerScheduler;
import app.constraints.ConstraintWatch;
import app.core2.CappedDispatcher;
import app.core2.SafeDispatch;
import app.coroutinecontext.EmptyContext;
import app.datastore.SerialExecutor;
import app.delayedwork.DeferredWorkTracker;
import app.dynamic.ObjectUnwrapper;
import app.dynamic.WrappedObject;
import app.executors.TaskExecutorHolder;
import app.firebasecore.AppRegistry;
import app.functions.ValueConsumer;
import app.futures.FailureAccessFuture;
import app.imageexec.WorkerThreadFactory;
import app.listeners.CallbackAdapter;
import app.messaging.ConnectionState;
import app.messaging.ConnectionTask;
import app.messaging.PendingRequest;
import app.messaging.RequestException;
import app.overlay.BackgroundLoader;
import app.overlay.OverlayController;
import app.perf.StartupTrace;
import app.perfdraw.FirstDrawListener;
import app.perfutil.ThreadAsserts;
import app.recreate.ActivityRecreation;
import app.recreate.RecreationWatcher;
import app.results.ResultFactory;
import app.serial.SerialTaskQueue;
import app.sessioninfo.SessionSnapshot;
import app.sessionlifecycle.SessionGate;
import app.sessionlifecycle.SessionRegistry;
import app.sessions.SessionController;
import app.settings.BooleanSetting;
import app.settingsref.SettingsRef;
import app.strings.ToStringBuilder;
import app.suspend.SuspendBridge;
import app.text.FontCallbackHolder;
import app.threads.ThreadCheck;
import app.tokenrefresh.TokenRefresher;
import app.ui.ObjectStrings;
import app.util5.WorkProcessor;
import app.util5.WorkerHandle;
import app.values.UnitValue;
import app.widget.TypefaceTarget;
import app.widget.ValueEntry;
import app.work.BinderCallback;
import app.work.WorkSpecRecord;
import app.workids.WorkIds;
import app.worklog.WorkLogger;

/**
 * Holds no lock of its own; each branch locks the queue, manager or tracker it changes.
 */
public final class TaskRunner implements Runnable {
    /**
     * Fixed at construction and must match what payload and target really are, since every branch
     * casts them unchecked and a mismatch fails with ClassCastException.
     */
    public final int kind;
    /**
     * Left mutable because the draining kinds overwrite it with the Runnable they are executing
     * and set it back to null after each task; toString treats non-null as running.
     */
    public Object payload;
    /**
     * The object the branch acts on, such as the executor whose queue is drained or the connection
     * state a timeout applies to.
     */
    public final Object target;

    public TaskRunner(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 3. The tag is handed to h0_2.e before being kept as payload, and case 3 later
     * resolves the app registered under that tag; the logger becomes target.
     */
    public TaskRunner(TokenRefresher logger, String tag) {
        this.kind = 3;
        this.target = logger;
        com.google.android.gms.common.internal.h0_2.e(tag);
        this.payload = tag;
    }

    /**
     * Leaves payload null, which for the draining kinds is the idle starting point the worker loop
     * expects before it polls its first task.
     */
    public TaskRunner(Executor executor, int kind) {
        this.kind = kind;
        this.target = executor;
    }

    /**
     * The boolean is not stored; first becomes target and second becomes payload.
     */
    public TaskRunner(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.target = first;
        this.payload = second;
    }

    /**
     * Fixes kind 29, which no case label in run() names, so it is handled by the default branch;
     * the third argument is not stored.
     */
    public TaskRunner(InstallReferrerConnection request, zzbs referrerService, InstallReferrerConnection unused) {
        this.kind = 29;
        this.payload = referrerService;
        this.target = request;
    }

    /**
     * Drains the queue of the executor in target until it is empty, running each task on the
     * calling thread. The default branch serves kind 11 with a SerialExecutor and case 9 serves a
     * y0; the two branches follow the same protocol and differ only in field names.
     */
    public void runSequentialWorker() {
        switch (this.kind) {
            default: {
                // meow records whether this call has already claimed the executor; woof
                // accumulates any interrupt seen between tasks.
                int meow = 0;
                boolean woof = false;
                try {
                    while (true) {
                        ArrayDeque meowArray = ((SerialExecutor) target).queue;
                        // The state check, the claim and each poll all happen under the queue's
                        // monitor, so finding the queue empty and moving to idle are one atomic
                        // step.
                        synchronized (meowArray) {
                            if (meow == 0) {
                                SerialExecutor oy = (SerialExecutor) target;
                                // Checked only on the first pass: state 4 (RUNNING in toString)
                                // means a drain is already under way, so this call exits without
                                // running anything.
                                if (oy.state == 4) break;
                                // Claims the executor by bumping runCount once per drain and
                                // setting state 4.
                                oy.runCount++;
                                oy.state = 4;
                                meow = 1;
                            }
                            payload = (Runnable) ((SerialExecutor) target).queue.poll();
                            // An empty queue ends the drain and sets state 1 (IDLE) before the
                            // lock is released. Example: queue [A, B] runs A, then B, then polls
                            // null and goes idle.
                            if (payload == null) {
                                ((SerialExecutor) target).state = 1;
                                break;
                            }
                        }
                        // Thread.interrupted() clears the flag before each task, so an interrupt
                        // raised during one task does not leak into the next; the flag is restored
                        // once the drain ends.
                        woof |= Thread.interrupted();
                        try {
                            ((Runnable) payload).run();
                        } catch (RuntimeException e) {
                            // A RuntimeException from one task is logged with the task's string
                            // and the loop moves on to the next task.
                            SerialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + payload, e);
                        } finally {
                            // Cleared so toString stops reporting this task as running once it
                            // finishes or throws.
                            payload = null;
                        }
                    }
                    if (woof) {
                        Thread.currentThread().interrupt();
                    }
                    return;
                } catch (Throwable e) {
                    // An Error or other escaping throwable still restores the interrupt before
                    // propagating; the caller then resets the state so the executor is not left at
                    // RUNNING.
                    if (woof) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
            }
            // Same protocol as the default branch, with y0's b, c, d and f in place of queue,
            // state, runCount and LOGGER.
            case 9: {
                int meow = 0;
                boolean woof = false;
                try {
                    while (true) {
                        ArrayDeque meowArray = ((y0) target).b;
                        synchronized (meowArray) {
                            if (meow == 0) {
                                y0 oy = (y0) target;
                                if (oy.c == 4) break;
                                oy.d++;
                                oy.c = 4;
                                meow = 1;
                            }
                            payload = (Runnable) ((y0) target).b.poll();
                            if (payload == null) {
                                ((y0) target).c = 1;
                                break;
                            }
                        }
                        woof |= Thread.interrupted();
                        try {
                            ((Runnable) payload).run();
                        } catch (RuntimeException e) {
                            y0.f.log(Level.SEVERE, "Exception while executing runnable " + payload, e);
                        } finally {
                            payload = null;
                        }
                    }
                    if (woof) {
                        Thread.currentThread().interrupt();
                    }
                    return;
                } catch (Throwable e) {
                    if (woof) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * Kind 18: runs the task in payload, then keeps pulling tasks from the CappedDispatcher in
     * target until nextTaskOrRelease returns null. Each task's failure goes to
     * CoroutineErrors.handle, so one throwing task does not end the loop.
     */
    private final void drainTasks() {
        try {
            int meow = 0;
            while (true) {
                try {
                    ((Runnable) payload).run();
                } catch (Throwable e) {
                    CoroutineErrors.handle(e, EmptyContext.INSTANCE);
                }
                // A null result ends the loop; otherwise the next task is stored in payload before
                // any re-dispatch, so the re-dispatched runner starts with it.
                Runnable b = ((CappedDispatcher) target).nextTaskOrRelease();
                if (b == null) {
                    break;
                }
                payload = b;
                // Yield to the delegate after a batch so other work gets a turn
                if (++meow >= 16) {
                    CappedDispatcher queue = (CappedDispatcher) target;
                    if (SafeDispatch.isDispatchNeeded(queue.delegate, queue)) {
                        CappedDispatcher copy = (CappedDispatcher) target;
                        SafeDispatch.dispatch(copy.delegate, copy, this);
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            // If anything escapes the loop, the running-worker count is decremented under
            // workerLock before rethrowing, so the dispatcher does not keep counting a worker that
            // has stopped.
            CappedDispatcher queue = (CappedDispatcher) target;
            synchronized (queue.workerLock) {
                CappedDispatcher.RUNNING_WORKERS.decrementAndGet(queue);
            }
            throw e;
        }
    }

    /**
     * Kind 27: runs target, then calls scheduleNext under the SerialTaskQueue's lock in a finally
     * block, so the next task is scheduled whether or not this one completes normally.
     */
    private final void runThenRelease() {
        try {
            ((Runnable) target).run();
        } finally {
            SerialTaskQueue guard = (SerialTaskQueue) payload;
            synchronized (guard.lock) {
                guard.scheduleNext();
            }
        }
    }

    /**
     * Kind 22: looks up the worker handle for the id string in payload and, if its spec has
     * constraints, records the spec and starts a constraint watch for it, storing both under
     * WorkIds.keyOf(spec).
     */
    private final void registerLoadedAd() {
        WorkSpecRecord target2 = null;
        WorkProcessor d = ((ForegroundWorkTracker) target).workManager.processor;

        String payload2 = (String) payload;
        // The processor's lock is held only for the lookup; the spec is used after the lock is
        // released.
        synchronized (d.lock) {
            WorkerHandle c = d.findWorkerHandle(payload2);
            if (c != null) target2 = c.spec;
        }

        // Nothing is tracked when no worker runs under this id or its spec has no constraints.
        if (target2 == null || !target2.hasConstraints()) return;

        // Both maps change under the tracker's lock, so specsById and jobsById gain the same key
        // together.
        synchronized (((ForegroundWorkTracker) target).lock) {
            ((ForegroundWorkTracker) target).specsById.put(WorkIds.keyOf(target2), target2);

            ForegroundWorkTracker meow = ((ForegroundWorkTracker) target);
            // The watch runs on the task executor's dispatcher and reports back to the tracker
            // itself, which is passed as the last argument.
            TaskJob w = ConstraintWatch.listen(meow.constraintsTracker, target2,
                    (TaskDispatcher) ((TaskExecutorHolder) meow.taskExecutor).dispatcher, meow);

            ((ForegroundWorkTracker) target).jobsById.put(WorkIds.keyOf(target2), w);
        }
    }

    /**
     * Kind 11: an Error escaping the drain would leave state at 4, and every later drain would
     * then exit at once on the RUNNING check; resetting state to 1 under the queue lock lets a new
     * worker start.
     */
    private final void runWorkerSafely() {
        try {
            runSequentialWorker();
        } catch (Error e) {
            synchronized (((SerialExecutor) target).queue) {
                ((SerialExecutor) target).state = 1;
            }
            throw e;
        }
    }

    @Override
    public void run() {
        int meow = this.kind;

        switch (meow) {

            case 0: {
                AdViewHolder comp = (AdViewHolder) this.payload;
                // Kind 0: the wrapped object is unwrapped to a View and added as a child of the
                // holder's AdContainerView.
                View woof = (View) ObjectUnwrapper.unwrap((WrappedObject) this.target);
                ((AdContainerView) comp.adView).addView(woof);
                break;
            }

            // Service connection lifecycle
            case 1: {
                // Kind 1: runs with the ConnectionState's monitor held, so setting the messenger,
                // moving to state 2 and queuing the ConnectionTask happen as one step for anything
                // else that synchronizes on it.
                ConnectionState serviceMan = (ConnectionState) this.payload;
                IBinder bin = (IBinder) this.target;
                synchronized (serviceMan) {
                    // A null binder, or a RemoteException while wrapping it, fails the connection;
                    // the exception path returns before state 2 is set, so no task is queued.
                    if (bin == null) {
                        serviceMan.fail("Null service connection");
                    } else {
                        try {
                            serviceMan.messenger = new BinderCallback(bin);
                        } catch (RemoteException re) {
                            serviceMan.fail(re.getMessage());
                            return;
                        }
                        // State 2 is set before the ConnectionTask is queued on the client's
                        // executor, so that task finds state 2 once it takes the monitor.
                        serviceMan.state = 2;
                        ((ScheduledExecutorService) serviceMan.client.executor).execute(new ConnectionTask(serviceMan, 0));
                    }
                }
                break;
            }

            // Request timeout
            case 2: {
                ConnectionState mgr = (ConnectionState) this.payload;
                // Kind 2: the request is failed only if it is still in pendingRequests; a request
                // already answered and removed makes this a no-op.
                int id = ((PendingRequest) this.target).requestId;
                synchronized (mgr) {
                    PendingRequest req = (PendingRequest) mgr.pendingRequests.get(id);
                    if (req != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + id);
                        mgr.pendingRequests.remove(id);
                        req.fail(new RequestException("Timed out waiting for response", null));
                        // Called after the request is removed and failed, while the lock is still
                        // held.
                        mgr.unbindIfIdle();
                    }
                }
                break;
            }

            // Token refresh
            case 3: {
                // Kind 3: gets FirebaseAuth for the app registered under the tag and, only when
                // fb.f is non-null, calls b(true) and attaches a failure listener.
                String k = (String) this.payload;
                FirebaseAuth fb = FirebaseAuth.getInstance(AppRegistry.getApp(k));
                if (fb.f != null) {
                    Task tTask = fb.b(true);
                    TokenRefresher.LOG.verbose("Token refreshing started");
                    tTask.addOnFailureListener(new CallbackAdapter(this, 4));
                }
                break;
            }

            case 4: {
                // Kind 4 records target as the watcher's activity; kind 5 below unregisters the
                // watcher from the Application.
                RecreationWatcher cb = (RecreationWatcher) this.payload;
                cb.activity = this.target;
                break;
            }

            // Activity lifecycle teardown
            case 5: {
                Application app = (Application) this.payload;
                app.unregisterActivityLifecycleCallbacks((RecreationWatcher) this.target);
                break;
            }

            // Stop the activity for recreation
            case 6: {
                // Kind 6: invokes performStopActivity reflectively on payload with target, using
                // the three-parameter handle when it is non-null and the two-parameter one
                // otherwise.
                Object act = this.target;
                Object obj = this.payload;
                try {
                    if (ActivityRecreation.performStopActivity3Params != null) {
                        ActivityRecreation.performStopActivity3Params.invoke(obj, act, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreation.performStopActivity2Params.invoke(obj, act, Boolean.FALSE);
                    }
                } catch (RuntimeException meow2) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other RuntimeExceptions are swallowed without logging, and any
                    // other Throwable is logged.
                    if (meow2.getClass() == RuntimeException.class && meow2.getMessage() != null && meow2.getMessage().startsWith("Unable to stop")) {
                        throw meow2;
                    }
                } catch (Throwable err) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", err);
                }
                break;
            }

            // Window background swap
            case 7: {
                // Kind 7: sets the bitmap in target as the window background of the overlay
                // controller's activity.
                BackgroundLoader holder = (BackgroundLoader) this.payload;
                BitmapDrawable bg = (BitmapDrawable) this.target;
                OverlayController owner = (OverlayController) holder.owner;
                owner.activity.getWindow().setBackgroundDrawable(bg);
                break;
            }

            // Future callback: report the failure or register the trigger URI
            case 8: {
                // Kind 8: target is the callback and payload the finished future. A
                // FailureAccessFuture with a fast-path failure is reported without calling m0_2.b.
                BinderCallback cb = (BinderCallback) this.target;
                ListenableFuture fut = (ListenableFuture) this.payload;
                boolean result = false;
                if (fut instanceof FailureAccessFuture) {
                    Throwable th = ((FailureAccessFuture) fut).tryInternalFastPathGetFailure();
                    if (th != null) {
                        cb.onFailure(th);
                        result = true;
                    }
                }
                if (result) break;
                try {
                    // m0_2.b is called only for its outcome: an ExecutionException is unwrapped to
                    // its cause, while a RuntimeException or Error is passed to onFailure as is,
                    // and each ends the branch.
                    m0_2.b(fut);
                } catch (ExecutionException ex) {
                    cb.onFailure(ex.getCause());
                    break;
                } catch (RuntimeException | Error err) {
                    cb.onFailure(err);
                    break;
                }
                // Success path: calls ensureWorkerThread, then merges this trigger into the stored
                // source-to-timestamp map.
                TriggerUriRegistrar registrar = (TriggerUriRegistrar) cb.service;
                registrar.ensureWorkerThread();
                MeasurementHost host = (MeasurementHost) registrar.host;
                MeasurementStorage storage = host.storage;
                MeasurementHost.requireStorage(storage);
                SparseArray array = storage.readTriggerUriTimestamps();
                TriggerUri trigger = (TriggerUri) cb.trigger;
                // put replaces any timestamp already stored for the same source. Example: stored
                // {1:100} plus source 2 at 200 gives {1:100, 2:200}; source 1 at 300 instead gives
                // {1:300}.
                array.put(trigger.source, trigger.timestamp);
                MeasurementStorage storage2 = host.storage;
                MeasurementHost.requireStorage(storage2);
                // The map is flattened into parallel arrays in SparseArray key order, so
                // sources[i] pairs with timestamps[i]; values must be Long or the cast fails.
                // Example: {1:100, 2:200} becomes [1, 2] and [100, 200].
                int[] sources = new int[array.size()];
                long[] timestamps = new long[array.size()];
                for (int i = 0; i < array.size(); i++) {
                    sources[i] = array.keyAt(i);
                    timestamps[i] = (Long) array.valueAt(i);
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", sources);
                bundle.putLongArray("uriTimestamps", timestamps);
                storage2.triggerUriState.set(bundle);
                // After storing, the pending flag is cleared and backoffStep reset to 1, then the
                // next trigger URI is registered.
                registrar.registrationPending = false;
                registrar.backoffStep = 1;
                MeasurementLog log = host.log;
                MeasurementHost.requireInitialized(log);
                log.verbose.logWithArg("Successfully registered trigger URI", trigger.uri);
                registrar.registerNextTriggerUri();
                break;
            }

            // Kind 9: same Error recovery as runWorkerSafely, applied to y0's queue b and state c.
            case 9: {
                try {
                    runSequentialWorker();
                } catch (Error e) {
                    synchronized (((y0) this.target).b) {
                        ((y0) this.target).c = 1;
                    }
                    throw e;
                }
                break;
            }

            // Load the ad preferences off the main thread
            case 10: {
                // Kind 10: opens the "admob" preferences in MODE_PRIVATE (0) and reads each known
                // key into the manager's fields under its lock.
                AdSharedPreferences prefsManager = (AdSharedPreferences) this.payload;
                Context context = (Context) this.target;
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    Object lock = prefsManager.lock;
                    // Each read uses the field's current value as its default, so a missing key
                    // keeps the in-memory value instead of resetting it.
                    synchronized (lock) {
                        prefsManager.prefs = sharedPreferences;
                        prefsManager.editor = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        prefsManager.useHttps = prefsManager.prefs.getBoolean("use_https", prefsManager.useHttps);
                        prefsManager.contentUrlOptedOut = prefsManager.prefs.getBoolean("content_url_opted_out", prefsManager.contentUrlOptedOut);
                        prefsManager.contentUrlHashes = prefsManager.prefs.getString("content_url_hashes", prefsManager.contentUrlHashes);
                        prefsManager.gadIdless = prefsManager.prefs.getBoolean("gad_idless", prefsManager.gadIdless);
                        prefsManager.contentVerticalOptedOut = prefsManager.prefs.getBoolean("content_vertical_opted_out", prefsManager.contentVerticalOptedOut);
                        prefsManager.contentVerticalHashes = prefsManager.prefs.getString("content_vertical_hashes", prefsManager.contentVerticalHashes);
                        prefsManager.versionCode = prefsManager.prefs.getInt("version_code", prefsManager.versionCode);
                        // When both flags hold, stored app settings are ignored and a zzcem built
                        // from "" and 0L is used; otherwise the JSON string and its last-update
                        // time are read, defaulting to the current object's zzd() and zzb().
                        if ((Boolean) zzbjw.zzg.zze() && AdClientSingleton.instance.flagStore.zzc()) {
                            prefsManager.appSettings = new zzcem("", 0L);
                        } else {
                            String string = prefsManager.prefs.getString("app_settings_json", prefsManager.appSettings.zzd());
                            long lastUpdate = prefsManager.prefs.getLong("app_settings_last_update_ms", prefsManager.appSettings.zzb());
                            prefsManager.appSettings = new zzcem(string, lastUpdate);
                        }
                        prefsManager.appLastBackgroundTimeMs = prefsManager.prefs.getLong("app_last_background_time_ms", prefsManager.appLastBackgroundTimeMs);
                        prefsManager.requestInSessionCount = prefsManager.prefs.getInt("request_in_session_count", prefsManager.requestInSessionCount);
                        prefsManager.firstAdRequestTimeMs = prefsManager.prefs.getLong("first_ad_req_time_ms", prefsManager.firstAdRequestTimeMs);
                        prefsManager.neverPoolSlots = prefsManager.prefs.getStringSet("never_pool_slots", prefsManager.neverPoolSlots);
                        prefsManager.displayCutout = prefsManager.prefs.getString("display_cutout", prefsManager.displayCutout);
                        prefsManager.appMeasurementNpa = prefsManager.prefs.getInt("app_measurement_npa", prefsManager.appMeasurementNpa);
                        prefsManager.sdAppMeasureNpa = prefsManager.prefs.getInt("sd_app_measure_npa", prefsManager.sdAppMeasureNpa);
                        prefsManager.sdAppMeasureNpaTs = prefsManager.prefs.getLong("sd_app_measure_npa_ts", prefsManager.sdAppMeasureNpaTs);
                        prefsManager.inspectorInfo = prefsManager.prefs.getString("inspector_info", prefsManager.inspectorInfo);
                        prefsManager.linkedDevice = prefsManager.prefs.getBoolean("linked_device", prefsManager.linkedDevice);
                        prefsManager.linkedAdUnit = prefsManager.prefs.getString("linked_ad_unit", prefsManager.linkedAdUnit);
                        prefsManager.inspectorUiStorage = prefsManager.prefs.getString("inspector_ui_storage", prefsManager.inspectorUiStorage);
                        prefsManager.tcString = prefsManager.prefs.getString("IABTCF_TCString", prefsManager.tcString);
                        prefsManager.hasConsentForCookies = prefsManager.prefs.getInt("gad_has_consent_for_cookies", prefsManager.hasConsentForCookies);
                        prefsManager.installReferrerReported = prefsManager.prefs.getBoolean("is_install_referrer_reported", prefsManager.installReferrerReported);
                        prefsManager.totalInflightAdLimit = prefsManager.prefs.getInt("total_inflight_ad_limit", prefsManager.totalInflightAdLimit);
                        prefsManager.defaultQueueCapacity = prefsManager.prefs.getInt("default_queue_capacity", prefsManager.defaultQueueCapacity);
                        try {
                            // A missing key parses as "{}"; a malformed value is logged and leaves
                            // the previous nativeAdvancedSettings in place.
                            prefsManager.nativeAdvancedSettings = new JSONObject(prefsManager.prefs.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            int verbosity = AdDebugLog.verbosity;
                            ClientLog.error("Could not convert native advanced settings to json object", e);
                        }
                        // notifyInitialized runs inside the lock after every field is set; if an
                        // earlier read throws, this call is skipped and the outer catch handles
                        // the error.
                        prefsManager.notifyInitialized();
                    }
                } catch (Throwable e) {
                    // The failure is sent to the crash reporter and logged, not rethrown, so
                    // nothing escapes run() from this kind.
                    AdRuntime.INSTANCE.crashReporter.zzg(e, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    AdDebugLog.logError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
                }
                break;
            }

            case 11:
                runWorkerSafely();
                break;

            case 12: {
                SuspendedContinuation core = (SuspendedContinuation) this.target;
                ExecutorBackedDispatcher job = (ExecutorBackedDispatcher) this.payload;
                // Kind 12: resumes the continuation in target with the unit value, passing the
                // dispatcher from payload to resumeDirectly.
                core.resumeDirectly((ExecutorBackedDispatcher) job, UnitValue.INSTANCE);
                break;
            }

            case 13: {
                WorkerThreadFactory core2 = (WorkerThreadFactory) this.target;
                // Kind 13: when the factory forbids network use, this thread gets a StrictMode
                // policy that kills the process on any network call, set before the task runs.
                if (core2.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // A throwable from the task is caught and not rethrown; it is logged only when the
                // GlideExecutor tag is loggable at ERROR (6).
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable tr) {
                    core2.throwableStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", tr);
                    }
                }
                break;
            }

            case 14: {
                FontCallbackHolder qq = (FontCallbackHolder) this.payload;
                Typeface tf = (Typeface) this.target;
                TypefaceTarget owner = (TypefaceTarget) qq.target;
                // Kind 14: applies the typeface only while the holder still has a target.
                if (owner != null) owner.applyTypeface(tf);
                break;
            }

            case 15:
                ((ValueConsumer) this.payload).accept(this.target);
                break;

            case 16: {
                SignalForwarder l = (SignalForwarder) this.payload;
                zzdul[] arr = (zzdul[]) this.target;
                // Kind 16: only the first array element is used, and when it is null nothing is
                // sent to the sink.
                zzdul ll = arr[0];
                if (ll != null) l.sink.zzc(zzhbi.zza(ll));
                break;
            }

            // Click recording
            case 17: {
                JsTaggingInterface cir = (JsTaggingInterface) this.payload;
                String sss = (String) this.target;
                WebView www = cir.webView;
                Context cx = cir.context;
                // Kind 17: parses the URL in target and, before pinging it, has the signal
                // generator append click signals when the flag is on and a generator exists,
                // falling back to clickSignals otherwise.
                Uri u = Uri.parse(sss);
                try {
                    zzbhv flags = zzbie.zznu;
                    if ((Boolean) AdClientSingleton.instance.flagStore.zzd(flags)) {
                        zzfkq generator = cir.signalGenerator;
                        if (generator != null) {
                            u = generator.zza(u, cx, www, null);
                        } else {
                            u = cir.clickSignals.zzd(u, cx, www, null);
                        }
                    } else {
                        u = cir.clickSignals.zzd(u, cx, www, null);
                    }
                } catch (zzbaj e) {
                    // If appending fails with zzbaj, the error is logged and reported, and the
                    // unmodified URI is pinged.
                    int verbosity = AdDebugLog.verbosity;
                    ClientLog.warn("Failed to append the click signal to URL: ", e);
                    AdRuntime.INSTANCE.crashReporter.zzg(e, "TaggingLibraryJsInterface.recordClick");
                }
                cir.pinger.zzb(u.toString(), null, null, null);
                break;
            }

            case 18:
                drainTasks();
                break;

            case 19: {
                WorkLogger logger = WorkLogger.get();
                String tag = DeferredWorkTracker.TAG;
                WorkSpecRecord qs = (WorkSpecRecord) this.payload;
                logger.debug(tag, "Scheduling work " + qs.id);

                DeferredWorkTracker tracker = (DeferredWorkTracker) this.target;
                tracker.scheduler.schedule(qs);
                break;
            }

            case 20: {
                SessionController meowTarget = (SessionController) this.payload;
                SettingsRef gif = (SettingsRef) this.target;
                SessionController.handle(meowTarget, gif);
                break;
            }

            case 21: {
                SettingsRef br = (SettingsRef) this.payload;
                Boolean b = ((BooleanSetting) br.source).get();
                // Kind 21: the gate starts only when the setting is non-null and true; a null or
                // false value skips it, but the session id is registered in either case.
                if (b != null && b.booleanValue()) {
                    SessionGate gate = SessionGate.INSTANCE;
                    SessionGate.start();
                }

                CallbackAdapter jx = SessionRegistry.listener;
                SessionSnapshot dy = (SessionSnapshot) this.target;
                SessionRegistry.register(dy.session.info.sessionId);
                break;
            }

            case 22:
                registerLoadedAd();
                break;

            // First draw done
            case 23: {
                // Kind 23: calls ThreadAsserts.ensureMainThread before setting the first-draw
                // flag.
                StartupTrace konslock = StartupTrace.getInstance();
                konslock.getClass();
                ThreadAsserts.ensureMainThread();
                konslock.firstDrawDone.set(true);

                ((FirstDrawListener) this.target).state.drawn = true;

                View utross = ((FirstDrawListener) this.target).view;
                FirstDrawListener cb = (FirstDrawListener) this.payload;
                // The on-draw listener in payload removes itself, so later draws do not run it
                // again, and pending callbacks are cleared after drawn is set.
                utross.getViewTreeObserver().removeOnDrawListener(cb);
                ((FirstDrawListener) this.target).state.callbacks.clear();
                break;
            }

            case 24:
                // Kind 24: resumes the bridge obtained through c_2.r with a failure result
                // wrapping the throwable in target.
                com.bumptech.glide.c_2.r((SuspendBridge) this.payload).resumeWith(ResultFactory.failure((Throwable) this.target));
                break;

            case 25: {
                AdLoaderTask meowmu = (AdLoaderTask) this.payload;
                AdRequestParcel meowmax = (AdRequestParcel) this.target;
                try {
                    // Kind 25: converts the request with the loader's context and sends it to
                    // loaderService.zze; a RemoteException is logged, not rethrown.
                    meowmu.loaderService.zze(AdRequestConverter.convert(meowmu.context, meowmax));
                } catch (RemoteException cacat) {
                    ClientLog.severe("Failed to load ad.", cacat);
                }
                break;
            }

            case 26: {
                AdRequestWrapper in = (AdRequestWrapper) this.target;
                AdContainerView ctx = (AdContainerView) this.payload;
                try {
                    // Kind 26: an IllegalStateException from loadAd is reported through zzbzm with
                    // the tag "BaseAdView.loadAd" instead of propagating.
                    ctx.controller.loadAd(in.request);
                } catch (IllegalStateException cacat) {
                    zzbzm probe = zzbzm.zza(ctx.getContext());
                    probe.zzh(cacat, "BaseAdView.loadAd");
                }
                break;
            }

            case 27:
                runThenRelease();
                break;

            // Re-post to a worker when on the main thread, else fire once if still scheduled
            case 28: {
                ComponentProvider syncer = (ComponentProvider) this.payload;
                // checkAlive runs on every pass, including the first one on the main thread.
                syncer.checkAlive();

                if (ThreadCheck.isMainThread()) {
                    // On the main thread this same runner is re-posted to a worker, so the work is
                    // done when it runs a second time off the main thread.
                    syncer.scheduler().runOnWorker(this);
                } else {
                    DelayedRunnable cooldown = (DelayedRunnable) this.target;
                    // scheduledAt is read and cleared before fire, so a pending run fires only
                    // once. Example: scheduledAt 500 becomes 0 and fire runs; a later run finds 0
                    // and does nothing.
                    boolean st = cooldown.scheduledAt != 0L;
                    cooldown.scheduledAt = 0L;
                    if (st) cooldown.fire();
                }
                break;
            }

            default: {
                // Kind 29 and any kind without a case label: calls checkOnWorkerThread on the
                // host's scheduler, then sends a bundle holding the package name to the referrer
                // binder in payload.
                InstallReferrerConnection worker = (InstallReferrerConnection) this.target;
                MeasurementHost host = worker.owner.host;
                WorkerScheduler store = host.scheduler;
                MeasurementHost.requireInitialized(store);
                store.checkOnWorkerThread();

                Bundle msg = new Bundle();
                msg.putString("package_name", worker.packageName);

                zzbs binder = ((zzbs) this.payload);
                try {
                    // A null response and any exception are both logged as errors rather than
                    // rethrown.
                    if (binder.zze(msg) == null) {
                        MeasurementLog guard = host.log;
                        MeasurementHost.requireInitialized(guard);
                        guard.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception some) {
                    MeasurementLog fail = host.log;
                    MeasurementHost.requireInitialized(fail);
                    fail.error.logWithArg("Exception occurred while retrieving the Install Referrer", some.getMessage());
                }

                WorkerScheduler joke = host.scheduler;
                MeasurementHost.requireInitialized(joke);
                joke.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
        }
    }

    @Override
    public String toString() {
        // Kinds 8, 9 and 11 get custom text; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 8: {
                ToStringBuilder d = ObjectStrings.helperFor(this);
                BinderCallback target = (BinderCallback) this.target;

                // Appends a value entry holding the callback to the end of the builder's linked
                // chain and moves tail to it before rendering.
                ValueEntry last = new ValueEntry(21, false);
                ((ValueEntry) d.tail).next = last;
                d.tail = last;
                last.value = target;
                return d.toString();
            }
            case 9: {
                Runnable r = (Runnable) this.payload;
                String state;

                // A non-null payload means a task is executing, so that task is shown instead of
                // the state.
                if (r != null) {
                    state = "SequentialExecutorWorker{running=" + r + "}";
                } else {
                    StringBuilder meow = new StringBuilder("SequentialExecutorWorker{state=");
                    int cat = ((y0) this.target).c;
                    String state2;
                    // State codes map 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING; any
                    // other value prints "null".
                    if (cat != 1) {
                        if (cat == 2) {
                            state2 = "QUEUING";
                        } else if (cat != 3) {
                            if (cat != 4) state2 = "null";
                            else state2 = "RUNNING";
                        } else {
                            state2 = "QUEUED";
                        }
                    } else {
                        state2 = "IDLE";
                    }
                    meow.append(state2);
                    meow.append("}");
                    state = meow.toString();
                }

                return state;
            }
            case 11: {
                Runnable r = (Runnable) this.payload;
                String state;

                if (r != null) {
                    state = "SequentialExecutorWorker{running=" + r + "}";
                } else {
                    StringBuilder meow = new StringBuilder("SequentialExecutorWorker{state=");
                    // Same mapping as kind 9, read from the SerialExecutor's state field.
                    int cat = ((SerialExecutor) this.target).state;
                    String state2;
                    if (cat != 1) {
                        if (cat == 2) {
                            state2 = "QUEUING";
                        } else if (cat != 3) {
                            if (cat != 4) state2 = "null";
                            else state2 = "RUNNING";
                        } else {
                            state2 = "QUEUED";
                        }
                    } else {
                        state2 = "IDLE";
                    }
                    meow.append(state2);
                    meow.append("}");
                    state = meow.toString();
                }

                return state;
            }
            default:
                return super.toString();
        }
    }
}
