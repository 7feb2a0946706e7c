package feedback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState
import brarotia.brarotia_egypt.legible
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore

// The feedback sheet's pages by step, as the first commit's step router draws them
// (app/dispatch/DetailScreenLambda.kt kind 1): a sent review, also a four-star one, gets the
// review thank-you with its "continue" (its heading and text legible), not the store-rating
// prompt, which is the five-star page.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackSheetTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun aSentFourStarReviewGetsTheReviewThanks() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        openSheet(activity.window.decorView)
        val feedback = ViewModelProvider(activity)[CheckoutViewModel::class.java]
        // Two stars picked: the picked stars' colour differs clearly from the others'.
        feedback.onRatingSelected(2)
        val ratingPage = ShadowDialog.getLatestDialog().window!!.decorView
        repeat(20) { texts(ratingPage) }
        // Drawn first: a bottom sheet takes its place as it is first drawn.
        val drawn = Bitmap.createBitmap(ratingPage.width, ratingPage.height, Bitmap.Config.ARGB_8888).also { ratingPage.draw(Canvas(it)) }
        val stars = stars(ratingPage)
        ratingPage.draw(Canvas(drawn))
        fun middle(star: Int) = stars[star].boundsInWindow.center.let { drawn.getPixel(it.x.toInt(), it.y.toInt()) }
        assertTrue(listOf(Color::red, Color::green, Color::blue).any { Math.abs(it(middle(0)) - it(middle(4))) > 40 })
        // Four stars ask for a comment; once it is sent the sheet is at the review's thanks.
        feedback.onRatingSelected(4)
        feedback.onCommentChanged("Good cars, quick search")
        feedback.mutableState.value = feedback.mutableState.value.copy(step = StepReviewStep)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val labels = (1..20).map { texts(sheet) }.last()
        assertTrue(labels.toString(), "Thank you for your review" in labels && "Continue your journey" in labels)
        assertTrue(labels.toString(), "Rate us on the app store" !in labels)
        // Its heading and text show on the sheet (the feedback palette's text roles, not near-white tints).
        val nodes = composeRoot(sheet)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        for (label in listOf("Thank you for your review", "Your feedback is valuable")) {
            assertTrue(label, legible(sheet, nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }))
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Two stars, a reason and a comment, sent from the running app: the sheet ends at the review's
    // thanks, and the feedback collection holds the review as it was given.
    @Test
    fun aSentTwoStarReviewReachesItsThanksAndIsKept() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The device's network has internet (Robolectric's own reports no capabilities).
        val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val sheet = openSheet(controller.get().window.decorView)
        stars(sheet)[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { "Browsing / search" in texts(sheet) }
        tap(sheet, "Browsing / search")
        val comment = "The search forgets my city after a filter"
        waitFor { "Send" in texts(sheet) }
        composeRoot(sheet)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(comment))
        tap(sheet, "Send")
        waitFor { "Thank you for your review" in texts(sheet) }
        val sent = Firebase.firestore.collection("UserFeedback").get().result.documents.last().data
        assertEquals(listOf(2, "BrowsingSearch", comment), listOf(sent["rating"], sent["issueType"], sent["comment"]))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View?): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return composeRoot(view ?: return emptyList())?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    private fun tap(view: View, text: String) = composeRoot(view)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.config[SemanticsActions.OnClick].action!!.invoke()

    // The rating row's five stars, from the left.
    private fun stars(view: View) = composeRoot(view)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
        .groupBy { it.boundsInWindow.top }.values.first { it.size == 5 }.sortedBy { it.boundsInWindow.left }

    // Waited for in real time (10 s at most), the main looper running (texts runs it).
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    // The Account tab's "Rate and review" tapped: the feedback sheet's window, at its rating page
    // (found among the shown dialogs: the notification reminder may come after it).
    private fun openSheet(root: View): View {
        waitFor { "Account" in texts(root) }
        tap(root, "Account")
        waitFor { "Rate and review" in texts(root) || false.also {
            composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { SemanticsActions.ScrollBy in it.config }
                ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        } }
        tap(root, "Rate and review")
        fun sheet() = ShadowDialog.getShownDialogs().map { it.window!!.decorView }.firstOrNull { "How was your experience?" in texts(it) }
        waitFor { texts(root); sheet() != null }
        return sheet()!!
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
