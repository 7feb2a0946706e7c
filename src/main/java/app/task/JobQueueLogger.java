/*
 * Builds log messages about one Job's queueing for a TaskRunner. The kind picks execute or submit,
 * accepted or rejected, or removal on completion, and the job's tag is spliced into the text.
 */
package app.task;

import kotlin.jvm.functions.Function0;

/**
 * Lambda that supplies the log messages about
 * a {@link Job} of {@link TaskRunner}
 */
public final class JobQueueLogger implements Function0 {

    /**
     * Selects the message returned by {@link #invoke()}
     */
    public final int kind;

    /**
     * Only null-checked in invoke, and its state does not affect the text.
     */
    public final TaskRunner taskHandler;

    public final Job job;

    /**
     * invoke throws NullPointerException if taskHandler or job is null.
     */
    public JobQueueLogger(TaskRunner taskHandler, Job job, int kind) {
        this.kind = kind;
        this.taskHandler = taskHandler;
        this.job = job;
    }

    @Override public final Object invoke() {
        int kind = this.kind;
        Job job = this.job;
        TaskRunner taskHandlerImpl = this.taskHandler;
        switch (kind) {
        case 0: {
            // For example, a tag "sync" gives "...Job with tag sync will be added to queue if
            // thread pool active", and a null tag prints as "null".
            StringBuilder builder = new StringBuilder("Core_TaskHandlerImpl execute() : Job with tag ");
            taskHandlerImpl.getClass();
            return builder.append(job.tag).append(" will be added to queue if thread pool active").toString();
        }
        case 1: {
            StringBuilder builder = new StringBuilder("Core_TaskHandlerImpl execute() : Job with tag ");
            taskHandlerImpl.getClass();
            return builder.append(job.tag).append(" cannot be added to queue").toString();
        }
        case 2: {
            StringBuilder builder = new StringBuilder("Core_TaskHandlerImpl submit() : Job with tag ");
            taskHandlerImpl.getClass();
            return builder.append(job.tag).append(" will be added to queue if thread pool active").toString();
        }
        case 3: {
            StringBuilder builder = new StringBuilder("Core_TaskHandlerImpl submit() : Job with tag ");
            taskHandlerImpl.getClass();
            return builder.append(job.tag).append(" cannot be added to queue").toString();
        }
        // Kind 4 and any value outside 0–3 produce the onJobComplete removal message.
        default: {
            StringBuilder builder = new StringBuilder("Core_TaskHandlerImpl onJobComplete() : Job with tag ");
            taskHandlerImpl.getClass();
            return builder.append(job.tag).append(" removed from the queue").toString();
        }
        }
    }
}
