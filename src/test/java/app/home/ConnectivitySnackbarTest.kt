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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import snackbar.ResultStatus
import snackbar.SnackbarMessage

// The no-internet snackbar: shown while offline, dismissed on reconnecting.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectivitySnackbarTest {
    @Test
    fun offlineShowsAnIndefiniteErrorAndReconnectingDismissesIt() {
        val host = SnackbarHostState()
        val connected = mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ShowNoInternetSnackbar(connected.value, host, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = host.currentSnackbarData!!.visuals as SnackbarMessage
        assertEquals(activity.getString(R.string.no_internet_message), shown.message)
        assertEquals(ResultStatus.ERROR, shown.type)
        assertEquals(SnackbarDuration.Indefinite, shown.duration)
        connected.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.currentSnackbarData)
    }
}
