/*
 * Completes the caller's task once DataTransport reports that scheduling finished. A scheduling
 * error fails the task; otherwise the report becomes its result. When waitForDelivery is set, it
 * first starts a thread running a DispatchRunnable with the sender and a latch, then blocks up to
 * two seconds for that latch.
 */
package crashlytics;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.dispatch3.DispatchRunnable;

import jf.b_2;
import jf.y_2;

/**
 * Listener for when data that was passed to the RateLimitedSender is reported
 * to DataTransport.
 */
public final class SendResultListener implements TransportScheduleCallback {

    public final TaskCompletionSource<b_2> taskSource;
    public final RateLimitedSender sender;
    public final boolean waitForDelivery;
    public final b_2 report;

    public SendResultListener(RateLimitedSender sender,
                      TaskCompletionSource<b_2> tcs,
                      boolean waitForDelivery,
                      b_2 report) {
        this.sender = sender;
        this.taskSource = tcs;
        this.waitForDelivery = waitForDelivery;
        this.report = report;
    }

    @Override
    public final void onSchedule(Exception exception) {
        // trySetException and trySetResult do nothing if the task has already completed, so a
        // repeated callback cannot throw.
        if (exception != null) {
            taskSource.trySetException(exception);
            return;
        }

        // Give the sender's background thread up to two seconds before completing the task.
        if (this.waitForDelivery) {
            final CountDownLatch latch = new CountDownLatch(1);

            final Thread thread = new Thread(
                    new DispatchRunnable(6, this.sender, latch));
            thread.start();

            ExecutorService executor = y_2.a;
            boolean interrupted = false;
            try {
                // Wait uninterruptibly, restoring the interrupt flag afterwards.
                long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                long end = System.nanoTime() + remainingNanos;
                // Each interrupt recomputes the remaining time from a fixed deadline, so
                // interrupts never extend the wait past two seconds. A negative remainder makes
                // await return at once.
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        remainingNanos = end - System.nanoTime();
                    }
                }
            } finally {
                // The interrupt is swallowed during the wait and re-raised here so callers still
                // see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // The result is set whether or not the latch reached zero, since the await result is
            // ignored.
            taskSource.trySetResult(this.report);
        } else {
            taskSource.trySetResult(this.report);
        }
    }
}
