/*
 * Supplies fixed log messages for an AsyncHandler's cancel, submit and execute paths, chosen by an
 * integer kind fixed at construction.
 */
package app.task;

import async.AsyncHandler;
import kotlin.jvm.functions.Function0;

/**
 * Lambda that supplies the log messages of {@link AsyncHandler}
 */
public final class AsyncHandlerLogger implements Function0<String> {

    /**
     * Selects the message returned by {@link #invoke()}
     */
    public final int kind;

    /**
     * Only null-checked in invoke, and no message depends on it.
     */
    public final AsyncHandler asyncHandler;

    public AsyncHandlerLogger(AsyncHandler asyncHandler, int kind) {
        this.kind = kind;
        this.asyncHandler = asyncHandler;
    }

    @Override public final String invoke() {
        int kind = this.kind;
        AsyncHandler asyncHandler = this.asyncHandler;
        // Kind 0, kind 3 and any value above 7 or below 0 all yield the same cancelAllJobs prefix.
        switch (kind) {
        case 0:
            // getClass throws NullPointerException if asyncHandler is null, before any message is
            // returned.
            asyncHandler.getClass();
            return "Core_AsyncHandler cancelAllJobs() : ";
        case 1:
            asyncHandler.getClass();
            return "Core_AsyncHandler cancelAllJobs() : waiting for thread termination";
        case 2:
            asyncHandler.getClass();
            return "Core_AsyncHandler cancelAllJobs() : Timed out waiting for executors to terminate";
        case 3:
            asyncHandler.getClass();
            return "Core_AsyncHandler cancelAllJobs() : ";
        // Kinds 4 and 6 report a shut-down executor, while 5 and 7 are bare prefixes for submit
        // and execute.
        case 4:
            asyncHandler.getClass();
            return "Core_AsyncHandler submit() : Executor is shutdown";
        case 5:
            asyncHandler.getClass();
            return "Core_AsyncHandler submit() : ";
        case 6:
            asyncHandler.getClass();
            return "Core_AsyncHandler execute() : Executor is shutdown";
        case 7:
            asyncHandler.getClass();
            return "Core_AsyncHandler execute() : ";
        default:
            asyncHandler.getClass();
            return "Core_AsyncHandler cancelAllJobs() : ";
        }
    }
}
