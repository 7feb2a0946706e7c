package model

/**
 * The profile entry shown at the head of the account settings screen (AccountSettingUiState's
 * adImage): the name and e-mail in its fields and the address of the stored profile picture, each
 * null when not known; an empty or null [url] shows the placeholder picture.
 */
data class VehicleInfo(
    val name: String? = null,
    val email: String? = null,
    val url: String? = null,
)
