// Stands in for com.google.firebase:firebase-crashlytics's FirebaseCrashlytics, which is not
// served here. Nothing is sent to Firebase: recorded exceptions and log lines go to the device log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("Crashlytics", "Non-fatal exception", throwable)
    }

    fun log(message: String) {
        Log.i("Crashlytics", message)
    }

    fun setUserId(id: String) {
        Log.i("Crashlytics", "User id set")
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
