/*
 * Serializable device record that holds the custom attributes under the custom_attributes key.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list has no default, so decoding fails without that key.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.Device")
data class Device(
    @SerialName("custom_attributes") val customDeviceAttributes: List<DeviceAttributeDataPoint>,
)
