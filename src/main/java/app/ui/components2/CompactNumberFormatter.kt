package app.ui.components2

/**
 * Exposes formatCount as a function value for callers that take a (Float) -> String.
 */
val CompactNumberFormatter: (Float) -> String = ::formatCount
