// Stands in for the in-app SDK's campaign as the evaluators, the trigger manager and the delivery
// logger read it (its published package is not served here): the campaign's type ("general",
// "smart") and its meta. Its readers name the meta campaignMeta, data, campaign, nudgeData and
// displayMeta; all are the one meta.
package campaign2

import nudge.NudgePosition

class CampaignContext(val campaignType: String, @JvmField val campaignMeta: CampaignMeta) {
    val data: CampaignMeta get() = campaignMeta
    val campaign: CampaignMeta get() = campaignMeta
    @JvmField val nudgeData: CampaignMeta = campaignMeta
    val displayMeta: CampaignMeta get() = campaignMeta
}

/**
 * A campaign's id, display type ("POP_UP", "FULL_SCREEN", "NON_INTRUSIVE", "SELF_HANDLED"), nudge
 * position, validity (an end time of -1: no expiry), display delay, the context its stats go by and
 * the trigger of a campaign that an event shows.
 */
class CampaignMeta(
    @JvmField val campaignId: String,
    val displayType: String,
    @JvmField val position: NudgePosition?,
    val campaignTimeStamps: CampaignTimeStamps,
    val displayControl: DisplayControl,
    val displayContext: DisplayContext?,
    val trigger: CampaignTrigger? = null,
) {
    /** The campaign's expiry, in seconds (-1: none). */
    val expiryTime: Long get() = campaignTimeStamps.endTime
}

/** The trigger of a campaign that an event shows: its condition JSON, as the trigger module reads it. */
class CampaignTrigger(val triggerJson: org.json.JSONObject)

class CampaignTimeStamps(val endTime: Long)

/** The delay, in seconds, before a triggered campaign is shown. */
class DisplayControl(val delay: Int)

/**
 * The campaign's context: its id, which delivery stats are kept under, and the attributes that
 * go with the events it causes.
 */
class DisplayContext(val campaignId: String, val contextAttributes: Map<String, Any?> = emptyMap())
