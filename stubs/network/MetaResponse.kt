// Stands in for the MoEngage in-app SDK's parsed sync response (its published packages were refused
// here): the campaigns to store, the sync interval, the global delay and the frequency-capping
// settings.
package network

import app.entity.Campaign
import app.inapp.frequencycapping.FrequencyCapSettings

internal class MetaResponse(
    val campaigns: List<Campaign>,
    val syncInterval: Long,
    val globalDelay: Long,
    val frequencyCappingSettings: FrequencyCapSettings?,
)
