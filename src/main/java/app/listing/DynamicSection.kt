/*
 * All three fields are nullable and default to null, so DynamicSection() with no arguments is
 * valid.
 */
package app.listing

data class DynamicSection(
    val id: Int? = null,
    val name: String? = null,
    val nameL1: String? = null
    )
