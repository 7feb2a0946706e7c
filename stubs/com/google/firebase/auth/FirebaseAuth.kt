// Stands in for com.google.firebase:firebase-auth, which is not served here. No sign-in server is
// reachable: an anonymous sign-in succeeds at once, and its anonymous user stays signed in for the
// process. Only the members that the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/** A signed-in user; here the anonymous one. */
class FirebaseUser internal constructor()

/** The outcome of a sign-in. */
class AuthResult internal constructor()

class FirebaseAuth private constructor() {
    /** The anonymous user once signed in; nobody before. */
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in a new anonymous user, who is the current user from then on. */
    fun signInAnonymously(): Task<AuthResult> {
        currentUser = FirebaseUser()
        return Tasks.forResult(AuthResult())
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** The default app's FirebaseAuth. */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
