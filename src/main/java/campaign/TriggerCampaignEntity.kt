/*
 * Holds one trigger campaign: id, module, JSON path, time limits and the last primary event, which
 * may be null.
 */
package campaign

import app.model3.Event
import campaign.event.ActionType
import org.json.JSONObject

internal data class TriggerCampaignEntity(
    val campaignId: String,
    val campaignModule: ActionType,
    val campaignPath: JSONObject,
    val primaryEventTime: Long,
    val campaignExpiryTime: Long,
    val allowedDurationForSecondaryCondition: Long,
    val lastPerformedPrimaryEvent: Event?
)
