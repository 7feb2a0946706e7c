package brarotia.brarotia_egypt

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The second push service: a plain push is shown only with a title, a body and a url, and its tap
// opens MainActivity with the url as its web_url.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private fun push(url: String?, from: String? = null) = RemoteMessage(Bundle().apply {
        from?.let { putString("push_from", it) }
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "New offer")
        putString("gcm.n.body", "Cars near you")
        url?.let { putString("url", it) }
    })

    @Test
    fun aPlainPushWithAUrlOpensItInTheApp() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.onMessageReceived(push(null))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        service.onMessageReceived(push("https://example.com/offers"))
        val shown = shadowOf(manager).allNotifications.single()
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals("New offer", shadowOf(shown).contentTitle)
        assertEquals(MainActivity::class.java.name to "https://example.com/offers", opened.component?.className to opened.getStringExtra("web_url"))
    }

    // A MoEngage push (its payload's push_from) goes to the SDK alone: the app shows nothing of it.
    @Test
    fun aMoEngagePushIsNotShownByTheApp() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(push("https://example.com/offers", "moengage"))
        assertEquals(0, shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }
}
