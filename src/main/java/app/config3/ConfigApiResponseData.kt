/*
 * Holds a config API response body as one raw string.
 */
package app.config3

internal data class ConfigApiResponseData(
    val data: String,
)
