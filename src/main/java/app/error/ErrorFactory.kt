package app.error

import app.result.Error

/**
 * Rebuilds the Error result of a failed load when a mapper passes Loading and Error through and
 * maps only Success. [parameterName] names the argument the exception came from (callers pass
 * "exception"); the result carries [cause], which callers pass as that same exception.
 */
object ErrorFactory {
    fun errorOf(exception: Throwable, parameterName: String, cause: Throwable): Error = Error(cause)

    fun create(exception: Throwable, parameterName: String, cause: Throwable): Error =
        errorOf(exception, parameterName, cause)
}
