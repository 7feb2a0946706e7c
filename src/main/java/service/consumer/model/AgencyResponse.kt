/*
 * Holds one agency's details: a required integer id plus optional logo, names, slug, flags,
 * location and mobile, each defaulting to null.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AgencyResponseSerializer::class)
data class AgencyResponse(
    @SerialName(value = "id")
    val id: Int,
    @SerialName(value = "agency_logo")
    val agencyLogo: String? = null,
    @SerialName(value = "name")
    val name: String? = null,
    @SerialName(value = "name_l1")
    val nameL1: String? = null,
    @SerialName(value = "slug")
    val slug: String? = null,
    @SerialName(value = "authorized")
    val authorized: Boolean? = null,
    @SerialName(value = "featured")
    val featured: Boolean? = null,
    @SerialName(value = "deals_in")
    val dealsIn: String? = null,
    @SerialName(value = "location")
    val location: LocationResponse? = null,
    @SerialName(value = "mobile")
    val mobile: String? = null
) {
    companion object
}
