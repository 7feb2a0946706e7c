package app.task;

import kotlin.jvm.functions.Function1;

/**
 * Runs the runnable of a {@link Job} and then
 * passes the job on to a callback
 */
public final class TaskRunnable implements Runnable {

    /**
     * The job to run
     */
    public final Job job;

    /**
     * Selects the case in {@link #run()}
     */
    public final int kind;

    /**
     * Receives the job once its runnable has finished
     */
    public final Function1 dispatch;

    public TaskRunnable(Job job, Function1 dispatcher, int kind) {
        this.kind = kind;
        this.job = job;
        this.dispatch = dispatcher;
    }

    /**
     * Both cases run the same steps, so any kind gives the same behaviour.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        Job job = this.job;
        Function1 dispatch = this.dispatch;
        switch (kind) {
        // The runnable runs before dispatch, so the callback only sees the job after the runnable
        // finishes. If the runnable throws, dispatch still runs and the exception then propagates.
        case 0:
            try {
                job.runnable.run();
            } finally {
                dispatch.invoke(job);
            }
            return;
        default:
            try {
                job.runnable.run();
            } finally {
                dispatch.invoke(job);
            }
            return;
        }
    }
}
