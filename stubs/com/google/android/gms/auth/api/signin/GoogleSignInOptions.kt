// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (play-services-auth, not
// served here): holds what the app asks for, nothing reads it.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(val requestEmail: Boolean, val serverClientId: String?) {
    class Builder(base: GoogleSignInOptions) {
        private var requestEmail = base.requestEmail
        private var serverClientId = base.serverClientId

        fun requestEmail(): Builder = apply { requestEmail = true }

        fun requestIdToken(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(requestEmail, serverClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN: GoogleSignInOptions = GoogleSignInOptions(false, null)
    }
}
