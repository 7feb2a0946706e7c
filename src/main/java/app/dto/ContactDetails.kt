/*
 * Pairs a name with a mobile string; MyListingContactDetailsSerializer handles encoding and
 * decoding.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = MyListingContactDetailsSerializer::class)
data class ContactDetails(val name: String, val mobile: String)
