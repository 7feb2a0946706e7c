/*
 * Resume state for a suspended SyncHandler.sync call. invokeSuspend saves the incoming result,
 * flags the label and calls sync again with this object, so sync can read back where it stopped.
 */
package app.carform;

import app.flow.SyncHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Handler whose sync call is continued here; set at construction.
     */
    public final SyncHandler owner;

    public SyncContinuation(SyncHandler syncHandler, Continuation continuation) {
        super(continuation);
        this.owner = syncHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // sync receives null as the value and this object, which carries the saved result and
        // label.
        return this.owner.sync(null, this);
    }
}
