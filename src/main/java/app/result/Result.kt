package app.result

/**
 * Outcome of a load or request: [Success] with its data, [Error] with the thrown exception, or
 * [Loading] while it is still under way.
 */
sealed interface Result<out T>
