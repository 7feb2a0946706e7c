/*
 * Pairs a campaign payload with the future of its scheduled display.
 */
package app.inapp3

import payload.CampaignPayload
import java.util.concurrent.ScheduledFuture

data class DelayedInAppData(
    val payload: CampaignPayload,
    val scheduledFuture: ScheduledFuture<*>,
)
