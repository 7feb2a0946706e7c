/*
 * Resumption callback: resumeWith receives an untyped result, and getContext supplies the running
 * context.
 */
package app.coroutines2;

public interface Continuation2<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
