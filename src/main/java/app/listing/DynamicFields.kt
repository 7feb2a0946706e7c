/*
 * Every field has a default, so DynamicFields() builds with empty untyped lists and null integers.
 */
package app.listing

data class DynamicFields(
    val features: List<Any?> = emptyList(),
    val highlightedPoints: List<Any?> = emptyList(),
    val minInstallment: Int? = null,
    val minDeposit: Int? = null,
    val duration: Int? = null
)
