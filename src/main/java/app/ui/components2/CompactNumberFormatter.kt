package app.ui.components2

/**
 * Exposes formatCompactNumber as a function value for callers that take a (Float) -> String.
 */
val CompactNumberFormatter: (Float) -> String = ::formatCompactNumber
