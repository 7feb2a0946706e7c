package app.lambdas2

import app.sdk.core.Logger
import com.moengage.core.internal.security.SecurityHandler

/**
 * Factory responsible for creating security handler instance.
 */
internal object SecurityHandlerFactory {

    private const val SECURITY_HANDLER_CLASS: String =
        "com.moengage.core.security.internal.SecurityHandlerImpl"

    // Returns null when the security module is not on the classpath.
    fun getSecurityHandler(): SecurityHandler? {
        // Because Throwable is caught, any failure to load, instantiate or cast the class returns
        // null, not only a missing class.
        return try {
            Class.forName(SECURITY_HANDLER_CLASS).newInstance() as SecurityHandler
        } catch (throwable: Throwable) {
            Logger.print(3) {
                "Core_SecurityManager loadHandler() : Security module not found"
            }
            null
        }
    }
}
