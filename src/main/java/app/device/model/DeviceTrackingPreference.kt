package app.device.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The device's tracking preference sent with reports: [eTp] tells whether device attribute
 * tracking is enabled.
 */
@Serializable(with = DeviceTrackingPreferenceSerializer::class)
class DeviceTrackingPreference(val eTp: Boolean) {

    // Used when deserializing; eTp is required.
    constructor(seen: Int, eTp: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, DeviceTrackingPreferenceSerializer.descriptor)
            }
            eTp
        }
    )

    override fun toString(): String = "DeviceTrackingPreference(eTp=$eTp)"
}
