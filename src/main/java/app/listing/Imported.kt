/*
 * Value holder for an id, a slug and a value, plus an optional valueL1 that defaults to null.
 */
package app.listing

data class Imported(
    val id: Int?,
    val slug: String?,
    val value: String?,
    val valueL1: String? = null
)
