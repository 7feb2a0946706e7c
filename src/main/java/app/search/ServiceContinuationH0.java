/*
 * Keeps the suspended state of a SimilarCarsResultMapper.mapValue call. result stores the resume
 * value, and invokeSuspend calls mapValue again with this object.
 */
package app.search;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ServiceContinuationH0 extends ContinuationImpl {

    public Object result;

    public int label;
    public final SimilarCarsResultMapper mapper;

    public ServiceContinuationH0(SimilarCarsResultMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit separates a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.mapValue(null, this);
    }
}
