@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.maintenance.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The car property serializes under the name user_maintenance_car, set in the serializer's
 * descriptor.
 */
@Serializable(with = UpdateUserMaintenanceCarRequestSerializer::class)
data class UpdateUserMaintenanceCarRequest(
    val car: UpdateUserMaintenanceCarDto
) {
    // Used by the serializer; the car element is required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen0: Int, car: UpdateUserMaintenanceCarDto?) : this(
        if (1 != (seen0 and 1)) {
            // The 1 passed here is the mask of required bits, and it names the absent element in
            // the error.
            throwMissingFieldException(seen0, 1, UpdateUserMaintenanceCarRequestSerializer.descriptor)
            // The call above always throws; this only gives the branch the car's type.
            car!!
        } else {
            // The !! holds because bit 0 is set only after a car element has been decoded.
            car!!
        }
    )

    /**
     * Empty companion object so extensions can be attached to the type.
     */
    companion object
}
