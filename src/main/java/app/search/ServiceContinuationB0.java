/*
 * Holds the suspended state of a SimilarCarsResultMapper.mapValue call. result takes the resume
 * value, and invokeSuspend re-enters mapValue with this object.
 */
package app.search;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ServiceContinuationB0 extends ContinuationImpl {
    public Object result;

    public int label;
    public final SimilarCarsResultMapper mapper;

    public ServiceContinuationB0(SimilarCarsResultMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.mapValue(null, this);
    }
}
