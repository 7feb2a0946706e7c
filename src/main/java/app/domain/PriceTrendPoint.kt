/*
 * One point of an average price trend, with month and year kept as strings.
 */
package app.domain

data class PriceTrendPoint(
    val month: String,
    val year: String,
    val avgPrice: Long,
)
