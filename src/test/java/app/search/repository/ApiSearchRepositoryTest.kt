/*
 * Runs ApiSearchRepository against a hand-written ItemService whose unused methods throw
 * AssertionError. For adding a car, it runs instead against a Retrofit client whose interceptor
 * captures the JSON body. getMaintenanceLogs answers one log, or HTTP 500 when `refuse` is set;
 * updateMaintenanceLog records the log id and request in `sent`. Results are collected with
 * toList, so each test sees the whole sequence from Loading to the outcome.
 */
package app.search.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.ItemService
import app.checkout.onlineApiCaller
import app.result.Error
import app.result.Loading
import app.result.Success
import app.builder.RequestBuilder
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import service.maintenance.model.AddUserMaintenanceCarDto
import service.maintenance.model.AddUserMaintenanceCarRequest
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.NearestServiceDto
import service.maintenance.model.UpdateMaintenanceLogRequest

// The maintenance repository: the logs arrive as services; marking one done sends the partial
// update for its id; a refused call ends in an Error.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiSearchRepositoryTest {
    /**
     * Records every update call as (log id, request), so the test can check that exactly one was
     * sent.
     */
    private val sent = mutableListOf<Pair<Int, UpdateMaintenanceLogRequest>>()
    /**
     * Set by a test to make getMaintenanceLogs answer HTTP 500 with an empty body.
     */
    private var refuse = false
    private val service = object : ItemService {
        // Unused calls throw, so a test fails if the repository reaches them.
        override suspend fun addUserMaintenanceCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun addMaintenanceLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override suspend fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
        override suspend fun updateUserMaintenanceCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun getMaintenanceLogs(): Response<MaintenanceLogsResponseDto> =
            if (refuse) Response.error(500, "".toResponseBody())
            else Response.success(MaintenanceLogsResponseDto(listOf(
                NearestServiceDto(11, 4, "oil_change", null, false, null, null, 52000, 57000, "2025-01-10")
            )))
        override suspend fun getMaintenanceLogs(carId: Int, page: Int) = throw AssertionError("not called")
        override suspend fun getUserMaintenanceCar(carId: Int) = throw AssertionError("not called")
        override suspend fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Response<MaintenanceLogsResponseDto> {
            sent += logId to request
            return Response.success(MaintenanceLogsResponseDto(success = true))
        }
    }
    private val repository = ApiSearchRepository(service, onlineApiCaller(ApplicationProvider.getApplicationContext()))

    @Test
    fun listsTheLogsAsServicesAndMarksOneDone() = runBlocking {
        // The DTO's ten fields carry over in order into MaintenanceService, and Loading comes
        // before the result.
        assertEquals(
            listOf(Loading, Success(listOf(MaintenanceService(11, 4, "oil_change", null, false, null, null, 52000, 57000, "2025-01-10")))),
            repository.getMaintenanceServices().toList()
        )
        // 902 is the mask the mark-done screen passes: completed, with its date, cost and kilometres.
        val marked = RequestBuilder.createRequest(repository, 11, "2025-01-09", 800.0, 52100, null, 902).toList()
        // Marking the log done emits Loading and then Success(Unit), even though the fake answers
        // with a DTO.
        assertEquals(listOf(Loading, Success(Unit)), marked)
        assertEquals(11, sent.single().first)
        // The request's log part carries completion, cost and completion date taken from the
        // createRequest arguments.
        assertEquals(true, sent.single().second.log.completionStatus)
        assertEquals(800.0, sent.single().second.log.cost)
        assertEquals("2025-01-09", sent.single().second.log.serviceCompletionDate)
    }

    @Test
    fun aRefusedCallEndsInAnError() = runBlocking {
        refuse = true
        // The last emission is an Error whose exception message carries the status, "HTTP 500".
        assertEquals("HTTP 500", (repository.getMaintenanceServices().toList().last() as Error).exception.message)
    }

    // A new car goes out under "user_maintenance_car", the key the car's update and the answers use.
    @Test
    fun aNewCarIsSentUnderTheCarsKey() = runBlocking {
        var body = ""
        // The interceptor keeps the serialised request body and answers 500 without any network
        // call, so the add fails but the body is still captured.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("")
                .body("".toResponseBody()).build()
        }.build()
        // Serialises with the app's own Json configuration, so the body is written as the app
        // writes it; the host is never contacted.
        val api = Retrofit.Builder().baseUrl("https://api.carmarket.example").client(client)
            .addConverterFactory(app.core.AppModule.provideJson().asConverterFactory("application/json".toMediaType()))
            .build().create(ItemService::class.java)
        ApiSearchRepository(api, onlineApiCaller(ApplicationProvider.getApplicationContext()))
            .addCar(AddUserMaintenanceCarRequest(AddUserMaintenanceCarDto(5, 7, 2020, null, 1000, null, null))).toList()
        // The body's top-level key is user_maintenance_car, and its first field is make_id, 5.
        assertTrue(body, body.startsWith("{\"user_maintenance_car\":{\"make_id\":5"))
        // No plain "car" key appears anywhere in the body.
        assertFalse(body, "\"car\"" in body)
    }
}
