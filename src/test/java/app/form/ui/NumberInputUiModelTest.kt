/*
 * Exercises NumberInputUiModel in two ways. First as a reducer: parent-change and number-input
 * events return new copies of the model, and the test reads their visibility and validity. Then as
 * a Compose view: the field and a PhoneInputUiModel are drawn in a Robolectric activity. Their
 * hint and unit texts are then found among the semantics nodes and checked with legible.
 */
package app.form.ui

import form.event.OnNumberInput
import form.event.OnParentStateChanged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.theme.AppTheme
import brarotia.brarotia_egypt.legible
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumberInputUiModelTest {
    /**
     * Shared starting state: a mandatory, enabled kilometer field that begins hidden and empty,
     * with no bounds. Its trigger pattern "used|imported" decides which parent values reveal it.
     * Tests derive variants from it with reduce or copy and never change it in place.
     */
    private val km = NumberInputUiModel(
        lblText = "Kilometers", placeHolderText = "0", isMandatory = true, isEnabled = true,
        errorMessageText = null, charLimit = 7, selectedValue = null, inputUnitText = "km",
        minValue = null, maxValue = null, triggerRegex = "used|imported", formKey = "km",
        isShowable = false, childFieldKeys = emptyList(),
    )

    @Test
    fun showsForAMatchingParentAndNeedsAPositiveValue() {
        // "Used" reveals the field although the pattern is lower case, so the match does not
        // depend on case. The second argument names the field the event is for. reduce returns the
        // base type, hence the cast.
        val shown = km.reduce(OnParentStateChanged("Used", "km")) as NumberInputUiModel
        assertTrue(shown.isShowable)
        // "new" matches neither alternative, so the revealed field hides again.
        assertFalse((shown.reduce(OnParentStateChanged("new", "km")) as NumberInputUiModel).isShowable)

        // Being mandatory and still without a value, the visible field is invalid.
        assertFalse(shown.isValid())
        // The number event stores 12000 as selectedValue. With minValue and maxValue both null
        // there is no bound, so the next line finds it valid.
        val typed = shown.reduce(OnNumberInput(12000L, "km")) as NumberInputUiModel
        assertEquals(12000L, typed.selectedValue)
        assertTrue(typed.isValid())
        // Bounding the same value to 1..10000 puts 12000 out of range, so the copy becomes
        // invalid.
        assertFalse(typed.copy(minValue = 1, maxValue = 10000).isValid())
    }

    // The empty field shows where to type: its hint, and its unit after it; so does the form's phone
    // field (its hint after the calling code).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEmptyFieldShowsItsHintAndUnit() {
        // This field is built visible from the start, unlike km, so it draws without any parent
        // event. It uses the shared PhoneNumberUtil instance with the EG region.
        val phone = PhoneInputUiModel(lblText = "Phone", placeHolderText = "Mobile number", isMandatory = true, isEnabled = true, errorMessageText = null,
            charLimit = 10, selectedValue = null, formKey = "phone", prefixValue = "+20", flagResId = com.brarotia.brarotia_egypt.R.drawable.ic_egypt_flag_rounded,
            isShowable = true, triggerRegex = "", childFieldKeys = emptyList(), phoneNumberUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance(), defaultRegionCode = "EG")
        // setup() takes the activity through create, start and resume, so content can be set
        // straight away.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // km is copied with a longer hint and made showable, since the hidden instance would draw
        // nothing. The three no-op lambdas leave every callback of Content without effect.
        controller.get().setContent { AppTheme { androidx.compose.foundation.layout.Column { km.copy(placeHolderText = "Enter the kilometers", isShowable = true).Content({}, {}, {}); phone.Content({}, {}, {}) } } }
        // Advancing the paused main looper by a second lets composition and its first frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The content view's first child is the ComposeView, and its first child is the
        // AndroidComposeView, which implements ViewRootForTest.
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Layout is brought up to date first. Unmerged nodes are read so that each text sits on
        // its own node.
        val nodes = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        for (text in listOf("Enter the kilometers", "km", "Mobile number")) {
            // first throws if no node carries exactly that text, so a missing hint or unit fails
            // before legible is asked. The text doubles as the assertion message.
            assertTrue(text, legible(controller.get().window.decorView, nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }))
        }
        // Tearing the activity down and draining the looper runs its remaining main-thread
        // callbacks before the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
