// Stands in for the in-app SDK's public campaign data (its published package is not served here),
// under the name the in-app controller imports: a campaign's id, name and context, as lifecycle
// listeners would receive it; the build reads none of them back.
package ab

import campaign2.DisplayContext

class CampaignInfo(campaignId: String, campaignName: String, campaignContext: DisplayContext)
