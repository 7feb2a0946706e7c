// Stands in for the in-app SDK's delivery stats of one campaign (its published package is not
// served here): for each stat key, the times it was recorded (with the higher-priority campaigns
// of that evaluation). The delivery logger encodes a map of them, by campaign id, for upload.
package stats

import dalravik.InAppStatEvent
import kotlinx.serialization.Serializable

@Serializable
class CampaignStats(val evaluations: MutableMap<String, MutableList<InAppStatEvent>>)
