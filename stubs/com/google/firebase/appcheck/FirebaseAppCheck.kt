// Stands in for com.google.firebase:firebase-appcheck's FirebaseAppCheck, which is not served here.
// Device attestation is not rebuilt: a provider factory may be installed, but no token is ever
// issued, so getAppCheckToken fails.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAppCheck private constructor() {
    var providerFactory: AppCheckProviderFactory? = null
        private set

    var isTokenAutoRefreshEnabled = false
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
        isTokenAutoRefreshEnabled = true
    }

    fun setTokenAutoRefreshEnabled(enabled: Boolean) {
        isTokenAutoRefreshEnabled = enabled
    }

    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> =
        Tasks.forException(FirebaseException("No App Check provider can attest this device"))

    companion object {
        private val shared by lazy { FirebaseAppCheck() }

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = shared
    }
}
