/*
 * Routes several unrelated callback interfaces through one class, with the integer passed at
 * construction choosing what each call does. As a Task continuation, code 15 turns the task's
 * outcome into a completed Task holding a ve.c_2, while code 27 and every other code return fixed
 * integers. The e method picks a registrar factory by code. The apply method either encodes a
 * record to bytes or maps a list of p_2 records to a0_2 objects. No state is kept between calls
 * beyond that fixed code.
 */
package app.firebase

import ab.e2_2
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import j7.a0_2
import j7.h_2
import j7.z_2
import mf.n2_2
import app.timestamp.i_2
import app.session.p_2
import sh.n_2
import sh.q0_2
import sh.r0_2
import app.animation2.w_2
import java.nio.charset.Charset
import java.util.HashSet
import java.util.UUID

class FirebaseAdapter(val array: Int) : eb.e_2<Any?, Any?>, cf.e_2<Any?>, q.a_2<Any?, Any?>, w_2,
    Continuation<Any?, Any?>, bg.a_2 {

    /**
     * The first argument is discarded, so only the code reaches the primary constructor.
     */
    constructor(ignored: Any?, array: Int) : this(array)

    /**
     * For code 15 both branches return an already completed Task, so a failed input task reaches
     * the next continuation as a successful Task carrying an error value rather than as a failure.
     */
    override fun then(param: Task<Any?>): Any? {
        when (this.array) {
            15 -> {
                if (param.isSuccessful) {
                    return Tasks.forResult(ve.c_2.a(param.result as ve.b_2))
                } else {
                    val exception = param.exception!!
                    val fallbackMessage = "Unknown error generating App Check token"
                    // An exception with a null message still yields a readable message through the
                    // fixed fallback text.
                    val finalMessage = exception.message ?: fallbackMessage
                    val cause = param.exception
                    val exception2 = i_2(finalMessage, cause)
                    return Tasks.forResult(
                        ve.c_2("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", exception2)
                    )
                }
            }

            // These codes return plain integers rather than Tasks: 403 for code 27 and -1 for
            // anything else, including code 2 or 6.
            27 -> return 403
            else -> return -1
        }
    }


    /**
     * Any code not listed here, for example 2 or 15, falls through to TransportRegistrar.a.
     */
    override fun e(p1: e2_2): Any? {
        when (this.array) {
            3 -> return FirebaseInstallationsRegistrar.a(p1)
            9 -> return FirebaseSessionsRegistrar.b(p1)
            10 -> return FirebaseSessionsRegistrar.a(p1)
            16 -> return TransportRegistrar.c(p1)
            17 -> return TransportRegistrar.b(p1)
            else -> return TransportRegistrar.a(p1)
        }
    }

    override fun a(p1: Float): Float {
        return p1
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any?): Any? {
        when (this.array) {
            // Code 2 serializes the n2_2 value to a string through nf.c_2.a.d and returns its
            // UTF-8 bytes.
            2 -> return nf.c_2.a.d(p1 as n2_2).toByteArray(Charset.forName("UTF-8"))

            // A null list gives null rather than an empty list, and each record becomes one a0_2
            // in the same order.
            6 -> return (p1 as List<p_2>?)?.map { workInfoPojo ->
                val progress = if (workInfoPojo.q.isNotEmpty()) workInfoPojo.q[0] else h_2.b
                val id = UUID.fromString(workInfoPojo.a)
                val state = workInfoPojo.b
                val tags = HashSet(workInfoPojo.p)
                val outputData = workInfoPojo.c
                val runAttemptCount = workInfoPojo.h
                val generation = workInfoPojo.m
                val constraints = workInfoPojo.g
                val initialDelay = workInfoPojo.d
                val interval = workInfoPojo.e
                // An interval of 0 marks a non-periodic record, so periodicityInfo stays null.
                val periodicityInfo = if (interval != 0L) {
                    z_2(interval, workInfoPojo.f)
                } else {
                    null
                }
                // A schedule time is computed only when state b is 1; every other state gets
                // Long.MAX_VALUE. Inside this branch the first flag reduces to runAttemptCount >
                // 0, so a record with state 1 and 0 attempts passes false.
                val nextScheduleTime = if (workInfoPojo.b == 1) {
                    com.bumptech.glide.c_2.j(
                        workInfoPojo.b == 1 && runAttemptCount > 0,
                        runAttemptCount,
                        workInfoPojo.i,
                        workInfoPojo.j,
                        workInfoPojo.k,
                        workInfoPojo.l,
                        interval != 0L,
                        initialDelay,
                        workInfoPojo.f,
                        interval,
                        workInfoPojo.n
                    )
                } else {
                    Long.MAX_VALUE
                }
                return@map a0_2(
                    id,
                    state,
                    tags,
                    outputData,
                    progress,
                    runAttemptCount,
                    generation,
                    constraints,
                    initialDelay,
                    periodicityInfo,
                    nextScheduleTime,
                    workInfoPojo.o
                )
            }

            else -> {
                // Any code other than 2 or 6 takes this path, and the log line always names
                // SESSION_START whatever the q0_2 event holds.
                val encoded = r0_2.b.d(p1 as q0_2)
                Log.d("FirebaseSessions", "Session Event Type: ${n_2.SESSION_START.name}")
                return encoded.toByteArray(cv.a_2.a)
            }
        }
    }

}
