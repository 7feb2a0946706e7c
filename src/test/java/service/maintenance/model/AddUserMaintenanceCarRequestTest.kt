package service.maintenance.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on service/maintenance/model/AddUserMaintenanceCarRequest.kt (the body of the add-car
// call): the car goes under "user_maintenance_car", as the update's body (UpdateUserMaintenanceCarRequestSerializer) sends it.
class AddUserMaintenanceCarRequestTest {
    @Test
    fun carIsSentUnderUserMaintenanceCar() {
        val body = Json.encodeToString(AddUserMaintenanceCarRequest.serializer(), AddUserMaintenanceCarRequest(AddUserMaintenanceCarDto(5, 9, 2020, null, 42000, 40, 7)))
        assertEquals(
            """{"user_maintenance_car":{"make_id":5,"model_id":9,"year":2020,"variant_id":null,"kms_driven":42000,"avg_daily_kms":40,"location_id":7}}""",
            body
        )
    }
}
