// Stands in for the MoEngage in-app SDK's campaigns-table contract (its published packages were
// refused here): the columns in the order the campaign mapper reads them.
package contract

object InAppContract {
    val PROJECTION = arrayOf(
        "_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time",
        "template_type", "deletion_time", "last_received_time", "campaign_meta",
    )
}
