/*
 * Checks that NavigationController asks for the camera permission until it is granted, then
 * launches the camera on the provider's image Uri or the gallery for images only. It also checks
 * that PickerResultHandler passes the results to the listener. Launcher and Permission record what
 * the controller calls on them. The listener collects reported Uris into single and many, which
 * each test then asserts on.
 */
package media.picker

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Camera/gallery opening (NavigationController) and the picker results (PickerResultHandler).
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickerTest {
    private class Launcher<I> : ActivityResultLauncher<I>() {
        val launched = mutableListOf<I>()
        override fun launch(input: I, options: ActivityOptionsCompat?) { launched += input }
        override fun unregister() {}
        /**
         * Reading contract throws, so only launch may be used by the code under test; these tests
         * pass because nothing reads it.
         */
        override val contract: ActivityResultContract<I, *> get() = throw UnsupportedOperationException()
    }

    /**
     * The status is fixed when constructed; requested counts launchPermissionRequest calls, so a
     * test can see the controller asked instead of launching.
     */
    private class Permission(override val status: PermissionStatus) : PermissionState {
        var requested = 0
        override val permission = "android.permission.CAMERA"
        override fun launchPermissionRequest() { requested++ }
    }

    private val single = mutableListOf<Uri>()
    private val many = mutableListOf<List<*>>()
    private val listener = object : UriSelectionListener {
        override fun onCancelled() {}
        override fun onUriSelected(uri: Uri) { single += uri }
        override fun onUrisSelected(arrayList: ArrayList<*>) { many += arrayList }
    }
    /**
     * Results reach the listener through this provider, and its imageUri is the Uri the camera
     * launcher is expected to receive.
     */
    private val provider = ImageUriProvider(ApplicationProvider.getApplicationContext(), listener, 0)
    private val camera = Launcher<Uri>()
    private val gallery = Launcher<PickVisualMediaRequest>()

    @Test
    fun cameraWithoutPermissionAsksForIt() {
        val permission = Permission(PermissionStatus.Denied(false))
        NavigationController(provider, permission, camera, gallery).openCamera()
        assertEquals(1, permission.requested)
        assertTrue(camera.launched.isEmpty())
    }

    @Test
    fun grantedCameraCapturesToANewImageAndReportsIt() {
        NavigationController(provider, Permission(PermissionStatus.Granted), camera, gallery).openCamera()
        val uri = camera.launched.single()
        assertEquals(uri, provider.imageUri)
        // Kind 0 takes the camera's boolean result: false reports nothing, and true reports
        // provider.imageUri once through onUriSelected.
        PickerResultHandler(provider, 0).invoke(false)
        assertTrue(single.isEmpty())
        PickerResultHandler(provider, 0).invoke(true)
        assertEquals(listOf(uri), single)
    }

    @Test
    fun galleryResultsPassOnlyUris() {
        NavigationController(provider, Permission(PermissionStatus.Granted), camera, gallery).openGallery()
        assertEquals(ActivityResultContracts.PickVisualMedia.ImageOnly, gallery.launched.single().mediaType)
        val a = Uri.parse("content://media/1")
        // Kind 1 drops non-Uri items, so [a, "not a uri"] reaches onUrisSelected as [a].
        PickerResultHandler(provider, 1).invoke(listOf(a, "not a uri"))
        assertEquals(listOf(listOf(a)), many)
        // A list holding no Uri, and null, add nothing, so many keeps its one entry; a lone Uri
        // goes to onUriSelected instead.
        PickerResultHandler(provider, 1).invoke(listOf("x"))
        PickerResultHandler(provider, 1).invoke(null)
        assertEquals(1, many.size)
        PickerResultHandler(provider, 1).invoke(a)
        assertEquals(listOf(a), single)
    }
}
