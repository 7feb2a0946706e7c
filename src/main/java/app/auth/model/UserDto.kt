/*
 * Describes a user as exchanged in auth payloads, with snake_case keys mapped to camelCase
 * properties through SerialName. id and the three Boolean flags have no default, so decoding input
 * that lacks any of them fails. Every other field falls back to null.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("auth.data.model.UserDto")
data class UserDto(
    val id: Int,
    val name: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val mobile: String? = null,
    @SerialName("profile_image") val profileImage: String? = null,
    @SerialName("package_user") val packageUser: Boolean,
    @SerialName("email_verified") val emailVerified: Boolean,
    @SerialName("mobile_verified") val mobileVerified: Boolean,
    @SerialName("agency_id") val agencyId: Int? = null,
)
