package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * agencyDto nests another DTO; like the scalar fields it stays null when "agency" is absent.
 */
@Serializable(with = PostedByDtoSerializer::class)
data class PostedByDto(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("name_l1")
    val nameL1: String? = null,
    @SerialName("agency")
    val agencyDto: AgencyDto? = null,
    @SerialName("license_number")
    val licenseNumber: String? = null,
    @SerialName("profile_image")
    val profileImage: String? = null,
) {
    companion object
}
