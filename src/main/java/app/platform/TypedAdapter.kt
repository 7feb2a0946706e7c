/*
 * Adapts one object to many unrelated callback interfaces: each constructor records an adapterType
 * tag and a single payload, and each override casts payload to the type that method needs and
 * forwards to it. Callers must only use the methods that fit the constructor they called, because
 * no method checks adapterType before casting. The payload decides the behaviour: a continuation
 * for e and g, a byte buffer for d, a query for s and k, a pointer map for buildResult, or a
 * function for h and l.
 */
package app.platform

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.ads.zzfxo
import com.google.android.gms.internal.ads.zzhap
import com.google.android.gms.internal.ads.zzhbi
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import account.edit.i1_2
import account.edit.l1_2
import n.s0_2
import o4.a2_2
import o4.b2_2
import o4.c2_2
import o4.e2_2
import rz.r0_2
import app.campaign2.n4_2
import app.campaign2.s4
import app.campaign2.t1_2

open class TypedAdapter : zzhap, ca.f_2<Any?>, s0_2, com.google.android.gms.common.api.internal.s_2<Any?, Any?>,
    kr.d_2, rz.f_2<Any?>, rz.g_2, s4, v.q_2, u6.f_2, r1.d_2, zzfxo, ae.c_2<Any?> {
    /**
     * Set once by a constructor; only the int constructor and toString read it.
     */
    val adapterType: Int

    /**
     * Mutable so that takeInputStream can clear it.
     */
    var payload: Any? = null

    /**
     * The caller supplies both tag and payload, so keeping them consistent is up to the caller.
     */
    constructor(payload: Any?, adapterType: Int) {
        this.adapterType = adapterType
        this.payload = payload
    }

    /**
     * api is not kept; only the request is stored, for accept to cast back.
     */
    constructor(api: pd.a_2, request: qd.y_2) {
        this.adapterType = 7
        this.payload = request
    }

    constructor(sdk: AppMeasurementSdk, listener: v0.j_2) {
        this.adapterType = 12
        this.payload = listener
        val eventListener = se.b_2(this, 1)
        sdk.a.zzf(eventListener)
    }

    constructor(workDatabase: WorkDatabase) {
        this.adapterType = 13
        this.payload = workDatabase
    }

    /**
     * Tags 6, 9 and 23 get a fresh payload, 16 sets it to null, 18 leaves it unset, and any other
     * tag gets an 8-byte buffer, exactly the size of the one long that d writes.
     */
    constructor(adapterType: Int) {
        this.adapterType = adapterType
        when (adapterType) {
            6 -> this.payload = gm.i_2(0)
            9 -> this.payload = s.q_2(null)
            16 -> this.payload = null
            18 -> {}
            // When store.b is false, the message goes to s1.a_2.a if store.c is already true, but
            // store.a() still runs and store.c is then set.
            23 -> {
                val store = r1.c_2()
                this.payload = store
                if (!store.b) {
                    if (store.c) {
                        s1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.a()
                    store.c = true
                }
            }
            else -> this.payload = ByteBuffer.allocate(8)
        }
    }

    /**
     * view is not kept; the window wrapper is chosen by API level, for example API 31 falls in the
     * 30 to 34 range and gets c2_2.
     */
    constructor(window: Window, view: View) {
        this.adapterType = 5
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 35) {
            this.payload = e2_2(window)
        } else if (sdkInt >= 30) {
            this.payload = c2_2(window)
        } else if (sdkInt >= 26) {
            this.payload = b2_2(window)
        } else {
            this.payload = a2_2(window)
        }
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        this.adapterType = 15
        // The third argument is fixed at 0.01f; get returns this same object for any index.
        this.payload = v.b0_2(dampingRatio, stiffness, 0.01f)
    }

    override fun a(i: Int) {}

    /**
     * o must be the client and o1 the completion source; the callback is built from that source
     * and sent with the stored request to the client's service.
     */
    override fun accept(o: Any?, o1: Any?) {
        val request = this.payload as qd.y_2
        val client: com.google.android.gms.common.internal.f_2 = o as zzp
        @Suppress("UNCHECKED_CAST")
        val source = o1 as TaskCompletionSource<Any?>
        val callback = pd.b_2(source)
        (client.getService() as zzs).zzc(callback, request)
    }

    /**
     * An empty or null s2 drops the event, logging s3 only when measurement.u is set; otherwise a
     * task built from this, s2, s3 and bundle is passed to N on measurement.d().
     */
    override fun b(bundle: Bundle, s2: String?, s3: String?) {
        val measurement = this.payload as n4_2
        if (TextUtils.isEmpty(s2)) {
            val service = measurement.u
            if (service != null) {
                val monitor = service.f
                t1_2.m(monitor)
                monitor.p.b("AppId not known when logging event", s3)
            }
            return
        }
        measurement.d().N(fc.c_2(this, s2, s3, bundle))
    }

    override fun c(call: rz.z_2): Any {
        val future = rz.h_2(call)
        call.s(m0.k0_2(future, 8))
        return future
    }

    /**
     * Hashes bs and then the 8 big-endian bytes of value, so value 1 adds seven zero bytes and
     * then 0x01. The shared buffer is rewound and written under its own lock so that concurrent
     * calls cannot mix their bytes.
     */
    override fun d(bs: ByteArray, o: Any?, digest: MessageDigest) {
        val value = o as Long
        digest.update(bs)
        val buffer = this.payload as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(value).array())
        }
    }

    /**
     * When response.a.z is true, response.b resumes the waiting continuation; otherwise it resumes
     * with the exception ae.r_2 builds from the response.
     */
    override fun e(call: rz.d_2<Any?>, response: r0_2<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = this.payload as CancellableContinuation<Any?>
        if (response.a.z) {
            continuation.resume(response.b)
            return
        }
        continuation.resumeWithException(ae.r_2(response))
    }

    override fun f(): Type {
        return this.payload as Type
    }

    override fun g(call: rz.d_2<Any?>, e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (this.payload as CancellableContinuation<Any?>).resumeWithException(e)
    }

    override fun get(i: Int): v.z_2 {
        return this.payload as v.b0_2
    }

    /**
     * The item pairs the current time in milliseconds, as text, with the uri text and is passed,
     * wrapped, to the payload function.
     */
    override fun h(uri: Uri) {
        val item = nz.c_2(System.currentTimeMillis().toString(), uri.toString())
        @Suppress("UNCHECKED_CAST")
        (this.payload as (Any?) -> Any?).invoke(i1_2(j7.b0_2.L(item)))
    }

    override fun j(i: Int) {}

    /**
     * Index 0 is skipped. For every later index, query.d[i] chooses the array to bind from: 1 from
     * e, 2 from f, 3 from p, 4 from q, 5 calls f(i) with no value, and any other code binds
     * nothing. For example, d = [0, 2, 5] binds f[1] at 1 and calls f(2).
     */
    override fun k(statement: u6.e_2) {
        val query = this.payload as w6.e_2
        val length = query.d.size
        for (i in 1 until length) {
            val bindingType = query.d[i]
            if (bindingType != 1) {
                if (bindingType != 2) {
                    if (bindingType != 3) {
                        if (bindingType != 4) {
                            if (bindingType == 5) {
                                statement.f(i)
                            }
                        } else {
                            // The p and q entries used must be non-null, or !! throws.
                            statement.K(i, query.q[i]!!)
                        }
                    } else {
                        statement.p(i, query.p[i]!!)
                    }
                } else {
                    statement.t(i, query.f[i])
                }
            } else {
                statement.d(i, query.e[i])
            }
        }
    }

    override fun l() {
        @Suppress("UNCHECKED_CAST")
        (this.payload as (Any?) -> Any?).invoke(l1_2.a)
    }

    override fun m(i: Int, f: Float) {}

    /**
     * Any Throwable, including a payload of another type, is swallowed, and a report built from
     * on.d_2(this, 0) is passed to io.a_2.t instead.
     */
    fun setAttribute(name: String?, attributeValue: String) {
        try {
            (this.payload as gm.i_2).f(name, attributeValue)
        } catch (e: Throwable) {
            io.a_2.t(1, null, null, on.d_2(this, 0), 6)
        }
    }

    /**
     * Hands the stream over once: the payload is cleared, so a second call returns null.
     */
    fun takeInputStream(): InputStream? {
        val inputStream = this.payload as InputStream?
        this.payload = null
        return inputStream
    }

    /**
     * Each pointer yields one change that joins its current values to the previous time, position
     * and down state, and the stored map is then updated for the next event.
     */
    fun buildResult(event: s7.e_2, positionCalculator: y2.u_2): ra.o_2 {
        val previousData = this.payload as s.q_2
        val pointers = event.b as List<*>
        val changes = s.q_2(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as r2.y_2
            val id = data.a
            val previous = previousData.d(id) as r2.x_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // With no stored entry for this id, the pointer's own time and position are used and
            // it counts as previously up.
            if (previous == null) {
                previousTime = data.b
                previousPosition = data.d
                previousDown = false
            } else {
                previousTime = previous.a
                previousDown = previous.c
                // The stored position is data.c from the last event, converted by J before use.
                previousPosition = positionCalculator.J(previous.b)
            }
            val changeId = data.a
            changes.j(changeId, r2.w_2(
                changeId,
                data.b,
                data.d,
                data.e,
                data.f,
                previousTime,
                previousPosition,
                previousDown,
                data.g,
                data.i,
                data.j,
                data.k))
            // Down pointers keep an entry for the next event, and released ones are removed so
            // that a reused id starts fresh.
            val down = data.e
            if (down) {
                previousData.j(id, r2.x_2(data.b, data.c, down))
            } else {
                previousData.l(id)
            }
        }
        return ra.o_2(changes, event)
    }

    fun setEnabled(enabled: Boolean) {
        (this.payload as mf.t1_2).C(enabled)
    }

    override fun s(): String {
        return (this.payload as w6.e_2).b
    }

    override fun toString(): String {
        // Only tag 6 prints its payload's d(); other tags use the default text.
        return when (this.adapterType) {
            6 -> (this.payload as gm.i_2).d().toString()
            else -> super.toString()
        }
    }

    /**
     * A NullPointerException while building the banner request is passed to zzhbi.zzc and that
     * result returned instead; other exceptions propagate.
     */
    override fun zza(): ListenableFuture<*> {
        val loader = this.payload as BannerAdLoader
        return try {
            loader.createAdRequest(loader.adConfig, null, "BANNER", null, null, Bundle()).zza()
        } catch (e: NullPointerException) {
            zzhbi.zzc(e)
        }
    }

    override fun zzb(i: Int, l: Long, s2: String?) {
        // l is a start time in milliseconds, so a start 250 ms ago reports 250.
        val elapsed = System.currentTimeMillis() - l
        (this.payload as zb.f_2).q.zzf(i, elapsed, s2)
    }

    override fun zza_3(): Any {
        // A null from the wrapped provider fails at once instead of being returned.
        val provided = (this.payload as ae.c_2<*>).zza_3() as zd.e_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return provided
    }

    override fun zza(i: Int, l: Long) {
        val elapsed = System.currentTimeMillis() - l
        (this.payload as zb.f_2).q.zzb(i, elapsed)
    }
}
