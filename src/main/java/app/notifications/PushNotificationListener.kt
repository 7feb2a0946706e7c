/*
 * Handles push notification events: a click reopens MainActivity with the payload's web URL, and a
 * received notification is logged after the base handling.
 */
package app.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.moengage.pushbase.push.PushMessageListener
import brarotia.brarotia_egypt.MainActivity

class PushNotificationListener : PushMessageListener() {

    override fun onNotificationClick(context: Activity, payload: Bundle): Boolean {
        val url = payload.getString("gcm_webUrl")
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a
            // new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("web_url", url)
            // web_url is always put, possibly null; deep_link_url only when a URL exists.
            url?.let { putExtra("deep_link_url", it) }
        }
        context.startActivity(intent)

        return true
    }

    override fun onNotificationReceived(context: Context, payload: Bundle) {
        super.onNotificationReceived(context, payload)
        Log.d("Notification Received", "onNotificationReceived: $payload")
    }
}
