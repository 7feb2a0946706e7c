// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth, not served
// here; its GoogleSignInOptions and GoogleSignInAccount come from the served play-services-base).
// Sign-in services are not rebuilt: no account is ever signed in on this device.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient()

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null
}
