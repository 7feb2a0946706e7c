package app.campaign

import org.json.JSONObject

/** The attributes of a tracked event, as the JSON object they are sent and stored as. */
typealias CampaignPayload = JSONObject
