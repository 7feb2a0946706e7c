/*
 * Wraps one maintenance service as a BaseMarker subtype, mirroring CompletedItem.
 */
package app.carform

import data.maintenance.MaintenanceService

data class PendingItem(
    val service: MaintenanceService
) : BaseMarker()
