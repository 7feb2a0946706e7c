package app.task;

/**
 * A model defined for task submitted to
 * the {@link TaskRunner}
 */
public final class Job {

    /**
     * The task to be executed
     */
    public final Runnable runnable;

    /**
     * Tag to identify the task
     */
    public final String tag;

    public final boolean persistent;

    /**
     * Fields are final, so tag, persistent and runnable are fixed for the life of the job.
     */
    public Job(String tag, boolean persistent, Runnable runnable) {
        this.tag = tag;
        this.persistent = persistent;
        this.runnable = runnable;
    }
}
