/*
 * Builds an HTML in-app view through HtmlInAppViewEngine for a pop-up campaign, attaches it to an
 * activity's content frame, then sends a back key to it. The assertions check that the view had a
 * parent before the key and none after. InAppManager.currentActivity is set for the run and reset
 * at the end.
 */
package app.inapp.view

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.widget.FrameLayout
import app.inapp.model.MapperContext
import app.inapp3.InAppManager
import app.model3.CoreComponents
import app.model3.InstanceInfo
import java.lang.ref.WeakReference
import model2.Campaign2
import model2.HtmlCampaignPayload
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.init.SdkConfig
import sdkcore.ViewDimension

// An HTML in-app's layout takes the focus, and a back key pressed on it dismisses it: the view
// leaves the screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HtmlInAppViewEngineTest {
    @Test
    fun backKeyDismissesTheInApp() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        // This is a static field, so it is set back to null after the test, and later tests in the
        // same process do not see this activity.
        InAppManager.currentActivity = WeakReference(activity)
        val sdkInstance = CoreComponents(InstanceInfo("engine", false), SdkConfig("engine"))
        val payload = HtmlCampaignPayload(Campaign2("c-1", "POP_UP", 0L), null, "<html></html>")
        // The view dimension is 300 by 600; the two zero arguments are passed as they are.
        val engine = HtmlInAppViewEngine(activity, sdkInstance, payload, MapperContext(ViewDimension(300, 600), 0, 0))

        // The !! makes the test fail at once if the engine returns no view.
        val view = engine.getOrCreateView()!!
        val screen = FrameLayout(activity)
        activity.setContentView(screen)
        screen.addView(view)
        // Idling runs any posted layout or focus work before the view's attachment is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(view.parent)

        // Only the down event is sent, so the dismissal must happen on ACTION_DOWN without waiting
        // for the key-up.
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()

        // A null parent means the view was removed from the frame, not merely hidden.
        assertNull(view.parent)
        InAppManager.currentActivity = null
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
