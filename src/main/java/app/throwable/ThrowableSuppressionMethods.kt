/*
 * Looks up two Throwable methods once, when the object is first initialized, so that callers can
 * invoke them reflectively without repeating the search.
 */
package app.throwable

import java.lang.reflect.Method

// Reflective handles to Throwable.addSuppressed(Throwable) and Throwable.getSuppressed(); null when not found.
object ThrowableSuppressionMethods {
     val addSuppressedMethod: Method?
     val getSuppressedMethod: Method?

    init {
        val allMethods = Throwable::class.java.methods
        // Matching the single Throwable parameter type picks that exact overload, and find returns
        // the first match or null.
        addSuppressedMethod = allMethods.find { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }
        getSuppressedMethod = allMethods.find { it.name == "getSuppressed" }
    }
}
