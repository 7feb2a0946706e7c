package app.garteria;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for GarteRiaCollector.emit; items keeps the list across a suspension
 * point.
 */
public final class ItemsContinuation extends ContinuationImpl {

    public final GarteRiaCollector this$0;
    public List items;
    public Object result;
    public int label;

    public ItemsContinuation(GarteRiaCollector garteRiaCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = garteRiaCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // emit gets null and resumes from the label and fields held here.
        return this.this$0.emit(null, this);
    }
}
