/*
 * Holds per-device capping counts nested under two string keys, with -1 as the default last-update
 * time.
 */
package app.inapp.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceLevelFrequencyData(

    @SerialName("last_updated")
    val lastUpdateTime: Long = -1,

    @SerialName("frequency_data")
    val deviceFrequency: Map<String, Map<String, CappingCounts>> = emptyMap(),
)
