package service.maintenance.model

import kotlinx.serialization.Serializable

/**
 * Uses the plugin-generated serializer, unlike the sibling DTOs with hand-written ones.
 */
@Serializable
data class AddUserMaintenanceCarRequest(
    val car: AddUserMaintenanceCarDto
) {
    /**
     * Empty companion object so extensions can be attached to the type.
     */
    companion object
}
