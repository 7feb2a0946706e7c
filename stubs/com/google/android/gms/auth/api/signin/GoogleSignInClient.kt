// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth, not
// served here): signing out succeeds at once, since no account is ever signed in.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient {
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
