package session

import on.CampaignData

/**
 * Pairs the kind of session termination with the campaign data it applies to.
 */
internal data class SessionTerminationMeta(
    /**
     * Type of the session termination.
     */
    val sessionTerminationType: SessionTerminationType,
    val testInAppMeta: CampaignData
)
