package app.auth.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Plain serializable model; settings items are resolved through a contextual serializer that must
 * be registered in the serializers module.
 */
@Serializable
data class UserData(
    val id: Long,
    val name: String?,
    val phone: String?,
    val mobile: String?,
    val whatsapp: String?,
    val email: String?,
    val address: String?,
    val profileImage: String?,
    val cityId: Long?,
    val isPremium: Boolean,
    val isPackageUser: Boolean,
    val settings: List<@Contextual Any>?
)
