// Stands in for the in-app SDK's public campaign data (its published package is not served here),
// under the name the in-app controller imports: a campaign's id, name and context, as lifecycle
// listeners receive it.
package ab

import campaign2.DisplayContext

class CampaignInfo(val campaignId: String, val campaignName: String, val campaignContext: DisplayContext)
