package app.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import com.brarotia.brarotia_egypt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import snackbar.ResultStatus
import snackbar.SnackbarMessage

// The no-internet snackbar: shown while offline, dismissed on reconnecting.
@RunWith(RobolectricTestRunner::class)
// Own sandbox (native graphics): in the sandbox shared with AppThemeTest and CarSearchHandlersTest,
// run after them, its LaunchedEffect never ran.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class ConnectivitySnackbarTest {
    // An earlier test's late dispatch may have left Compose's main dispatcher stalled: revived first.
    @get:Rule val fresh = brarotia.brarotia_egypt.FreshAppState()
    @Test
    fun offlineShowsAnIndefiniteErrorAndReconnectingDismissesIt() {
        val host = SnackbarHostState()
        val connected = mutableStateOf(false)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { ShowNoInternetSnackbar(connected.value, host, 0) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val shown = host.currentSnackbarData!!.visuals as SnackbarMessage
        assertEquals(activity.getString(R.string.no_internet_message), shown.message)
        assertEquals(ResultStatus.ERROR, shown.type)
        assertEquals(SnackbarDuration.Indefinite, shown.duration)
        connected.value = true
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertNull(host.currentSnackbarData)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
