// Stands in for the in-app SDK's campaign payload (its published package is not served here) as
// the in-app hub reads it: the shared fields (model2.Campaign2) with the campaign's name, its
// context (the stats are kept under it; some readers call it displayContext) and its kind. A
// native payload adds its primary container.
package payload

import campaign2.DisplayContext
import model2.Campaign2
import session.InAppType

open class CampaignPayload(
    campaignId: String,
    val campaignName: String,
    displayType: String,
    dismissInterval: Long,
    val campaignContext: DisplayContext,
    val inAppType: InAppType,
) : Campaign2(campaignId, displayType, dismissInterval) {
    val displayContext: DisplayContext get() = campaignContext

    /** The display type, as the show tasks read it ("SELF_HANDLED": the app shows it itself). */
    val type: String get() = displayType
}

class NativeCampaignPayload(
    campaignId: String,
    campaignName: String,
    displayType: String,
    dismissInterval: Long,
    campaignContext: DisplayContext,
    val primaryContainer: Container,
) : CampaignPayload(campaignId, campaignName, displayType, dismissInterval, campaignContext, InAppType.NATIVE)

/** A container of a native in-app's layout, by its id. */
class Container(val id: Int)
