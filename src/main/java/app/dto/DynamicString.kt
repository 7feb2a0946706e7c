/*
 * UiText variant that carries a literal String directly.
 */
package app.dto

data class DynamicString(
    val value: String,
) : UiText()
