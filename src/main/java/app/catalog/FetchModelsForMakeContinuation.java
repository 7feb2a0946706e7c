/*
 * Continuation used by ModelCatalog.fetchModelsForMake. When resumed, it stores the result, ORs
 * the sign bit into wtf, and calls fetchModelsForMake again with 0 and itself.
 */
package app.catalog;

import coroutine.ContinuationImpl;

public final class FetchModelsForMakeContinuation extends ContinuationImpl {
    public final ModelCatalog owner;
    public Object result;

    public int wtf;

    public FetchModelsForMakeContinuation(ModelCatalog catalog, ContinuationImpl completion) {
        super(completion);
        this.owner = catalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.wtf |= Integer.MIN_VALUE;
        return this.owner.fetchModelsForMake(0, this);
    }
}
