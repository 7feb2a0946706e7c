package app.notifications

import action.custom.NavigationAction
import action.model.ActionType
import action.model.NavigationType
import android.content.Intent
import android.os.Looper
import brarotia.brarotia_egypt.MainActivity
import clicks.InAppClickEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// An in-app message's link: one to the site opens in the app's web page (the shown activity's view
// model), another goes to the browser, and a click that is no navigation is left to the SDK.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InAppClickHandlerTest {
    @get:Rule val fresh = FreshAppState()
    private fun click(url: String) =
        InAppClickHandler().handleInAppClick(InAppClickEvent(NavigationAction(ActionType.NAVIGATE, NavigationType.RICH_LANDING, url, null)))

    @Test
    fun siteLinksOpenInTheAppAndOthersInTheBrowser() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        assertEquals(true, click("https://kuwait.autosite.example/en/offers"))
        assertEquals("https://kuwait.autosite.example/en/offers", activity.getViewModel().pendingWebUrl.value)
        assertEquals(true, click("https://elsewhere.example/page"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://elsewhere.example/page", opened.action to opened.dataString)
        assertEquals(false, InAppClickHandler().handleInAppClick(InAppClickEvent(action.rules.DismissAction(ActionType.DISMISS))))

        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
