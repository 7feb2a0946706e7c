/*
 * Holds two untyped slots, first and second, that each method casts to the types it needs, so one
 * class serves several unrelated roles depending on which constructor filled it. In one role it
 * upgrades an SQLite schema step by step, with tableExists, tableContainsColumn and
 * runIfTablesMissing guarding each step. In another it turns condition JSON into graphs of hp.g_2
 * nodes and back (parseActionIds, parseFilterNode and mergeNodes one way; toTriggerJson,
 * convertToJsonTree and nodeToJson the other). A third role packs stored data points and
 * identifiers into size-capped batches and saves them. Other roles include executor hand-off, a
 * cross-process file lock, push bundle navigation parsing and several interface callbacks. Calling
 * a method on an instance built for a different role fails at the cast.
 */
package app.db

import ab.v1_2
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.v0_2
import com.google.android.gms.internal.firebase_auth_api.zzaer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.protobuf.q0_2
import app.core2.z2
import ea.z_2
import f5.x_2
import gg.d0_2
import gg.w_2
import j7.b0_2
import app.dispatch2.s_2
import app.model3.c0_2
import pushbase.logs.v_2
import la.u_2
import app.report.h0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Locale
import java.util.Stack
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong

@Suppress("UNCHECKED_CAST")
class SdkHelper : OnCompleteListener<Any?>, f5.o_2<Any?>, i1.h_2, SuccessContinuation<Any?, Any?>, la.m_2, u6.c_2 {

    /**
     * Primary slot whose type depends on the role: SQLiteDatabase for migrations, c0_2 for node
     * and batch work, a Bundle for parsing, a FileChannel for the lock, a list of bucket names for
     * the registry, and so on.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot paired with first, for example the FileLock in the lock role, the bucket map
     * in the registry role, or the monitor object that batchData synchronizes on.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores both values unchanged; acquireLock uses it to pair the open channel (first) with its
     * lock (second), which is the order releaseLock expects.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Walks depth-first with an explicit stack from the given nodes along every f link and sets
     * each node's e to false. No visited set is kept, so a node reachable by several paths is
     * reset once per path, and the walk relies on f links forming no cycle.
     */
    fun clearExecutedFlags(nodes: Set<hp.g_2>) {
        jk.h_2.a((first as c0_2).a(), 0, null, null, fp.n_2(this, 9), 7)
        val nodesToVisit = Stack<hp.g_2>()
        nodesToVisit.addAll(nodes)
        while (!nodesToVisit.isEmpty()) {
            val popped = nodesToVisit.pop()
            popped.e = false
            nodesToVisit.addAll(popped.f)
        }
    }

    /**
     * Does nothing when second is already null. Clearing second before calling W0(true) means a
     * repeated call, including one made while W0 runs, finds null and returns at once.
     */
    fun clearPending() {
        if ((second as o2.b_2?) != null) {
            second = null
            (first as x.g_2).W0(true)
        }
    }

    /**
     * Each block runs only when fromVersion is below its step number, so the steps above the
     * stored version run in ascending order and the database ends at version 18. For example,
     * fromVersion 12 runs the blocks for 13 through 18, while fromVersion 0 runs every block
     * except the version-3 rebuild, which excludes 0 because the version-1 block has just created
     * those tables.
     */
    fun runSchemaUpgrades(fromVersion: Int) {
        // Page size for the two backfill loops; it is given to each w_2 cursor factory that runs a
        // query ending in LIMIT ?, and no selectionArgs are passed for that placeholder.
        val batchSize = 100
        val db = first as SQLiteDatabase
        val startTime = System.currentTimeMillis()
        // Fresh databases get their base tables here; runIfTablesMissing creates a group only when
        // none of its tables exist, and it throws if only some of them do.
        if (fromVersion < 1) {
            runIfTablesMissing(arrayOf("mutation_queues", "mutations", "document_mutations"), gg.c0_2(this, 7))
            runIfTablesMissing(arrayOf("targets", "target_globals", "target_documents"), gg.c0_2(this, 1))
            runIfTablesMissing(arrayOf("remote_documents"), gg.c0_2(this, 4))
        }
        // Versions 1 and 2 have their target tables dropped and rebuilt from scratch, so any
        // target data stored in them is discarded.
        if (fromVersion < 3 && fromVersion != 0) {
            if (tableExists("targets")) {
                db.execSQL("DROP TABLE targets")
            }
            if (tableExists("target_globals")) {
                db.execSQL("DROP TABLE target_globals")
            }
            if (tableExists("target_documents")) {
                db.execSQL("DROP TABLE target_documents")
            }
            runIfTablesMissing(arrayOf("targets", "target_globals", "target_documents"), gg.c0_2(this, 1))
        }
        // The count check puts a row of zeros into target_globals when the table does not hold
        // exactly one row, for example when it is new and empty. Step 7 later reads
        // highest_listen_sequence_number from this row.
        if (fromVersion < 4) {
            if (DatabaseUtils.queryNumEntries(db, "target_globals") != 1L) {
                db.execSQL(
                    "INSERT INTO target_globals (highest_target_id, highest_listen_sequence_number, last_remote_snapshot_version_seconds, last_remote_snapshot_version_nanos) VALUES (?, ?, ?, ?)",
                    arrayOf("0", "0", "0", "0")
                )
            }
            if (!tableContainsColumn("target_globals", "target_count")) {
                db.execSQL("ALTER TABLE target_globals ADD COLUMN target_count INTEGER")
            }
            // The update has no WHERE clause, so every row of target_globals gets target_count set
            // to the current number of rows in targets.
            val targetCount = DatabaseUtils.queryNumEntries(db, "targets")
            val values = ContentValues()
            values.put("target_count", targetCount)
            db.update("target_globals", values, null, null)
        }
        if (fromVersion < 5 && !tableContainsColumn("target_documents", "sequence_number")) {
            db.execSQL("ALTER TABLE target_documents ADD COLUMN sequence_number INTEGER")
        }
        // Each mutation_queues row is handed to the d0_2 reader built with 1, and the cursor is
        // closed by use when the loop ends or throws.
        if (fromVersion < 6) {
            val mutationQueueReader = d0_2(this, 1)
            db.rawQuery("SELECT uid, last_acknowledged_batch_id FROM mutation_queues", null).use { cursor ->
                while (cursor.moveToNext()) {
                    mutationQueueReader.accept(cursor)
                }
            }
        }
        // Step 7 gives every remote document that lacks one a row with target_id 0 in
        // target_documents, stamped with the highest listen sequence number from target_globals.
        // It reads that number first and requires it to be present.
        if (fromVersion < 7) {
            val highestSequenceNumber: Long? =
                db.rawQuery("SELECT highest_listen_sequence_number FROM target_globals LIMIT 1", null).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else null
                }
            rx.b_2.z(highestSequenceNumber != null, "Missing highest sequence number")
            // The null case was already passed to rx.b_2.z above; the !! still throws
            // NullPointerException if a null gets this far.
            val sequenceNumber: Long = highestSequenceNumber!!
            val insertSentinel =
                db.compileStatement("INSERT INTO target_documents (target_id, path, sequence_number) VALUES (0, ?, ?)")
            val cursorFactory = w_2(arrayOf<Any?>(batchSize), 0)
            var resultsFound: BooleanArray
            // Pages until a pass finds nothing. Each inserted row makes its path fail the NOT
            // EXISTS test, so the next query returns only paths not yet handled; 250 unmatched
            // documents take passes of 100, 100 and 50, and then an empty pass ends the loop. The
            // one-element array is the flag set inside the use block.
            do {
                resultsFound = booleanArrayOf(false)
                db.rawQueryWithFactory(
                    cursorFactory,
                    "SELECT RD.path FROM remote_documents AS RD WHERE NOT EXISTS (SELECT TD.path FROM target_documents AS TD WHERE RD.path = TD.path AND TD.target_id = 0) LIMIT ?",
                    null, null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        resultsFound[0] = true
                        insertSentinel.clearBindings()
                        insertSentinel.bindString(1, cursor.getString(0))
                        insertSentinel.bindLong(2, sequenceNumber)
                        // Each insert reuses the compiled statement: bindings are cleared, then
                        // the path and the shared sequence number are bound; an executeInsert
                        // result of -1 goes to rx.b_2.z with the failure message.
                        rx.b_2.z(insertSentinel.executeInsert() != -1L, "Failed to insert a sentinel row")
                    }
                }
            } while (resultsFound[0])
        }
        // Step 8 fills collection_parents from the paths in both remote_documents and
        // document_mutations. Each path read from a row is decoded by rx.b_2.j and then n() is
        // applied. A row is written only when collectionParentsIndex.a accepts that value, and
        // INSERT OR REPLACE replaces a conflicting row instead of raising.
        if (fromVersion < 8) {
            runIfTablesMissing(arrayOf("collection_parents"), gg.c0_2(this, 0))
            val collectionParentsIndex = z_2(1)
            val insertParent =
                db.compileStatement("INSERT OR REPLACE INTO collection_parents (collection_id, parent) VALUES (?, ?)")
            db.rawQuery("SELECT path FROM remote_documents", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val collectionPath = rx.b_2.j(cursor.getString(0)).n() as hg.l_2
                    if (collectionParentsIndex.a(collectionPath)) {
                        val collectionId = collectionPath.g()
                        val parentPath = collectionPath.n() as hg.l_2
                        insertParent.clearBindings()
                        insertParent.bindString(1, collectionId)
                        insertParent.bindString(2, rx.b_2.l(parentPath))
                        insertParent.execute()
                    }
                }
            }
            // Same handling as the loop above, applied to paths that only pending mutations
            // reference.
            db.rawQuery("SELECT path FROM document_mutations", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val collectionPath = rx.b_2.j(cursor.getString(0)).n() as hg.l_2
                    if (collectionParentsIndex.a(collectionPath)) {
                        val collectionId = collectionPath.g()
                        val parentPath = collectionPath.n() as hg.l_2
                        insertParent.clearBindings()
                        insertParent.bindString(1, collectionId)
                        insertParent.bindString(2, rx.b_2.l(parentPath))
                        insertParent.execute()
                    }
                }
            }
        }
        // The two read-time columns must be added together: when both exist the targets are
        // rewritten, when neither exists both are added, and the one-without-the-other case is
        // passed to rx.b_2.z.
        if (fromVersion < 9) {
            val hasReadTimeSeconds = tableContainsColumn("remote_documents", "read_time_seconds")
            val hasReadTimeNanos = tableContainsColumn("remote_documents", "read_time_nanos")
            rx.b_2.z(
                hasReadTimeSeconds == hasReadTimeNanos,
                "Table contained just one of read_time_seconds or read_time_nanos"
            )
            if (hasReadTimeSeconds && hasReadTimeNanos) {
                rewriteTargets()
            } else {
                db.execSQL("ALTER TABLE remote_documents ADD COLUMN read_time_seconds INTEGER")
                db.execSQL("ALTER TABLE remote_documents ADD COLUMN read_time_nanos INTEGER")
            }
        }
        // rewriteTargets runs at most once per upgrade. A database below 9 that already has both
        // read-time columns runs it in the block above. A database at exactly 9 skips that block,
        // because 9 < 9 is false, and runs it here instead.
        if (fromVersion == 9) {
            rewriteTargets()
        }
        // Step 11 recomputes canonical_id for every target by decoding its stored target_proto
        // blob with lg.g_2.S. The id comes from second's m(target) result via a.n(), so second
        // must be the mh.c_2 set by the two-value constructor.
        if (fromVersion < 11) {
            db.rawQuery("SELECT target_id, target_proto FROM targets", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val targetId = cursor.getInt(0)
                    val targetProto = cursor.getBlob(1)
                    try {
                        val target = lg.g_2.S(targetProto)
                        db.execSQL(
                            "UPDATE targets SET canonical_id  = ? WHERE target_id = ?",
                            arrayOf<Any?>((second as mh.c_2).m(target).a.n(), targetId)
                        )
                    } catch (e: q0_2) {
                        rx.b_2.m("Failed to decode Query data for target %s", targetId)
                        throw NullPointerException()
                    }
                }
            }
        }
        if (fromVersion < 12) {
            runIfTablesMissing(arrayOf("bundles", "named_queries"), gg.c0_2(this, 5))
        }
        // Step 13 adds path_length and fills it in pages of 100 rows where it is still NULL.
        // Setting the value removes a row from the next page query, so the do-while loop ends
        // after the first pass that finds no rows.
        if (fromVersion < 13) {
            if (!tableContainsColumn("remote_documents", "path_length")) {
                db.execSQL("ALTER TABLE remote_documents ADD COLUMN path_length INTEGER")
            }
            val cursorFactory = w_2(arrayOf<Any?>(batchSize), 0)
            val updatePathLength = db.compileStatement("UPDATE remote_documents SET path_length = ? WHERE path = ?")
            var resultsFound: BooleanArray
            do {
                resultsFound = booleanArrayOf(false)
                db.rawQueryWithFactory(
                    cursorFactory,
                    "SELECT path FROM remote_documents WHERE path_length IS NULL LIMIT ?", null, null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        resultsFound[0] = true
                        val encodedPath = cursor.getString(0)
                        val path = rx.b_2.j(encodedPath)
                        updatePathLength.clearBindings()
                        // The stored length is the size of the decoded path's a list, bound
                        // alongside the original encoded path so the WHERE clause matches the row
                        // that was read.
                        updatePathLength.bindLong(1, path.a.size.toLong())
                        updatePathLength.bindString(2, encodedPath)
                        rx.b_2.z(updatePathLength.executeUpdateDelete() != -1, "Failed to update document path")
                    }
                }
            } while (resultsFound[0])
        }
        // Step 14 creates the overlay and migration-tracking tables and records BUILD_OVERLAYS.
        // INSERT OR IGNORE avoids an error when a conflicting row is already there.
        if (fromVersion < 14) {
            runIfTablesMissing(arrayOf("document_overlays"), gg.c0_2(this, 6))
            runIfTablesMissing(arrayOf("data_migrations"), gg.c0_2(this, 2))
            db.execSQL(
                "INSERT OR IGNORE INTO data_migrations (migration_name) VALUES (?)",
                arrayOf("BUILD_OVERLAYS")
            )
        }
        // Documents whose read_time_seconds is still NULL get 0 for both read-time parts, so later
        // code reading them never sees a NULL there.
        if (fromVersion < 15) {
            db.execSQL("UPDATE remote_documents SET read_time_seconds = 0, read_time_nanos = 0 WHERE read_time_seconds IS NULL")
        }
        if (fromVersion < 16) {
            runIfTablesMissing(arrayOf("index_configuration", "index_state", "index_entries"), gg.c0_2(this, 8))
        }
        if (fromVersion < 17) {
            runIfTablesMissing(arrayOf("globals"), gg.c0_2(this, 3))
        }
        // The column check keeps a partly upgraded database from failing on a duplicate ALTER
        // TABLE.
        if (fromVersion < 18 && !tableContainsColumn("remote_documents", "document_type")) {
            db.execSQL("ALTER TABLE remote_documents ADD COLUMN document_type INTEGER")
        }
        // The target version in the elapsed-time message is fixed at 18, matching the last step
        // above.
        s7.f_2.q(
            1, "SQLiteSchema", "Migration from version %s to %s took %s milliseconds", fromVersion, 18,
            System.currentTimeMillis() - startTime
        )
    }

    /**
     * Hands runnable to the ExecutorService held in second's value. It returns false without
     * submitting when the service is shut down, and also when submit throws, as ExecutorService
     * does for a rejected task. It returns true only once the task has been accepted. Note that
     * this uses second, while execute uses first.
     */
    fun submit(runnable: Runnable): Boolean {
        val executor = second as fu.q_2
        try {
            if ((executor.value as ExecutorService).isShutdown) {
                io.a_2.t(0, null, null, zj.b_2(this, 4), 7)
                return false
            }
            (executor.value as ExecutorService).submit(runnable)
            return true
        } catch (e: Throwable) {
            io.a_2.t(1, e, null, zj.b_2(this, 5), 4)
            return false
        }
    }

    fun tableContainsColumn(table: String, column: String): Boolean {
        val columns = ArrayList<String?>()
        val cursor = (first as SQLiteDatabase).rawQuery("PRAGMA table_info($table)", null)
        try {
            val nameIndex = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex))
            }
        } finally {
            cursor.close()
        }
        return columns.indexOf(column) != -1
    }

    /**
     * Any row in sqlite_master whose tbl_name equals the name is enough for true; the name is
     * given to the w_2 cursor factory rather than to selectionArgs.
     */
    fun tableExists(table: String): Boolean {
        val db = first as SQLiteDatabase
        return db.rawQueryWithFactory(
            w_2(arrayOf<Any?>(table), 0), "SELECT 1=1 FROM sqlite_master WHERE tbl_name = ?", null,
            null
        ).use { cursor -> cursor.moveToFirst() }
    }

    /**
     * Processes entities in order and does nothing for null. Each entity is first passed to
     * first's D. If that throws SQLException, throwIfNotUniqueViolation rethrows anything that is
     * not a uniqueness error, which stops the remaining entities. Only a uniqueness error falls
     * back to second's z for that entity.
     */
    fun upsert(connection: t6.a_2, entities: Iterable<*>?) {
        if (entities != null) {
            for (entity in entities) {
                try {
                    (first as wu.a_2).D(connection, entity)
                } catch (e: SQLException) {
                    throwIfNotUniqueViolation(e)
                    (second as s7.f_2).z(connection, entity)
                }
            }
        }
    }

    /**
     * When bit value 4 of rasterizer.c is set, it returns true without adding a span. Otherwise
     * first is created once, wrapping the sequence itself if it is already Spannable or a
     * SpannableString copy if not, and each later call adds one x_2 span over start to end on that
     * same wrapper.
     */
    override fun a(sequence: CharSequence, start: Int, end: Int, rasterizer: f5.w_2): Boolean {
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        if ((first as f5.z_2?) == null) {
            first = f5.z_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = x_2(rasterizer)
        (first as f5.z_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Acts only when second's b holds an exception. In that case a non-null bitmap is passed to
     * pool.c and then the stored exception is thrown; with no stored exception the call has no
     * effect.
     */
    override fun b(bitmap: Bitmap?, pool: fa.a_2) {
        val exception = (second as ya.d_2).b
        if (exception != null) {
            if (bitmap != null) {
                pool.c(bitmap)
            }
            throw exception
        }
    }

    /**
     * Returns the wrapper built by a, or null if a has never reached the point where it creates
     * one.
     */
    override fun c(): Any? {
        return first as f5.z_2?
    }

    /**
     * compareAndSet(1, 1) succeeds only when the value is already 1, and it leaves the value
     * unchanged. So first is invoked only when the value is anything other than 1.
     */
    override fun cancel() {
        if (!(second as q1.a_2).compareAndSet(1, 1)) {
            (first as s_2).invoke()
        }
    }

    /**
     * Runs while holding the object's own monitor, so reading a's size and writing c cannot
     * interleave with other blocks synchronized on the same object.
     */
    override fun d() {
        val stream = first as u_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    /**
     * Builds the result from configuration.a, the string in first, configuration.c.b, and whatever
     * second's e returns for the same configuration, so building one result first runs second's e.
     */
    override fun e(configuration: u6.b_2): u6.d_2 {
        return o6.b_2(configuration.a, first as String, configuration.c.b, (second as u6.c_2).e(configuration))
    }

    /**
     * Joins two condition graphs by adding every node of pathNodes2 to the f set of each leaf
     * reachable from pathNodes1, where a leaf is a node with an empty f. pathNodes1 is changed in
     * place and returned. For example, with A→B and a separate C, merging {X} gives B→X and C→X.
     * If either input is empty, the other is returned unchanged.
     */
    fun mergeNodes(pathNodes1: Set<hp.g_2>, pathNodes2: Set<hp.g_2>): Set<hp.g_2> {
        val sdkInstance = first as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 0), 7)
        if (pathNodes2.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 1), 7)
            return pathNodes1
        }
        if (pathNodes1.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 2), 7)
            return pathNodes2
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.p_2(this, pathNodes1, 1), 7)
        val nodesToVisit = Stack<hp.g_2>()
        nodesToVisit.addAll(pathNodes1)
        // A LinkedHashSet keeps leaves in the order they are found and counts a leaf shared by
        // several branches only once. The pathNodes2 objects themselves are shared by every leaf,
        // not copied.
        val setOfLeafNodes = LinkedHashSet<hp.g_2>()
        while (!nodesToVisit.isEmpty()) {
            val popped = nodesToVisit.pop()
            if (popped.f.isEmpty()) {
                setOfLeafNodes.add(popped)
                continue
            }
            nodesToVisit.addAll(popped.f)
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, v0_2(this, setOfLeafNodes, 15), 7)
        for (child in setOfLeafNodes) {
            for (parent in pathNodes2) {
                child.f.add(parent)
            }
        }
        return pathNodes1
    }

    @Throws(JSONException::class)
    fun parseActionIds(campaignDetailJson: JSONObject): Set<hp.g_2> {
        val sdkInstance = first as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.q_2(this, campaignDetailJson, 2), 7)
        val node = campaignDetailJson.getJSONObject("primary_condition")
        val nodeToJson2 = node.getJSONObject("included_filters")
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.q_2(this, nodeToJson2, 3), 7)
        val filters = nodeToJson2.getJSONArray("filters")
        val hashSet = LinkedHashSet<hp.g_2>()
        val length = filters.length()
        for (i in 0 until length) {
            val jSONObject = filters.getJSONObject(i)
            val actionName = jSONObject.getString("action_name")
            val attributes = jSONObject.optJSONObject("attributes")
            val hasExecuted =
                if (jSONObject.getBoolean("executed")) {
                    hp.h_2.HAS_EXECUTED
                } else {
                    hp.h_2.HAS_NOT_EXECUTED
                }
            val nodeVersion = hp.i_2.PRIMARY
            hashSet.add(
                hp.g_2(
                    actionName,
                    attributes,
                    hasExecuted,
                    nodeVersion,
                    jSONObject.optBoolean("has_condition_satisfied", false),
                    LinkedHashSet()
                )
            )
        }
        if (!campaignDetailJson.has("secondary_condition")) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 8), 7)
            return hashSet
        }
        val secondaryFilters =
            campaignDetailJson.getJSONObject("secondary_condition").getJSONObject("included_filters")
        return mergeNodes(hashSet, parseFilterNode(secondaryFilters))
    }

    @Throws(JSONException::class)
    fun parseFilterNode(campaignDetailJson: JSONObject): Set<hp.g_2> {
        val sdkInstance = first as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.q_2(this, campaignDetailJson, 4), 7)
        if (!campaignDetailJson.has("filter_operator")) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 29), 7)
            val actionName = campaignDetailJson.getString("action_name")
            val attributes = campaignDetailJson.optJSONObject("attributes")
            val hasExecuted =
                if (campaignDetailJson.getBoolean("executed")) {
                    hp.h_2.HAS_EXECUTED
                } else {
                    hp.h_2.HAS_NOT_EXECUTED
                }
            val nodeVersion = hp.i_2.SECONDARY
            return k6.x_2.v0(
                hp.g_2(
                    actionName,
                    attributes,
                    hasExecuted,
                    nodeVersion,
                    campaignDetailJson.optBoolean("has_condition_satisfied", false),
                    LinkedHashSet()
                )
            )
        }
        val filterOperator = campaignDetailJson.getString("filter_operator")
        val filters = campaignDetailJson.getJSONArray("filters")
        jk.h_2.a(sdkInstance.a(), 0, null, null, a00.r_2(this, filters, filterOperator, 19), 7)
        val nodeMerged = kotlin.jvm.internal.x_2<MutableSet<hp.g_2>>()
        nodeMerged.a = LinkedHashSet()
        val length = filters.length()
        for (i in 0 until length) {
            val filterSet = parseFilterNode(filters.getJSONObject(i))
            if (filterOperator == "or") {
                nodeMerged.a.addAll(filterSet)
            } else if (nodeMerged.a.size == 0) {
                nodeMerged.a.addAll(filterSet)
            } else {
                // The result of mergeNodes goes through gu.l_2.D1 before being stored back into
                // the holder.
                nodeMerged.a = gu.l_2.D1(mergeNodes(nodeMerged.a, filterSet))
            }
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, f1.s_2(10, this, nodeMerged), 7)
        return nodeMerged.a
    }

    @Throws(JSONException::class)
    fun toTriggerJson(trigger: hp.d_2): JSONObject {
        val nodes = trigger.d
        val sdkInstance = first as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.p_2(this, nodes, 0), 7)
        if (nodes.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 1), 7)
            return JSONObject()
        }
        val campaignJson = JSONObject()
        val primaryCondition = JSONObject()
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 28), 7)
        val primaryFilters = JSONArray()
        for (node in nodes as Set<hp.g_2>) {
            primaryFilters.put(nodeToJson(node))
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.r_2(this, primaryFilters, 1), 7)
        val includedFilters = JSONObject().put("filter_operator", "or").put("filters", primaryFilters)
        val triggerJson = campaignJson.put("primary_condition", primaryCondition.put("included_filters", includedFilters))
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.q_2(this, triggerJson, 0), 7)
        if (!(gu.l_2.b1(nodes) as hp.g_2).f.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 2), 7)
            val waitPeriod = trigger.f
            val waitTime = JSONObject().put("wait_period", waitPeriod / 1000).put("unit", "seconds")
            triggerJson.put("trigger_wait_time", waitTime)
            val secondaryCondition = JSONObject()
            val secondaryNodes = (gu.l_2.b1(nodes) as hp.g_2).f
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 11), 7)
            var secondaryFilters: JSONObject
            // A single secondary node is converted as a tree; if the result has no
            // filter_operator, meaning it was a bare leaf, it is wrapped in a one-entry "or" list
            // so included_filters always carries an operator.
            if (secondaryNodes.size == 1) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, fp.n_2(this, 12), 7)
                secondaryFilters = convertToJsonTree(gu.l_2.b1(secondaryNodes) as hp.g_2)
                if (!secondaryFilters.has("filter_operator")) {
                    secondaryFilters = JSONObject().put("filter_operator", "or")
                        .put("filters", JSONArray(k6.x_2.v0(secondaryFilters) as Collection<*>))
                }
            } else {
                // Several secondary nodes are converted one by one and listed as alternatives
                // under "or".
                val secondaryArray = JSONArray()
                for (node in secondaryNodes as Set<hp.g_2>) {
                    secondaryArray.put(convertToJsonTree(node))
                }
                jk.h_2.a(sdkInstance.a(), 0, null, null, fp.r_2(this, secondaryArray, 0), 7)
                secondaryFilters = JSONObject().put("filter_operator", "or").put("filters", secondaryArray)
            }
            triggerJson.put("secondary_condition", secondaryCondition.put("included_filters", secondaryFilters))
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.q_2(this, triggerJson, 1), 7)
        return triggerJson
    }

    /**
     * Synchronizes on second, the monitor made by the variant-18 constructor, so two batchData
     * calls on the same instance never overlap. Batching runs when the DATAPOINTS count is
     * non-zero or ml.c_2's d() returns true. The loop then creates and saves batches until both
     * pending lists come back empty or a save fails, which means it depends on each successful
     * pass removing what it saved. Every Throwable is caught, so a failure ends batching without
     * reaching the caller.
     */
    fun batchData(context: Context, identifiers: lk.d_2?, force: Boolean) {
        synchronized(second!!) {
            try {
                jk.h_2.a(
                    (first as c0_2).a(), 0, null, null,
                    com.moe.pushlibrary.activities.b_2(this, force, 9), 7
                )
                val repository = gm.a_2.a(context, first as c0_2)
                val localRepository = repository.b
                val localSdkInstance = localRepository.p as c0_2
                var hasDataPoints = false
                // A failure while counting rows leaves hasDataPoints false, so batching then goes
                // ahead only if d() or force allows it.
                try {
                    jk.h_2.a(localSdkInstance.a(), 0, null, null, ml.g_2(localRepository, 22), 7)
                    if ((localRepository.s as xl.e_2).b("DATAPOINTS") != 0L) {
                        hasDataPoints = true
                    }
                } catch (e: Throwable) {
                    jk.h_2.a(localSdkInstance.a(), 1, e, null, ml.g_2(localRepository, 23), 4)
                }
                if (hasDataPoints || (repository.b.d as ml.c_2).d()) {
                    jk.h_2.a((first as c0_2).a(), 0, null, null, tj.a_2(this, 8), 7)
                    while (true) {
                        val dataPoints = repository.b.I()
                        val pendingIdentifiers = repository.D()
                        // Nothing left to batch.
                        if (dataPoints.isEmpty() && pendingIdentifiers.isEmpty()) {
                            break
                        }
                        if (!createAndSaveBatches(context, identifiers, dataPoints, pendingIdentifiers)) {
                            jk.h_2.a((first as c0_2).a(), 0, null, null, tj.a_2(this, 9), 7)
                            break
                        }
                    }
                } else if (force) {
                    jk.h_2.a((first as c0_2).a(), 0, null, null, tj.a_2(this, 10), 7)
                    val empty = gu.q_2.a
                    createAndSaveBatches(context, identifiers, empty, empty)
                }
                jk.h_2.a((first as c0_2).a(), 0, null, null, tj.a_2(this, 11), 7)
            } catch (e: Throwable) {
                jk.h_2.a((first as c0_2).a(), 1, e, null, tj.a_2(this, 12), 4)
            }
        }
    }

    fun createAndSaveBatches(
        context: Context,
        identifiers: lk.d_2?,
        dataPoints: List<qk.d_2>,
        pendingIdentifiers: List<Any?>
    ): Boolean {
        val sdkInstance = first as c0_2
        val repository = gm.a_2.a(context, sdkInstance)
        val skippedDataPoints = ArrayList<qk.d_2>()
        val skippedIdentifiers = ArrayList<Any?>()
        var batchDataPoints: List<qk.d_2> = dataPoints
        var batchIdentifiers: List<Any?> = pendingIdentifiers
        lateinit var emptyList: gu.q_2
        lateinit var batchCompanion: ok.i_2
        var batch: ok.j_2?
        while (true) {
            val localRepository = gm.a_2.a(context, sdkInstance).b
            val sdkState = localRepository.d as ml.c_2
            var consent: al.b_2? = localRepository.M()
            val isAppVersionChanged = bk.a_2.a(context).c != sdkState.r()
            val dataPointCount = batchDataPoints.size
            val events = ArrayList<h0_2>(gu.m_2.K0(batchDataPoints, 10))
            for (dataPoint in batchDataPoints) {
                val json = cw.c_2.d
                val details = dataPoint.c
                events.add(json.b(details, h0_2.Companion.serializer()) as h0_2)
            }
            val sessionId = gm.f_2.o()
            val requestTime = gm.a_2.b()
            val preferences = (localRepository.f as pk.a_2).a
            var lastBatchNumber = 0L
            // The new batch number is the stored events_batch_number plus one, and a stored
            // Long.MAX_VALUE counts as 0 so the addition cannot overflow: a stored 41 gives 42,
            // and a stored MAX_VALUE gives 1.
            val storedBatchNumber = preferences.getLong("events_batch_number", 0L)
            if (storedBatchNumber != Long.MAX_VALUE) {
                lastBatchNumber = storedBatchNumber
            }
            val batchNumber = lastBatchNumber + 1L
            emptyList = gu.q_2.a
            val sources: List<ok.p_2>
            // Sources are filled only when identifiers and their c are non-null and k7.q_2.q0
            // rejects the source. An empty extras map is sent as null, not as an empty object.
            if (identifiers != null) {
                val source = identifiers.c
                if (source != null) {
                    var sourceList: List<ok.p_2>? = if (!k7.q_2.q0(source)) {
                        val extras = source.h
                        b0_2.L(
                            ok.p_2(
                                source.a, source.b, source.c, source.d, source.e, source.f, source.g,
                                if (extras.isEmpty()) null else extras
                            )
                        )
                    } else {
                        null
                    }
                    if (sourceList == null) {
                        sourceList = emptyList
                    }
                    sources = sourceList
                } else {
                    sources = emptyList
                }
            } else {
                sources = emptyList
            }
            val userIdentifiers: ok.m_2? = if (identifiers != null) {
                ok.m_2(identifiers.a, identifiers.b)
            } else {
                null
            }
            // M() must not return null because of the !!. When its a flag is false, consent is
            // dropped, so no yk.j_2 device info is attached.
            if (!consent!!.a) {
                consent = null
            }
            val deviceInfo = if (consent != null) yk.j_2(false) else null
            var integratedModules: LinkedHashMap<String, String>?
            if (isAppVersionChanged) {
                val modules = gm.f_2.k()
                val appMeta = bk.a_2.a(context)
                val nonCustomModules = ArrayList<kk.w_2>()
                for (module in modules) {
                    if (!(module as kk.w_2).c) {
                        nonCustomModules.add(module)
                    }
                }
                val moduleList = gu.l_2.B1(nonCustomModules)
                if (!moduleList.isEmpty()) {
                    moduleList.add(kk.w_2("app", appMeta.b, false))
                }
                // Capacity is never below 16, whatever value gu.w_2.o0 gives for the module count.
                var capacity = gu.w_2.o0(gu.m_2.K0(moduleList, 10))
                if (capacity < 16) {
                    capacity = 16
                }
                integratedModules = LinkedHashMap(capacity)
                val moduleCount = moduleList.size
                var index = 0
                while (index < moduleCount) {
                    val module = moduleList[index] as kk.w_2
                    index++
                    val customModuleMapper = tj.c_2.a
                    val moduleName = module.a
                    val version = module.b
                    val isCustom = module.c
                    val mappedName = customModuleMapper[moduleName] as String?
                    val mappedModule: kk.w_2
                    // A name found in the tj.c_2.a table is used as given. Any other name is split
                    // on "-", and every segment after the first has its first letter raised when
                    // it is lower case, so "push-amp" becomes "pushAmp". A later module that maps
                    // to the same name overwrites the earlier entry.
                    if (mappedName != null) {
                        mappedModule = kk.w_2(mappedName, version, isCustom)
                    } else {
                        // Turns a dashed module name into camel case.
                        val parts = cv.j_2.v0(moduleName, arrayOf("-"))
                        val camelParts = ArrayList<String>(gu.m_2.K0(parts, 10))
                        var partIndex = 0
                        for (segment in parts) {
                            val nextIndex = partIndex + 1
                            var part = segment as String
                            if (partIndex != 0 && part.length > 0) {
                                val builder = StringBuilder()
                                val firstChar = part[0]
                                val firstLetter: String
                                if (Character.isLowerCase(firstChar)) {
                                    val locale = Locale.getDefault()
                                    firstLetter = com.bumptech.glide.b_2.P(firstChar, locale)
                                } else {
                                    firstLetter = firstChar.toString()
                                }
                                part = builder.append(firstLetter).append(part.substring(1)).toString()
                            }
                            camelParts.add(part)
                            partIndex = nextIndex
                        }
                        val joined = gu.l_2.a1(camelParts, "", null, null, null, 62)
                        mappedModule = kk.w_2(joined, version, isCustom)
                    }
                    integratedModules.put(mappedModule.a, version)
                }
                if (integratedModules.isEmpty()) {
                    integratedModules = null
                }
            } else {
                integratedModules = null
            }
            val trackedList = ej.k.b(sdkInstance).a
            val pendingList = if (!trackedList.isEmpty()) trackedList else null
            var changedConfig: Map<*, *>?
            if (isAppVersionChanged) {
                val tracker = com.bumptech.glide.b_2.u(context, sdkInstance)
                val storedVersion = sdkState.r()
                val currentVersion = bk.a_2.a(context).c
                changedConfig = tracker.c
                val emptyMap = gu.r_2.a
                val trackerSdkInstance = tracker.a
                try {
                    jk.h_2.a(trackerSdkInstance.a(), 0, null, null, ak.c_2(tracker, 1), 7)
                    if (tracker.d || storedVersion != currentVersion) {
                        ej.k.f(tracker.b, trackerSdkInstance).f(changedConfig)
                        tracker.d = false
                        jk.h_2.a(trackerSdkInstance.a(), 0, null, null, ak.c_2(tracker, 3), 7)
                    } else {
                        jk.h_2.a(trackerSdkInstance.a(), 0, null, null, ak.c_2(tracker, 2), 7)
                        changedConfig = emptyMap
                    }
                } catch (e: Throwable) {
                    jk.h_2.a(trackerSdkInstance.a(), 1, e, null, ak.c_2(tracker, 4), 4)
                    changedConfig = emptyMap
                }
                if (changedConfig!!.isEmpty()) {
                    changedConfig = null
                }
            } else {
                changedConfig = null
            }
            val meta = ok.g_2(
                sessionId, requestTime, batchNumber, sources, userIdentifiers, deviceInfo,
                integratedModules, pendingList, changedConfig
            )
            val identityRepository = gm.a_2.a(context, sdkInstance)
            val initConfig = sdkInstance.b
            val uniqueId = ej.k.f(context, sdkInstance).b.U()
            val userAttributes = ej.k.f(context, sdkInstance).b.T()
            val storedIdentifiers = identityRepository.b.P()
            var segmentPartner = initConfig.j
            // Each partner id is looked up only when initConfig.j names that partner (SEGMENT or
            // M_PARTICLE), so at most one of the two can be non-null.
            if (segmentPartner != hm.f_2.SEGMENT) {
                segmentPartner = null
            }
            val segmentId: String? = if (segmentPartner != null) {
                identityRepository.B(segmentPartner)
            } else {
                null
            }
            var mParticlePartner = initConfig.j
            if (mParticlePartner != hm.f_2.M_PARTICLE) {
                mParticlePartner = null
            }
            val mParticleId: String? = if (mParticlePartner != null) {
                identityRepository.B(mParticlePartner)
            } else {
                null
            }
            val identityPayload = ok.d_2(uniqueId, userAttributes, storedIdentifiers, segmentId, mParticleId)
            // The identity block is omitted completely when all five of its parts are null.
            val identity =
                if (uniqueId == null && userAttributes == null && storedIdentifiers == null && segmentId == null && mParticleId == null) null else identityPayload
            val identifierPayload = if (!batchIdentifiers.isEmpty()) ok.s_2(batchIdentifiers) else null
            val currentBatch = ok.j_2(dataPointCount, events, meta, identity, identifierPayload)
            batch = currentBatch
            val json = tj.c_2.a()
            batchCompanion = ok.j_2.Companion
            val payload = json.d(batchCompanion.serializer(), currentBatch)
            jk.h_2.a(sdkInstance.a(), 0, null, null, so.a_2(2, this, payload), 7)
            val payloadSize = cv.q_2.M(payload).size
            jk.h_2.a(sdkInstance.a(), 0, null, null, dr.e_2(this, payloadSize, 5), 7)
            // A payload within the limit ends the loop with batch set, ready to be stored.
            if (payloadSize <= 199680) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tj.a_2(this, 2), 7)
                break
            }
            // The batch is too large: shrink it and try again.
            var canShrink = true
            // Shrinking goes in a fixed order. A lone data point with no identifiers is set aside
            // as skipped; a lone identifier with no data points is set aside the same way.
            // Otherwise the identifier list is shortened first, then the data point list, each
            // through gu.l_2.R0(1, …). An oversized batch that has no data points can shrink no
            // further and gives up.
            if (batchDataPoints.size == 1 && batchIdentifiers.isEmpty()) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tj.a_2(this, 3), 7)
                skippedDataPoints.addAll(batchDataPoints)
                batchDataPoints = emptyList
            } else if (batchIdentifiers.size == 1 && batchDataPoints.isEmpty()) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tj.a_2(this, 4), 7)
                skippedIdentifiers.addAll(batchIdentifiers)
                batchIdentifiers = emptyList
            } else if (!batchIdentifiers.isEmpty()) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tj.a_2(this, 5), 7)
                batchIdentifiers = gu.l_2.R0(1, batchIdentifiers)
            } else if (batchDataPoints.isEmpty()) {
                jk.h_2.a(sdkInstance.a(), 2, null, null, tj.a_2(this, 7), 6)
                canShrink = false
            } else {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tj.a_2(this, 6), 7)
                batchDataPoints = gu.l_2.R0(1, batchDataPoints)
            }
            // After shrinking, it tries again while either list still has items; otherwise batch
            // becomes null and nothing is written.
            if (canShrink && (!batchDataPoints.isEmpty() || !batchIdentifiers.isEmpty())) {
                continue
            }
            batch = null
            break
        }
        val result = bl.a_2(batch, skippedDataPoints, batchDataPoints, skippedIdentifiers, batchIdentifiers)
        // Skipped items are passed to repository.v or repository.V and true is returned without
        // storing any batch, so batchData calls again and continues with what is still pending.
        if (!skippedDataPoints.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 2, null, null, tj.b_2(this, result, 0), 6)
            repository.v(skippedDataPoints)
            return true
        }
        if (!skippedIdentifiers.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 2, null, null, tj.b_2(this, result, 1), 6)
            repository.V(skippedIdentifiers)
            return true
        }
        if (batch == null) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tj.a_2(this, 13), 7)
            return true
        }
        val meta = batch.c
        jk.h_2.a(sdkInstance.a(), 0, null, null, so.a_2(3, this, result), 7)
        // meta.c is the batchNumber passed third to ok.g_2, and it goes to repository.I. When
        // modules were included (meta.g), repository.n receives the value that was compared with
        // sdkState.r() at the top of the loop.
        repository.I(meta.c)
        if (meta.g != null) {
            repository.n(bk.a_2.a(context).c)
        }
        val identifiersJson = cw.e_2(emptyList)
        val json = tj.c_2.a()
        val payload = json.d(batchCompanion.serializer(), batch)
        val identifiersString = identifiersJson.toString()
        // The stored row carries id -1, the re-serialized batch, and the string form of a cw.e_2
        // built from the empty list.
        val batchEntity = qk.b_2(-1L, payload, identifiersString, 0)
        val localRepository = repository.b
        val localSdkInstance = localRepository.p as c0_2
        var rowId: Long
        try {
            jk.h_2.a(localSdkInstance.a(), 0, null, null, ml.i_2(localRepository, batchEntity, 1), 7)
            val dataAccessor = localRepository.s as xl.e_2
            val values = (localRepository.r as dp.a_2).e(batchEntity)
            rowId = dataAccessor.a.o("BATCH_DATA", values)
        } catch (e: Throwable) {
            jk.h_2.a(localSdkInstance.a(), 1, e, null, ml.j_2(localRepository, 0), 4)
            rowId = -1L
        }
        // A failed or thrown insert gives -1 and returns false before the identifiers or data
        // points are passed on, so they are still pending for a later run.
        if (rowId == -1L) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tj.a_2(this, 0), 6)
            return false
        }
        // Only after the batch row exists are its identifiers passed to repository.V,
        // core_previous_user_identifiers removed from preferences, and its data points passed to
        // repository.v.
        repository.V(batchIdentifiers)
        (repository.b.f as pk.a_2).a.p("core_previous_user_identifiers")
        if (repository.v(batchDataPoints) == -1L) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tj.a_2(this, 1), 6)
            return false
        }
        return true
    }

    /**
     * Hands each row of targets (target_id, target_proto) to the d0_2 reader built with 0;
     * runSchemaUpgrades calls it from both version-9 paths.
     */
    fun rewriteTargets() {
        val db = first as SQLiteDatabase
        val targetReader = d0_2(this, 0)
        db.rawQuery("SELECT target_id, target_proto FROM targets", null).use { cursor ->
            while (cursor.moveToNext()) {
                targetReader.accept(cursor)
            }
        }
    }

    /**
     * Same contract as submit, but uses the executor in first and execute, so no Future is
     * produced; it returns false on shutdown or when the call throws.
     */
    fun execute(runnable: Runnable): Boolean {
        val executor = first as fu.q_2
        try {
            if ((executor.value as ExecutorService).isShutdown) {
                io.a_2.t(0, null, null, zj.b_2(this, 6), 7)
                return false
            }
            (executor.value as ExecutorService).execute(runnable)
            return true
        } catch (e: Throwable) {
            io.a_2.t(1, e, null, zj.b_2(this, 7), 4)
            return false
        }
    }

    /**
     * Opens the URI produced by the task, reading task.result without checking for success. If
     * some activity handles a VIEW intent and a custom-tabs service exists, the URI opens in a
     * custom tab built by aa.c_2(6).f(). If no such service exists, it opens in a browser with the
     * application id extra. If nothing handles VIEW at all, an error is logged and zzaer.zzb gets
     * the activity and application id.
     */
    override fun onComplete(task: Task<Any?>) {
        val activity = first as GenericIdpActivity
        val applicationId = second as String?
        val intent = Intent("android.intent.action.VIEW")
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            val services: List<ResolveInfo>? = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && !services.isEmpty()) {
                val customTabsIntent: s7.c_2 = aa.c_2(6).f()
                Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                val result = task.result as Uri?
                val launchIntent = customTabsIntent.b as Intent
                launchIntent.data = result
                activity.startActivity(launchIntent, customTabsIntent.c as Bundle?)
                return
            }
            val browserIntent = Intent("android.intent.action.VIEW", task.result as Uri?)
            // The extra key and the two added flags are given on the plain browser path only, not
            // on the custom-tab path.
            browserIntent.putExtra("com.android.browser.application_id", applicationId)
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
            browserIntent.addFlags(1073741824)
            browserIntent.addFlags(268435456)
            activity.startActivity(browserIntent)
            return
        }
        Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        zzaer.zzb(activity, applicationId)
    }

    @Throws(JSONException::class)
    fun nodeToJson(node: hp.g_2): JSONObject {
        jk.h_2.a((first as c0_2).a(), 0, null, null, fp.s_2(this, 11), 7)
        return JSONObject().put("action_name", node.a).put("attributes", node.b)
            .put("executed", node.c == hp.h_2.HAS_EXECUTED).put("has_condition_satisfied", node.e)
    }

    /**
     * Reads the value of the fu.i_2 that constructor(View) stores in second.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (second as fu.i_2).value as InputMethodManager
    }

    @Synchronized
    fun entriesFor(bucket: String): List<Any?> {
        if (!(first as ArrayList<Any?>).contains(bucket)) {
            (first as ArrayList<Any?>).add(bucket)
        }
        var entries = (second as HashMap<Any?, Any?>)[bucket] as List<Any?>?
        if (entries == null) {
            entries = ArrayList()
            (second as HashMap<Any?, Any?>).put(bucket, entries)
        }
        return entries
    }

    @Synchronized
    fun findRegistered(parentCls: Class<*>, dependencyCls: Class<*>): ArrayList<Any?> {
        val serializationCls = ArrayList<Any?>()
        val dependencies = first as ArrayList<Any?>
        for (d in dependencies) {
            val depSet = (second as HashMap<Any?, Any?>)[d as String] as List<*>? ?: continue
            for (pair in depSet as List<ta.c_2>) {
                if (pair.a.isAssignableFrom(parentCls) && dependencyCls.isAssignableFrom(pair.b) && !serializationCls.contains(pair.b)) {
                    serializationCls.add(pair.b)
                }
            }
        }
        return serializationCls
    }

    @Throws(JSONException::class)
    fun convertToJsonTree(eventNode: hp.g_2): JSONObject {
        val sdkInstance = first as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 3), 7)
        val parents = eventNode.f
        if (parents.isEmpty()) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 4), 7)
            return nodeToJson(eventNode)
        }
        // JSONObject does not override equals, so this set removes no entries even when two
        // subtrees give the same content.
        val children = LinkedHashSet<JSONObject>()
        for (parent in parents as Set<hp.g_2>) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 5), 7)
            children.add(convertToJsonTree(parent))
        }
        val child = nodeToJson(eventNode)
        if (children.size == 1) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 6), 7)
            val parentNodeJson = gu.l_2.b1(children) as JSONObject
            if (parentNodeJson.has("filter_operator")) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 7), 7)
                parentNodeJson.getJSONArray("filters").put(child)
                return parentNodeJson
            }
            jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 8), 7)
            return JSONObject().put("filter_operator", "and").put("filter_type", "nested_filters")
                .put("filters", JSONArray(gu.k.z0(arrayOf(child, parentNodeJson)) as Collection<*>))
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, fp.s_2(this, 10), 7)
        val orNode =
            JSONObject().put("filter_operator", "or").put("filter_type", "nested_filters")
                .put("filters", JSONArray(children))
        return JSONObject().put("filter_operator", "and").put("filter_type", "nested_filters")
            .put("filters", JSONArray(gu.k.z0(arrayOf(child, orNode)) as Collection<*>))
    }

    /**
     * The Boolean result decides what happens to cached crash reports. False deletes the session
     * files that match jf.m_2.r and every file in the three report folders, then completes
     * controller.q with null and returns a finished task. True completes the data-collection
     * source g and chains first's success, running tm.k(this, 19) on controller.e.a.
     */
    override fun then(result: Any?): Task<Any?> {
        val shouldSend = result as Boolean
        val controller = second as jf.m_2
        if (!shouldSend) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.g
            val sessionFilter = jf.m_2.r
            for (file in pf.c_2.e((fileStore.c as File).listFiles(sessionFilter)) as List<File>) {
                file.delete()
            }
            val reportsStore = (controller.m.b as pf.a_2).b
            pf.a_2.a(pf.c_2.e((reportsStore.e as File).listFiles()))
            pf.a_2.a(pf.c_2.e((reportsStore.f as File).listFiles()))
            pf.a_2.a(pf.c_2.e((reportsStore.g as File).listFiles()))
            controller.q.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val dataCollection = controller.b
        if (!shouldSend) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (dataCollection.g as TaskCompletionSource<Any?>).trySetResult(null)
        return (first as Task<Any?>).onSuccessTask(controller.e.a, tm.k(this, 19))
    }

    /**
     * Anything carrying moe_action is handled by parseActionBundle. Otherwise moe_webUrl takes
     * precedence over gcm_webUrl, and a key that is present but holds null still hides gcm_webUrl.
     * A URL that cv.j_2.k0 does not reject is parsed and given to l; in every other case the whole
     * bundle goes to k. Any exception gives null.
     */
    fun parseBundle(): lk.c_2? {
        val bundle = first as Bundle
        val sdkInstance = second as c0_2
        try {
            jk.h_2.a(sdkInstance.a(), 0, null, null, v_2(this, 0), 7)
            if (bundle.containsKey("moe_action")) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, v_2(this, 1), 7)
                return parseActionBundle()
            }
            jk.h_2.a(sdkInstance.a(), 0, null, null, v_2(this, 2), 7)
            val parser = ej.r_2(sdkInstance, 2)
            val url: String? = if (bundle.containsKey("moe_webUrl")) {
                bundle.getString("moe_webUrl")
            } else if (bundle.containsKey("gcm_webUrl")) {
                bundle.getString("gcm_webUrl")
            } else {
                null
            }
            if (url != null && !cv.j_2.k0(url)) {
                val uri = Uri.parse(url)
                return parser.l(uri)
            }
            return parser.k(bundle)
        } catch (e: Exception) {
            jk.h_2.a(sdkInstance.a(), 1, e, null, v_2(this, 3), 4)
            return null
        }
    }

    /**
     * The first action that og.e_2(19).g turns into a wo.f_2 decides the outcome, even when
     * navigationFromAction then returns null for it. Later actions are not tried, an empty array
     * gives null, and exceptions give null.
     */
    fun parseActionBundle(): lk.c_2? {
        try {
            val actions = kd.b_2.n(first as Bundle)
            if (actions.length() != 0) {
                val actionParser = og.e_2(19)
                val length = actions.length()
                for (i in 0 until length) {
                    val action = actionParser.g(actions.getJSONObject(i))
                    if (action is wo.f_2) {
                        return navigationFromAction(action)
                    }
                }
            }
            return null
        } catch (e: Exception) {
            jk.h_2.a((second as c0_2).a(), 1, e, null, v_2(this, 4), 4)
            return null
        }
    }

    /**
     * For deepLink and richLanding, every key in f is added as a query parameter on the URI from e
     * before it is passed to l. For screenName, the key-value bundle itself goes to k. Any other
     * type, or screenName without a bundle, gives null.
     */
    fun navigationFromAction(action: wo.f_2): lk.c_2? {
        val parser = ej.r_2(second as c0_2, 2)
        val navigationType = action.d
        val keyValuePairs = action.f
        when (navigationType) {
            "deepLink", "richLanding" -> {
                var uri = Uri.parse(action.e)
                if (keyValuePairs != null && !keyValuePairs.isEmpty) {
                    val builder = uri.buildUpon()
                    for (key in keyValuePairs.keySet()) {
                        builder.appendQueryParameter(key, keyValuePairs.getString(key))
                    }
                    uri = builder.build()
                }
                return parser.l(uri)
            }
            "screenName" -> if (keyValuePairs != null) {
                return parser.k(keyValuePairs)
            }
        }
        return null
    }

    /**
     * Treats a group of tables as all or nothing. When none exist, createTables runs; an empty
     * array counts the same way and also runs it. When all exist, it only reports the skip. A
     * mixed state throws IllegalStateException naming the first table and the first one that
     * differs from it, e.g. "a exists and b does not" for [a, b, c].
     */
    fun runIfTablesMissing(tables: Array<String>, createTables: Runnable) {
        val builder = StringBuilder("[")
        val tableList = a4.a_2.j(TextUtils.join(", ", tables), "]", builder)
        var tablesExist = false
        for (i in tables.indices) {
            val table = tables[i]
            val exists = tableExists(table)
            if (i == 0) {
                tablesExist = exists
            } else if (exists != tablesExist) {
                val prefix = x.s_2.d("Expected all of ", tableList, " to either exist or not, but ")
                val message = if (tablesExist) j6.c_2.n(z2.m(prefix), tables[0], " exists and ", table, " does not")
                else j6.c_2.n(z2.m(prefix), tables[0], " does not exist and ", table, " does")
                throw IllegalStateException(message)
            }
        }
        if (!tablesExist) {
            createTables.run()
            return
        }
        s7.f_2.q(1, "SQLiteSchema", x.s_2.d("Skipping migration because all of ", tableList, " already exist"))
    }

    /**
     * Messages without a name are ignored, and missing params become an empty Bundle. When params'
     * _o is "clx", the message goes to the receiver in first; otherwise it goes to the one in
     * second. A null receiver means nothing is delivered.
     */
    fun onAnalyticsMessage(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: gf.b_2? = if ("clx" == params.getString("_o")) {
                first as v1_2?
            } else {
                second as f7.j_2?
            }
            receiver?.o(params, name)
        }
    }

    /**
     * Releases the lock before closing its channel. An IOException from release skips the close;
     * either error is logged and not passed on.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * second holds the result of k7.q_2.t0 with fu.j_2.NONE and an r8.m_2 callback bound to this
     * instance, which getInputMethodManager reads.
     */
    constructor(view: View) {
        first = view
        second = k7.q_2.t0(fu.j_2.NONE, r8.m_2(this, 24))
    }

    /**
     * Variant 18 stores a plain Object in second, used only as batchData's monitor; any other
     * variant stores an ej.r_2 built with 1.
     */
    constructor(sdkInstance: c0_2, variant: Int) {
        when (variant) {
            18 -> {
                first = sdkInstance
                second = Any()
            }
            else -> {
                first = sdkInstance
                second = ej.r_2(sdkInstance, 1)
            }
        }
    }

    /**
     * Variant 17 sets up the bucket list and map that entriesFor and findRegistered need; 19 fills
     * only first and leaves second null; any other variant stores two AtomicLong counters.
     */
    constructor(variant: Int) {
        when (variant) {
            17 -> {
                first = ArrayList<Any?>()
                second = HashMap<Any?, Any?>()
            }
            19 -> {
                first = kc.n_2()
            }
            else -> {
                first = AtomicLong()
                second = AtomicLong()
            }
        }
    }

    /**
     * Leaves both slots null, which a and clearPending accept because they create or check their
     * slot before using it.
     */
    constructor()

    companion object {

        @JvmStatic
        fun acquireLock(context: Context): SdkHelper? {
            var lockChannel: FileChannel? = null
            var lock: FileLock? = null
            var exception: Throwable? = null
            try {
                lockChannel =
                    RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
            } catch (e: IOException) {
                exception = e
            } catch (e: Error) {
                exception = e
            } catch (e: OverlappingFileLockException) {
                exception = e
            }
            // The lock is attempted only if opening the channel succeeded, so lockChannel is
            // non-null at the !!.
            if (exception == null) {
                try {
                    lock = lockChannel!!.lock()
                } catch (e: IOException) {
                    exception = e
                } catch (e: Error) {
                    exception = e
                } catch (e: OverlappingFileLockException) {
                    exception = e
                }
            }
            if (exception == null) {
                return SdkHelper(lockChannel, lock) // success
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", exception)
            // Cleanup releases the lock first, then closes the channel, ignoring errors from
            // either step so the original failure is the only one logged.
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (lockChannel != null) {
                try {
                    lockChannel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        // Swallows unique-constraint violations and rethrows everything else.
        @JvmStatic
        fun throwIfNotUniqueViolation(e: SQLException) {
            // A message that is null or matches none of the three cv.j_2.Z checks causes the same
            // exception to be rethrown, so upsert stops there instead of falling back to second's
            // z.
            val message = e.message ?: throw e
            if (!cv.j_2.Z(message, "unique", true) && !cv.j_2.Z(message, "2067", false) && !cv.j_2.Z(message, "1555", false)) {
                throw e
            }
        }
    }
}
