/*
 * Runs one of many unrelated callbacks on whatever thread executes it, chosen by the integer type
 * given at construction. Types 0 through 18 each cast the stored target to the class that branch
 * expects, and any other type treats it as a wake lock. A target of the wrong class fails with a
 * ClassCastException only when run() is called, not when the runnable is built. No state is shared
 * between branches except the isMouse local, which only type 18 reads.
 */
package measurement;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MotionEvent;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;

import clock.WallClock;
import androidx.compose.runtime.ValueHolder;
import http.AsyncWriter;
import http.ClientStreamState;
import http.ClientTransport;
import limits.LimitIncrease;
import options.ControllerOptions;
import power.TimedWakeLock;
import registration.ServiceRegistration;
import rpc.CallContext;
import rpc.CallStatus;
import rpc.MetadataKey;
import com.google.android.gms.common.data.DataBuffer;
import sink.DataSink;
import androidx.test.platform.tracing.Tracer;
import tracing.TracerImpl;
import transport.AtomicLimit;
import transport.ChannelImpl;
import transport.ChannelTask;
import transport.CompletionTask;
import transport.ContextTask;
import transport.ListenerTask;
import transport.ManagedTransport;
import transport.MessageReader;
import transport.RetryScheduler;
import transport.RetryingStream;
import transport.StatusTask;
import transport.StreamHandler;
import transport.StreamState;
import transport.Subchannel;
import transport.SubchannelShutdownTask;
import transport.SubchannelTask;
import transport.Substream;
import transport.SubstreamTask;
import ui.HostView;

// Runs one of several unrelated tasks, chosen by type, against the given target.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run(), and fixes which class the target must be an instance of.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Always builds the type 0 runnable, the branch that starts up the given controller.
     */
    public DispatchRunnable(UploadController controller, ControllerOptions options) {
        this.type = 0;
        this.target = controller;
    }

    @Override
    public final void run(){
        int kind = type;
        // Only type 18 sets and reads this flag.
        boolean isMouse = false;
        switch (kind) {
            // Builds each component, calls its initialize() and only then stores it on the
            // controller, in a fixed order. The store is created before the host binding and
            // preferences, and the tracker is made last.
            case 0: {
                UploadController controller = (UploadController) target;
                controller.worker().checkOnWorkerThread();
                controller.helper = new ControllerHelper(controller);
                MeasurementStore store = new MeasurementStore(controller);
                store.initialize();
                controller.store = store;
                ServiceHost host = controller.host;
                HostBinding binding = controller.hostBinding();
                com.google.android.gms.common.internal.h0_2.h(host);
                binding.host = host;
                ControllerPreferences preferences = new ControllerPreferences(controller);
                preferences.initialize();
                controller.preferences = preferences;
                EventProcessor processor = new EventProcessor(controller);
                processor.initialize();
                controller.processor = processor;
                SecondaryComponent secondary = new SecondaryComponent(controller, 1);
                secondary.initialize();
                controller.secondary = secondary;
                UploadComponent uploadComponent = new UploadComponent(controller);
                uploadComponent.initialize();
                controller.uploadComponent = uploadComponent;
                controller.tracker = new ControllerTracker(controller);
                // A count mismatch is only logged. Start-up still goes on to mark the controller
                // initialized.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.log().error.logWithValues(controller.initializedCount, "Not all upload components initialized", controller.expectedCount);
                }
                // The initialized flag is set after every component field is assigned and before
                // the store is prepared and processing starts.
                controller.initialized.set(true);
                controller.log().verbose.log("UploadController is now fully initialized");
                controller.worker().checkOnWorkerThread();
                MeasurementStore currentStore = controller.store;
                UploadController.checkInitialized(currentStore);
                currentStore.prepare();
                MeasurementStore activeStore = controller.store;
                UploadController.checkInitialized(activeStore);
                activeStore.checkOnWorkerThread();
                activeStore.checkActive();
                // Purges trigger URI rows whose timestamp is further than the max age from now in
                // either direction, so rows dated far in the future go too. A max age of 0 turns
                // the purge off. For example, with a max age of 86400000 a row two days old
                // differs by 172800000, which is greater, so it is deleted.
                if (activeStore.hasTriggerUris()) {
                    Flag maxAge = Flags.triggerUriMaxAge;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = activeStore.database();
                        MeasurementService service = (MeasurementService) activeStore.service;
                        service.clock.getClass();
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (delete > 0) {
                            ServiceLog log = service.log;
                            MeasurementService.requireLog(log);
                            log.verbose.logWithValue("Deleted stale trigger uris. rowsDeleted", delete);
                        }
                    }
                }
                // The first run time is written only while it is still 0, so later start-ups keep
                // the original value.
                if (controller.preferences.firstRunTime.get() == 0L) {
                    LongPreference firstRunTime = controller.preferences.firstRunTime;
                    ((WallClock) controller.clock()).getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                // Processing starts only after the store has been prepared and stale rows purged.
                controller.startProcessing();
                return;
            }
            case 1: {
                MeasurementService service = (MeasurementService) ((ServiceRegistration) target).service;
                MeasurementService.requireRegistrar(service.triggerRegistrar);
                // Registration is scheduled after the delay taken from the trigger registration
                // flag.
                service.triggerRegistrar.scheduleRegistration((Long) Flags.triggerRegistrationDelay.get(null));
                return;
            }
            case 2: {
                MeasurementService service = (MeasurementService) target;
                AppState appState = service.appState;
                TriggerClient triggerClient = service.triggerClient;
                MeasurementService.requireAppState(appState);
                appState.checkOnWorkerThread();
                // Only an eligibility value of exactly 1 continues. Any other value logs a warning
                // and returns without touching the trigger client.
                if (appState.triggerEligibility() != 1L) {
                    ServiceLog log = service.log;
                    MeasurementService.requireLog(log);
                    log.warning.log("registerTrigger called but app not eligible");
                    return;
                }
                MeasurementService.requireTriggerClient(triggerClient);
                triggerClient.checkOnWorkerThread();
                // Any earlier delayed task is cancelled before the client's work starts.
                DelayedTask pendingTask = triggerClient.pendingTask;
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                MeasurementService.requireTriggerClient(triggerClient);
                // Each call starts a fresh thread that runs the trigger client runnable with type
                // 3.
                Thread thread = new Thread(new TriggerClientRunnable(triggerClient, 3));
                thread.start();
                return;
            }
            case 3: {
                // Counts one more pending delivery and asks the reader to deliver, unless the
                // reader is closed. Any Throwable, including one from the tracer, goes to the
                // state's onReadFailure, so the state must also be a ClientStreamState.
                StreamState state = (StreamState) target;
                try {
                    Tracer.startTask();
                    TracerImpl impl;
                    try {
                        impl = Tracer.impl;
                        impl.getClass();
                        MessageReader reader = state.reader;
                        if (!reader.isClosed()) {
                            reader.pendingDeliveries += (long) 1;
                            reader.deliver();
                        }
                    } catch (Throwable e) {
                        // If the tracer lookup fails while handling an error, that failure is
                        // attached to the original as suppressed rather than replacing it.
                        try {
                            Tracer.impl.getClass();
                        } catch (Throwable suppressed) {
                            e.addSuppressed(suppressed);
                        }
                        throw e;
                    }
                    impl.getClass();
                } catch (Throwable e) {
                    ((ClientStreamState) state).onReadFailure(e);
                }
                return;
            }
            case 4: {
                ListenerTask task = (ListenerTask) target;
                task.listener.onReady();
                return;
            }
            case 5: {
                ((CompletionTask) target).listener.onComplete();
                return;
            }
            case 6: {
                Subchannel subchannel = (Subchannel) ((SubchannelTask) target).subchannel;
                // The active transport is read before both references are cleared. The subchannel
                // then holds no transport while the old one shuts down with UNAVAILABLE.
                ManagedTransport transport = subchannel.activeTransport;
                subchannel.pendingTransport = null;
                subchannel.activeTransport = null;
                transport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 7: {
                ((ChannelImpl) ((ValueHolder) target).value).enterIdle();
                return;
            }
            case 8: {
                ChannelImpl channel = ((ChannelTask) target).channel;
                // The sync context is drained first. The resolver is refreshed only when shutdown
                // has been requested.
                channel.syncContext.drain();
                if (channel.shutdownRequested) {
                    channel.resolver.refresh();
                    return;
                }
                return;
            }
            case 9: {
                Subchannel subchannel = ((SubchannelShutdownTask) target).subchannel;
                CallStatus status = ChannelImpl.shutdownStatus;
                // Posts a StatusTask that carries the channel's shutdown status to the
                // subchannel's executor, so it runs there and not inline.
                subchannel.executor.execute(new StatusTask(subchannel, status, 0));
                return;
            }
            case 10: {
                RetryScheduler scheduler = (RetryScheduler) target;
                // The pending future is cleared first, so schedule() sees nothing outstanding. A
                // new attempt is scheduled only while the state is active.
                scheduler.pendingFuture = null;
                if (scheduler.state.isActive()) {
                    scheduler.schedule();
                    return;
                }
                return;
            }
            case 11: {
                ((CallContext) ((ContextTask) target).context).cancel();
                return;
            }
            case 12: {
                RetryingStream stream = (RetryingStream) target;
                // A cancelled stream gets no readiness callback.
                if (stream.cancelled) {
                    return;
                }
                stream.listener.onReady();
                return;
            }
            case 13: {
                SubstreamTask task = (SubstreamTask) target;
                RetryingStream stream = (RetryingStream) task.owner.stream;
                Substream substream = task.substream;
                MetadataKey headerKey = RetryingStream.headerKey;
                // Drains the task's substream into the stream that owns the task.
                stream.drain(substream);
                return;
            }
            case 14: {
                ((StreamHandler) target).process();
                return;
            }
            case 15: {
                AsyncWriter writer = (AsyncWriter) target;
                ClientTransport transport = writer.transport;
                // Flushing the buffer, closing the sink and closing the socket each sit in their
                // own try. A failure in one step is reported to the transport and the next step
                // still runs. The buffer is written only when the sink exists and holds more than
                // 0 bytes.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    DataSink sink = writer.sink;
                    if (sink != null) {
                        DataBuffer buffer = writer.buffer;
                        long size = buffer.size;
                        if (size > 0) {
                            sink.write(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    transport.onException(e);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    DataSink sink = writer.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    transport.onException(e);
                }
                try {
                    Socket socket = writer.socket;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    transport.onException(e);
                    return;
                }
            }
            case 16: {
                LimitIncrease increase = (LimitIncrease) target;
                long current = increase.current;
                // Math.max stops an overflow from shrinking the limit. For a current of 1000 the
                // new value is 2000. When doubling overflows to a negative number, max keeps the
                // current value.
                long doubled = 2 * current;
                long max = Math.max(doubled, current);
                // The compare-and-set succeeds only if the value still equals the value read
                // earlier. When two increases race, only one applies and logs.
                if (((AtomicLimit) increase.owner).value.compareAndSet(current, max)) {
                    AtomicLimit.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{((AtomicLimit) increase.owner).name, Long.valueOf(max)});
                    return;
                }
                return;
            }
            case 17: {
                ((ClientTransport) target).getClass();
                ClientTransport transport = (ClientTransport) target;
                // The pending runnable is handed to the executor outside the lock. The stream
                // limit is then lifted to Integer.MAX_VALUE under the lock, and queued streams are
                // started.
                transport.executor.execute(transport.pendingRunnable);
                synchronized (((ClientTransport) target).lock) {
                    ClientTransport lockedTransport = (ClientTransport) target;
                    lockedTransport.maxConcurrentStreams = Integer.MAX_VALUE;
                    lockedTransport.startPendingStreams();
                }
                ((ClientTransport) target).getClass();
                return;
            }
            case 18: {
                HostView view = (HostView) target;
                // Removes any other queued copies of this runnable from the view, so only this run
                // resends the last event.
                view.removeCallbacks(this);
                MotionEvent motionEvent = view.lastMotionEvent;
                if (motionEvent == null) {
                    return;
                }
                // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE.
                if (motionEvent.getToolType(0) == 3) {
                    isMouse = true;
                }
                int actionMasked = motionEvent.getActionMasked();
                // Action 1 is ACTION_UP and 10 is ACTION_HOVER_EXIT. A touch is resent unless it
                // ended with an up, and a mouse is also skipped after hover exit. Hover enter and
                // hover move (9, 7) are resent as hover move (7), and anything else as ACTION_MOVE
                // (2), using the stored last event time.
                if (!isMouse) {
                    if (actionMasked != 1) {
                        view.sendSimulatedEvent(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, view.lastEventTime, false);
                        return;
                    }
                    return;
                }
                if (actionMasked != 10 && actionMasked != 1) {
                    view.sendSimulatedEvent(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, view.lastEventTime, false);
                    return;
                }
                return;
            }
            default: {
                TimedWakeLock wakeLock = (TimedWakeLock) target;
                // If the lock is still held, the timeout is logged with its tag and one release is
                // made. If it is still held after that, the count is forced to 1 and every hold is
                // released.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        String concat = String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        Log.e("WakeLock", concat);
                        wakeLock.release();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.releaseAll();
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
}
