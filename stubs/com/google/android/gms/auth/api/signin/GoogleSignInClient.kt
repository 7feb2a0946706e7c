// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth, not
// served here): signing out succeeds at once, since no account is ever signed in.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient(private val context: Context, val options: GoogleSignInOptions) {
    /** An intent that no activity answers; the caller's result handler then sees a failure. */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
