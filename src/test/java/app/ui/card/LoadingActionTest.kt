/*
 * Drives LoadingAction directly, outside any composition, with a NavigationController built from
 * hand-made fakes: a granted camera permission, a no-op selection listener and two recording
 * launchers. Invoking the action with 1 must set the shared loading state to false and launch the
 * gallery launcher exactly once while leaving the camera launcher untouched. Every effect checked
 * therefore has to happen synchronously inside invoke().
 */
package app.ui.card

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import media.picker.ImageUriProvider
import media.picker.NavigationController
import media.picker.UriSelectionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf

// The photo-source sheet's buttons: each clears the loading flag and opens its source.
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingActionTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Records each launched input instead of starting an activity. Reading contract throws, so the
     * test passes only if the code under test never touches it.
     */
    private class Launcher<I> : ActivityResultLauncher<I>() {
        val launched = mutableListOf<I>()
        override fun launch(input: I, options: ActivityOptionsCompat?) { launched += input }
        override fun unregister() {}
        override val contract: ActivityResultContract<I, *> get() = throw UnsupportedOperationException()
    }

    @Test
    fun galleryButtonClearsLoadingAndOpensTheGallery() {
        val listener = object : UriSelectionListener {
            override fun onCancelled() {}
            override fun onUriSelected(uri: Uri) {}
            override fun onUrisSelected(arrayList: ArrayList<*>) {}
        }
        // Reported as granted, with a request method that does nothing, so the action cannot raise
        // a permission dialog here.
        val permission = object : PermissionState {
            override val permission = "android.permission.CAMERA"
            override val status = PermissionStatus.Granted
            override fun launchPermissionRequest() {}
        }
        val camera = Launcher<Uri>()
        val gallery = Launcher<PickVisualMediaRequest>()
        val provider = ImageUriProvider(ApplicationProvider.getApplicationContext(), listener, 0)
        val controller = NavigationController(provider, permission, camera, gallery)
        // Starts true, so the assertion below can pass only if invoke() writes false.
        val loading = mutableStateOf(true)
        // A cancelled scope: the sheet-hiding job never starts, the rest runs at once.
        val scope = CoroutineScope(Job().apply { cancel() })
        // Built directly in its Expanded value with constant 0f thresholds and a change check that
        // accepts every value, so no Compose host is needed to create it.
        val sheet = SheetState(true, { 0f }, { 0f }, androidx.compose.material3.SheetValue.Expanded, { true }, false)
        LoadingAction(scope, controller, sheet, loading, 1).invoke()
        assertEquals(false, loading.value)
        // One gallery request and no camera URI show that the 1 case picks only the gallery
        // launcher.
        assertEquals(1, gallery.launched.size)
        assertEquals(0, camera.launched.size)
    }
}
