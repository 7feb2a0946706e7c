// Stands in for com.google.firebase:firebase-analytics's FirebaseAnalytics, which is not served
// here. Nothing is sent to Firebase: events and user properties go to the device log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "Event $name $params")
    }

    fun setUserId(id: String?) {
        Log.d("FirebaseAnalytics", "User id set")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.d("FirebaseAnalytics", "User property $name=$value")
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
