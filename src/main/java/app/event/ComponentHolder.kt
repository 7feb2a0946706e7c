/*
 * A general-purpose holder whose five untyped fields take on a different role in each group of
 * methods, and each method casts them to what it needs. As an event builder, a map-mode instance
 * collects raw attributes through addAttribute, and buildEvent sorts them into a kind-6 instance
 * that produces the JSON payload. flushPending hit-tests pointer changes and packs three flags
 * into an Int. release, dispatchNestedScroll and the OutboundFramer methods use the same fields
 * for a context, scroll parents and a single buffered message, which must be written by
 * writeMessage before close sends it. The closed flag means something different in each role.
 */
package app.event

import android.content.Context
import android.location.Location
import android.util.Log
import android.view.ViewParent
import androidx.core.widget.NestedScrollView
import app.model3.AttributeLevel
import bytes.StreamBytes
import callbacks.MemoryCallbacks
import com.google.common.base.Preconditions
import errors.ErrorReporter
import geometry.OffsetMath
import model2.InAppWidget
import kotlinx.serialization.json.JsonObject
import json.JsonFieldsBuilder
import json.JsonList
import jsonhelpers.CollectionsUtil
import core.utils.SerializerUtils
import jsonutil.ValueConverter
import layout.HitResult
import layout.LayoutTreeNode
import app.location2.GeoLocation
import app.sdk.core.Logger
import maps.LayoutDefaults
import maps.PlacementBlock
import nestedscroll.ScrollingParent
import nestedscroll.ScrollingParentWithConsumed
import network.ConnectivityWatcher
import owner.ViewOwner
import payload.PayloadStream
import pointer.HitPathRegistry
import pointer.PointerChange
import pointer.PointerChanges
import app.session.InAppViewHandler
import app.platform.TypedAdapter
import rpc.CallConfig
import rpc.Headers
import sparse.StatusCode
import stream.TransportStream
import timeutil.TimeFormatter
import transport.OutboundFramer
import transport.TraceContext
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every field is typed Any? and cast where it is used, so a method only works on an instance whose
 * fields hold the types that method expects; any other content fails with ClassCastException,
 * which some methods catch and log.
 */
class ComponentHolder() : OutboundFramer {

    /**
     * Holds a raw attribute map, a SerializerUtils (kind 6), a LayoutTreeNode, a WeakReference,
     * the type-0 scroll parent or the Headers to send, depending on the caller.
     */
    @JvmField
    var attributes: Any? = null

    /**
     * Holds a GeoLocation map or list, a HitPathRegistry, a ConnectivityWatcher, the type-1 scroll
     * parent or a TraceContext, depending on the caller.
     */
    @JvmField
    var extras: Any? = null

    /**
     * Holds a Date map or list, a TypedAdapter, MemoryCallbacks, the NestedScrollView or the
     * buffered message bytes.
     */
    @JvmField
    var target: Any? = null

    /**
     * In event building, false marks the event non-interactive. In flushPending it is a re-entry
     * guard, in release a done flag, in dispatchNestedScroll an enabled flag, and for the framer
     * the closed state.
     */
    @JvmField
    var closed: Boolean = false

    /**
     * Holds an AttributeLevel, a HitResult, a Context, a scratch IntArray or a TransportStream.
     */
    @JvmField
    var attributeLevel: Any? = null

    /**
     * Kind 6 builds the output side (a serializer plus two lists). Any other kind builds the input
     * side (three insertion-ordered maps). Both start with closed true and level PROJECT.
     */
    constructor(kind: Int) : this() {

        when (kind) {
            6 -> {
                attributes = SerializerUtils(0)
                closed = true
                extras = ArrayList<Any>()
                target = ArrayList<Any>()
                attributeLevel = AttributeLevel.PROJECT
            }
            else -> {
                attributes = LinkedHashMap<String, Any>()
                extras = LinkedHashMap<String, GeoLocation>()
                target = LinkedHashMap<String, Date>()
                closed = true
                attributeLevel = AttributeLevel.PROJECT
            }
        }
    }

    /**
     * Used on a kind-6 holder. The non-interactive attribute with exactly Int 1 is not stored;
     * instead it clears closed, which buildEvent turns into the N_I_E flag. A Long 1 or any other
     * value is stored as a normal attribute under the trimmed name. Failures are logged, never
     * thrown.
     */
    fun putAttribute(value: Any?, attrName: String) {
        try {

            if (attrName == "moe_non_interactive" && value is Int && value == 1) {

                this.closed = false
                return
            }

            (this.attributes as SerializerUtils).put(CollectionsUtil.toJsonNode(value), attrName.trim().toString())
        } catch (t: Throwable) {
            Logger.print(1, t) { "${this::class.java.simpleName} addAttribute(): Exception" }
        }
    }

    /**
     * A null value or a blank name is dropped silently. A repeated name replaces the value but
     * keeps its first insertion position in the LinkedHashMap.
     */
    fun addAttribute(value: Any?, attributeName: String) {
        try {
            if (value != null && !attributeName.isBlank()) {
                (this.attributes as LinkedHashMap<String, Any>)[attributeName] = value
            }
        } catch (t: Throwable) {
            Logger.print(1, t) { "${this::class.java.simpleName} addAttribute(): Failed to add '$attributeName' and value '$value' : Exception " }
        }
    }

    /**
     * Needs a map-mode holder. Example: attributes {a=1, d=Date(5000), loc=Location(1.5, 2.5)}
     * give standard {"a":1}, timestamp [{"d":5000}] and location [{"loc":"1.5,2.5"}]. Dates and
     * locations are also written into this holder's own target and extras maps.
     */
    fun buildEvent(): JsonObject {
        val localDateTimeAttributes = this.target as LinkedHashMap<String, Date>
        val geoLocations = this.extras as LinkedHashMap<String, GeoLocation>

        // This scratch holder collects standard values in its serializer, dates in its target list
        // and locations in its extras list.
        val dateTimeBuilder = ComponentHolder(6)
        val dateTimeList = dateTimeBuilder.target as ArrayList<Any>
        val geoLocationsList = dateTimeBuilder.extras as ArrayList<Any>

        for (kv in this.attributes as LinkedHashMap<String, Any>) {
            val attrName = kv.key
            val value = kv.value
            try {
                Logger.print {
                    "${this::class.java.simpleName} Building non date/location attributes, current key: $attrName and value: $value."
                }
                // Any value outside the listed types is logged, reported to ErrorReporter and left
                // out of the event, and the loop continues with the next attribute.
                if (value !is String && value !is Int && value !is Long && value !is Double && value !is Float && value !is Boolean && value !is Date && value !is GeoLocation && value !is JSONArray && value !is JSONObject && value !is Location) {
                    Logger.print(1) {
                        "${this::class.java.simpleName} Passed datatype for $attrName isn't supported as a property. Skipping the attribute from event: $value"
                    }
                    ErrorReporter.report(UnsupportedOperationException("Passed datatype for $attrName isn't supported as a property"))
                    continue
                }
                // GeoLocation values go straight into the location map. Android Location values
                // are reduced to latitude and longitude, Date values move to the date map, and
                // JSON values are converted before being serialized.
                if (value !is GeoLocation) {
                    if (value is Location) {
                        geoLocations[attrName] = GeoLocation(value.latitude, value.longitude)
                        continue
                    }
                    if (value is Date) {
                        localDateTimeAttributes[attrName] = value
                        continue
                    }
                    if (value is JSONArray) {
                        dateTimeBuilder.putAttribute(ValueConverter.fromJsonArray(value), attrName)
                    } else if (value is JSONObject) {
                        dateTimeBuilder.putAttribute(ValueConverter.fromJsonObject(value), attrName)
                    } else {
                        dateTimeBuilder.putAttribute(value, attrName)
                    }
                    continue
                }
                geoLocations[attrName] = value
            } catch (t: Throwable) {
                Logger.print(1, t) { "${this::class.java.simpleName} Building non date/location attributes: Exception" }
            }
        }
        // Each date becomes its own single-field object that maps the trimmed name to epoch
        // milliseconds.
        for (itl in localDateTimeAttributes) {
            val att = itl.key
            val dt = itl.value
            try {
                val timestamp: Long = dt.getTime()
                try {
                    val builder = JsonFieldsBuilder()
                    CollectionsUtil.putNumber(builder, att.trim().toString(), timestamp)
                    dateTimeList.add(builder.build())
                } catch (e: Throwable) {
                    Logger.print(1, e) { "${this::class.java.simpleName} Adding date attribute: Exception" }
                }
            } catch (t: Throwable) {
                Logger.print(1, t) { "${this::class.java.simpleName} Building date attributes: Exception" }
            }
        }
        // Each location becomes one single-field object whose value is "latitude,longitude", for
        // example 12.5 and -3.0 give "12.5,-3.0".
        for (itg in geoLocations) {
            val att = itg.key
            val gl = itg.value
            try {
                val builder = JsonFieldsBuilder()
                CollectionsUtil.putString(
                    builder,
                    att.trim().toString(),
                    gl.latitude.toString() + "," + gl.longitude.toString()
                )
                geoLocationsList.add(builder.build())
            } catch (t: Throwable) {
                Logger.print(1, t) { "${this::class.java.simpleName} Building geolocation attributes: Exception" }
            }
        }

        // Carries the non-interactive mark from this holder onto the builder, so the N_I_E check
        // later sees it.
        if (!closed) {
            dateTimeBuilder.closed = false
        }
        dateTimeBuilder.attributeLevel = attributeLevel as AttributeLevel
        val standardAttributes: JsonObject = (dateTimeBuilder.attributes as SerializerUtils).build()
        val customAttributes = PlacementBlock.toLinkedMap(LayoutDefaults)
        // The location and timestamp arrays are added only when they have entries. The blank-key
        // checks always pass because the keys are literals.
        if (geoLocationsList.isNotEmpty()) {
            val key = "location"
            val jsonArray = (JsonList(geoLocationsList))
            if (!key.isBlank()) {
                customAttributes.put(key, jsonArray)
            }
        }
        if (dateTimeList.isNotEmpty()) {
            val key = "timestamp"
            val jsonArray = (JsonList(dateTimeList))
            if (!key.isBlank()) {
                customAttributes.put(key, jsonArray)
            }
        }

        val customAttributesJson = (JsonObject(customAttributes))
        val requestPayload = (SerializerUtils(0))
        val isStandardAttrEmpty = standardAttributes.isEmpty()
        val isCustomAttrEmpty: Boolean = customAttributes.isEmpty()

        if (!isStandardAttrEmpty) {
            requestPayload.putString("EVENT_ATTRS", standardAttributes.toString())
        }
        if (!isCustomAttrEmpty) {
            requestPayload.putString("EVENT_ATTRS_CUST", customAttributesJson.toString())
        }
        val isEmpty = isStandardAttrEmpty && isCustomAttrEmpty
        // When neither group has content, EVENT_ATTRS is still written from a freshly built map,
        // so the payload always has that key.
        if (isEmpty) {
            requestPayload.putString(
                "EVENT_ATTRS",
                JsonObject(PlacementBlock.toLinkedMap(LayoutDefaults)).toString()
            )
        }
        // Global time is epoch milliseconds; local time comes from TimeFormatter.
        requestPayload.putString("EVENT_G_TIME", System.currentTimeMillis().toString())
        requestPayload.putString("EVENT_L_TIME", TimeFormatter.localTimeString())
        if (!dateTimeBuilder.closed) {
            requestPayload.put(CollectionsUtil.toJsonNode(1), "N_I_E")
        }
        // IS_PORTFOLIO is added only when the level copied from this holder is PORTFOLIO; the
        // constructor sets PROJECT.
        if (dateTimeBuilder.attributeLevel as AttributeLevel == AttributeLevel.PORTFOLIO) {
            requestPayload.put(CollectionsUtil.toJsonNode(true), "IS_PORTFOLIO")
        }

        return requestPayload.build()
    }

    /**
     * Returns 0 without doing anything while closed is true. Otherwise it sets closed for the
     * duration and the finally block clears it, so later calls run again. Result bits: bit 0 is
     * the dispatch result, bit 1 is a consumed change that moved (only when movement is not
     * suppressed), and bit 2 is any consumed change.
     */
    fun flushPending(
        context: InAppViewHandler,
        campaignStore: ViewOwner,
        repeatableAcrossSession: Boolean
    ): Int {
        val tracker = extras as HitPathRegistry
        val hitResult = attributeLevel as HitResult
        if (closed) {
            return 0
        } else {
            try {
                closed = true
                val confirmed = target as TypedAdapter
                val combinedActions: InAppWidget = confirmed.buildResult(context, campaignStore)
                val messages = combinedActions.changes as StatusCode

                // needAuth stays true only when no pointer is pressed now or was pressed before.
                // In that case every change is hit-tested; otherwise only changes that just went
                // down are.
                var needAuth = true
                for (index in 0 until messages.size()) {
                    val item = messages.valueAt(index) as PointerChange
                    if (item.pressed || item.previousPressed) {
                        needAuth = false
                        break
                    }
                }
                for (index in 0 until messages.size()) {
                    val item = messages.valueAt(index) as PointerChange
                    if (!needAuth && !PointerChanges.isChangedToDown(item)) {
                        continue
                    }
                    (attributes as LayoutTreeNode).hitTest(
                        item.position, attributeLevel as HitResult,
                        item.type,
                        true
                    )
                    // The shared HitResult is cleared after each pointer's path is registered, so
                    // entries from one pointer never carry over to the next.
                    if (!hitResult.entries.isEmpty()) {
                        tracker.addHitPath(
                            item.id, hitResult, PointerChanges.isChangedToDown(item)
                        )
                        hitResult.clear()
                    }
                }

                val onceInSession = tracker.dispatchChanges(combinedActions, repeatableAcrossSession)

                var unseenRedirectionFound = false
                // Stops at the first consumed change whose position delta is not zero.
                run {
                    if (!combinedActions.suppressMovement) {
                        for (index in 0 until messages.size()) {
                            val item = messages.valueAt(index) as PointerChange
                            if (!OffsetMath.isSame(
                                    PointerChanges.positionDelta(item, true),
                                    0L
                                ) && item.isConsumed
                            ) {
                                unseenRedirectionFound = true
                                return@run
                            }
                        }
                    }
                }
                var hasValidRedirection = false
                for (index in 0 until messages.size()) {
                    if ((messages.valueAt(index) as PointerChange).isConsumed) {
                        hasValidRedirection = true
                        break
                    }
                }
                // Packs the three flags into one result
                val firstRedirection =
                    (if (onceInSession) 1 else 0) or ((if (unseenRedirectionFound) 1 else 0) shl 1) or
                            ((if (hasValidRedirection) 1 else 0) shl 2)
                // Example: dispatch true, no moving consumed change, some consumed change gives 1
                // | 0 | 4 = 5.
                return firstRedirection
            } finally {
                closed = false
            }
        }
    }

    /**
     * Synchronized and idempotent through closed. With a null Context it skips the watcher
     * shutdown and the callback unregistering, but still clears the weak reference.
     */
    @Synchronized
    fun release() {
        if (closed) {
            return
        }
        closed = true
        val context = (attributeLevel as Context?)
        if (context != null) {
            (extras
                    as ConnectivityWatcher)
                .shutdown(context)
            context.unregisterComponentCallbacks(target as MemoryCallbacks)
        }
        (attributes as WeakReference<*>).clear()
    }

    /**
     * Returns false unless closed is true (used here as the enabled flag) and a parent exists for
     * the dispatch type.
     */
    fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        dispatchType: Int,
        consumed: IntArray?
    ): Boolean {
        val view = target as NestedScrollView
        if (!closed) return false
        val target = getParentForType(dispatchType) ?: return false
        // When all four distances are zero, offsetInWindow is zeroed and the method returns false.
        if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            var startX = 0
            var startY = 0
            if (offsetInWindow != null) {
                // The window position is read before and after the parent reacts, so the offset
                // reports how far the view moved. For example, (10,200) before and (10,180) after
                // give (0,-20).
                view.getLocationInWindow(offsetInWindow)
                startX = offsetInWindow[0]
                startY = offsetInWindow[1]
            }
            var consumedCopy = consumed
            if (consumedCopy == null) {
                // When the caller passes no consumed array, a two-slot array kept in
                // attributeLevel is created once, reused and zeroed on each call.
                if (attributeLevel as IntArray? == null) {
                    this.attributeLevel = IntArray(2)
                }
                consumedCopy = attributeLevel as IntArray
                consumedCopy[0] = 0
                consumedCopy[1] = 0
            }
            when (target) {
                is ScrollingParentWithConsumed -> {
                    target.onScrolledWithConsumed(
                        view,
                        dxConsumed,
                        dyConsumed,
                        dxUnconsumed,
                        dyUnconsumed,
                        dispatchType,
                        consumedCopy
                    )
                }

                is ScrollingParent -> {
                    // Parents without a consumed callback are treated as taking all of the
                    // unconsumed distance. For example, dyUnconsumed 30 adds 30 to consumed[1].
                    consumedCopy[0] += dxUnconsumed
                    consumedCopy[1] += dyUnconsumed
                    target.onScrolled(
                        view,
                        dxConsumed,
                        dyConsumed,
                        dxUnconsumed,
                        dyUnconsumed,
                        dispatchType
                    )
                }

                else -> {
                    consumedCopy[0] = consumedCopy[0] + dxUnconsumed
                    consumedCopy[1] = consumedCopy[1] + dyUnconsumed
                    // A plain ViewParent gets only type-0 dispatches. If it lacks the method, the
                    // AbstractMethodError is logged and the method still returns true.
                    if (dispatchType == 0) {
                        try {
                            target.onNestedScroll(
                                view,
                                dxConsumed,
                                dyConsumed,
                                dxUnconsumed,
                                dyUnconsumed
                            )
                        } catch (e: AbstractMethodError) {
                            Log.e(
                                "ViewParentCompat",
                                "ViewParent $target does not implement interface method onNestedScroll",
                                e
                            )
                        }
                    }
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow)
                offsetInWindow[0] = offsetInWindow[0] - startX
                offsetInWindow[1] = offsetInWindow[1] - startY
            }
            return true
        } else if (offsetInWindow != null) {
            offsetInWindow[0] = 0
            offsetInWindow[1] = 0
        }
        return false
    }

    /**
     * Requires writeMessage to have run first, or the check throws IllegalStateException. closed
     * is set before that check, so it stays true even when the check fails. After sending, the
     * bytes and headers are dropped.
     */
    override fun close() {
        this.closed = true
        Preconditions.checkState(
            target != null,
            "Lack of request message. GET request is only supported for unary requests"
        )
        (attributeLevel as TransportStream).sink.sendHeaders(attributes as Headers, target as ByteArray)
        this.target = null
        this.attributes = null
    }

    /**
     * Call options are ignored and the same framer is returned.
     */
    override fun withCallOptions(callOptions: CallConfig): OutboundFramer {
        return this
    }

    /**
     * Accepts only one message, because target must still be null. An IOException from reading is
     * rethrown unchecked. Every tracer callback uses sequence 0 and the raw byte count, so 128
     * bytes give onMessageSent(0,128,128), wire size 128 and uncompressed size 128.
     */
    override fun writeMessage(message: PayloadStream) {
        val listener = extras as TraceContext
        Preconditions.checkState(
            target == null,
            "writePayload should not be called multiple times"
        )
        try {
            target = StreamBytes.readAll(message)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        val telemetry = listener.tracers
        val telemetryArray = listener.tracers

        for (telemetry in telemetry) {
            telemetry.onMessageStarted(0)
        }
        val messageSize = (target as ByteArray).size.toLong()

        for (telemetry in telemetry) {
            telemetry.onMessageSent(0, messageSize, messageSize)
        }

        val uncompressedLength = (target as ByteArray).size.toLong()
        for (telemetry in telemetryArray) {
            telemetry.onWireSize(uncompressedLength)
        }

        val payloadLength = (target as ByteArray).size.toLong()
        for (telemetry in telemetryArray) {
            telemetry.onUncompressedSize(payloadLength)
        }
    }

    /**
     * Nothing is sent here; the buffered message leaves only through close.
     */
    override fun flush() = Unit

    /**
     * Type 0 selects the parent in attributes, type 1 the parent in extras, and any other type
     * gives null, which makes dispatchNestedScroll return false.
     */
    fun getParentForType(type: Int): ViewParent? {
        return when (type) {
            0 -> attributes as ViewParent?
            1 -> extras as ViewParent?
            else -> null
        }
    }

    /**
     * Priority is ignored.
     */
    override fun onPriority(priority: Int) = Unit

    /**
     * Reports the shared flag, which only means closed while the instance is used as a framer.
     */
    override fun isClosed(): Boolean {
        return closed
    }
}
