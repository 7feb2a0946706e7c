/*
 * Returns a fixed log prefix for one TaskRunner method, chosen by an integer kind set at
 * construction.
 */
package app.task;

import kotlin.jvm.functions.Function0;

/**
 * Lambda that supplies the log messages of {@link TaskRunner}
 */
public final class TaskHandlerLogger implements Function0 {

    /**
     * Selects the message returned by {@link #invoke()}
     */
    public final int kind;

    /**
     * Only null-checked, so invoke throws NullPointerException if it is null.
     */
    public final TaskRunner taskHandler;

    public TaskHandlerLogger(TaskRunner taskHandler, int kind) {
        this.kind = kind;
        this.taskHandler = taskHandler;
    }

    /**
     * Each call returns one of five constant strings and builds nothing.
     */
    @Override public final Object invoke() {
        int kind = this.kind;
        TaskRunner taskHandlerImpl = this.taskHandler;
        switch (kind) {
        case 0:
            taskHandlerImpl.getClass();
            return "Core_TaskHandlerImpl submitRunnable() : ";
        case 1:
            taskHandlerImpl.getClass();
            return "Core_TaskHandlerImpl cancelAllJobs(): ";
        case 2:
            taskHandlerImpl.getClass();
            return "Core_TaskHandlerImpl execute() : ";
        case 3:
            taskHandlerImpl.getClass();
            return "Core_TaskHandlerImpl executeRunnable() : ";
        // Kind 4 and any other value outside 0–3 give the submit prefix.
        default:
            taskHandlerImpl.getClass();
            return "Core_TaskHandlerImpl submit() : ";
        }
    }
}
