package app.ads2;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.zzbfe;
import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzbrk;
import com.google.android.gms.internal.ads.zzccd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;

import app.adsclient.AdLogger;
import app.appbar.ActionBarAdapter;
import app.callbacks.ResultContinuation;
import app.campaign2.AppLogger;
import app.campaign2.AppMetadata;
import app.campaign2.BackgroundTrigger;
import app.campaign2.ConfigStore;
import app.campaign2.ConnectionCallback;
import app.campaign2.EventDispatcher;
import app.campaign2.LifecycleEvent;
import app.campaign2.MeasurementConnection;
import app.campaign2.MeasurementFlags;
import app.campaign2.MeasurementRuntime;
import app.campaign2.MeasurementTask;
import app.campaign2.MeasurementUtils;
import app.campaign2.PrefsStore;
import app.campaign2.RawEventsStore;
import app.campaign2.ScreenTracker;
import app.campaign2.ServiceConnectionHolder;
import app.campaign2.ServiceTask;
import app.campaign2.SessionManager;
import app.campaign2.TimeoutTask;
import app.common.ConnectionStatus;
import app.config.BackoffInfo;
import app.config.RealtimeConfigClient;
import app.connect.SignOutCallback;
import app.flow.FlowDispatcher;
import app.flowtask.FlowTask;
import app.install.InstallationsClient;
import app.menu.MenuModel;
import app.network.callback.NetworkCallbackHolder;
import app.network.callback.NetworkState;
import app.perf.Timestamp;
import app.reference.SessionReference;
import app.registry.ContentConstants;
import app.registry.ContentFetcher;
import app.registry.ThreadTask;
import app.screen.FinishAction;
import app.screen.ScreenController;
import app.scroll.AutoScroller;
import androidx.compose.foundation.ScrollState;
import app.session.SessionCleaner;
import app.timer.EngagementTimer;
import app.trace.TraceStates;
import app.transition.TaskContinuation;
import app.view.ViewHelper;
import app.widget.DropDownList;
import app.work.WorkItem;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Runs one action against a single target object, with the action chosen by the type code set at
 * construction. Codes 0 to 28 each have their own case, and any other code falls to the default
 * branch, which handles the app moving to the background. Each case casts the target to the type
 * that action expects, so a code paired with the wrong kind of target fails with
 * ClassCastException only when run executes. The actions cover telling remote ad listeners about
 * failures, timing out an RPC, rebuilding menus and refreshing widgets, starting a realtime config
 * fetch, auto-scrolling a list, and measurement bookkeeping. The three typed constructors fix the
 * code for their targets.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the case in run; codes outside 0 to 28 reach the default branch.
     */
    public final int type;
    public final Object target;

    /**
     * Nothing here checks that the target suits the code; a mismatch only surfaces as a cast
     * failure in run.
     */
    public TaskDispatcher(Object target, int n) {
        this.type = n;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The listener is reached through the holder's request. A null listener is
                // skipped, and a RemoteException is logged rather than rethrown, so a dead remote
                // process does not crash the posting thread.
                final MapperContext listener = ((AdLoadHolder) this.target).request.listener;
                if (listener != null) {
                    try {
                        listener.zzc(1);
                    }
                    catch (final RemoteException exception) {
                        AdLogger.error("Could not notify onAdFailedToLoad event.", exception);
                    }
                }
                return;
            }
            case 1: {
                // Same failure notification as case 0, except the listener sits directly on the
                // request holder.
                final MapperContext listener2 = ((AdLoadRequestHolder) this.target).listener;
                if (listener2 != null) {
                    try {
                        listener2.zzc(1);
                    }
                    catch (final RemoteException exception2) {
                        AdLogger.error("Could not notify onAdFailedToLoad event.", exception2);
                    }
                }
                return;
            }
            case 2: {
                // The completion callback receives an empty list. A binder failure is only logged.
                final zzbrk callback = ((CompletionHolder) this.target).callback;
                if (callback != null) {
                    try {
                        callback.zzb(Collections.emptyList());
                    }
                    catch (final RemoteException exception3) {
                        AdLogger.error("Could not notify onComplete event.", exception3);
                    }
                }
                return;
            }
            case 3: {
                // Unlike the other cases, this one tolerates a null target and skips the call.
                final zzccd zzccd = (zzccd) this.target;
                if (zzccd != null) {
                    try {
                        zzccd.zzf(1);
                    }
                    catch (final RemoteException exception4) {
                        AdLogger.warning("#007 Could not call remote method.", exception4);
                    }
                }
                return;
            }
            case 4: {
                // trySetException returns false if the source already completed, so the warning is
                // logged only when this timeout actually decides the task's outcome.
                IOException exception = new IOException("TIMEOUT");
                if (((TaskCompletionSource) this.target).trySetException(exception)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 5:
                WorkItem.begin((WorkItem) this.target);
                return;
            case 6: {
                FinishAction action = (FinishAction) this.target;
                // The activity is finished only if a finish was requested before this runnable
                // ran; otherwise nothing happens.
                if (action.finishRequested) {
                    action.activity.finish();
                }
                return;
            }
            case 7:
                ((ScreenController) this.target).refresh();
                return;
            case 8: {
                com.bumptech.glide.l_2 manager = (com.bumptech.glide.l_2) this.target;
                manager.c.b(manager);
                return;
            }
            case 9:
                ((com.google.android.gms.common.api.internal.c0_2) this.target).a();
                return;
            case 10: {
                // The disconnect reason is built from the runtime class name of connection.b
                // followed by the fixed signed-out text.
                com.google.android.gms.common.api.internal.c0_2 connection =
                        (com.google.android.gms.common.api.internal.c0_2) ((SignOutCallback) this.target).connection;
                String name = connection.b.getClass().getName();
                connection.b.disconnect(name.concat(" disconnecting because it was signed out."));
                return;
            }
            case 11: {
                // A new status with code 4 and no further values is built on each run and handed
                // to the target.
                ConnectionStatus status = new ConnectionStatus(4, null, null);
                ((com.google.android.gms.common.api.internal.p0_2) this.target).p.g(status);
                return;
            }
            case 12: {
                ThreadTask task = (ThreadTask) this.target;
                // The running thread is handed to the task first, and then zza runs on that same
                // thread.
                task.zzc(Thread.currentThread());
                task.zza();
                return;
            }
            case 13: {
                ContentFetcher fetcher = (ContentFetcher) this.target;
                // A fetch starts only when the fetcher is enabled, its content is missing or
                // stale, and the remote flag is true. The checks short-circuit, so the flag is not
                // read for a disabled fetcher.
                if (fetcher.enabled && (!fetcher.hasContent() || !fetcher.isFresh()) && (Boolean) zzbjv.zzb.zze()) {
                    // Holding the fetcher's lock means two concurrent runs cannot both create a
                    // loader.
                    synchronized (fetcher.lock) {
                        if (Looper.getMainLooper() != null) {
                            // The loader is created lazily and reused by later runs; nothing
                            // happens when there is no main looper.
                            if (fetcher.loader == null) {
                                fetcher.loader = new zzbfe();
                            }
                            fetcher.loader.zza();
                            int fetchMode = ContentConstants.FETCH_MODE;
                            AdLogger.info("start fetching content...");
                        }
                    }
                }
                return;
            }
            case 14: {
                SessionCleaner cleaner = (SessionCleaner) this.target;
                // Drains the reference queue forever; an interrupt only restores the flag and keeps waiting.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until the garbage collector enqueues a reference,
                            // and each one goes to cleanUp. Because neither loop exits, the thread
                            // running this case is occupied for its whole life.
                            cleaner.cleanUp((SessionReference) ((ReferenceQueue) cleaner.queue).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 15: {
                AppStartTrace trace = (AppStartTrace) this.target;
                // The timestamp s is recorded only while r is still null, so a run after r is set
                // leaves s unchanged.
                if (trace.r == null) {
                    trace.s = new Timestamp();
                }
                return;
            }
            case 16:
                WorkItem.end((WorkItem) this.target);
                return;
            case 17:
                FlowDispatcher.dispatch((FlowTask) this.target);
                return;
            case 18: {
                ActionBarAdapter actionBar = (ActionBarAdapter) this.target;
                Window.Callback windowCallback = actionBar.windowCallback;
                // Rebuilds the panel menu in place. Change dispatch is paused when the menu is a
                // MenuModel, so clearing and refilling it is not reported item by item.
                Menu menu = actionBar.getMenu();
                MenuModel menuModel;
                if (menu instanceof MenuModel) {
                    menuModel = (MenuModel) menu;
                } else {
                    menuModel = null;
                }
                if (menuModel != null) {
                    menuModel.stopDispatchingChanges();
                }
                try {
                    menu.clear();
                    // onPreparePanel is called only if onCreatePanelMenu returned true. If either
                    // returns false the menu is emptied, so no half-built menu is left showing.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // The finally block restores dispatch even if a window callback throws, which
                    // keeps the menu from staying muted.
                    if (menuModel != null) {
                        menuModel.startDispatchingChanges();
                    }
                }
                return;
            }
            case 19: {
                NetworkCallbackHolder holder = (NetworkCallbackHolder) this.target;
                // The state is reset to Initial only for a registered holder; an unregistered one
                // is left untouched.
                if (holder.isRegistered()) {
                    holder.updateState(NetworkState.Initial, TraceStates.NONE);
                }
                return;
            }
            case 20: {
                DropDownList list = (DropDownList) this.target;
                // The hover resolver is dropped before drawable state is refreshed, so the refresh
                // no longer sees it.
                list.hoverResolver = null;
                list.drawableStateChanged();
                return;
            }
            case 21: {
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while f is set, and f is cleared afterwards so
                // later runs do not request it again.
                if (autoComplete.f) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.f = false;
                }
                return;
            }
            case 22: {
                ((Toolbar) this.target).u();
                return;
            }
            case 23: {
                RealtimeConfigClient client = (RealtimeConfigClient) this.target;
                boolean canStart;
                // The check and the in-progress flag are set under one monitor, so two runs cannot
                // both pass canStartRequest. The inner synchronized on the same object is
                // reentrant and adds no extra locking.
                synchronized (client) {
                    canStart = client.canStartRequest();
                    if (canStart) {
                        synchronized (client) {
                            client.requestInProgress = true;
                        }
                    }
                }
                if (canStart) {
                    BackoffInfo backoff = client.metadata.getBackoff();
                    long currentTimeMillis = System.currentTimeMillis();
                    // While a backoff window is open, a retry is scheduled instead of a request.
                    // For example, with a backoff end at 5000 ms and a current time of 3000 ms,
                    // the request is postponed.
                    if (new Date(currentTimeMillis).before(backoff.endTime)) {
                        client.scheduleRetry();
                    } else {
                        Task[] connectTasks = new Task[1];
                        // The installation ID and token are requested together. whenAllComplete
                        // completes even if either task fails, so the continuation with code 12
                        // has to inspect both tasks itself.
                        Task[] installationTasks = new Task[2];
                        InstallationsClient installations = (InstallationsClient) client.installations;
                        Task idTask = installationTasks[0] = installations.getId();
                        Task tokenTask = installationTasks[1] = installations.getToken();
                        Task connectTask = connectTasks[0] = Tasks.whenAllComplete(installationTasks)
                                .continueWithTask(client.executor, new TaskContinuation(client, idTask, tokenTask, 12));
                        // A second whenAllComplete waits for the connect task, whatever its
                        // outcome, and then runs the continuation with code 13 on the client's
                        // executor.
                        Tasks.whenAllComplete(connectTasks).continueWith(client.executor, new ResultContinuation(13, client, connectTask));
                    }
                }
                return;
            }
            case 24: {
                AutoScroller scroller = (AutoScroller) this.target;
                DropDownList view = scroller.view;
                ScrollState state = scroller.scrollState;
                // Runs one frame of auto-scrolling and reposts itself while animating stays true.
                if (scroller.animating) {
                    // The first frame after a reset starts the ramp. stopTime of -1 means no stop
                    // was requested, and deltaTime starts at the start time, so the first elapsed
                    // value is measured from the start.
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        long startTime = state.startTime = AnimationUtils.currentAnimationTimeMillis();
                        state.stopTime = -1L;
                        state.deltaTime = startTime;
                        state.stopValue = 0.5F;
                    }
                    // Animation stops once the ramp-down period after a requested stop has passed,
                    // or as soon as shouldAnimate says no.
                    if (state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        if (scroller.needsCancel) {
                            // Action 3 is MotionEvent.ACTION_CANCEL. Sending it once makes the
                            // view abandon any touch gesture in progress before the list starts
                            // moving by itself.
                            scroller.needsCancel = false;
                            long uptimeMillis;
                            MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                                    uptimeMillis, 3, 0.0F, 0.0F, 0);
                            view.onTouchEvent(event);
                            event.recycle();
                        }
                        // A zero deltaTime means the reset step never ran, so no elapsed time can
                        // be computed.
                        if (state.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = state.getValueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - state.deltaTime;
                        state.deltaTime = currentAnimationTimeMillis;
                        // Scroll distance for the elapsed time, scaled by the interpolated ramp value.
                        int deltaY = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * state.targetVelocityY);
                        scroller.list.scrollListBy(deltaY);
                        WeakHashMap viewTags = ViewHelper.viewTags;
                        // Posting this same runnable on the next animation frame is what keeps the
                        // scroll going; once animating is false it stops reposting.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 25: {
                RawEventsStore store = (RawEventsStore) this.target;
                try {
                    SQLiteDatabase database = store.getDatabase();
                    ContentValues values = new ContentValues();
                    // With a null where clause the update touches every row, setting elapsed_time
                    // to 0 across the whole raw_events table.
                    values.put("elapsed_time", Long.valueOf(0L));
                    database.update("raw_events", values, null, null);
                } catch (SQLiteException e) {
                    AppLogger logger = ((MeasurementRuntime) store.runtime).logger;
                    MeasurementRuntime.ensureInitialized(logger);
                    // A database failure is logged and swallowed, so the runnable returns
                    // normally.
                    logger.error.logValue("Failed to remove elapsed times from raw events table", e);
                }
                return;
            }
            case 26:
                ((BackgroundTrigger) this.target).owner.flush();
                return;
            case 27: {
                ServiceConnectionHolder client = ((MeasurementConnection) this.target).client;
                Context context = ((MeasurementRuntime) client.runtime).context;
                // Reports a disconnect as if the measurement service had dropped, using a
                // component name built from the runtime's context.
                client.onServiceDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 28: {
                ServiceConnectionHolder client = ((MeasurementConnection) ((ConnectionCallback) this.target).connection).client;
                EventDispatcher scheduler = ((MeasurementRuntime) client.runtime).scheduler;
                MeasurementRuntime.ensureInitialized(scheduler);
                // The follow-up work is posted to the measurement scheduler rather than done
                // inline on the calling thread.
                scheduler.post(new MeasurementTask(client, 0));
                return;
            }
            default: {
                LifecycleEvent event = (LifecycleEvent) this.target;
                SessionManager sessionManager = (SessionManager) event.source.tracker;
                // Handles the app moving to the background. It records the backgrounded flag in
                // prefs and on the session manager, and it records engagement and cancels the
                // session timeout unless the session timer is disabled. It then sends fresh app
                // metadata to the service when possible and may schedule a batch upload. The
                // worker-thread checks come before any state is changed.
                sessionManager.checkOnWorkerThread();
                MeasurementRuntime runtime = (MeasurementRuntime) sessionManager.runtime;
                AppLogger logger = runtime.logger;
                Context context = runtime.context;
                MeasurementRuntime.ensureInitialized(logger);
                logger.info.log("Application going to the background");
                PrefsStore prefs = runtime.prefs;
                MeasurementRuntime.ensureNotNull(prefs);
                prefs.backgrounded.set(true);
                sessionManager.checkOnWorkerThread();
                sessionManager.backgrounded = true;
                ConfigStore config = runtime.config;
                if (!config.isSessionTimerDisabled()) {
                    long elapsedRealtime = event.elapsedRealtime;
                    EngagementTimer timer = sessionManager.engagementTimer;
                    // Engagement is recorded up to the event's elapsed realtime before the timeout
                    // is cancelled, so the time spent in the foreground is not lost.
                    timer.recordEngagement(elapsedRealtime, false, false);
                    ((TimeoutTask) timer.timeoutTask).cancel();
                }
                long timestamp = event.timestamp;
                MeasurementRuntime.ensureInitialized(logger);
                logger.verbose.logValue("Application backgrounded at: timestamp_millis", timestamp);
                ScreenTracker screenTracker = runtime.screenTracker;
                MeasurementRuntime.ensureActive(screenTracker);
                screenTracker.checkOnWorkerThread();
                MeasurementRuntime trackerRuntime = (MeasurementRuntime) screenTracker.runtime;
                screenTracker.checkInitialized();
                ServiceConnectionHolder serviceClient = trackerRuntime.getServiceClient();
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                // The labeled block lets the version check skip only the metadata send; the upload
                // scheduling below still runs either way.
                sendMetadata: {
                    // A remote service older than this version cannot take the metadata.
                    if (serviceClient.isRemote()) {
                        MeasurementUtils serviceUtils = ((MeasurementRuntime) serviceClient.runtime).utils;
                        MeasurementRuntime.ensureNotNull(serviceUtils);
                        // For example, a remote service reporting version 242599 is skipped while
                        // 242600 receives the metadata. A non-remote service always receives it.
                        if (serviceUtils.getServiceVersion() < 242600) {
                            break sendMetadata;
                        }
                    }
                    ServiceConnectionHolder metadataClient = trackerRuntime.getServiceClient();
                    metadataClient.checkOnWorkerThread();
                    metadataClient.checkInitialized();
                    AppMetadata metadata = metadataClient.createAppMetadata(true);
                    // The metadata is built with a true argument and delivered once the service
                    // connection is available.
                    metadataClient.runWhenConnected(new ServiceTask(metadataClient, metadata, 2));
                }
                if (config.isEnabled(null, MeasurementFlags.SGTM_UPLOAD)) {
                    MeasurementUtils utils = runtime.utils;
                    MeasurementRuntime.ensureNotNull(utils);
                    long latency;
                    // An immediate upload for this package uses a fixed 1000 ms latency; otherwise
                    // the configured minimum latency for the package is used.
                    if (utils.isUploadImmediate(context.getPackageName(), config.sgtmSettings)) {
                        latency = 1000L;
                    } else {
                        latency = config.getLong(context.getPackageName(), MeasurementFlags.SGTM_UPLOAD_MIN_LATENCY);
                    }
                    MeasurementRuntime.ensureInitialized(logger);
                    logger.debug.logValue("[sgtm] Scheduling batch upload with minimum latency in millis", latency);
                    MeasurementRuntime.ensureRegistered(runtime.batchUploader);
                    runtime.batchUploader.schedule(latency);
                }
                return;
            }
        }
    }

    /**
     * Fixes the code at 11 and rejects a null target at construction rather than when run
     * executes.
     */
    public TaskDispatcher(com.google.android.gms.common.api.internal.p0_2 target) {
        this.type = 11;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * Fixes the code at 10 and rejects a null target at construction.
     */
    public TaskDispatcher(SignOutCallback target) {
        this.type = 10;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * Fixes the code at 26. The boolean does not affect the stored state, and the target is not
     * checked for null.
     */
    public TaskDispatcher(BackgroundTrigger target, boolean flag) {
        this.type = 26;
        this.target = target;
    }
}
