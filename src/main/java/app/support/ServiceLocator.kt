package app.support

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.model3.Attribute
import app.callback.Callback
import app.component.DependencyContainer
import app.factory.ComponentCreator
import app.flags.FlagSupplier
import app.loader.Loader
import app.loading.LoaderFactory
import app.loading.LoaderRegistry
import app.loading.ModelLoader
import app.loading.UrlModel
import app.loading.UrlStreamLoader
import app.media.MediaSourceInitializer
import app.messages.LogMessages
import app.module.ModuleListener
import app.module.VersionSource
import app.selection.VersionSelection
import app.timeout.HeapNode
import app.tracking.FilterMessages
import app.typeface.GenericFamily
import app.typeface.ListingFontContext
import app.typeface.PlatformTypefaceFactory
import app.ui.lambda.DispatchLambda
import app.util.AppUtils
import app.watchdog.Watchdog
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzaic
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import io.SdkBridge
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.min

class ServiceLocator(@JvmField val variant: Int) : Loader, Callback, LoaderFactory, MediaSourceInitializer,
    PlatformTypefaceFactory, ModuleListener, ComponentCreator, FlagSupplier {

    // The argument is not kept; this always selects variant 1
    constructor(dispatch: DispatchLambda) : this(1)

    companion object {

        @JvmField
        var instance: ServiceLocator? = null

        @JvmField
        val FLAG_SUPPLIER_19 = ServiceLocator(19)

        @JvmField
        val FLAG_SUPPLIER_20 = ServiceLocator(20)

        @JvmField
        val FLAG_SUPPLIER_21 = ServiceLocator(21)

        @JvmField
        val FLAG_SUPPLIER_22 = ServiceLocator(22)

        @JvmField
        val FLAG_SUPPLIER_23 = ServiceLocator(23)

        @JvmField
        val FLAG_SUPPLIER_24 = ServiceLocator(24)

        @JvmField
        val FLAG_SUPPLIER_25 = ServiceLocator(25)

        @JvmField
        val FLAG_SUPPLIER_26 = ServiceLocator(26)

        @JvmField
        val FLAG_SUPPLIER_27 = ServiceLocator(27)

        @JvmField
        val FLAG_SUPPLIER_28 = ServiceLocator(28)

        @JvmField
        val FLAG_SUPPLIER_29 = ServiceLocator(29)

        @JvmStatic
        fun enter(node: HeapNode) {
            if (HeapNode.watchdog == null) {
                HeapNode.watchdog = HeapNode()
                val watchdog = Watchdog("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            val timeout = node.timeoutNanos
            val hasDeadline = node.hasDeadline

            // A node with neither a timeout nor a deadline has nothing to wait for, so entering it
            // is a programming error.
            if (timeout == 0L && !hasDeadline) throw AssertionError()
            if (timeout != 0L && hasDeadline) {
                // A deadline already set wins when it comes sooner than now plus the timeout; e.g.
                // a timeout of 5s with 2s to the deadline leaves 2s.
                val minRemaining = min(timeout, node.deadlineNanoTime() - now)
                node.deadlineNanos = now + minRemaining
            } else if (timeout != 0L) {
                node.deadlineNanos = now + timeout
            } else {
                node.deadlineNanos = node.deadlineNanoTime()
            }

            val heap = HeapNode.heap
            heap.size++
            var old = heap.value as Array<HeapNode?>
            // The heap is 1-based, so a full array holds size minus one nodes; doubling keeps room
            // for the next insert.
            if (heap.size == old.size) {
                val tmp = arrayOfNulls<HeapNode>(heap.size * 2)
                old.copyInto(tmp)
                heap.value = tmp
            }
            heap.siftUp(heap.size, node)
            // The node became the head of the heap, so the waiting thread has to re-check
            if (node.state == 1) {
                HeapNode.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNext(): HeapNode? {
            val heap = HeapNode.heap
            var old = heap.value as Array<HeapNode?>
            // Slot 1 is the earliest deadline; slot 0 is unused.
            var head: HeapNode? = old[1]

            if (head == null) {
                val startNs = System.nanoTime()
                HeapNode.condition.await(HeapNode.timeoutMillis, TimeUnit.MILLISECONDS)

                old = heap.value as Array<HeapNode?>
                head = old[1]

                // Returning the watchdog sentinel, not null, tells the caller the queue stayed
                // empty past the threshold.
                return if (head == null && System.nanoTime() - startNs >= HeapNode.threshold) {
                    HeapNode.watchdog
                } else {
                    null
                }
            }

            val remaining = head.deadlineNanos - System.nanoTime()
            // The head is not yet due; the caller loops, since another node may have been entered
            // meanwhile.
            if (remaining > 0L) {
                HeapNode.condition.await(remaining, TimeUnit.NANOSECONDS)
                return null
            }

            heap.removeNode(head)
            // Status 2 marks the node as timed out and taken off the heap.
            head.status = 2
            return head
        }

        @JvmStatic
        fun createTypeface(font: String?, context: ListingFontContext, sort: Int): Typeface {
            // Only the plain case with no name, sort 0 and NORMAL context returns the shared
            // default face.
            if (sort == 0 && context == ListingFontContext.NORMAL && (font == null || font.isEmpty())) {
                return Typeface.DEFAULT
            }
            val style = AppUtils.resolveSortMode(sort, context)
            return if (font.isNullOrEmpty()) {
                Typeface.defaultFromStyle(style)
            } else {
                Typeface.create(font, style)
            }
        }

        @JvmStatic
        fun isEmptyAttribute(attribute: Attribute): Boolean {
            val value = attribute.value
            return when (value) {
                is Array<*> -> value.isEmpty()
                is IntArray -> value.isEmpty()
                is FloatArray -> value.isEmpty()
                is DoubleArray -> value.isEmpty()
                is ShortArray -> value.isEmpty()
                is LongArray -> value.isEmpty()
                is JSONArray -> value.length() == 0
                else -> false
            }
        }
    }

    // Picks a sans-serif face by weight; falls back to plain sans-serif when the platform only gives a default face
    override fun createNamed(family: GenericFamily, context: ListingFontContext, sort: Int): Typeface {
        // Weights are bucketed by hundreds, e.g. 300 gives light and 850 gives black; 400, 600 and
        // 700 fall back to plain sans-serif.
        val fontName = when (context.weight / 100) {
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            5 -> "sans-serif-medium"
            in 8..10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        if (fontName.isNotEmpty()) {
            val candidate = createTypeface(fontName, context, sort)
            // A candidate equal to the default face means the platform lacks the named family, so
            // it is discarded.
            if (candidate != Typeface.create(Typeface.DEFAULT, AppUtils.resolveSortMode(sort, context))
                && candidate != createTypeface(null, context, sort)
            ) {
                typeface = candidate
            }
        }
        return typeface ?: createTypeface("sans-serif", context, sort)
    }

    override fun createDefault(sort: Int, context: ListingFontContext): Typeface {
        return createTypeface(null, context, sort)
    }

    override fun create(container: DependencyContainer): Any {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    fun isInteractiveDataPoint(dataPointString: String): Boolean {
        return try {
            val json = JSONObject(dataPointString)
            // Points without the N_I_E field count as interactive, as do points where it is 0.
            !json.has("N_I_E") || json.getInt("N_I_E") == 0
        } catch (e2: Throwable) {
            SdkBridge.log(1, e2, message = FilterMessages(this, 0))
            // Unparseable input is treated as interactive rather than dropped.
            true
        }
    }

    // Selection is 0 when neither version exists, -1 when the local version is at least the remote one, else 1
    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): VersionSelection {
        val result = VersionSelection()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        // The remote lookup is told whether no local version exists, through its last argument.
        val remote = if (result.localVersion != 0) {
            versions.getRemoteVersion(context, moduleId, false)
        } else {
            versions.getRemoteVersion(context, moduleId, true)
        }
        result.remoteVersion = remote
        val local = result.localVersion
        result.selection = when {
            local == 0 && remote == 0 -> 0
            // Ties keep the local version.
            local >= remote -> -1
            else -> 1
        }
        return result
    }

    fun isUniqueIdAllowed(trackedUniqueId: String, uniqueIdRegexList: Set<String>): Boolean {
        // Blank ids are always rejected before any pattern is tried.
        if (trackedUniqueId.isBlank()) {
            SdkBridge.log(2, message = LogMessages(17))
            return false
        }
        try {
            for (regex in uniqueIdRegexList) {
                // A match on any pattern blocks the id; the set is a deny list.
                if (Pattern.matches(regex, trackedUniqueId)) {
                    return false
                }
            }
        } catch (e2: Throwable) {
            SdkBridge.log(1, e2, message = FilterMessages(this, 1))
        }
        return true
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        // Only AssetFileDescriptor sources are accepted; anything else throws ClassCastException.
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun build(factories: LoaderRegistry): ModelLoader {
        return UrlStreamLoader(factories.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    override fun get(): Any {
        // Variant picks which flag this instance supplies; 19 and unknown variants share the else
        // branch.
        return when (variant) {
            20 -> zzagy.zza()
            21 -> zzags.zzn()
            22 -> zzags.zzas().toInt()
            23 -> zzags.zzC()
            24 -> zzags.zzU()
            25 -> zzags.zzaj()
            26 -> zzags.zzai()
            27 -> zzags.zzv().toInt()
            28 -> zzaic.zzb()
            else -> zzags.zzaf()
        }
    }
}
