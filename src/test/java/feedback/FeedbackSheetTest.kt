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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState
import brarotia.brarotia_egypt.legible
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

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
        fun texts(view: View?): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(view ?: return emptyList())?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        fun tap(view: View, text: String) = composeRoot(view)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.config[SemanticsActions.OnClick].action!!.invoke()
        val root = activity.window.decorView
        (1..50).first { "Account" in texts(root) }
        tap(root, "Account")
        (1..50).first { "Rate and review" in texts(root) || false.also {
            composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { SemanticsActions.ScrollBy in it.config }
                ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        } }
        tap(root, "Rate and review")
        (1..50).first { "How was your experience?" in texts(ShadowDialog.getLatestDialog()?.window?.decorView) }
        val feedback = ViewModelProvider(activity)[CheckoutViewModel::class.java]
        // Two stars picked: the picked stars' colour differs clearly from the others'.
        feedback.onRatingSelected(2)
        val ratingPage = ShadowDialog.getLatestDialog().window!!.decorView
        repeat(20) { texts(ratingPage) }
        // Drawn first: a bottom sheet takes its place as it is first drawn.
        val drawn = Bitmap.createBitmap(ratingPage.width, ratingPage.height, Bitmap.Config.ARGB_8888).also { ratingPage.draw(Canvas(it)) }
        val stars = composeRoot(ratingPage)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .groupBy { it.boundsInWindow.top }.values.first { it.size == 5 }.sortedBy { it.boundsInWindow.left }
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

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
