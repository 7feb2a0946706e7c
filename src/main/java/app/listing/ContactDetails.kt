/*
 * Contact record with fields from id and verified to memberSince, all nullable and defaulting to
 * null, so callers may give any subset.
 */
package app.listing

data class ContactDetails(
    val id: Int? = null,
    val verified: Boolean? = null,
    val name: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val whatsapp: String? = null,
    val location: String? = null,
    val profileImage: String? = null,
    val memberSince: String? = null,
)
