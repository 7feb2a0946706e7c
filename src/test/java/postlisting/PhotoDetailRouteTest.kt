package postlisting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import java.io.File
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.form.ui.PhotosUiModel
import app.listing.ui.ImageUploaded
import app.postad.PostAdFormViewModel
import app.postad.PostAdUiState
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import postlisting.presentation.PhotoDetail
import qy.AdImage
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The sell form's photos field opens the photos' page (OnPhotoDetailEvent -> PhotoDetail): the
// field's photos under its label, in place of the form; a photo's remove mark removes it from the form.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoDetailRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun photosFieldOpensThePhotosPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        val nav = activity.navHostHolder.navHostController
        val form = openForm(activity)
        val photos = listOf(AdImage(1, state = ImageUploaded, url = "https://example.com/1.jpg"), AdImage(2, state = ImageUploaded))
        form.uiState.value = PostAdUiState(formUiModels = listOf(PhotosUiModel("Car photos", true, null, photos, 10, "photos")))
        nav.navigate(PhotoDetail("photos"))
        val labels = waitFor(root) { "Car photos" in it }
        assertTrue(labels.toString(), "Car photos" in labels && "Sell your car" !in labels)
        // The remove marks: the clickable nodes with neither a label nor a role (the back arrow is a button).
        val marks = views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Role !in it.config }
        marks.first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(2L), form.uiState.value!!.findPhotosUiModel()!!.photos.map { it.id })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Once the field holds a photo the form opens this page, whose "Add more pictures" is the way to a second
    // one: it opens the photo-source sheet, and a photo picked from the gallery joins the field; with no room
    // left it shows the limit message instead.
    @Test
    fun addMorePicturesAddsAPickedPhotoUntilTheLimit() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        val nav = activity.navHostHolder.navHostController
        val form = openForm(activity)
        val first = AdImage(1, state = ImageUploaded, url = "https://example.com/1.jpg")
        form.uiState.value = PostAdUiState(formUiModels = listOf(PhotosUiModel("Car photos", true, null, listOf(first), 2, "photos")))
        nav.navigate(PhotoDetail("photos"))
        waitFor(root) { "Add more pictures" in it }
        click(root, "Add more pictures")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(sheet) { "Gallery" in it }
        click(sheet, "Gallery")
        shadowOf(Looper.getMainLooper()).idle()
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // With room for one, the system's picker is asked for one photo, not for its own maximum
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertTrue(pick.toString(), pick.action == MediaStore.ACTION_PICK_IMAGES && !pick.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, form.uiState.value!!.findPhotosUiModel()!!.photos.size)
        click(root, "Add more pictures")
        val labels = waitFor(root) { "Maximum image limit reached" in it }
        assertTrue(labels.toString(), "Maximum image limit reached" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The sell form, opened once the app is up; its own load (off the main thread) ends before the test's state.
    private fun openForm(activity: MainActivity): PostAdFormViewModel {
        val root = activity.window.decorView
        val nav = activity.navHostHolder.navHostController
        waitFor(root) { "Account" in it }
        nav.navigate(PostListingRoute)
        waitFor(root) { "Sell your car" in it }
        val form = ViewModelProvider(nav.getBackStackEntry(PostListingRoute))[PostAdFormViewModel::class.java]
        waitFor(root) { form.uiState.value != null }
        return form
    }

    private fun click(root: View, label: String) = views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner
        .getAllSemanticsNodes(mergingEnabled = true)
        .first { label in it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!()

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner
                .getAllSemanticsNodes(mergingEnabled = true).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
            Thread.sleep(20)
        }
        return labels
    }

    private fun views(view: View): Sequence<Any> = sequenceOf<Any>(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
}
