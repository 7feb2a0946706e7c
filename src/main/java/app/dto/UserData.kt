package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val id: Int = 0,
    val name: String? = null,
    val nameL1: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val mobile: String? = null,
    val profileImage: String? = null,
    val packageUser: Boolean = false,
    val emailVerified: Boolean = false,
    val mobileVerified: Boolean = false,
    val accessToken: String = "",
    val isAgency: Boolean? = null,
    val agencyId: Int? = null,
    val isSocialLogin: Boolean? = null,
    val hasPasswordAlready: Boolean? = null,
) {
    /**
     * Falls back from name to nameL1, then to an empty string when both are null.
     */
    val displayName: String
        get() = (name ?: (nameL1 ?: ""))

    /**
     * The phone number with its country dial code: the user's mobile, which the post-ad form
     * copies into a listing's contact mobile and reads back after its "+20"-style prefix.
     */
    val fullPhone: String?
        get() = mobile

    /**
     * Returns a copy; this instance keeps its old token.
     */
    fun withAccessToken(accessToken: String): UserData {
        return this.copy(accessToken=accessToken)
    }
}
