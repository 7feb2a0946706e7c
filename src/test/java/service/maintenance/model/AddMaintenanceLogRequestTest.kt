/*
 * Encodes one maintenance log inside its request and compares the exact JSON text, which pins the
 * keys, their order and the "maintenance_log" wrapper. It then decodes the text back and expects
 * an equal log.
 */
package service.maintenance.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on service/maintenance/model/AddMaintenanceLogRequest.kt and MaintenanceLogDtoSerializer.kt
// (the body of the add-service-log call).
class AddMaintenanceLogRequestTest {
    @Test
    fun logIsSentUnderMaintenanceLogWithItsNullsWrittenOut() {
        // Both null arguments must still show up as explicit nulls in the output, because Json
        // writes nulls by default (explicitNulls is on).
        val log = MaintenanceLogDto(8, "oil_change", null, true, "2024-05-01", 1500.0, 42000, 47000, null)
        val body = Json.encodeToString(AddMaintenanceLogRequest.serializer(), AddMaintenanceLogRequest(log))
        assertEquals(
            """{"maintenance_log":{"user_maintenance_car_id":8,"service_type":"oil_change","service_type_other":null,""" +
                """"completion_status":true,"service_completion_date":"2024-05-01","maintenance_service_cost":1500.0,""" +
                """"current_kms_driven":42000,"next_service_due_at_km":47000,"schedule_next_service_date":null}}""",
            body
        )
        assertEquals(log, Json.decodeFromString(AddMaintenanceLogRequest.serializer(), body).log)
    }
}
