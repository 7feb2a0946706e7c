package app.payment

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import androidx.test.core.app.ApplicationProvider
import app.dto.UiText
import app.listing.events.ShowSnackbar
import app.payment.event.Pay
import app.share.ShareRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import snackbar.ResultStatus
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.cancel

// The payment screen's snackbars: a request's action tap pays again; a UI event's message is shown.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionCollectorTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    // The snackbar shown stays, its collector suspended: it is cancelled, and the snapshot writes'
    // apply notice, queued on the main looper, is run before the test ends.
    @After fun tearDown() { scope.cancel(); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun tappingTheRequestsActionPaysAgain() {
        val sender = SnackbarHostState()
        val results = mutableListOf<Any?>()
        val request = ShareRequest(UiText.DynamicString("Payment failed"), UiText.DynamicString("Retry"), null, true, ResultStatus.ERROR)
        scope.launch { ActionCollector(flowOf(request), context, sender) { results += it }.invoke(this) }

        assertEquals("Retry", sender.currentSnackbarData!!.visuals.actionLabel)
        sender.currentSnackbarData!!.performAction()

        assertEquals(listOf<Any?>(Pay), results)
    }

    @Test
    fun uiEventsMessageIsShown() {
        val sender = SnackbarHostState()
        val event = ShowSnackbar(UiText.DynamicString("Code copied"), ResultStatus.SUCCESS)
        scope.launch { ActionCollector(flowOf(event), { }, sender, context).invoke(this) }

        assertEquals("Code copied", sender.currentSnackbarData!!.visuals.message)
    }
}
