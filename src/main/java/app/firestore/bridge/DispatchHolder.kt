/*
 * Bundles many unrelated callback roles into one class: each instance stores an integer kind and a
 * single payload, and each callback casts that payload to the type it needs. The roles include a
 * continuation that adds an App Check token to a URI fragment, a settings continuation that waits
 * on two report tasks, a service call that completes a task source, and decoders that rebuild
 * stored documents, mutation batches and listen targets (structured queries, single documents or
 * pipelines). Others are matchers for equality and date filters, menu callbacks that schedule and
 * cancel delayed work on a handler, and two methods returning Glide load data objects. Only q()
 * looks at kind; every other method relies on the caller to invoke it on a holder built with a
 * matching payload. The static parseSvgPath borrows a holder's payload as a float buffer that
 * grows and stays grown across calls, and toSortOrders turns index segments into sort orders
 * sharing direction codes 1 and 2 with the query decoder.
 */
package app.firestore.bridge

import android.app.Activity
import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.Region
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.Window
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.internal.ads.zzatb
import com.google.android.gms.internal.ads.zzatg
import com.google.android.gms.internal.ads.zzcfk
import com.google.android.gms.internal.ads.zzdlb
import com.google.android.gms.internal.ads.zzhbf
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.internal.RecaptchaActivity
import dd.g_2
import gg.g0_2
import hg.i_2
import androidx.compose.runtime.State
import ia.d0_2
import ia.e0_2
import ia.t_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.HashSet
import k2.a0_2
import k2.b0_2
import k2.j_2
import k2.n_2
import k2.o_2
import k2.p_2
import k2.q_2
import k2.r_2
import k2.u_2
import k2.v_2
import k2.x_2
import k2.y_2
import k2.z_2
import app.model3.c0_2
import m.w_2
import n.z1_2
import yh.h0_2
import yh.v1_2
import yh.y1_2

/**
 * Shared callback holder; [kind] selects which callback role is in use and [payload] holds the object it works on.
 */
class DispatchHolder : Continuation<Any?, Any?>, e_2, zzatb, s_2, za.a_2, t_2, ia.a_2, d0_2, w_2,
    SuccessContinuation<Any?, Void?>, zzhbf, z1_2, n.m_2 {

    /**
     * Fixed at construction and read only by q(), which chooses between 17, 18 and any other
     * value; the two typed constructors set it to 28 and 22.
     */
    @JvmField
    val kind: Int

    /**
     * Each role casts this to its own type without checking kind, so calling a method on a holder
     * built for another role fails with ClassCastException, and a null payload fails the non-null
     * casts. parseSvgPath may also replace it with a larger array.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Returns a copy of the payload URI; the task's outcome only decides whether the token
     * fragment is added, and the result is always built from the payload.
     */
    override fun then(task: Task<Any?>): Any? {
        val b2 = this.payload as Uri
        val activityCompanion = RecaptchaActivity.c
        val arg = b2.buildUpon()

        if (task.isSuccessful) {
            val appCheckToken = task.result as ve.c_2
            // A non-null error on a successful task is only logged; the token value a is still
            // used below, which the warning calls a placeholder.
            val error = appCheckToken.b

            if (error != null) {
                Log.w(
                    "RecaptchaActivity",
                    "Error getting App Check token; using placeholder token instead. Error: $error"
                )
            }

            // fragment() replaces any fragment the payload URI already had; for example, token
            // value T gives a URI ending in #fac=T.
            arg.fragment("fac=" + appCheckToken.a)
        } else {
            // On failure nothing is added, so the caller gets the payload URI unchanged apart from
            // this log entry.
            com.google.android.gms.internal.ads.a_2.w(
                "Unexpected error getting App Check token: ",
                task.exception!!.message,
                "RecaptchaActivity"
            )
        }
        return arg.build()
    }

    /**
     * Runs after the settings task; a null settings object does not fail the chain but returns an
     * already completed task with a null result, after the warning that reports cannot be sent.
     */
    override fun then(o: Any?): Task<Void?> {
        val settings = o as rf.a_2?
        val core = (this.payload as jf.k).e

        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult(null)
        }
        // With settings present, the returned task completes only after both tasks built from core
        // (the payload's e) finish: the one from jf.m_2.a and the one from core.m.g.
        return Tasks.whenAll(jf.m_2.a(core), core.m.g(null, core.e.a))
    }

    /**
     * Makes one call on the connected service: the payload request is written into a fresh buffer
     * from service.zaa(), handed to service.zad with code 1, and the callback is completed with
     * null as soon as zad returns.
     */
    override fun accept(o: Any?, o1: Any?) {
        val callback = o1 as TaskCompletionSource<Any?>
        val dispatcher: f_2 = o as g_2
        val clientApi = dd.f_2.a
        val service: zaa = dispatcher.getService() as dd.c_2
        val request = this.payload as com.google.android.gms.common.internal.u_2

        val buf = service.zaa()
        zac.zab(buf, request)
        service.zad(1, buf)
        callback.setResult(null)
    }

    /**
     * Compares a value with the payload's d under the operator string g, wrapping both sides with
     * lm.a_2 first. For example, "is" with equal wrapped values gives compareTo 0 and so true;
     * only "exists" and "is" can return true, and every other operator yields false.
     */
    fun matchesExistsOrIs(searchResult: Any?): Boolean {
        val params = this.payload as nm.a_2
        val targetValue = params.d
        val mapper = params.g

        val fieldValue = lm.a_2(searchResult)
        val compareValue = lm.a_2(targetValue)

        return when (mapper) {
            "exists" -> (fieldValue as lm.b_2).a() != null
            "is" -> fieldValue.compareTo(compareValue) == 0
            else -> false
        }
    }

    /**
     * Evaluates a date condition from the payload, passing f as representation, d as the primary
     * value, e as the second (offset) value and g as the operator key. All three values are
     * wrapped with the same representation and key, while "now" values are wrapped as "absolute".
     * "on" and "today" go to helper.D, "after" is a plain greater-than through compareTo, and
     * unknown keys yield false.
     */
    fun matchesDateFilter(fieldValue: Any?): Boolean {
        val filter = this.payload as nm.a_2
        val representation = filter.f
        val matchType = filter.d
        val offsetRaw = filter.e
        val mapperKey = filter.g

        val helper = go.a_2(null)
        val fieldWrapper = lm.c_2(fieldValue, representation, mapperKey, null)
        val primaryRef = lm.c_2(matchType, representation, mapperKey, null)
        val offsetRef = lm.c_2(offsetRaw, representation, mapperKey, null)

        return when (mapperKey) {
            "inTheLast" -> {
                // go.a_2.i receives the field, then the primary value, then now; "inTheNext" below
                // swaps the last two and sets e on the primary wrapper.
                val now = helper.v(Date())
                go.a_2.i(fieldWrapper, primaryRef, lm.c_2(now, "absolute", "inTheLast", null))
            }
            "inTheNext" -> {
                primaryRef.e = true
                val now = helper.v(Date())
                go.a_2.i(fieldWrapper, lm.c_2(now, "absolute", "inTheNext", null), primaryRef)
            }
            "before" -> {
                // The flag e is set only for "before", "inTheNext" and the relative "between"
                // cases; "after" compares with it left unset, so "before" and "after" are not
                // mirror images.
                primaryRef.e = true
                fieldWrapper < primaryRef
            }
            "exists" -> fieldWrapper.a() != null
            "between" -> {
                // The representation picks which bound gets e = true and the argument order:
                // relative_past passes (offset, primary) and flags primary; relative_future passes
                // (primary, offset) and flags offset; anything else passes (primary, offset) with
                // neither flagged.
                when (representation) {
                    "relative_past" -> {
                        primaryRef.e = true
                        go.a_2.i(fieldWrapper, offsetRef, primaryRef)
                    }
                    "relative_future" -> {
                        offsetRef.e = true
                        go.a_2.i(fieldWrapper, primaryRef, offsetRef)
                    }
                    else -> go.a_2.i(fieldWrapper, primaryRef, offsetRef)
                }
            }
            "on", "today" -> helper.D(fieldWrapper, primaryRef)
            "after" -> fieldWrapper > primaryRef
            else -> false
        }
    }

    /**
     * Rebuilds a stored document, using the payload for key and version decoding; the case value
     * from g4.a_2.b must be 0, 1 or 2, and any other value is reported with the document and
     * reaches the throw.
     */
    fun decodeMaybeDocument(document: lg.b_2): hg.j_2 {
        val proto2 = this.payload as s7.l_2

        return when (g4.a_2.b(document.E())) {
            0 -> {
                val deletedDoc = document.G()
                val hasCommitted = document.F()
                val ddoc = hg.j_2.f(proto2.f(deletedDoc.C()), s7.l_2.k(deletedDoc.D()))
                // f becomes 2 only when the stored flag F() is true; otherwise it is left as
                // hg.j_2.f constructed it.
                if (hasCommitted) ddoc.f = 2
                ddoc
            }
            1 -> {
                val foundDoc = document.D()
                val hasCommitted = document.F()
                val key = proto2.f(foundDoc.E())
                val timestamp = s7.l_2.k(foundDoc.F())
                val fields = foundDoc.D()
                val value = hg.k(hg.q_2.k(fields))
                val mdoc = hg.j_2(key)
                mdoc.a(timestamp, value)
                if (hasCommitted) mdoc.f = 2
                mdoc
            }
            2 -> {
                val unknownDoc = document.H()
                val key = proto2.f(unknownDoc.C())
                val timestamp = s7.l_2.k(unknownDoc.D())
                val idoc = hg.j_2(key)
                // This case sets all four fields by hand, and f = 2 is unconditional here, unlike
                // the two cases above where F() decides it.
                idoc.c = timestamp
                idoc.b = 4
                idoc.e = hg.k()
                idoc.f = 2
                idoc
            }
            else -> {
                rx.b_2.m("Unknown MaybeDocument %s", document)
                throw NullPointerException()
            }
        }
    }

    /**
     * Rebuilds a mutation batch: id from F(), local write time from G()'s D() and C(), E() base
     * mutations decoded in order, then the I() entries from H() with each transform merged into
     * the entry before it.
     */
    fun decodeMutationBatch(batch: lg.k): ig.i_2 {
        val batchId = batch.F()
        val proto = this.payload as s7.l_2
        val localWriteTime = batch.G()
        val writeTime = ne.p_2(localWriteTime.D(), localWriteTime.C())
        val baseCount = batch.E()
        val basicMutations = ArrayList<Any?>(baseCount)
        for (i in 0 until baseCount) {
            basicMutations.add(proto.h(batch.D(i)))
        }

        val mutations = ArrayList<Any?>(batch.I())
        var i = 0
        while (i < batch.I()) {
            val mutation = batch.H(i)
            val next = i + 1
            // A transform entry is folded into the patch or set mutation before it.
            if (next < batch.I() && batch.H(next).O()) {
                // The entry that absorbs a transform must pass P(); for example, entries [set,
                // transform, patch] give two mutations, the set with the transform's items
                // appended and the patch unchanged.
                rx.b_2.z(batch.H(i).P(), "TransformMutation should be preceded by a patch or set mutation")
                val builder = y1_2.S(mutation)
                for (transform in batch.H(next).I().A() as Iterable<yh.r_2>) {
                    builder.n()
                    y1_2.A(builder.b as y1_2, transform)
                }
                mutations.add(proto.h(builder.l() as y1_2))
                // Moving i onto the transform, plus the i++ below, skips it so it is not decoded a
                // second time on its own.
                i = next
            } else {
                mutations.add(proto.h(mutation))
            }
            i++
        }

        return ig.i_2(batchId, writeTime, basicMutations, mutations)
    }

    /**
     * Rebuilds a listen target: versions, resume token and sequence number are read first, then
     * the target type ordinal chooses a structured query (0), a single document target (1) or a
     * pipeline (2). Ordinals beyond 2 go to rx.b_2.m and the throw.
     */
    fun decodeTarget(targetProto: lg.g_2): g0_2 {
        val targetId = targetProto.P()
        val rpc = this.payload as s7.l_2
        val snapshotVersion = s7.l_2.k(targetProto.O())
        val lastLimboFreeSnapshotVersion = s7.l_2.k(targetProto.J())
        val resumeToken = targetProto.N()
        val sequenceNumber = targetProto.K()
        val ordinal = targetProto.Q().ordinal
        val target: ne.b_2
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    rx.b_2.m("Unknown targetType %d", targetProto.Q())
                    throw NullPointerException()
                }
                val pipelineTarget = targetProto.L()
                // Only pipeline_type 1 passes the check; the message names 2 as
                // PIPELINETYPE_NOT_SET and any other value as null.
                val isStructured = pipelineTarget.B() == 1
                val pipelineType = pipelineTarget.B()
                rx.b_2.z(
                    isStructured,
                    "Unknown pipeline_type in PipelineQueryTarget: " +
                        if (pipelineType != 1) {
                            if (pipelineType != 2) "null" else "PIPELINETYPE_NOT_SET"
                        } else {
                            "STRUCTURED_PIPELINE"
                        }
                )
                val pipeline = pipelineTarget.C().B()
                val stages = ArrayList<Any?>()
                for (stage in pipeline.B() as Iterable<h0_2>) {
                    val name = stage.D()
                    val args = stage.C() as List<v1_2>
                    // Names are mapped to small codes first, so an unrecognised name becomes -1
                    // and reaches the unsupported-stage error below with its original text.
                    val stageType = when (name) {
                        "collection" -> 0
                        "collection_group" -> 1
                        "sort" -> 2
                        "limit" -> 3
                        "where" -> 4
                        "documents" -> 5
                        else -> -1
                    }
                    val options = jg.j_2.a
                    // Every decoded stage gets the same options object jg.j_2.a, and stages keep
                    // the order in which they appear in the pipeline.
                    val decoded: jg.p_2 = when (stageType) {
                        0 -> {
                            rx.b_2.z(
                                args.size >= 1 && args[0].Z() == 8,
                                "Invalid 'collection' stage: missing or invalid arguments"
                            )
                            val path = hg.l_2.o(args[0].W())
                            jg.b_2(path, rpc, options)
                        }
                        1 -> {
                            rx.b_2.z(
                                args.size >= 1 && args[0].Z() == 6,
                                "Invalid 'collection_group' stage: missing or invalid arguments"
                            )
                            val groupId = args[0].X()
                            jg.a_2(groupId, options)
                        }
                        2 -> {
                            // A sort stage needs at least one argument, and each argument must be
                            // a map holding one expression and one direction; keys other than
                            // those two are ignored.
                            rx.b_2.z(args.size > 0, "Invalid 'sort' stage: missing arguments")
                            val orderings = ArrayList<jg.m_2>()
                            for (ordering in args) {
                                rx.b_2.z(
                                    ordering.Z() == 11,
                                    "Invalid proto_value type for Ordering, expected map_value."
                                )
                                var expression: jg.e_2? = null
                                var direction: jg.l_2? = null
                                for (entry in (ordering.V().C() as Map<*, *>).entries) {
                                    val key = entry.key as String
                                    val value = entry.value as v1_2
                                    if (key == "expression") {
                                        rx.b_2.z(expression == null, "Duplicate 'expression' field in Ordering proto.")
                                        expression = s7.l_2.c(value)
                                    } else if (key == "direction") {
                                        rx.b_2.z(direction == null, "Duplicate 'direction' field in Ordering proto.")
                                        rx.b_2.z(
                                            value.Z() == 6,
                                            "Invalid type for 'direction' field in Ordering proto, expected string_value."
                                        )
                                        val directionName = value.X()
                                        if (directionName == "ascending") {
                                            direction = jg.l_2.ASCENDING
                                        } else {
                                            // Direction strings are case sensitive: only
                                            // "ascending" and "descending" are accepted, so "ASC"
                                            // throws IllegalArgumentException here rather than
                                            // failing a check.
                                            if (directionName != "descending") {
                                                val message = x.s_2.d(
                                                    "Invalid string value '",
                                                    directionName,
                                                    "' for 'direction' field in Ordering proto."
                                                )
                                                throw IllegalArgumentException(message)
                                            }
                                            direction = jg.l_2.DESCENDING
                                        }
                                    }
                                }
                                // These checks run after the whole map has been read, so the order
                                // of the two keys inside the map does not matter.
                                rx.b_2.z(expression != null, "Missing 'expression' field in Ordering proto.")
                                rx.b_2.z(direction != null, "Missing 'direction' field in Ordering proto.")
                                orderings.add(jg.m_2(expression, direction))
                            }
                            jg.o_2(orderings.toTypedArray(), options)
                        }
                        3 -> {
                            rx.b_2.z(
                                args.size >= 1 && args[0].Z() == 3,
                                "Invalid 'limit' stage: missing or invalid arguments"
                            )
                            // Only the first argument is read; any further arguments are not
                            // looked at, and the same holds for the where stage below.
                            val limit = args[0].U().toInt()
                            jg.k(limit, options)
                        }
                        4 -> {
                            rx.b_2.z(args.size >= 1, "Invalid 'where' stage: missing or invalid arguments")
                            val condition = s7.l_2.c(args[0])
                            jg.q_2(condition, options)
                        }
                        5 -> {
                            val paths = ArrayList<hg.l_2>()
                            // Every argument must have type code 8, the same code required for the
                            // collection path; an empty argument list passes the loop and gives an
                            // empty path array.
                            for (document in args) {
                                rx.b_2.z(
                                    document.Z() == 8,
                                    "Invalid argument type for 'documents' stage: expected reference_value"
                                )
                                paths.add(hg.l_2.o(document.W()))
                            }
                            jg.c_2(paths.toTypedArray(), options)
                        }
                        else -> {
                            val message = "Unsupported stage type: " + name
                            throw IllegalArgumentException(message)
                        }
                    }
                    stages.add(decoded)
                }
                // The pipeline source is built from the payload's b, cast to hg.f_2, with the
                // constant 7, and the definition also receives the payload itself.
                val databaseId = rpc.b as hg.f_2
                val pipelineSource = a0.q_2(databaseId, 7)
                val pipelineDefinition = cg.n_2(rpc, pipelineSource, stages)
                target = eg.s_2(pipelineDefinition)
            } else {
                val documentsTarget = targetProto.I()
                val count = documentsTarget.C()
                // Exactly one document is allowed; with 0 or 2 the count is passed to the check
                // along with the message.
                rx.b_2.z(count == 1, "DocumentsTarget contained other than 1 document %d", count)
                val path = s7.l_2.j(documentsTarget.B())
                // A decoded path whose a list has exactly four entries is replaced by hg.l_2.b;
                // any other length goes through s7.l_2.t. The structured query branch applies the
                // same rule.
                val query = eg.l_2.a(if (path.a.size == 4) hg.l_2.b else s7.l_2.t(path)).d()
                target = eg.t_2(query)
            }
        } else {
            val documentQuery = targetProto.M()
            val structuredQuery = documentQuery.C()
            val queryType = documentQuery.D()
            val protoPath = s7.l_2.j(structuredQuery)
            var queryPath: hg.l_2 = if (protoPath.a.size == 4) {
                hg.l_2.b
            } else {
                s7.l_2.t(protoPath)
            }
            val fromCount = queryType.I()
            val collectionGroup: String?
            if (fromCount > 0) {
                rx.b_2.z(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
                val selector = queryType.H()
                // When the selector's B() is true its C() becomes the collection group and the
                // path stays as decoded; otherwise C() is appended to the path and there is no
                // group.
                if (selector.B()) {
                    collectionGroup = selector.C()
                } else {
                    queryPath = queryPath.a(selector.C()) as hg.l_2
                    collectionGroup = null
                }
            } else {
                collectionGroup = null
            }
            val filters: List<Any?> = if (queryType.R()) {
                val filter = s7.l_2.d(queryType.N())
                var flattened: List<Any?>? = null
                // A composite filter without nested composites is kept as its own filter list.
                if (filter is eg.c_2) {
                    val subfilters = filter.a
                    var nested = false
                    for (subfilter in subfilters) {
                        if (subfilter is eg.c_2) {
                            nested = true
                            break
                        }
                    }
                    // Flattening also needs filter.c() to be true; for example, a composite of two
                    // field filters becomes a two-element list, while one holding a nested
                    // composite stays whole as a single entry.
                    if (!nested && filter.c()) {
                        flattened = Collections.unmodifiableList(subfilters)
                    }
                }
                flattened ?: Collections.singletonList(filter)
            } else {
                Collections.EMPTY_LIST
            }
            val orderCount = queryType.L()
            val orders: List<Any?> = if (orderCount > 0) {
                val list = ArrayList<eg.j_2>(orderCount)
                for (i in 0 until orderCount) {
                    val order = queryType.K(i)
                    val field = i_2.o(order.C().B())
                    // Stored direction ordinals 1 and 2 map straight to 1 and 2; any other ordinal
                    // is reported and reaches the throw.
                    val direction = when (order.B().ordinal) {
                        1 -> 1
                        2 -> 2
                        else -> {
                            rx.b_2.m("Unrecognized direction %d", order.B())
                            throw NullPointerException()
                        }
                    }
                    list.add(eg.j_2(direction, field))
                }
                list
            } else {
                Collections.EMPTY_LIST
            }
            // -1L is used when P() is false; otherwise the limit comes from J().B().
            val limit = if (queryType.P()) queryType.J().B() else -1L
            val startAt = if (queryType.Q()) {
                eg.b_2(queryType.M().j(), queryType.M().B())
            } else {
                null
            }
            val endAt = if (queryType.O()) {
                // The end bound passes the negation of G().B(), while the start bound passes
                // M().B() as is; a stored true gives false for endAt but true for startAt.
                eg.b_2(queryType.G().j(), !queryType.G().B())
            } else {
                null
            }
            val query = eg.q_2(queryPath, collectionGroup, filters, orders, limit, startAt, endAt)
            target = eg.t_2(query)
        }
        // Each decoded target, whatever its type, gets the LISTEN purpose and a null final
        // argument.
        val purpose = gg.m_2.LISTEN
        return g0_2(
            target,
            targetId,
            sequenceNumber,
            purpose,
            snapshotVersion,
            lastLimboFreeSnapshotVersion,
            resumeToken,
            null
        )
    }

    /**
     * Returns a state already holding true when compat.c() is 1; otherwise a new state starting at
     * FALSE is handed, together with this holder, to q3.g_2 and registered through compat.h before
     * being returned.
     */
    fun ensureAvailable(): State {
        val compat = f5.j_2.a()
        if (compat.c() == 1) {
            return q3.k(true)
        }
        val loaded = i1.t_2.B(java.lang.Boolean.FALSE)
        compat.h(q3.g_2(loaded, this))
        return loaded
    }

    /**
     * Drops the first weak reference in the payload's d list that points to this exact activity,
     * compared by identity, then detaches the payload's e listener from the activity's window. The
     * window call runs even when no reference matched.
     */
    fun unregisterFrameListener(activity: Activity) {
        val holder = this.payload as ad.p_2
        val list = holder.d as ArrayList<Any?>
        for (i in list.indices) {
            val ref: Reference<*> = list[i] as WeakReference<*>
            if (ref.get() === activity) {
                list.remove(ref)
                // Stopping right after the removal keeps the loop from reading the shortened list
                // with stale indices.
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(holder.e as c4.h_2)
    }

    /**
     * Chooses by kind: 17 builds on the AssetManager payload and passes this holder too, 18 wraps
     * the holder itself, and every other kind expects an a0.q_2 payload.
     */
    override fun q(cmd: ia.y_2): ia.s_2 {
        return when (this.kind) {
            17 -> ia.b_2(0, this.payload as AssetManager, this)
            18 -> e0_2(this)
            else -> ja.a_2(this.payload as a0.q_2)
        }
    }

    /**
     * Builds an ea.r_2 from all seven payload fields in order, casting four to ha.e_2, two to
     * ea.n_2 and the last to t1.g_2.
     */
    override fun b(): Any? {
        val creator = this.payload as ac.o_2
        return ea.r_2(
            creator.a as ha.e_2,
            creator.b as ha.e_2,
            creator.c as ha.e_2,
            creator.d as ha.e_2,
            creator.e as ea.n_2,
            creator.f as ea.n_2,
            creator.g as t1.g_2
        )
    }

    override fun a(menu: m.l_2, allMenusClosing: Boolean) {
        val payload = this.payload as j.w_2
        payload.u(menu)
    }

    /**
     * Cancels everything pending on the presenter's handler, finds the entry in q whose b is this
     * menu, and schedules fc.c_2 for 200 ms later with the entry after it. For entries [A, B, C],
     * a menu matching B passes C, a menu matching C passes null, and an unknown menu returns right
     * after the cancel.
     */
    override fun c(menu: m.l_2, item: m.n_2) {
        val presenter = this.payload as m.f_2
        val handler = presenter.f
        handler.removeCallbacksAndMessages(null)
        val infos = presenter.q
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as m.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < infos.size) infos[index] as m.e_2 else null
        // The menu is the token for the delayed runnable, which lets e() cancel exactly this post
        // with removeCallbacksAndMessages(menu).
        handler.postAtTime(fc.c_2(this, nextInfo, false, item, menu, 2), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Cancels only the callbacks and messages posted with this menu as token, such as the delayed
     * one from c().
     */
    override fun e(menu: m.l_2, item: MenuItem) {
        (this.payload as m.f_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Passes the menu to the window callback's onMenuOpened with 108 when a callback is set;
     * returns true either way.
     */
    override fun f(menu: m.l_2): Boolean {
        val callback: Window.Callback? = (this.payload as j.w_2).u.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * Builds the Glide load data from the given AssetManager and path, with 0 as third argument;
     * the payload is not read.
     */
    override fun h(manager: AssetManager, s: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k(manager, s, 0)
    }

    /**
     * Uses the payload as the ContentResolver, with 1 as third argument.
     */
    override fun k(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(this.payload as ContentResolver, uri, 1)
    }

    override fun zza(zzatg: zzatg) {
        (this.payload as zzcfk).zzd(zzatg)
    }

    /**
     * The value must be a kc.u_2; it is passed to the zzdlb payload's zza.
     */
    override fun zzb(p1: Any?) {
        val payload = payload as zzdlb
        payload.zza(p1 as kc.u_2)
    }

    /**
     * Only the message reaches the payload, so a throwable without one is passed on as null.
     */
    override fun zza(throwable: Throwable) {
        val payload = payload as zzdlb
        payload.zzb(throwable.message)
    }

    /**
     * Leaves payload null, so methods that cast it need a holder from the (arg, kind) constructor
     * instead.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The general form: any payload with any kind. It is the only constructor here that can supply
     * the FloatArray parseSvgPath needs.
     */
    constructor(arg: Any?, kind: Int) {
        this.kind = kind
        this.payload = arg
    }

    /**
     * Fixes kind to 28 and stores second as the payload.
     */
    constructor(scope: c0_2, first: xl.e_2, second: xl.e_2) {
        this.kind = 28
        this.payload = second
    }

    constructor(kind: Int) {
        this.kind = kind

        // Kinds 5, 12, 14 and 21 get their own starting payload; every other kind starts with an
        // empty HashSet.
        this.payload = when (kind) {
            5 -> ad.p_2(1, 0.toByte())
            12 -> Region()
            14 -> ArrayDeque<Any?>()
            21 -> a0.q_2(23)
            else -> {
                HashSet<Any?>()
            }
        }
    }

    /**
     * Fixes kind to 22 and stores the jf.k instance that then(o) reads as its payload.
     */
    constructor(crashlytics: jf.k, type: String) {
        this.kind = 22
        this.payload = crashlytics
    }

    companion object {
        /**
         * Volatile so that a holder written here by one thread is seen by readers on other
         * threads.
         */
        @Volatile
        @JvmField
        var instance: DispatchHolder? = null

        /**
         * Parses SVG path data into a list of path nodes. The holder's payload is used as a growable float buffer.
         *
         * @param s the path data
         * @return the list of nodes
         */
        @JvmStatic
        fun parseSvgPath(holder: DispatchHolder, s: String): ArrayList<Any?> {
            // Nodes are appended in the order the commands appear, one per full group of numbers.
            val list = ArrayList<Any?>()

            var length = s.length
            var offset = 0

            // Characters at or below space, which covers tabs and newlines, are trimmed from both
            // ends so the loops below never see trailing blanks.
            while (offset < length && s[offset] <= ' ') {
                offset++
            }

            while (length > offset && s[length - 1] <= ' ') {
                length--
            }

            var parameterIndex = 0

            while (offset < length) {
                var next: Int
                var command: Char
                while (true) {
                    next = offset + 1
                    command = s[offset]
                    // OR-ing 0x20 folds upper case to lower case, so this accepts any ASCII letter
                    // except e or E, which occur as exponents inside numbers; anything else before
                    // a letter, such as digits before the first command, is skipped.
                    if (command.code or 0x20 in 'a'.code..'z'.code && command.code or 0x20 != 'e'.code) {
                        break
                    }
                    // Reaching the end without a letter yields the NUL command, which only moves
                    // offset to the end.
                    if (next >= length) {
                        command = '\u0000'
                        break
                    }
                    offset = next
                }

                if (command != '\u0000') {
                    val lower = command.code or 0x20

                    // Z and z take no numbers, so parsing is skipped and next stays just past the
                    // letter.
                    if (lower != 'z'.code) {
                        while (next < length && s[next] <= ' ') {
                            next++
                        }

                        val isArc = lower == 'a'.code
                        // The count restarts for each command, so the buffer holds only the
                        // current command's numbers.
                        parameterIndex = 0

                        var value: Float
                        do {
                            // The parser packs the end index into the high half and the float bits into the low half.
                            val packed: Long = if (isArc && 3 <= parameterIndex && parameterIndex < 5) {
                                // Parameter slots 3 and 4 of an arc are flags, read from a single
                                // character so packed flags such as "11" count as two values.
                                k2.b_2.c(next, Math.min(next + 1, length), s)
                            } else {
                                k2.b_2.c(next, length, s)
                            }

                            next = (packed ushr 32).toInt()
                            value = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())

                            // A NaN result ends the command's numbers and is never stored.
                            if (!java.lang.Float.isNaN(value)) {
                                val floatBuffer = holder.payload as FloatArray
                                val nextIndex = parameterIndex + 1
                                floatBuffer[parameterIndex] = value

                                // Growth doubles past the index just written, so after each write
                                // the buffer has room for the next: a 2-slot buffer becomes 4
                                // after the second value. An empty starting array fails on the
                                // first write, and the larger array stays on the holder for later
                                // calls.
                                if (nextIndex >= floatBuffer.size) {
                                    val grown = FloatArray(nextIndex * 2)
                                    holder.payload = grown
                                    System.arraycopy(floatBuffer, 0, grown, 0, floatBuffer.size)
                                }
                                parameterIndex = nextIndex
                            }

                            // Whitespace and commas both separate numbers, so "1,2" and "1 2" read
                            // the same.
                            while (next < length && (s[next] <= ' ' || s[next] == ',')) {
                                next++
                            }
                        } while (next < length && !java.lang.Float.isNaN(value))
                    }

                    // Read again because the growth step may have replaced the payload, leaving
                    // the loop's local array stale.
                    val floats = holder.payload as FloatArray

                    when (command) {
                        'A' -> {
                            // Numbers are taken in groups of seven; 14 numbers give two arc nodes,
                            // and with 10 the last three are dropped. Slots 3 and 4 become
                            // booleans, true when non-zero.
                            for (idx in 0..parameterIndex - 7 step 7) {
                                list.add(j_2(
                                    floats[idx],
                                    floats[idx + 1],
                                    floats[idx + 2],
                                    java.lang.Float.compare(floats[idx + 3], 0.0f) != 0,
                                    java.lang.Float.compare(floats[idx + 4], 0.0f) != 0,
                                    floats[idx + 5],
                                    floats[idx + 6]
                                ))
                            }
                        }
                        'C' -> {
                            // Same grouping with six numbers per node; fewer than six numbers give
                            // no node at all.
                            for (idx in 0..parameterIndex - 6 step 6) {
                                list.add(k2.l_2(floats[idx], floats[idx + 1], floats[idx + 2], floats[idx + 3], floats[idx + 4], floats[idx + 5]))
                            }
                        }
                        'H' -> {
                            for (idx in 0..parameterIndex - 1) {
                                list.add(k2.m_2(floats[idx]))
                            }
                        }
                        'L' -> {
                            for (idx in 0..parameterIndex - 2 step 2) {
                                list.add(n_2(floats[idx], floats[idx + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair becomes the move node and each further pair the same
                            // node type as L; a single number gives nothing.
                            if (parameterIndex - 2 >= 0) {
                                list.add(o_2(floats[0], floats[1]))
                                for (idx in 2..parameterIndex - 2 step 2) {
                                    list.add(n_2(floats[idx], floats[idx + 1]))
                                }
                            }
                        }
                        'Q' -> {
                            for (idx in 0..parameterIndex - 4 step 4) {
                                list.add(p_2(floats[idx], floats[idx + 1], floats[idx + 2], floats[idx + 3]))
                            }
                        }
                        'S' -> {
                            for (idx in 0..parameterIndex - 4 step 4) {
                                list.add(q_2(floats[idx], floats[idx + 1], floats[idx + 2], floats[idx + 3]))
                            }
                        }
                        'T' -> {
                            for (idx in 0..parameterIndex - 2 step 2) {
                                list.add(r_2(floats[idx], floats[idx + 1]))
                            }
                        }
                        'V' -> {
                            for (idx in 0..parameterIndex - 1) {
                                list.add(b0_2(floats[idx]))
                            }
                        }
                        'Z', 'z' -> {
                            // Both cases add the same shared k2.k.c instance.
                            list.add(k2.k.c)
                        }
                        'a' -> {
                            for (idx in 0..parameterIndex - 7 step 7) {
                                list.add(k2.s_2(
                                    floats[idx],
                                    floats[idx + 1],
                                    floats[idx + 2],
                                    java.lang.Float.compare(floats[idx + 3], 0.0f) != 0,
                                    java.lang.Float.compare(floats[idx + 4], 0.0f) != 0,
                                    floats[idx + 5],
                                    floats[idx + 6]
                                ))
                            }
                        }
                        'c' -> {
                            for (idx in 0..parameterIndex - 6 step 6) {
                                list.add(k2.t_2(floats[idx], floats[idx + 1], floats[idx + 2], floats[idx + 3], floats[idx + 4], floats[idx + 5]))
                            }
                        }
                        'h' -> {
                            for (idx in 0..parameterIndex - 1) {
                                list.add(u_2(floats[idx]))
                            }
                        }
                        'l' -> {
                            for (idx in 0..parameterIndex - 2 step 2) {
                                list.add(v_2(floats[idx], floats[idx + 1]))
                            }
                        }
                        'm' -> {
                            if (parameterIndex - 2 >= 0) {
                                // Lower-case form of M: the first pair gives a k2.w_2, further
                                // pairs the same node type as l.
                                list.add(k2.w_2(floats[0], floats[1]))
                                for (idx in 2..parameterIndex - 2 step 2) {
                                    list.add(v_2(floats[idx], floats[idx + 1]))
                                }
                            }
                        }
                        'q' -> {
                            for (idx in 0..parameterIndex - 4 step 4) {
                                list.add(x_2(floats[idx], floats[idx + 1], floats[idx + 2], floats[idx + 3]))
                            }
                        }
                        's' -> {
                            for (idx in 0..parameterIndex - 4 step 4) {
                                list.add(y_2(floats[idx], floats[idx + 1], floats[idx + 2], floats[idx + 3]))
                            }
                        }
                        't' -> {
                            for (idx in 0..parameterIndex - 2 step 2) {
                                list.add(z_2(floats[idx], floats[idx + 1]))
                            }
                        }
                        'v' -> {
                            for (idx in 0..parameterIndex - 1) {
                                list.add(a0_2(floats[idx]))
                            }
                        }
                        else -> {
                            // Reached by letters not listed above, such as b or X; the whole parse
                            // stops with this exception and no partial list is returned.
                            throw IllegalArgumentException("Unknown command for: $command")
                        }
                    }
                    // Both branches resume at next, which already points past this command's
                    // numbers and separators.
                    offset = next
                } else {
                    offset = next
                }
            }

            return list
        }

        /**
         * Converts each index segment into a sort order on its field: 3 when g4.a_2.a(mode, 2)
         * holds, otherwise 1 for ASCENDING and 2 for any other value, so the mode test takes
         * precedence over the direction.
         */
        @JvmStatic
        fun toSortOrders(index: xh.c_2): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (segment in index.z() as Iterable<xh.b_2>) {
                val field = i_2.o(segment.z())
                val mode = segment.B()
                val direction = when {
                    g4.a_2.a(mode, 2) -> 3
                    segment.A() == xh.a_2.ASCENDING -> 1
                    else -> 2
                }

                list.add(hg.d_2(direction, field))
            }
            return list
        }
    }
}
