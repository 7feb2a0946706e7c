/*
 * Continuation used by ModelCatalog.fetchModel. When resumed, it stores the result, ORs the sign
 * bit into label, and calls fetchModel again with a null argument and itself.
 */
package app.catalog;

import coroutine.ContinuationImpl;

public final class FetchModelContinuation extends ContinuationImpl {
    public final ModelCatalog catalog;
    public Object result;
    public int label;

    public FetchModelContinuation(ModelCatalog modelCatalog, ContinuationImpl completion) {
        super(completion);
        this.catalog = modelCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.catalog.fetchModel(null, this);
    }
}
