/*
 * Runs MaintenanceHomeViewModel against a fake MaintenanceCarsService that gives out queued
 * Retrofit responses in order, with a real onlineApiCaller. The test expects the view model to
 * have loaded by the time it is built and the main looper is idled. After that, carsState is read
 * first as an Error and, after retry, as a Success.
 */
package app.maintenance

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.checkout.onlineApiCaller
import app.result.Error
import app.result.Success
import data.maintenance.MaintenanceCarsResult
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import service.maintenance.model.PaginationDto
import service.maintenance.model.UserMaintenanceCarDto
import service.maintenance.model.UserMaintenanceCarsResponseDto

// The maintenance home's cars: a failed load is the call's error, and a retry asks again and
// brings the user's cars with their counts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceHomeViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aFailedLoadIsAskedAgainOnRetry() {
        // The first answer is a 500 and the second is a one-car page. removeFirst throws if a
        // third load is asked for.
        val answers = ArrayDeque(listOf(
            Response.error(500, "{}".toResponseBody()),
            Response.success(UserMaintenanceCarsResponseDto(
                listOf(UserMaintenanceCarDto(id = 4, year = 2019, kmsDriven = 50000)), PaginationDto(currentPage = 1, totalPages = 1, totalCount = 1),
            )),
        ))
        val service = object : MaintenanceCarsService {
            override suspend fun getUserMaintenanceCars(): Response<UserMaintenanceCarsResponseDto> = answers.removeFirst()
            // Delete has no part in this flow, so any call to it fails the test.
            override suspend fun deleteUserMaintenanceCar(carId: Int): Response<UserMaintenanceCarsResponseDto> = throw AssertionError()
        }
        val vm = MaintenanceHomeViewModel(service, onlineApiCaller(context))
        // Runs the main thread's queued work so the first load's state has been set before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.carsState.value.toString(), vm.carsState.value is Error)

        vm.retry()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws if retry did not reach Success.
        val cars = (vm.carsState.value as Success<MaintenanceCarsResult>).data
        assertEquals(listOf(Triple(4, 2019, 50000)), cars.cars.map { Triple(it.id, it.year, it.kmsDriven) })
        // All three come from PaginationDto(currentPage = 1, totalPages = 1, totalCount = 1).
        assertEquals(listOf(1, 1, 1), listOf(cars.totalCount, cars.totalPages, cars.currentPage))
        // An empty queue means exactly two loads ran: the first one and the retry.
        assertTrue(answers.isEmpty())
    }
}
