/*
 * Base for a context element that is itself a one-element context. The key is fixed at
 * construction. Lookup, merging and key removal go to CollectionsUtil helpers, and fold applies
 * the function once to the given accumulator and this element.
 */
package app.coroutines2;

import contexts.CollectionsUtil;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContextElement {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override // app.coroutines2.CoroutineContext
    public CoroutineContextElement get(Key key) {
        return CollectionsUtil.getElementImpl(this, key);
    }

    @Override // app.coroutines2.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return CollectionsUtil.plusImpl(this, context);
    }

    @Override // app.coroutines2.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        return CollectionsUtil.minusKeyImpl(this, key);
    }

    @Override // app.coroutines2.CoroutineContextElement
    public final Key getKey() {
        return this.key;
    }

    @Override // app.coroutines2.CoroutineContext
    public final Object fold(Object r, Function2 function2) {
        // A single element folds in one step, so the function's result is returned directly
        // without further accumulation.
        return function2.invoke(r, this);
    }
}
