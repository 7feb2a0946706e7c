/*
 * Holds a nullable slug and label, plus an optional labelL1 that defaults to null.
 */
package app.listing

data class Disabled(val slug: String?, val label: String?, val labelL1: String? = null)
