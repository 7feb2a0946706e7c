/*
 * One class plays several unrelated roles, chosen by the constructor that sets type, using four
 * untyped slots (source, payload, extra, count) whose meaning depends on that role. As an
 * interceptor chain (type 7), proceed hands the interceptor at index count a new instance with
 * count+1 until the list ends. As an outgoing flow controller (type 9), writeData, updateWindow
 * and flushWindows share the connection StreamState in extra and flush the FrameWriter in payload.
 * As a JSON path tracker (type 4), buildPath reads parallel arrays in payload and extra, while the
 * looper getter and sendRequest serve the type 0 role.
 */
package app.messaging

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray
import android.view.ViewGroup
import com.google.android.gms.common.data.DataBuffer
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzcki
import com.google.android.gms.internal.ads.zzfzw
import com.google.android.gms.internal.cloudmessaging.zze
import com.google.android.gms.tasks.Task
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import descriptors.Descriptor
import descriptors.ListKind
import app.inapp3.ResponseFactory
import items.Item
import json.PathMarkers
import androidx.navigation.NavBackStackEntry
import metrics.FrameMetricsListener
import app.model3.CoreComponents
import okhttp3.Interceptor
import overlay.WebViewOverlayException
import reader.JsonReader
import app.auth.navigation.SignUpRoute
import androidx.core.os.bundleOf
import serialization.RequestConfig
import app.serialization.SectionedPayload
import app.serialization.SerializableGroup
import app.session.ContextProvider
import app.session.CountryRepository
import slots.Slot
import http2.FrameWriter
import transport.StreamRegistry
import transport.StreamState
import app.util.AppUtils
import writes.WriteCounter
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class MessengerIpcClient {
    // Selects which role this instance plays; each constructor sets its own kind.
    val type: Int

    /**
     * Each role reads these slots differently: for type 9, source is the StreamRegistry, payload
     * the FrameWriter and extra the connection-level StreamState.
     */
    var source: Any? = null
    var payload: Any? = null
    var extra: Any? = null
    /**
     * Holds the interceptor index (7), path depth (4), looper user count (0), sort direction (6),
     * removed view's child index (2) or destination id (10).
     */
    var count: Int = 0

    /**
     * Logs only when the RequestConfig in the chain's first component has logging enabled, passing
     * level 4 and a lambda that joins tag and text with a space to the logger of the
     * CoreComponents in extra.
     */
    fun logDebug(tag: String?, log: String) {
        if (((payload as ContextProvider).first as RequestConfig).loggingEnabled) {
            val sdkInstance = extra as CoreComponents
            sdkInstance.logger.log(4) { "$tag $log" }
        }
    }

    /**
     * Uses the same gate as logDebug, but passes level 1 and the throwable along.
     */
    fun logError(tag: String?, log: String, throwable: Throwable?) {
        if (((payload as ContextProvider).first as RequestConfig).loggingEnabled) {
            val sdkInstance = extra as CoreComponents
            sdkInstance.logger.log(1, throwable) { "$tag $log" }
        }
    }

    /**
     * Interceptor chain link: count is the index of the next interceptor to run, chain is the
     * context passed along and sdkInstance is used for logging.
     */
    constructor(count: Int, interceptors: List<*>, chain: ContextProvider?, sdkInstance: CoreComponents) {
        this.type = 7
        this.count = count
        this.source = interceptors
        this.payload = chain
        this.extra = sdkInstance
    }

    /**
     * Sends as much of source as the smaller of the stream and connection windows allows and
     * queues the rest in the stream's pending buffer. E.g. stream window 100, connection 60 and
     * size 80 with nothing pending: 60 bytes go out without end-of-stream and the remaining data
     * is buffered.
     */
    fun writeData(endOfStream: Boolean, state: StreamState, source: DataBuffer, flush: Boolean) {
        val window = min(state.window, (state.controller.extra as StreamState).window)
        val pending = state.pendingBuffer
        // Once anything is pending, new data goes behind it instead of being written directly, so
        // bytes keep their order.
        val hasPending = pending.size > 0L
        val size = source.size.toInt()
        if (!hasPending && window >= size) {
            state.write(size, source, endOfStream)
        } else {
            if (!hasPending && window > 0) {
                state.write(window, source, false)
            }
            pending.write(source, source.size.toInt())
            // The OR keeps an earlier end-of-stream request from being cleared by a later false
            // one.
            state.pendingEndOfStream = endOfStream or state.pendingEndOfStream
        }
        // An IOException from flushing is rethrown unchecked.
        if (flush) {
            try {
                (payload as FrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * A null stream means the connection window grew, which can unblock any stream, so
     * flushWindows redistributes it. Otherwise only this stream drains, up to the smaller of its
     * own and the connection's window, and the writer is flushed only when the WriteCounter saw a
     * write.
     */
    fun updateWindow(state: StreamState?, delta: Int) {
        if (state == null) {
            val connectionState = extra as StreamState
            connectionState.increaseWindow(delta)
            flushWindows()
            return
        }
        state.increaseWindow(delta)
        val writeCounter = WriteCounter(7)
        state.writeBytes(min(state.window, (state.controller.extra as StreamState).window), writeCounter)
        if (writeCounter.count > 0) {
            try {
                (payload as FrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Allocation runs in rounds: each stream that still wants bytes gets up to ceil(budget /
     * population), capped by what it can send (min of its window and pending size, minus what it
     * already got). The array is then compacted to streams that want more. E.g. budget 10 with
     * three streams wanting 2, 8 and 8: fair is 4, allocations are 2, 4 and 4, budget reaches 0
     * and the loop ends.
     */
    fun flushWindows() {
        val registry = source as StreamRegistry
        val entries: Array<StreamState> = registry.activeStreams()
        // asList is backed by the array, so this shuffles entries in place and varies which stream
        // is served first when the budget runs out.
        Collections.shuffle(entries.asList())
        var budget = (extra as StreamState).window
        var population = entries.size
        // Share the connection window fairly among streams that still have data pending.
        while (population > 0 && budget > 0) {
            val fair = ceil(budget.toFloat() / population).toInt()
            var dest = 0
            for (src in 0 until population) {
                // Once the budget is spent, the remaining streams are skipped and, since dest is
                // not advanced for them, dropped from the next round.
                if (budget <= 0) continue
                val cs = entries[src]
                val allocation = min(budget, min(max(0, min(cs.window, cs.pendingBuffer.size.toInt())) - cs.allocatedBytes, fair))
                if (allocation > 0) {
                    cs.allocatedBytes += allocation
                    budget -= allocation
                }
                // Keeps the stream for another round only if it can still use more bytes; dest
                // never exceeds src, so no unread entry is overwritten.
                if (max(0, min(cs.window, cs.pendingBuffer.size.toInt())) - cs.allocatedBytes > 0) entries[dest++] = cs
            }
            population = dest
        }
        val buf = WriteCounter(7)
        // Fetches the registry again because entries was reordered and trimmed; every stream's
        // allocation is written and then cleared.
        val arr = registry.activeStreams()
        for (cs in arr) {
            cs.writeBytes(cs.allocatedBytes, buf)
            cs.allocatedBytes = 0
        }
        if (buf.count > 0) {
            try {
                (payload as FrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Builds the path from the first count+1 levels. List descriptors add [index] unless the index
     * is -1, other descriptors add .name for a non-negative index, the DEBUG_INFO_DISABLED marker
     * adds a fixed placeholder, SKIPPED adds nothing and any other entry is quoted as a key. E.g.
     * a class descriptor at index 2, whose element 2 is named items, followed by a list at index 0
     * gives $.items[0].
     */
    fun buildPath(): String {
        val route = StringBuilder("$")
        val upperBound = count + 1
        for (i in 0 until upperBound) {
            val routeEntry = (payload as Array<*>)[i]
            if (routeEntry is Descriptor) {
                if (routeEntry.kind() == ListKind.INSTANCE) {
                    val valueIdx = (extra as IntArray)[i]
                    if (valueIdx != -1) {
                        route.append("[").append(valueIdx).append("]")
                    }
                } else {
                    val valueIdx = (extra as IntArray)[i]
                    if (valueIdx >= 0) {
                        route.append(".").append(routeEntry.elementName(valueIdx))
                    }
                }
            } else if (routeEntry === PathMarkers.DEBUG_INFO_DISABLED) {
                route.append("[<debug info disabled>]")
            } else if (routeEntry !== PathMarkers.SKIPPED) {
                route.append("['").append(routeEntry).append("']")
            }
        }
        return route.toString()
    }

    /**
     * When count has passed the last interceptor, the chain ends by wrapping the context's second
     * component, or a SectionedPayload with code -100 if that is null, with 28, so context must be
     * non-null there. Otherwise the interceptor at count receives a fresh link one step further
     * on, and the list itself is never changed.
     */
    fun proceed(context: ContextProvider?): ResponseFactory {
        if (this.count >= (source as List<*>).size) {
            val innerResponse = context!!.second as SerializableGroup?
            return ResponseFactory(
                innerResponse
                    ?: SectionedPayload(-100, "", gu.r_2.a, null),
                28
            )
        }
        val wrappedChains = (source as List<*>)
        val nextInterceptor = wrappedChains[count] as Interceptor
        return nextInterceptor.intercept(MessengerIpcClient(count + 1, wrappedChains, context, extra as CoreComponents))
    }

    /**
     * Type 4 prints the path and type 5 prints the first count ints of payload in braces, e.g.
     * count 3 holding 4, 7 and 9 gives {4, 7, 9}. All other types use the default Object form.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        when (this.type) {
            4 -> return buildPath()
            5 -> {
                builder.append("{")
                for (idx in 0 until count) {
                    if (idx != 0) {
                        builder.append(", ")
                    }
                    builder.append((payload as IntArray)[idx])
                }
                builder.append('}')
                return builder.toString()
            }
        }
        return super.toString()
    }

    /**
     * Flag bit 16 drops the sort order and bit 32 forces sortDir to -1 before they are stored in
     * extra and count, so flags 48 does both.
     */
    constructor(projection: Array<String>, repository: CountryRepository?, sortOrder: String?, sortDir: Int, flags: Int) {
        var sortOrder = sortOrder
        var sortDir = sortDir
        this.type = 6
        if ((flags and 16) != 0) {
            sortOrder = null
        }
        if ((flags and 32) != 0) {
            sortDir = -1
        }
        this.source = projection
        this.payload = repository
        this.extra = sortOrder
        this.count = sortDir
    }

    /**
     * Builds three parallel arrays of one size; count starts at 0, so toString prints {} until
     * count is raised.
     */
    constructor(size: Int) {
        this.type = 5
        this.extra = IntArray(size)
        this.payload = IntArray(size)
        this.source = arrayOfNulls<Item>(size)
    }

    /**
     * Doubles the path arrays: payload keeps its entries with null padding and the new extra pads
     * with -1, the value buildPath treats as no index. count itself is not changed.
     */
    fun expandArrays() {
        val n = count * 2
        payload = (payload as Array<*>).copyOf(n)
        val newArray = IntArray(n)
        // Filling before copyInto means only the new tail keeps -1.
        newArray.forEachIndexed { index, it -> newArray[index] = -1 }
        (this.extra as IntArray).copyInto(newArray)
        this.extra = newArray
    }

    /**
     * Removes the WebView's view from its parent after recording its layout params in payload, the
     * parent in extra and its child index in count. Throws if the parent is not a ViewGroup.
     */
    @Throws(WebViewOverlayException::class)
    constructor(webView: zzcki) {
        this.type = 2
        this.payload = webView.getLayoutParams()
        val parent = webView.getParent()
        this.source = webView.zzK()
        if (parent !is ViewGroup) {
            throw WebViewOverlayException("Could not get the parent of the WebView for an overlay.")
        }
        val viewGroup = parent
        this.extra = viewGroup
        this.count = viewGroup.indexOfChild(webView.zzE())
        viewGroup.removeView(webView.zzE())
        webView.zzag(true)
    }

    /**
     * IPC role: extra holds the current MessengerConnection, payload the scheduler and source the
     * application context instead of the caller's context.
     */
    constructor(context: Context, scheduledExecutorService: ScheduledExecutorService) {
        this.type = 0
        this.extra = MessengerConnection(this)

        this.count = 1
        this.payload = scheduledExecutorService

        this.source = context.getApplicationContext()
    }

    /**
     * Stores three slots and a concurrency limit as given.
     */
    constructor(first: Slot?, second: Slot?, third: Slot?, maxConcurrent: Int) {
        this.type = 8
        this.source = first
        this.payload = second
        this.extra = third
        this.count = maxConcurrent
    }

    /**
     * Kind 3 gets only a fresh lock object in extra; every other kind gets nine SparseIntArray
     * slots, a list and a FrameMetricsListener bound to this instance.
     */
    constructor(kind: Int, flag: Byte) {
        this.type = kind
        when (kind) {
            3 -> {
                this.source = null
                this.payload = null
                this.count = 0
                this.extra = Any()
            }
            else -> {
                this.source = arrayOfNulls<SparseIntArray>(9)
                this.payload = ArrayList<Any?>()
                this.extra = FrameMetricsListener(this)
                this.count = 1
            }
        }
    }

    /**
     * The path tracker starts with room for eight levels, every index set to -1 and depth -1, so
     * buildPath returns just $ until a level is entered.
     */
    constructor(value: JsonReader) {
        this.type = 4
        this.source = value
        this.payload = arrayOfNulls<Any>(8)
        val route = IntArray(8)
        var i = 0
        while (i < 8) {
            route[i] = -1
            i++
        }
        this.extra = route
        this.count = -1
    }

    /**
     * Snapshots a back-stack entry: its id, a copy of its arguments and a new bundle that the
     * saved-state controller fills, with index stored as count.
     */
    constructor(root: NavBackStackEntry, index: Int) {
        this.type = 10
        this.source = root.id
        this.count = index
        val itemState = root.state
        this.payload = itemState.copyArguments()
        val savedState = bundleOf()
        this.extra = savedState
        itemState.savedStateController.save(savedState)
    }

    /**
     * Restores the same four values from a Bundle, reading the keys for id, destination id,
     * arguments and saved state.
     */
    constructor(state: Bundle) {
        this.type = 10
        this.source = AppUtils.getRequiredString(state, "nav-entry-state:id")
        this.count = AppUtils.getRequiredInt(state, "nav-entry-state:destination-id")
        this.payload = AppUtils.getRequiredBundle(state, "nav-entry-state:args")
        this.extra = AppUtils.getRequiredBundle(state, "nav-entry-state:saved-state")
    }

    /**
     * Flow controller: count and the connection StreamState both start with a window of 65535
     * bytes.
     */
    constructor(streamRegistry: StreamRegistry, payload: FrameWriter) {
        this.type = 9
        this.source = streamRegistry
        this.payload = payload
        this.count = 65535
        this.extra = StreamState(this, 0, 65535, null)
    }

    /**
     * Reference-counted looper, all under the lock in extra. The first caller at count 0 starts
     * the HandlerThread and wraps its looper; a caller that finds count back at 0 with the thread
     * still present wakes waiters on the lock; later callers only check that the thread exists.
     * Every call increments count.
     */
    val looper: Looper
        get() {
            val extra = extra!!
            synchronized(extra) {
                if (this.count == 0) {
                    if ((source as HandlerThread?) == null) {
                        SignUpRoute.debug("Starting the looper thread.")
                        this.source = HandlerThread("LooperProvider")
                        (source as HandlerThread).start()
                        this.payload = zzfzw((source as HandlerThread).looper)
                        SignUpRoute.debug("Looper thread started.")
                    } else {
                        SignUpRoute.debug("Resuming the looper thread")
                        (extra as java.lang.Object).notifyAll()
                    }
                } else {
                    Preconditions.checkNotNull(source as HandlerThread?, "Invalid state: handlerThread should already been initialized.")
                }
                count++
                return (source as HandlerThread).looper
            }
        }

    /**
     * If the current connection refuses the request, it is replaced by a fresh MessengerConnection
     * and the request is enqueued there. The returned task comes from the request's own task
     * source.
     */
    @Synchronized fun sendRequest(request: IpcRequest): Task<*> {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + request.toString())
        }
        if (!(extra as MessengerConnection).enqueue(request)) {
            this.extra = MessengerConnection(this)
            (extra as MessengerConnection).enqueue(request)
        }
        return request.taskSource.task
    }

    companion object {
        @JvmField
        var instance: MessengerIpcClient? = null
        @JvmField
        var looperThread: HandlerThread? = null
        @JvmField
        var handler: Handler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient? {
            if (instance == null) {
                zze.zza()
                instance = MessengerIpcClient(
                    context,
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(
                            1, NamedThreadFactory(
                                "MessengerIpcClient", 2
                            )
                        )
                    )
                )
            }
            return instance
        }
    }
}
