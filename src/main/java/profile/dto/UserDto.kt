/*
 * Holds one user record read from JSON through kotlinx.serialization, with each @SerialName
 * mapping a snake_case key to its property.
 */
package profile.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id and the five Boolean flags have no defaults, so decoding throws when any of those keys is
 * absent; the nullable fields fall back to null instead.
 */
@Serializable
data class UserDto(
    val id: Int,
    val name: String? = null,
    @SerialName("name_l1")
    val nameL1: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val mobile: String? = null,
    @SerialName("profile_image")
    val profileImage: String? = null,
    @SerialName("package_user")
    val packageUser: Boolean,
    @SerialName("email_verified")
    val emailVerified: Boolean,
    @SerialName("mobile_verified")
    val mobileVerified: Boolean,
    @SerialName("social_logged_in")
    val isSocialLogin: Boolean,
    @SerialName("password_updated")
    val hasPasswordAlready: Boolean,
    @SerialName("agency_id")
    val agencyId: Int? = null
)
