/*
 * Executor whose enqueue chains each runnable onto the previously enqueued task with
 * continueWithTask, so each one starts only after the one before it completes; execute skips that
 * chain.
 */
package tasks;

import app.ui.systembar.RunnableContinuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Starts as an already finished task, so the first enqueued runnable does not wait.
     */
    public Task lastTask = Tasks.forResult(null);

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    public final Task enqueue(Runnable runnable) {
        Task task;
        // The lock makes reading and replacing lastTask one step, so two threads cannot chain onto
        // the same predecessor.
        synchronized (this.lock) {
            task = this.lastTask.continueWithTask(this.executor, new RunnableContinuation(runnable, 16));
            this.lastTask = task;
        }
        return task;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
