/*
 * All three lists must be supplied and cannot be null, though their elements may be.
 */
package app.listing

data class FilterConfigurations(
    val budgets: List<Any?>,
    val ccRanges: List<Any?>,
    val bodyTypes: List<Any?>
)
