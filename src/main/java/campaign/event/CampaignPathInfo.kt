/*
 * Holds one campaign's event-node path plus mutable expiry, primary-event time and last primary
 * event.
 */
package campaign.event

import app.model3.Event

internal data class CampaignPathInfo(val campaignModule: ActionType, val campaignId: String, var campaignExpiryTime: Long, val campaignPath: Set<EventNode>, var primaryEventTime: Long, val allowedDurationForSecondaryCondition: Long, var lastPerformedPrimaryEvent: Event?)
