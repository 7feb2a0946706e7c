// Stands in for the push SDK's record of a campaign that its ConditionValidator checks against the
// campaigns already shown (its published package is not served here). Only the campaign id is
// read, by the validator's log texts (pushbase/logs/CampaignShownLogMessage.java).
package campaigns

class CampaignInfo(@JvmField val campaignId: String)
