// Stands in for the trigger evaluator's campaign status (its published package is not served
// here): why a triggered campaign's path failed, as the tree names them (CampaignStatusSwitchMap,
// CampaignEvaluationTask's expired-path handling; the in-app handler logs it on evaluation failure).
package campaign.event

enum class CampaignStatus {
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_TIME_EXPIRED,
}
