package postlisting

import android.os.Looper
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
        waitFor(root) { "Account" in it }
        nav.navigate(PostListingRoute)
        waitFor(root) { "Sell your car" in it }
        val form = ViewModelProvider(nav.getBackStackEntry(PostListingRoute))[PostAdFormViewModel::class.java]
        val photos = listOf(AdImage(1, state = ImageUploaded, url = "https://example.com/1.jpg"), AdImage(2, state = ImageUploaded))
        form.uiState.value = PostAdUiState(formUiModels = listOf(PhotosUiModel("Car photos", true, null, photos, 10, "photos")))
        nav.navigate(PhotoDetail("photos"))
        val labels = waitFor(root) { "Car photos" in it }
        assertTrue(labels.toString(), "Car photos" in labels && "Sell your car" !in labels)
        // The remove marks: the clickable nodes with neither a label nor a role (the back arrow is a button).
        val marks = views(root).filterIsInstance<ViewRootForTest>().first().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Role !in it.config }
        marks.first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(2L), form.uiState.value!!.findPhotosUiModel()!!.photos.map { it.id })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = views(root).filterIsInstance<ViewRootForTest>().first().semanticsOwner
                .getAllSemanticsNodes(mergingEnabled = true).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
        }
        return labels
    }

    private fun views(view: View): Sequence<Any> = sequenceOf<Any>(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
}
