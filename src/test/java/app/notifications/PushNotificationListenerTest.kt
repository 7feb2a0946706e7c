/*
 * Calls PushNotificationListener.onNotificationClick with a plain Activity and a bundle that holds
 * only a "gcm_webUrl" string. It then checks the returned true and the started intent's target
 * class and its "web_url" and "deep_link_url" extras.
 */
package app.notifications

import android.app.Activity
import android.os.Bundle
import brarotia.brarotia_egypt.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A tap on an SDK push opens MainActivity on the push's web url, as both its web and deep link.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationListenerTest {
    @Test
    fun aPushTapOpensMainActivityOnItsUrl() {
        // A bare Activity is enough as the launcher, because its shadow records started intents
        // instead of launching them.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val payload = Bundle().apply { putString("gcm_webUrl", "https://example.com/offers") }

        assertEquals(true, PushNotificationListener().onNotificationClick(activity, payload))
        // nextStartedActivity takes the earliest intent the activity started that has not yet been
        // read.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(
            listOf(MainActivity::class.java.name, "https://example.com/offers", "https://example.com/offers"),
            listOf(opened.component?.className, opened.getStringExtra("web_url"), opened.getStringExtra("deep_link_url")),
        )
    }
}
