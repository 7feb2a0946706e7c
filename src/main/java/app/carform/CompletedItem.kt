/*
 * Wraps one maintenance service as a BaseMarker subtype, mirroring PendingItem.
 */
package app.carform

import data.maintenance.MaintenanceService

data class CompletedItem(
    val service: MaintenanceService
) : BaseMarker()
