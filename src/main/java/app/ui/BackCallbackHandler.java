/*
 * Drives back gestures through a coroutine session made of a channel plus a job launched in owner.
 * onNavigationCancelled opens a fresh session, onNavigationTarget pushes each BackEvent into its
 * channel, and onClose closes the channel, first opening a session if none exists. reset cancels
 * channel and job and clears all three session fields. pending is true only for a session opened
 * by onNavigationCancelled and not yet closed.
 */
package app.ui;

import app.catalog.SuspendBlock;

import blocks.SuspendTask;

import channels.EventChannel;
import channels.EventSink;
import kotlinx.coroutines.channels.BufferOverflow;

import functions.Lambda2;

import host.BackEvent;
import host.SwitchableCallback;

import java.util.concurrent.CancellationException;

import jobs.LaunchedTask;
import jobs.TaskHandle;
import jobs.TaskScope;
import com.google.android.gms.tasks.Tasks;

import navigation.BackCallback;
import navigation.BaseNavigationController;

import kotlinx.coroutines.channels.ChannelKt;

public final class BackCallbackHandler extends BaseNavigationController {
    public EventChannel channel;
    public LaunchedTask jobHandle;
    public boolean pending;
    public final TaskScope owner;
    public Lambda2 handler;

    public BackCallbackHandler(TaskScope taskScope, BackHandlerConfig backHandlerConfig) {
        super(backHandlerConfig);
        this.owner = taskScope;
        this.handler = new SuspendBlock(2, 8, null);
    }

    @Override
    public final void reset() {
        EventChannel current = this.channel;
        if (current != null) {
            current.cancelWith(true, new CancellationException("onBack cancelled"));
        }
        TaskHandle job = this.jobHandle;
        if (job != null) {
            job.cancel(null);
        }
        // Fields are cleared only after both cancels, so the next onClose or onNavigationCancelled
        // sees no session and opens a new one.
        this.channel = null;
        this.jobHandle = null;
        this.pending = false;
    }

    @Override
    public final void onClose() {
        // An open session with pending false is discarded, so past this point the channel is
        // either the pending one or one created just below.
        if (this.channel != null && !this.pending) {
            reset();
        }
        if (this.channel == null) {
            this.pending = false;
            // Capacity -2 is the kotlinx BUFFERED size; with SUSPEND, a full buffer makes trySend
            // fail instead of dropping older events.
            this.channel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
            SuspendTask task = new SuspendTask(this, null, 5);
            this.jobHandle = Tasks.launch(this.owner, null, null, task, 3);
        }
        EventChannel current = this.channel;
        if (current != null) {
            // The closed channel stays in place with pending false, so the next onClose or
            // onNavigationCancelled cancels it through reset.
            current.close(null);
        }
        this.pending = false;
    }

    @Override
    public final void onNavigationTarget(BackEvent backEvent) {
        EventSink sink = this.channel;
        // With no session the event is dropped; trySend never suspends, so a full or closed
        // channel also drops it.
        if (sink != null) {
            sink.trySend(backEvent);
        }
    }

    @Override
    public final void onNavigationCancelled() {
        // Any earlier session, closed or still open, is cancelled before a new one starts.
        reset();
        // When not ready, no session is opened and pending stays false from reset.
        if (super.isReady()) {
            this.pending = true;
            this.channel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
            SuspendTask task = new SuspendTask(this, null, 5);
            this.jobHandle = Tasks.launch(this.owner, null, null, task, 3);
        }
    }

    public final void setEnabled(boolean enabled) {
        // Disabling while ready cancels only a session whose job is still running; a completed job
        // is left as it is.
        if (!enabled && super.isReady()) {
            TaskHandle job = this.jobHandle;
            if (job != null && !job.isCompleted()) {
                reset();
            }
        }
        ((SwitchableCallback) this.context).setEnabled(enabled);
        ((BackCallback) this.data).setEnabled(enabled);
    }
}
