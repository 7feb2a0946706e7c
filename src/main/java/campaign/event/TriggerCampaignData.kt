/*
 * Pairs a campaign id and its trigger JSON with an expiry time.
 */
package campaign.event

import org.json.JSONObject

internal data class TriggerCampaignData(val campaignId: String, val triggerJson: JSONObject, val expiryTime: Long)
