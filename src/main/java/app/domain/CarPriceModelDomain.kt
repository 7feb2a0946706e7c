/*
 * Optional minimum and maximum car price; either bound may be null.
 */
package app.domain

data class CarPriceModelDomain(
    val minPrice: Long?,
    val maxPrice: Long?,
)
