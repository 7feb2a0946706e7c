/*
 * Runs the saved-service hand-off across two back stack entries of a real NavHostController hosted
 * by a Robolectric activity. ActionCoroutine kind 6 is driven with the form view model and writes
 * "addOrEditServiceResult" into the logs entry's savedStateHandle. Kind 7 is then driven with the
 * logs view model over that same entry. The fake ItemService records page numbers, so the reload
 * can be counted.
 */
package app.dispatch

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import api.ItemService
import app.carform.AddOrEditServiceUiState
import app.carform.MaintenanceSettingsViewModel
import app.carform.MaintenanceViewModel2
import app.checkout.onlineApiCaller
import app.result.Success
import app.search.repository.ApiSearchRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.UpdateMaintenanceLogRequest
import service.maintenance.model.UserMaintenanceCarDto
import service.maintenance.model.UserMaintenanceCarResponseDto

// Kinds 6 and 7, a saved service's way back: the form, once saved, leaves the result on the logs'
// entry, clears its own result and closes; the logs read the result once, load again from the
// first page and drop it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceSavedResultTest {
    /**
     * The completion handed to each invoke ignores how the call ends, so the checks read state
     * afterwards rather than a result.
     */
    private val done = Continuation<Any?>(EmptyCoroutineContext) {}
    private val pages = mutableListOf<Int>()
    /**
     * Only the car and logs endpoints answer; every other one throws AssertionError, so an
     * unexpected call fails the test.
     */
    private val service = object : ItemService {
        override suspend fun getMaintenanceLogs(carId: Int, page: Int): Response<MaintenanceLogsResponseDto> {
            pages += page
            return Response.success(MaintenanceLogsResponseDto(emptyList()))
        }
        override suspend fun getUserMaintenanceCar(carId: Int) = Response.success(UserMaintenanceCarResponseDto(UserMaintenanceCarDto(id = carId)))
        override suspend fun getMaintenanceLogs() = throw AssertionError("not called")
        override suspend fun addMaintenanceLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override suspend fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
        override suspend fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest) = throw AssertionError("not called")
        override suspend fun addUserMaintenanceCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun updateUserMaintenanceCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
    }

    @Test
    fun aSavedServiceClosesTheFormAndTheLogsLoadAgainOnce() {
        val context: Application = ApplicationProvider.getApplicationContext()
        // The set-up activity supplies the lifecycle owner and ViewModelStore the controller needs
        // before its back stack entries can hand out a savedStateHandle.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val nav = NavHostController(host.get()).apply {
            setLifecycleOwner(host.get()); setViewModelStore(host.get().viewModelStore); navigatorProvider.addNavigator(ComposeNavigator())
        }
        // Two plain string routes; after navigating to "form", "logs" is the previous entry, the
        // one the form must write its result to.
        nav.graph = nav.createGraph(startDestination = "logs") { composable("logs") {}; composable("form") {} }
        nav.navigate("form")
        val logsEntry = nav.previousBackStackEntry!!
        val repository = ApiSearchRepository(service, onlineApiCaller(context))
        val form = MaintenanceViewModel2(repository, SavedStateHandle())
        // Puts the form in the saved state that kind 6 acts on.
        form.uiState.value = AddOrEditServiceUiState(submitState = Success(Unit))

        ActionCoroutine(nav, form, mutableStateOf(form.uiState.value), null, 6).invoke(null, done)

        // After kind 6 the form is popped back to the logs entry, which now holds true under the
        // result key, while the form's submitState is back to null.
        assertEquals("logs", nav.currentDestination?.route)
        assertNull(form.uiState.value.submitState)
        assertEquals(true, logsEntry.savedStateHandle.get<Boolean>("addOrEditServiceResult"))

        val logs = MaintenanceSettingsViewModel(repository, SavedStateHandle(mapOf("carId" to 4)))
        // Lets the view model's own first load run; pages.clear() then drops it, so only the load
        // the result starts is counted.
        shadowOf(Looper.getMainLooper()).idle()
        pages.clear()
        // Kind 7 gets the logs view model and the same entry the form wrote to.
        ActionCoroutine(true, logs, logsEntry, null, 7).invoke(null, done)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one request, for page 1, shows the result was acted on once.
        assertEquals(listOf(1), pages)
        assertNull(logsEntry.savedStateHandle.get<Boolean>("addOrEditServiceResult"))
        // Closing the activity ends the lifecycle the controller was given.
        host.close()
    }
}
