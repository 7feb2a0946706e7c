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

class BrarotiaFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val data = remoteMessage.data

        // MoEngage push notification
        // The SDK reads the data map; any failure reading it counts as a standard push.
        val isMoEngagePush = MoEPushHelper.getInstance().isFromMoEngagePlatform(data)

        // MoEngage pushes go only to the SDK handler and never reach the standard notification
        // path below.
        if (isMoEngagePush) {
            MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, data)
            return
        }

        // Standard Firebase notification
        val notification = remoteMessage.notification
        val title = notification?.title ?: ""
        val message = notification?.body ?: ""

        val webUrl = remoteMessage.data["url"] ?: ""

        // Nothing is shown unless title, message and url are all non-empty.
        if (title.isEmpty() || message.isEmpty() || webUrl.isEmpty()) {
            return
        }

        val notificationIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP reuses an existing MainActivity instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("web_url", webUrl)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means each new push replaces the extras of the
        // previous pending intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Posts on the MoEngage default channel.
        val notificationBuilder = NotificationCompat.Builder(this, "moe_default_channel")
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        // Auto-cancel on tap
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)

        // Fixed id 0, so every new notification replaces the one shown before.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        // The new token is passed to the SDK; without its default instance the SDK logs the token
        // and drops it, not storing it for later.
        MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token)
    }
}
