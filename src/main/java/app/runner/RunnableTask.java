/*
 * Runnable that hands its stored TaskArgument to TaskTarget.handle when run; kind 0 and any other
 * kind make the same call.
 */
package app.runner;

import ff.TaskTarget;

import rh.TaskArgument;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final TaskArgument param;
    public final TaskTarget target;

    /**
     * Argument order is target, argument, then kind.
     */
    public RunnableTask(TaskTarget taskTarget, TaskArgument taskArgument, int i) {
        this.kind = i;
        this.target = taskTarget;
        this.param = taskArgument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.handle(this.param);
                return;
            default:
                this.target.handle(this.param);
                return;
        }
    }
}
