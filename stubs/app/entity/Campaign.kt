// Stands in for the MoEngage in-app SDK's stored campaign row (its published packages were refused
// here), as the campaign mapper writes and reads it: ids, type, status, display state, priority,
// times, template type and the campaign's meta JSON text. A synced campaign takes its stored row's
// id and display state.
package app.entity

import campaign2.CampaignState

class Campaign(
    var id: Long,
    val campaignId: String,
    val type: String,
    val status: String,
    val templateType: String,
    var state: CampaignState,
    val priority: Long,
    val lastUpdatedTime: Long,
    val deletionTime: Long,
    val lastReceivedTime: Long,
    val campaignMeta: String,
) {
    /** The in-app repository's name for the display state. */
    var campaignState: CampaignState
        get() = state
        set(value) {
            state = value
        }
}
