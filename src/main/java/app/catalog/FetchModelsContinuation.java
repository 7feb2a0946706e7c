/*
 * Continuation used by ModelCatalog.fetchModels. When resumed, it stores the result, ORs the sign
 * bit into label, and calls fetchModels again, passing only itself.
 */
package app.catalog;

import coroutine.ContinuationImpl;

public final class FetchModelsContinuation extends ContinuationImpl {

    public final ModelCatalog catalog;
    public Object result;
    public int label;

    public FetchModelsContinuation(ModelCatalog modelCatalog, ContinuationImpl completion) {
        super(completion);
        this.catalog = modelCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return catalog.fetchModels(this);
    }
}
