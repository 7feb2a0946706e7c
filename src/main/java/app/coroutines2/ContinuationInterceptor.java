/*
 * Context element type that declares no members of its own.
 */
package app.coroutines2;

public interface ContinuationInterceptor extends CoroutineContextElement {
}
