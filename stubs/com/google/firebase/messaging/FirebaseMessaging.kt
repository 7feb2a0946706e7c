// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging is not served
// here). No Firebase backend is reached, so no registration token can be had and no topic can be
// joined: asking fails as the real client does when the service is not available.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = try {
            Tasks.forResult(blockingGetToken())
        } catch (e: IOException) {
            Tasks.forException(e)
        }

    fun blockingGetToken(): String = throw IOException("SERVICE_NOT_AVAILABLE")

    /** Topic subscriptions need the service too, so they fail the same way. */
    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    fun unsubscribeFromTopic(topic: String): Task<Void> = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val default by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = default
    }
}
