/*
 * Runnable with two modes chosen by its constructor: either it hands its stored skip and ran flags
 * to a FlagTarget, or it runs a wrapped Runnable unless skip has been set.
 */
package app.platform;

public final class DeferredRunnable implements Runnable {
    // 0: forwards both flags to the target; 1: runs the wrapped runnable unless skipped.
    public final int kind;
    public final Object target;
    public boolean skip;
    public boolean ran;

    public DeferredRunnable(FlagTarget target, boolean skip, boolean ran) {
        this.kind = 0;
        this.target = target;
        this.skip = skip;
        this.ran = ran;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FlagTarget) this.target).apply(this.skip, this.ran);
                return;
            default:
                if (!this.skip) {
                    // ran is set before the target runs, so it is already true even if the target
                    // throws.
                    this.ran = true;
                    ((Runnable) this.target).run();
                }
                return;
        }
    }

    public DeferredRunnable(Runnable target) {
        this.kind = 1;
        this.target = target;
    }
}
