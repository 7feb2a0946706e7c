// Stands in for the MoEngage in-app SDK's test in-app data point (its published packages were
// refused here): one event of a test campaign, as the campaign mapper stores it.
package app.record

class EventRecord(val campaignId: String, val details: String, val id: Long, val time: Long) {
    /** The sync manager's name for the details: the event as JSON text. */
    val data: String get() = details

    override fun toString(): String = "EventRecord(campaignId=$campaignId, details=$details, id=$id, time=$time)"
}
