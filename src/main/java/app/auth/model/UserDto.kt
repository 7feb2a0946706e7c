package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and the three booleans have no default, so they must be present when decoded.
 */
@Serializable
@SerialName("auth.data.model.UserDto")
data class UserDto(
    val id: Int,
    val name: String? = null,
    val nameL1: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val mobile: String? = null,
    val profileImage: String? = null,
    val packageUser: Boolean,
    val emailVerified: Boolean,
    val mobileVerified: Boolean,
    val agencyId: Int? = null,
)
