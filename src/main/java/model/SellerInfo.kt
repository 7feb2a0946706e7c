package model

/**
 * The signed-in user's profile as the account settings screen shows it; every field but the id may
 * be missing.
 */
data class SellerInfo(
    val id: Int,
    val name: String?,
    val email: String?,
    val mobile: String?,
    val profileImage: String?,
    val agencyId: Int?
)
