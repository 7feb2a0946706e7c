/*
 * Context contract: look up elements by key, merge contexts, drop a key, or fold everything into
 * one value.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    Object fold(Object r, Function2 function2);

    CoroutineContextElement get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
