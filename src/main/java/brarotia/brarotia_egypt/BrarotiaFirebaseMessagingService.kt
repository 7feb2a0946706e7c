package brarotia.brarotia_egypt

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import c4.n_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.brarotia.brarotia_egypt.R
import config.LogMessageLambda
import pushbase.logs.t_2
import app.ads.b_2
import app.push.c_2
import xg.i_2
import xg.o_2

class BrarotiaFirebaseMessagingService : FirebaseMessagingService() {

    override fun c(remoteMessage: o_2) {

        val data = remoteMessage.f()

        // Created lazily here as well, so push handling works even if the service starts before
        // the application sets it up.
        val pushHelper = io.a_2.b ?: synchronized(io.a_2::class.java) {
            val instance = io.a_2.b ?: io.a_2(0)
            io.a_2.b = instance
            instance
        }

        // MoEngage push notification
        val isMoEngagePush = try {
            // Any failure reading the data map is logged and the message is treated as a standard
            // push.
            data.containsKey("push_from") &&
                    "moengage" == data["push_from"]
        } catch (error: Throwable) {
            io.a_2.t(1, error, null, LogMessageLambda(pushHelper, 18), 4)
            false
        }

        // MoEngage pushes go only to the SDK handler and never reach the standard notification
        // path below.
        if (isMoEngagePush) {
            if (b_2.b == null) {
                synchronized(b_2::class.java) {
                    if (b_2.b == null) {
                        b_2.b = b_2(0)
                    }
                }
            }
            val fireBaseHelper = b_2.b as b_2
            val context = applicationContext
            try {
                val pushHandler = t_2.a ?: synchronized(t_2::class.java) {
                    val instance = t_2.a ?: t_2()
                    t_2.a = instance
                    instance
                }
                pushHandler.e(context, data)
            } catch (error: Exception) {
                // Handler failures are logged and swallowed so the service does not crash.
                io.a_2.t(1, error, null, om.a_2(fireBaseHelper, 0), 4)
            }
            return
        }

        // Standard Firebase notification
        val bundle = remoteMessage.a
        // Builds the notification object from the bundle only when one is not already cached and
        // the bundle holds notification fields.
        if (remoteMessage.c == null && rf.b_2.q(bundle)) {
            remoteMessage.c = i_2(rf.b_2(bundle))
        }

        val notification = remoteMessage.c
        val title = (notification?.a as String?) ?: ""
        val message = (notification?.b as String?) ?: ""

        val webUrl = remoteMessage.f()["url"] ?: ""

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
        val notificationBuilder = n_2(this, "moe_default_channel")
        notificationBuilder.w.icon = R.drawable.ic_notification_logo
        notificationBuilder.e = n_2.b(title)
        notificationBuilder.f = n_2.b(message)
        // Auto-cancel on tap
        notificationBuilder.c(16, true)
        notificationBuilder.g = pendingIntent

        // Fixed id 0, so every new notification replaces the one shown before.
        notificationManager.notify(0, notificationBuilder.a())
    }

    override fun d(token: String) {
        if (b_2.b == null) {
            synchronized(b_2::class.java) {
                if (b_2.b == null) {
                    b_2.b = b_2(0)
                }
            }
        }
        val fireBaseHelper = b_2.b as b_2
        val context = applicationContext
        val sdkInstance = ej.t_2.c
        // A token that arrives before the SDK instance exists is logged and dropped, not stored
        // for later.
        if (sdkInstance == null) {
            io.a_2.t(0, null, null, om.a_2(fireBaseHelper, 1), 7)
            return
        }
        val listener = pm.e_2.a.x(sdkInstance.a.a, ej.j_2(sdkInstance, 9)) as c_2
        // The new token is passed to the SDK, with "App" as its source.
        listener.a(context, token, "App")
    }
}
