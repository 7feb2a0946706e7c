// Stands in for the push SDK's PushHelper (its published package is not served here). Its log-text
// supplier takes it as its owner; of its work only setUpNotificationChannels is kept: it creates the
// SDK's default channel, "moe_default_channel", on which the app's messaging services post.
package pushbase.logs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class PushHelper {

    /** Creates the default channel (named after it, "Default") when it is missing; channels exist from API 26. */
    fun setUpNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT < 26) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel("moe_default_channel") != null) return
        manager.createNotificationChannel(NotificationChannel("moe_default_channel", "Default", NotificationManager.IMPORTANCE_DEFAULT))
    }
}
