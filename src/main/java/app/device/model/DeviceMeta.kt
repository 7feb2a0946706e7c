/*
 * Declares the four-field device payload that DeviceMetaSerializer converts. Its companion array
 * supplies the list serializer that DeviceMetaSerializer reads at index 3.
 */
package app.device.model

import app.model.ServiceScreens
import app.model.ServiceScreensSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = DeviceMetaSerializer::class)
internal data class DeviceMeta constructor(
    val batchId: String,
    val requestTime: String,
    val deviceTrackingPreferences: DeviceTrackingPreference,
    val integrations: List<ServiceScreens>?
) {

    companion object {
        /**
         * Slots follow constructor order, and only index 3 is non-null; the other slots use fixed
         * serializers.
         */
        val childSerializers = arrayOf<KSerializer<*>?>(
            null, null, null, ListSerializer(ServiceScreensSerializer)
        )
    }
}
