/*
 * Value holder for a nullable slug and two optional labels that default to null.
 */
package app.listing

data class Financed(val slug: String?, val label: String? = null, val labelL1: String? = null)
