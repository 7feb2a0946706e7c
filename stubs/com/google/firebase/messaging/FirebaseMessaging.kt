// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging is not served
// here). No Firebase backend is reached, so no registration token can be had: asking for one fails
// as the real client does when the service is not available.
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

    companion object {
        private val default by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = default
    }
}
