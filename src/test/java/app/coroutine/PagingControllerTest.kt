package app.coroutine

import org.junit.Rule
import brarotia.brarotia_egypt.IdleMainLooper
import android.app.Application
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import core.errors.NoInternetException
import core.errors.ResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Pages load one after another into the controller's state: the first on create, the next when
// asked, and an empty page ends the list; a failed first page says whether the network or the
// server failed, a failed later page keeps the loaded ones.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingControllerTest {
    @get:Rule val idle = IdleMainLooper()
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
    private val asked = mutableListOf<Int>()

    private fun controller(pages: (Int) -> Result<List<String>>): Pair<PagingController<String>, LoadingState> {
        val controller = PagingController<String>(scope)
        val loader: (Int) -> Flow<Result<List<String>>> = { page -> asked += page; flowOf(Loading, pages(page)) }
        // Every optional loader masked (bits 2 to 256): only the default loader is set.
        return controller to PagingController.create(controller, null, null, null, null, null, null, null, null, true, loader, 0x1fe)
    }

    @Test
    fun pagesAreAddedUntilAnEmptyOne() {
        val (controller, state) = controller { page -> Success(if (page < 3) listOf("car $page") else emptyList()) }
        assertEquals(listOf("car 1"), state.mutex.toList())
        assertEquals(LoadStatus.IDLE, state.getUiState())
        controller.enqueueLoader()
        controller.enqueueLoader()
        assertEquals(listOf(1, 2, 3), asked)
        assertEquals(listOf("car 1", "car 2"), state.mutex.toList())
        assertEquals(LoadStatus.COMPLETE, state.getUiState())
    }

    @Test
    fun failedFirstPageWithoutNetwork() {
        val (_, state) = controller { Error(NoInternetException()) }
        assertEquals(LoadStatus.ERROR_NO_INTERNET, state.getUiState())
        assertEquals(0, state.mutex.size)
        assertEquals(LoadStatus.ERROR_SERVER, controller { Error(ResponseException("HTTP 500")) }.second.getUiState())
        val (more, loaded) = controller { page -> if (page == 1) Success(listOf("car 1")) else Error(NoInternetException()) }
        more.enqueueLoader()
        assertEquals(LoadStatus.LOADING_MORE_ERROR, loaded.getUiState())
        assertEquals(listOf("car 1"), loaded.mutex.toList())
    }
}
