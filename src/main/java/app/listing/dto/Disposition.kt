package app.listing.dto

import app.serialization3.g_2

/**
 * Every field is nullable with a null default, so partial payloads still decode.
 */
@g_2
data class Disposition(
    val id: Int? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val slug: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null
)
