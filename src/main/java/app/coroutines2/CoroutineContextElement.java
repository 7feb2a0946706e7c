/*
 * Context entry that reports the key it is stored under.
 */
package app.coroutines2;

public interface CoroutineContextElement extends CoroutineContext {
    Key getKey();
}
