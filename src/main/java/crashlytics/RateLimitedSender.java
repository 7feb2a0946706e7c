/*
 * Hands crash reports to a DataTransport sender and tracks a capacity counter driven by a
 * rate-limit config. sendReport logs the report, wraps its payload in a highest-priority event and
 * schedules it. It passes a SendResultListener that completes the caller's task, flagging reports
 * sent within two seconds of construction so that listener waits. currentCapacity steps the
 * counter by elapsed intervals according to whether the executor's queue is full.
 */
package crashlytics;

import af.d0_2;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.TaskCompletionSource;

import eb.a_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mf.b0_2;

import app.session.MultiRoleHolder;

import jf.b_2;

/**
 * Sends crash reports through DataTransport and keeps a capped counter that grows
 * while the queue is full and drains otherwise.
 */
public final class RateLimitedSender {
    public final double backoffRate;
    public final double ratePerSecond;
    public final long intervalMillis;
    public final int queueCapacity;
    public final ArrayBlockingQueue<Runnable> queue;
    public final ThreadPoolExecutor executor;
    public final d0_2 transport;
    public final long startTimeMs;

    public final MultiRoleHolder timeSource;

    public long lastUpdateMillis;
    public int storedCapacity;

    public RateLimitedSender(
            d0_2 transport,
            rf.a_2 rateLimitConfig,
            MultiRoleHolder timeSource) {
        // Initialize the rate limit config.
        this.ratePerSecond = rateLimitConfig.d;
        this.backoffRate = rateLimitConfig.e;
        // Config field f is in seconds. A value of 0 makes currentCapacity divide by zero.
        this.intervalMillis = rateLimitConfig.f * 1000L;

        this.transport = transport;
        this.timeSource = timeSource;

        this.startTimeMs = SystemClock.elapsedRealtime();
        // The cast truncates, so a rate of 2.7 gives a capacity of 2. ArrayBlockingQueue rejects a
        // capacity below 1 with IllegalArgumentException.
        this.queueCapacity = (int) ratePerSecond;

        this.queue = new ArrayBlockingQueue<>(this.queueCapacity);
        // One worker thread fed by the bounded queue, so at most queueCapacity tasks can wait.
        this.executor =
                new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);

        this.storedCapacity = 0;
        this.lastUpdateMillis = 0;
    }

    public final int currentCapacity() {
        // The first call starts the clock, so it counts zero elapsed intervals.
        if (lastUpdateMillis == 0) {
            lastUpdateMillis = System.currentTimeMillis();
        }
        // Counts whole intervals since the last change. With a 60000 ms interval and 150000 ms
        // elapsed this is 2, so a stored 5 becomes 7 if the queue is full or 3 otherwise.
        int newStoredCapacity =
                (int) ((System.currentTimeMillis() - lastUpdateMillis) / this.intervalMillis);
        // While the queue is full the counter grows (up to 100), otherwise it drains (down to 0).
        int storedCapacity = this.queue.size() == this.queueCapacity
                ? Math.min(100, this.storedCapacity + newStoredCapacity)
                : Math.max(0, this.storedCapacity - newStoredCapacity);

        // The timestamp moves only when the value changes, so partial intervals keep accumulating
        // until a full one passes.
        if (this.storedCapacity != storedCapacity) {
            this.storedCapacity = storedCapacity;
            this.lastUpdateMillis = System.currentTimeMillis();
        }

        return storedCapacity;
    }

    public final void sendReport(final b_2 report, final TaskCompletionSource<b_2> tcs) {
        String logMessage = "Sending report through Google DataTransport: "
                + report.b;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", logMessage, null);
        }

        // True only within two seconds of construction; SendResultListener then waits before
        // completing the task.
        final boolean isAppInForeground =
                SystemClock.elapsedRealtime() - startTimeMs < 2000;

        b0_2 event = report.a;
        a_2 transportEvent = new a_2(event, Priority.HIGHEST,null);

        // Schedule report to be sent with DataTransport
        transport.t(
                transportEvent,
                new SendResultListener(this, tcs, isAppInForeground, report));
    }
}
