// Stands in for the trigger evaluator's CampaignPathManager, which walks a campaign's trigger path
// on each event (the SDK's published package is not served here). Type only: its log-text supplier
// takes it as its owner and reads nothing of it.
package paths

class CampaignPathManager
