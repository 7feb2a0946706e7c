/*
 * Value holder for a slug and a label, plus an optional labelL1 that defaults to null.
 */
package app.listing

data class HighlightedPoints(val slug: String?, val label: String?, val labelL1: String? = null)
