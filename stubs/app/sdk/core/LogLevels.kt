// Stands in for the MoEngage core SDK's log-level names (its published packages were refused here):
// levels 1 (error) to 5 (verbose), as app.sdk.core.Logger numbers them.
package app.sdk.core

object LogLevels {
    @JvmField
    val levelNames: Map<Int, String> = mapOf(1 to "error", 2 to "warn", 3 to "info", 4 to "debug", 5 to "verbose")
}
