// Stands in for the in-app SDK's HTML nudge payload (its published package is not served here): an
// HTML campaign with the id of its container view, its position on screen and its style, as
// HtmlNudgeViewEngine reads them.
package app.inapp.model

import inapp.style.HtmlNudgeStyle
import model2.Campaign2
import model2.HtmlCampaignPayload
import model2.HtmlMeta
import nudge.NudgePosition

class NudgePayload(
    campaignPayload: Campaign2,
    htmlAssets: HtmlMeta,
    htmlPayload: String,
    val containerId: Int,
    val position: NudgePosition,
    val style: HtmlNudgeStyle
) : HtmlCampaignPayload(campaignPayload, htmlAssets, htmlPayload)
