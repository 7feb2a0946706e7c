/*
 * Wraps a call on a push worker as a no-argument function, with kind choosing which of three
 * static accessors runs.
 */
package pushbase.logs;

import com.moengage.pushbase.internal.MoEPushWorker;

import kotlin.jvm.functions.Function0;

public final class PushWorkerCallback implements Function0 {
    public final int kind;
    public final MoEPushWorker worker;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 select their own accessors, and any other kind selects the third; the
        // accessor's result is returned as is.
        switch (kind) {
            case 0:
                return MoEPushWorker.b(this.worker);
            case 1:
                return MoEPushWorker.d(this.worker);
            default:
                return MoEPushWorker.c(this.worker);
        }
    }

    public PushWorkerCallback(MoEPushWorker worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }
}
