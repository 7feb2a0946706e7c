// Stands in for com.google.firebase:firebase-auth, which is not served here. No sign-in server is
// reachable: nobody is signed in, and an anonymous sign-in fails.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/** A signed-in user; nobody is signed in here. */
class FirebaseUser private constructor()

/** The outcome of a sign-in; none succeeds here. */
class AuthResult private constructor()

class FirebaseAuth private constructor() {
    /** Nobody is signed in. */
    val currentUser: FirebaseUser? = null

    /** No server is reachable, so the sign-in fails. */
    fun signInAnonymously(): Task<AuthResult> =
        Tasks.forException(IllegalStateException("Firebase Auth is not available"))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** The default app's FirebaseAuth. */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
