package app.listing

/**
 * Lists hold untyped, nullable elements; callers must check each element's type before use.
 */
data class DynamicFields(
    val features: List<Any?>,
    val highlightedPoints: List<Any?>,
    val minInstallment: Int?,
    val minDeposit: Int?,
    val duration: Int?
)
