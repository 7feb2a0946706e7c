// Stands in for com.google.firebase:firebase-firestore, which is not served here. No Firestore
// server is reachable: each collection keeps the documents added to it in memory, for the process.
// Only the members that the app calls, and a collection's read (get), with which a test checks it.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/** A document that was added. */
class DocumentReference internal constructor()

/** A document as read: its fields. */
class DocumentSnapshot internal constructor(val data: Map<String, Any>)

/** A collection's documents as read, in the order they were added. */
class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

/** A collection of documents. */
class CollectionReference internal constructor(private val documents: MutableList<DocumentSnapshot>) {
    /** Keeps the document (a map of its fields) in the collection and answers with its reference. */
    @Suppress("UNCHECKED_CAST")
    fun add(data: Any): Task<DocumentReference> {
        documents += DocumentSnapshot(data as Map<String, Any>)
        return Tasks.forResult(DocumentReference())
    }

    /** Reads the collection's documents. */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(documents.toList()))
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
    private val collections = mutableMapOf<String, MutableList<DocumentSnapshot>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(collections.getOrPut(collectionPath) { mutableListOf() })

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

/** The default app's FirebaseFirestore. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
