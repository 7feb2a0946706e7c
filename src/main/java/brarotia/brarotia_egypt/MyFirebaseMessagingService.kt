/*
 * Receives push messages and tokens from Firebase Cloud Messaging. Messages the MoEngage helper
 * recognizes are handed to it. Any other message is shown as a local notification that opens
 * MainActivity with the message's URL. New tokens go only to MoEngage.
 */
package brarotia.brarotia_egypt

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brarotia.brarotia_egypt.R
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper

class MyFirebaseMessagingService : FirebaseMessagingService()
{
    override fun onMessageReceived(remoteMessage: RemoteMessage)
    {
        val payload = remoteMessage.data // receive payload
        // The whole data map is passed on unchanged, and MoEngage messages never reach the local
        // notification path below.
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(payload))
        {
            // MoEngage Notification
            MoEFireBaseHelper.getInstance().passPushPayload(this.applicationContext, payload)
        }
        else
        {

            // Non MoEngage Notification
            var title = ""
            var message = ""
            var url = ""

            val textPair = remoteMessage.notification
            val remoteMessageTitle = textPair?.title
            if (remoteMessageTitle != null)
            {
                title = remoteMessageTitle
            }
            val remoteMessageText = textPair?.body
            if (remoteMessageText != null)
            {
                message = remoteMessageText
            }
            val urlDataText = remoteMessage.data["url"]
            if (urlDataText != null)
            {
                url = urlDataText
            }

            // All three values are required, so a message with a title and body but no "url" data
            // entry is dropped without any notification.
            if (title.isEmpty() || message.isEmpty() || url.isEmpty()) { return }

            val intent = Intent(this, MainActivity::class.java)
            intent.run {
                // CLEAR_TOP removes any activities above an existing MainActivity so that it
                // receives the URL.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("web_url", url)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, whose "web_url" extra is overwritten by the latest message.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val builder = NotificationCompat.Builder(this, "moe_default_channel").also {
                it.setSmallIcon(R.drawable.ic_notification_logo)
                it.setContentTitle(title)
                it.setContentText(message)
                it.setAutoCancel(true)
                it.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                it.setContentIntent(pendingIntent)
            }

            // The fixed id 0 makes each new notification replace the previous one rather than
            // stack.
            notificationManager.notify(0, builder.build())
        }
    }

    override fun onNewToken(token: String)
    {
        // This class keeps no copy of the token.
        MoEFireBaseHelper.getInstance().passPushToken(this.applicationContext, token)
    }
}
