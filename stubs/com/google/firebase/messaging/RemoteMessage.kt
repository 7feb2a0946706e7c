// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging is not served here):
// a push read from the extras it arrived with. Keys starting with "google." or "gcm." carry the
// message's own fields; the others are the sender's data.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle) {

    val data: Map<String, String> by lazy {
        bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" && it != "collapse_key" }
            .mapNotNull { key -> (bundle.get(key) as? String)?.let { key to it } }
            .toMap()
    }

    /** The notification part; null when the message carries neither a title nor a body. */
    val notification: Notification? by lazy {
        val title = bundle.getString("gcm.notification.title") ?: bundle.getString("gcm.n.title")
        val body = bundle.getString("gcm.notification.body") ?: bundle.getString("gcm.n.body")
        if (title == null && body == null) null else Notification(title, body)
    }

    class Notification(val title: String?, val body: String?)
}
