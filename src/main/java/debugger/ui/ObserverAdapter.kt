/*
 * Wraps a function as a lifecycle Observer and as a FunctionAdapter. Equality and hashing come
 * from the wrapped function, so two adapters built around the same function count as the same
 * observer.
 */
package debugger.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any object that is both an Observer and a FunctionAdapter, not only
        // ObserverAdapter, by comparing the delegated functions.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the same function that equals compares, so equal adapters get equal hash codes.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Passes each value through unchanged, so the wrapped function does any casting.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
