/*
 * Defines the user profile shape exchanged with the serialization format, mapping snake_case keys
 * through SerialName.
 */
package app.auth.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val id: Long,
    val name: String?,
    val phone: String?,
    val mobile: String?,
    val whatsapp: String?,
    val email: String?,
    val address: String?,
    @SerialName("profile_image") val profileImage: String?,
    @SerialName("city_id") val cityId: Long?,
    @SerialName("is_premium") val isPremium: Boolean,
    @SerialName("is_package_user") val isPackageUser: Boolean,
    val settings: List<@Contextual Any>?
)
