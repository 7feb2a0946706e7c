/*
 * firstOf joins two tasks into one. A TaskCompletionSource bound to a fresh cancellation token
 * supplies the returned task, and one FirstOfListener holding that source, an AtomicBoolean
 * starting at false and the token source is attached to both inputs.
 */
package tasks;

import app.transition.FirstOfListener;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

import measurement.InitOptions;

public abstract class TaskUtils {
    public static final InitOptions CONTINUATION = new InitOptions(0);

    public static Task firstOf(Task task1, Task task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FirstOfListener listener = new FirstOfListener(taskCompletionSource, atomicBoolean, cancellationTokenSource, 4);
        // Both continuations run on CONTINUATION as their Executor and share the one listener, so
        // they act on the same flag and source.
        task1.continueWithTask(CONTINUATION, listener);
        task2.continueWithTask(CONTINUATION, listener);
        return taskCompletionSource.getTask();
    }
}
