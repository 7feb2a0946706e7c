/*
 * Pairs a text label with an integer icon value; neither is nullable.
 */
package app.dto

data class Badge(
    val label: String,
    val iconRes: Int
)
