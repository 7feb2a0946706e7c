/*
 * Sends three hand-built intents to one receiver and checks what reaches its two callbacks. All
 * three go to the same receiver. The first callback records message texts and the second counts
 * timeouts.
 */
package messaging.receivers

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The SMS retriever's broadcast: status 0 hands the message on, 15 (timeout) calls the timeout.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseMessagingReceiverTest {
    /**
     * Every intent carries the same text, so only the status decides which callback runs.
     */
    private fun retrieved(status: Int) = Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status(status))
        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your code is 1234")

    @Test
    fun passesTheMessageOnAndReportsTimeouts() {
        val messages = mutableListOf<String>()
        var timeouts = 0
        // The first lambda collects passed-on messages and the second counts timeouts, which is
        // the order the two asserts read them in.
        val receiver = FirebaseMessagingReceiver({ m: String -> messages += m }, { timeouts++ })
        val context = ApplicationProvider.getApplicationContext<Application>()
        receiver.onReceive(context, retrieved(0))
        receiver.onReceive(context, retrieved(15))
        // An intent with any other action must reach neither callback.
        receiver.onReceive(context, Intent("other"))
        // The status-15 broadcast also carries a text, yet it must not be passed on, so exactly
        // one message is expected.
        assertEquals(listOf("Your code is 1234"), messages)
        assertEquals(1, timeouts)
    }
}
