package brarotia.brarotia_egypt

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule

// A plain Firebase push with a title, a body and a url is shown; one without a url is not.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrarotiaFirebaseMessagingServiceTest {
    @get:Rule val fresh = FreshAppState()
    private fun push(url: String?, from: String? = null) = RemoteMessage(Bundle().apply {
        from?.let { putString("push_from", it) }
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Price drop")
        putString("gcm.n.body", "A car you follow is cheaper")
        url?.let { putString("url", it) }
    })

    @Test
    fun showsStandardPushesThatCarryAUrl() {
        val service = Robolectric.setupService(BrarotiaFirebaseMessagingService::class.java)
        service.onMessageReceived(push(null))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).allNotifications.size)
        service.onMessageReceived(push("https://example.com/car/1"))
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Price drop", shadowOf(shown).contentTitle)
    }

    // A MoEngage push (its payload's push_from) goes to the SDK alone: the app shows nothing of it.
    @Test
    fun aMoEngagePushIsNotShownByTheApp() {
        val service = Robolectric.setupService(BrarotiaFirebaseMessagingService::class.java)
        service.onMessageReceived(push("https://example.com/offers", "moengage"))
        assertEquals(0, shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }

    // The app's start sets up the push SDK, whose default channel the shown push is posted on: a
    // notification on a channel that no one created is dropped from API 26.
    @Test
    @Config(application = BrarotiaApplication::class)
    fun aShownPushIsPostedOnAChannelTheAppCreated() {
        val service = Robolectric.setupService(BrarotiaFirebaseMessagingService::class.java)
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val end = System.currentTimeMillis() + 5000
        while (manager.notificationChannels.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        service.onMessageReceived(push("https://example.com/car/1"))
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).allNotifications.single().channelId))
    }
}
