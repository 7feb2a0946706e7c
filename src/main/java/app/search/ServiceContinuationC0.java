/*
 * Carries the state of a suspended SimilarCarsResultMapper.mapValue call. The resume value goes
 * into owner, and invokeSuspend passes this object back to mapValue.
 */
package app.search;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ServiceContinuationC0 extends ContinuationImpl {

    public Object owner;

    public int label;
    public final SimilarCarsResultMapper mapper;

    public ServiceContinuationC0(SimilarCarsResultMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.owner = obj;
        // Setting the high bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.mapValue(null, this);
    }
}
