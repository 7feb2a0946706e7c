// Stands in for com.google.firebase:firebase-firestore, which is not served here. No Firestore
// server is reachable: adding a document fails.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/** A document of a collection; none is added here. */
class DocumentReference private constructor()

/** A collection of documents. */
class CollectionReference {
    /** No server is reachable, so the document is not added. */
    fun add(data: Any): Task<DocumentReference> =
        Tasks.forException(IllegalStateException("Firestore is not available"))
}

/** Markers for values that the server fills in on write. */
class FieldValue private constructor() {
    companion object {
        private val serverTimestamp = FieldValue()

        /** The marker for the server's time of the write. */
        @JvmStatic
        fun serverTimestamp(): FieldValue = serverTimestamp
    }
}

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference()

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

/** The default app's FirebaseFirestore. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
