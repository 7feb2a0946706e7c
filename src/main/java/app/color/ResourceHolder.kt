/*
 * Holds one value and one size whose meaning changes per use: a growable char buffer that can
 * return to a shared pool, an unordered set of longs, a 1-based min-heap of HeapNode ordered by
 * time, a cache of weakly held resources per CacheKey, a dialog builder, a bitmap compressor, SDK
 * event tracking and filtering, and a color or gradient loaded from XML. Every method casts value
 * to the type it expects, so a holder works only with the methods matching the constructor that
 * filled it. Size is shared state that each use reads differently: a length for buffers and the
 * long set, the last used slot for the heap, a call counter for the cache, a quality for
 * compression, a theme id for the dialog and a default color for colors. createFromXml parses a
 * color resource and returns a holder with either the shader or only the default color.
 */
package app.color

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.JsonWriter
import android.util.Xml
import android.view.ContextThemeWrapper
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController
import builders.EventBuilder
import bytes.ByteArrayResource
import checks.SdkChecks
import app.util.AppUtils
import app.ui2.DeferredAction
import dialog.Dialog2
import dialog.DialogBuilder
import dialog.DialogItemClickListener
import dialog.ListAdapterImpl
import filters.EventFilterLogMessage
import filters.GdprLogMessage
import gradient.ConfigHolder
import handler.InAppHandlerHolder
import heap.HeapNode
import app.render2.Resource
import app.inapp3.ComponentRegistry
import inflater.ColorStateListInflater
import inflater.TypedArrayLoader
import json.JsonWritable
import json.JsonWriters
import app.listeners.ActionStateData
import app.listeners.NotifierLogMessage
import listeners.TrackingAction
import app.listeners.TrackingLogMessage
import app.sdk.core.Logger
import message.Payload
import app.support2.ModuleRegistry
import options.TranscodeOptions
import org.xmlpull.v1.XmlPullParserException
import payload.EventData
import pool.CharArrayPoolHolder
import pool.PoolLimits
import resource.ResourceRef
import app.model3.CoreComponents
import app.model3.Event
import session.InAppAction
import session.InAppContext
import styleable.GradientAttrs
import text.CharacterUtils
import tracking.EventTracker
import tracking.TrackerLogMessage
import transcode.Transcoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays

// Shared holder: what value and size mean depends on kind.
class ResourceHolder : JsonWritable, Transcoder {
    /**
     * Fixed at construction; toString reads it to choose the char buffer format for 1 and the
     * count-and-names format for 9.
     */
    val kind: Int
    var value: Any? = null
    var size: Int

    /**
     * The constructor below takes the same arguments with size and value swapped, so an Int first
     * with any value second resolves here, while a null first resolves there.
     */
    constructor(size: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.size = size
        this.value = value
    }

    constructor(value: Any?, size: Int, kind: Int) {
        this.size = size
        this.value = value
        this.kind = kind
    }

    /**
     * Builds a holder of the given kind with a null value and zero size.
     */
    constructor(kind: Int, flag: Boolean) : this(null, 0, kind)

    /**
     * Kind 12 prepares compress2 with JPEG at quality 100, kind 14 sets size 255 with no value,
     * and every other kind gets an empty LinkedHashMap for put, trimCache and writeJson, with size
     * starting at zero as the trimCache counter.
     */
    constructor(kind: Int) : this(null, 0, kind) {
        when (kind) {
            12 -> {
                size = 100
                value = Bitmap.CompressFormat.JPEG
            }
            14 -> {
                size = 255
                value = null
            }
            else -> value = LinkedHashMap<Any?, Any?>()
        }
    }

    // The color state list itself is not kept, only its default color.
    constructor(shader: Shader?, list: ColorStateList?, i: Int) : this(i, shader, 4)

    /**
     * Stores the SDK components as kind 7; trackEvent and isEventAllowed cast value back to
     * CoreComponents.
     */
    constructor(sdkInstance: CoreComponents) : this(0, sdkInstance, 7)

    /**
     * The theme id is resolved from 0, and that result is resolved again for the wrapper context;
     * the first result is kept in size and later handed to Dialog2 by createDialog.
     */
    constructor(context: Context) : this(0, null, 6) {
        val themeResId = Dialog2.resolveTheme(context, 0)
        value = DialogBuilder(ContextThemeWrapper(context, Dialog2.resolveTheme(context, themeResId)))
        size = themeResId
    }

    /**
     * Compresses with the format held in value at the quality held in size, so kind 12 gives JPEG
     * at 100. The source resource is recycled after compressing, so callers must not use it again,
     * and the bytes come back in a new ByteArrayResource.
     */
    override fun compress2(resource: ResourceRef, options: TranscodeOptions): ResourceRef {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(value as Bitmap.CompressFormat, size, byteArrayOutputStream)
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    /**
     * Treats the first size slots of the LongArray as a set, so a value already present is
     * ignored. When full, the array grows to the larger of size + 1 and twice its length: a length
     * of 4 becomes 8, and an empty array becomes length 1.
     */
    fun addLong(element: Long) {
        if (!containsLong(element)) {
            if (size >= (value as LongArray).size) {
                value = Arrays.copyOf(value as LongArray, Math.max(size + 1, (value as LongArray).size * 2))
            }
            (value as LongArray)[size] = element
            if (size >= size) {
                size++
            }
        }
    }

    // Every tenth call drops entries whose referenced values were collected.
    fun trimCache() {
        // Size works as a call counter here. The post-increment compares the old value, so
        // starting from zero the first ten calls only count up to 10, and the eleventh finds 10,
        // resets the counter and sweeps.
        if (size++ >= 10) {
            size = 0
            val iterator = (value as LinkedHashMap<*, *>).values.iterator()
            while (iterator.hasNext()) {
                val arrayList = iterator.next() as ArrayList<*>
                // A list with zero or one entries loses its key when it is empty or when its
                // single value has been collected.
                if (arrayList.size <= 1) {
                    val entry = arrayList.firstOrNull() as CacheEntry?
                    val resource = entry?.reference?.get()
                    if (resource == null) {
                        iterator.remove()
                    }
                    continue
                }
                val count = arrayList.size
                var removed = 0
                for (index in 0 until count) {
                    // Each removal shifts later entries left, so the read position is the loop
                    // index minus removals so far: with [live, gone, gone, live] the positions
                    // read are 0, 1, 1, 1.
                    val position = index - removed
                    if ((arrayList[position] as CacheEntry).reference.get() == null) {
                        arrayList.removeAt(position)
                        removed++
                    }
                }
                // A list emptied by the sweep loses its key, so the map keeps no empty lists.
                if (arrayList.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Scans only the first size slots, so values left past size are never matched.
     */
    fun containsLong(element: Long): Boolean {
        val range = 0 until size
        var found = false
        for (i in range) {
            if ((value as LongArray)[i] == element) {
                found = true
                break
            }
        }
        return found
    }

    /**
     * Reads the code point ending before index and the one starting at index, then passes both to
     * CharacterUtils.flagsBetween. Each is -1 when absent: the one before at index 0, the one
     * after at the text length. Value must be a CharSequence.
     */
    fun getCodePointFlags(index: Int): Int {
        val charSequence = value as CharSequence
        val before = if (index > 0 && index <= charSequence.length) Character.codePointBefore(charSequence, index) else -1
        return CharacterUtils.flagsBetween(before, if (index < charSequence.length) Character.codePointAt(charSequence, index) else -1)
    }

    /**
     * Builds a Dialog2 from the DialogBuilder in value, using the theme id in size, and copies the
     * builder's title, icon, list and key listener into the dialog's params.
     */
    fun createDialog(): Dialog2 {
        val builder = value as DialogBuilder
        val dialog = Dialog2(builder.context, size)
        val view = builder.customTitleView
        val params = dialog.params

        // A custom title view replaces the plain title and icon entirely; those two are copied
        // only when no such view is set.
        if (view != null) {
            params.customTitleView = view
        } else {
            val charSequence = builder.title
            if (charSequence != null) {
                params.title = charSequence
                val textView = params.titleView
                textView?.setText(charSequence)
            }
            val drawable = builder.icon
            if (drawable != null) {
                params.icon = drawable
                val imageView = params.iconView
                if (imageView != null) {
                    // 0 is View.VISIBLE, so the icon view is shown whenever an icon is present.
                    imageView.visibility = 0
                    params.iconView.setImageDrawable(drawable)
                }
            }
        }

        // The list is set up only when there is an adapter. Single choice picks the single-choice
        // item layout and sets choiceMode 1, ListView's single-choice mode. An item click listener
        // is attached only when the builder has an onClickListener.
        if (builder.adapter != null) {
            val recycleListView = builder.inflater.inflate(params.listLayout, null) as AlertController.RecycleListView
            val itemLayout = if (builder.isSingleChoice) params.singleChoiceItemLayout else params.listItemLayout
            var listAdapter = builder.adapter
            if (listAdapter == null) {
                listAdapter = ListAdapterImpl(
                    builder.context,
                    itemLayout,
                    android.R.id.text1,
                    null
                )
            }
            params.adapter = listAdapter as ListAdapter
            params.checkedItem = builder.checkedItem
            if (builder.onClickListener != null) {
                recycleListView.setOnItemClickListener(DialogItemClickListener(builder, params))
            }
            if (builder.isSingleChoice) {
                recycleListView.choiceMode = 1
            }
            params.listView = recycleListView
        }

        // The dialog is cancelable, including by a touch outside it, and its cancel and dismiss
        // listeners are cleared; a key listener is set only if the builder has one.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)

        val dialogKeyListener = builder.onKeyListener
        if (dialogKeyListener != null) {
            dialog.setOnKeyListener(dialogKeyListener)
        }

        return dialog
    }

    /**
     * Grows when capacity is at or below length + extra, to twice length or to the required size
     * if that is larger. For example, length 10, extra 3 and capacity 12 give required 13 and a
     * new array of 20, while length 2 and extra 10 give 12.
     */
    fun ensureCapacity(length: Int, extra: Int) {
        val required = length + extra
        val chars = value as CharArray
        val capacity = chars.size
        if (capacity <= required) {
            val doubled = length * 2
            val array = Arrays.copyOf(chars, if (required < doubled) doubled else required)
            value = array
        }
    }

    fun hasPayload(): Boolean {
        val payload = value as Payload?
        return payload != null
    }

    /**
     * The array is a 1-based min-heap on time whose slot 0 stays unused, so the parent of position
     * p is p / 2 and position 1 is the root. Parents later than the node move down one level, each
     * getting its new index, until a parent not later than the node is found.
     */
    fun siftUp(index: Int, heapNode: HeapNode) {
        var position = index
        while (true) {
            val parentIndex = position shr 1
            if (parentIndex != 0) {
                val parent = (value as Array<HeapNode?>)[parentIndex]!!
                // True when node.time - parent.time is zero or more, so an equal time also stops
                // the climb and leaves the node below its parent.
                if (0L.compareTo(heapNode.time - parent.time) <= 0) {
                    break
                }

                parent.index = position
                (value as Array<HeapNode?>)[position] = parent
                position = parentIndex
            } else {
                (value as Array<HeapNode?>)[position] = heapNode
                heapNode.index = position
                return
            }
        }
        (value as Array<HeapNode?>)[position] = heapNode
        heapNode.index = position
    }

    /**
     * Runs three phases in order: notify the in-app registry, update the session, then report
     * EVENT_TRACKED to the notifier. The session and notifier phases catch and log their own
     * failures, so the notifier phase still runs when session handling throws.
     */
    fun trackEvent(context: Context, event: Event) {
        val inAppHandler = InAppHandlerHolder.handler
        val sdkInstance = value as CoreComponents

        // The registry sees the event only when an in-app handler is set, in-app is enabled in the
        // config and SdkChecks reports the module enabled.
        if (InAppHandlerHolder.handler != null && sdkInstance.config().inAppConfig.isEnabled && SdkChecks.isModuleEnabled(sdkInstance) && InAppHandlerHolder.handler != null) {
            val companion = ComponentRegistry.companion
            val registry = ComponentRegistry.instance(context, sdkInstance)
            registry.onEventTracked(event)
        }

        val sessionCompanion = InAppContext.companion
        val inAppContext = AppUtils.inAppContext(context, sdkInstance)
        val appContext = inAppContext.context
        val sessionSdk = inAppContext.sdkInstance
        run {
            try {
                Logger.log(sessionSdk.logger(), 0, null, null, DeferredAction(26, inAppContext, event), 7)
                // Events that are not interactive, as well as the user attribute event, are only
                // logged and leave the session untouched.
                if (!event.isInteractive) {
                    Logger.log(sessionSdk.logger(), 0, null, null, InAppAction(inAppContext, 0), 7)
                } else if ("EVENT_ACTION_USER_ATTRIBUTE" == event.name) {
                    Logger.log(sessionSdk.logger(), 0, null, null, InAppAction(inAppContext, 1), 7)
                } else {

                    // While the module state is inactive, an expired session is replaced by a new
                    // one. return@run then leaves only the run block, so the tracking below still
                    // happens. For example, a last interaction at 10_000 ms plus a 5_000 ms
                    // timeout is below a current time of 16_000 ms, so the session has expired. A
                    // missing session counts as a last interaction of 0.
                    if (!ModuleRegistry.stateOf(sessionSdk).isActive) {
                        val session = inAppContext.session
                        val lastInteraction =
                            if (session != null) session.lastInteractionTime else 0L
                        if (lastInteraction + sessionSdk.config().sessionConfig.timeout < System.currentTimeMillis()) {
                            Logger.log(sessionSdk.logger(), 0, null, null, InAppAction(inAppContext, 2), 7)
                            inAppContext.startNewSession(appContext, null)
                            return@run
                        }
                    }
                    // When the app is in the foreground, only a log entry is written; the session
                    // is neither started nor refreshed.
                    if (core.lifecycle.LifecycleManager.isAppForeground) {
                        Logger.log(sessionSdk.logger(), 0, null, null, InAppAction(inAppContext, 3), 7)
                    } else {
                        // Otherwise a missing or expired session is replaced by a new one. A live
                        // session has its last interaction set to now, which moves its expiry
                        // forward by one full timeout.
                        val currentSession = inAppContext.session
                        if (currentSession == null) {
                            Logger.log(sessionSdk.logger(), 0, null, null, InAppAction(inAppContext, 4), 7)
                            inAppContext.startNewSession(appContext, null)
                        } else if (currentSession.lastInteractionTime + sessionSdk.config().sessionConfig.timeout < System.currentTimeMillis()) {
                            Logger.log(sessionSdk.logger(), 0, null, null, InAppAction(inAppContext, 5), 7)
                            inAppContext.startNewSession(appContext, null)
                        } else {

                            val updateTime = System.currentTimeMillis()
                            val latestSession = inAppContext.session
                            if (latestSession != null) {
                                latestSession.lastInteractionTime = updateTime
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // The exception is logged at level 1 together with the session context.
                Logger.log(sessionSdk.logger(), 1, e, null, InAppAction(inAppContext, 6), 4)
            }
        }


        val trackers = EventTracker.instances
        Logger.log(sdkInstance.logger(), 0, null, null, TrackerLogMessage(event, 0), 7)
        val notifier = EventTracker.notifierFor(sdkInstance)
        val notifierSdk = notifier.sdkInstance

        try {
            // The EventBuilder fills a fresh EventData from the event; the data is logged, then
            // sent to the notifier as an EVENT_TRACKED action.
            val eventBuilder = EventBuilder(event, 16)
            val eventData = EventData()
            eventBuilder.invoke(eventData)
            Logger.log(
                notifierSdk.logger(),
                0,
                null,
                null,
                TrackingLogMessage(notifier, eventData, 1),
                7
            )

            notifier.notifyAction(ActionStateData(TrackingAction.EVENT_TRACKED, eventData, 0))
        } catch (e2: Throwable) {
            Logger.log(notifierSdk.logger(), 1, e2, null, NotifierLogMessage(notifier, 1), 4)
        }
    }

    // Hands the char buffer back to the shared pool while the pool stays under its limit.
    fun release() {
        // The buffer is pooled only while the pooled char total stays strictly under
        // PoolLimits.maxChars; otherwise it is simply not kept. Locking on the pool keeps the
        // total in pool.a and the deque in step across threads.
        val pool = CharArrayPoolHolder.pool
        val chars = value as CharArray
        synchronized(pool) {
            val total = pool.a
            if (chars.size + total < PoolLimits.maxChars) {
                pool.a = total + chars.size
                (pool.b as ArrayDeque<CharArray>).addLast(chars)
            }
        }
    }

    /**
     * Starts with the name "params", so the writer must already be inside an open object. The
     * params object holds "firstline" with "code" set to size, followed by whatever
     * JsonWriters.writeMap writes for the map in value.
     */
    @Throws(IOException::class)
    override fun writeJson(writer: JsonWriter) {
        val code = size
        val params = value as Map<*, *>
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("code").value(code.toLong())
        writer.endObject()
        JsonWriters.writeMap(writer, params)
        writer.endObject()
    }

    /**
     * Removes only the first match and shifts later entries one slot left, keeping their order:
     * [5, 7, 9] minus 7 becomes [5, 9] with size 2. The stale value past size is ignored by
     * readers, and a value that is absent changes nothing.
     */
    fun removeLong(element: Long) {
        val count = size
        for (i in 0 until count) {
            if (element == (value as LongArray)[i]) {
                val last = size - 1
                var index = i
                while (index < last) {
                    val array = value as LongArray
                    array[index] = array[index + 1]
                    index++
                }
                size--
                return
            }
        }
    }

    // Removes a node from the 1-based heap and restores the order with the former last node.
    fun removeNode(heapNode: HeapNode) {
        // -1 marks a node that is not in the heap; require throws IllegalArgumentException for it.
        var index = heapNode.index
        require(index != -1)
        // The last node sits at slot size because slot 0 is unused; its slot is cleared and size
        // drops before it refills the hole.
        val last = size
        val lastNode = (value as Array<HeapNode?>)[last]!!
        heapNode.index = -1
        (value as Array<HeapNode?>)[last] = null
        size = last - 1
        if (heapNode === lastNode) {
            return
        }
        // Negative when lastNode is later than the removed node, so it must sink. Positive when it
        // is earlier, so siftUp moves it toward the root. Zero fills the hole directly.
        val comparison = 0L.compareTo(lastNode.time - heapNode.time)
        if (comparison == 0) {
            (value as Array<HeapNode?>)[index] = lastNode
            lastNode.index = index
            return
        }
        if (comparison < 0) {
            while (true) {
                // The children of index are 2 * index and 2 * index + 1, and the earlier one is
                // chosen, with the right child winning ties. Sinking stops when that child is not
                // earlier than lastNode or when no child lies within size. For example, removing a
                // root whose children have times 3 and 5 while lastNode has time 7 moves the
                // time-3 child up, then continues from its old slot.
                val left = index shl 1
                val right = left + 1
                val count = size
                var child: HeapNode
                if (right <= count) {
                    child = (value as Array<HeapNode?>)[left]!!
                    val rightNode = (value as Array<HeapNode?>)[right]!!
                    if (0L.compareTo(rightNode.time - child.time) >= 0) {
                        child = rightNode
                    }
                } else {
                    if (left > count) {
                        break
                    }
                    child = (value as Array<HeapNode?>)[left]!!
                }
                if (0L.compareTo(child.time - lastNode.time) <= 0) {
                    break
                }
                val childIndex = child.index
                child.index = index
                (value as Array<HeapNode?>)[index] = child
                index = childIndex
            }
            (value as Array<HeapNode?>)[index] = lastNode
            lastNode.index = index
            return
        }
        siftUp(index, lastNode)
    }

    // Entries per key stay ordered by time, newest first.
    fun put(key: CacheKey, resource: Resource, extras: Map<*, *>, time: Long) {
        // Each entry holds its resource through a WeakReference, so the cache does not keep it
        // alive; entries whose resource was collected are pruned by trimCache.
        val cache = value as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
        var entries = cache[key]
        if (entries == null) {
            entries = ArrayList()
            cache[key] = entries
        }
        val entry = CacheEntry(WeakReference(resource), extras, time)
        if (!entries.isEmpty()) {
            val count = entries.size
            for (i in 0 until count) {
                val existing = entries[i]
                // Goes before the first entry whose timestamp is at or below time, so timestamps
                // [30, 20, 10] with time 25 become [30, 25, 20, 10]. If that entry holds the same
                // resource, it is replaced instead of gaining a neighbor.
                if (time >= existing.timestamp) {
                    if (existing.reference.get() === resource) {
                        entries.set(i, entry)
                        break
                    }
                    entries.add(i, entry)
                    break
                }
            }
            // When no existing entry was older, the loop placed nothing, so the entry is appended
            // as the oldest.
            if (entries.none { it === entry }) {
                entries.add(entry)
            }
        } else {
            entries.add(entry)
        }
        // Every put counts toward the periodic sweep.
        trimCache()
    }

    /**
     * A blacklisted name is refused even when it is on the GDPR whitelist. With GDPR on, only
     * whitelisted names pass; with it off, every name not on the blacklist passes. Each refusal is
     * logged.
     */
    fun isEventAllowed(gdprEnabled: Boolean, gdprWhitelistEvent: Set<String>, blackListEvents: Set<String>, eventName: String): Boolean {
        val sdkInstance = value as CoreComponents
        if (blackListEvents.contains(eventName)) {
            Logger.log(sdkInstance.logger(), 0, null, null, EventFilterLogMessage(this, eventName, 1), 7)
            return false
        }
        if (gdprEnabled) {
            Logger.log(sdkInstance.logger(), 0, null, null, GdprLogMessage(5, this), 7)
            val contains = gdprWhitelistEvent.contains(eventName)
            if (!contains) {
                Logger.log(sdkInstance.logger(), 0, null, null, EventFilterLogMessage(this, eventName, 0), 7)
            }
            return contains
        }
        return true
    }

    // Code point shifted left by three with its char count in the low bits, or -8 past the end.
    fun packedCodePointAt(index: Int): Int {
        // The bound is size, not the text length, so size must not exceed the length. For example,
        // 'A' (65) gives 65 shl 3 or 1 = 521, and U+1F600 (128512) gives 1028096 or 2 = 1028098;
        // -8 is -1 shifted by three with a count of 0.
        if (index < size) {
            val codePointAt = Character.codePointAt(value as CharSequence, index)
            return Character.charCount(codePointAt) or (codePointAt shl 3)
        }
        return -8
    }

    /**
     * Appends to the char buffer, whose text is its first size chars as toString shows. An empty
     * string returns early; otherwise the buffer grows first, and size then advances by the text
     * length.
     */
    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(size, length)
        val chars = value as CharArray
        val start = size
        text.toCharArray(chars, start, 0, text.length)
        size += length
    }

    override fun toString(): String {
        return when (kind) {
            1 -> String(value as CharArray, 0, size)
            9 -> "ExistenceFilter{count=" + size + ", unchangedNames=" + value + "}"
            else -> super.toString()
        }
    }

    companion object {
        // Inflates a color state list or a gradient shader from a color resource.
        @JvmStatic
        fun createFromXml(i: Int, theme: Resources.Theme?, resources: Resources): ResourceHolder {
            // Skips to the first start tag (2) or to the end of the document (1), so a resource
            // with no start tag fails.
            val xmlResourceParser = resources.getXml(i)
            val asAttributeSet = Xml.asAttributeSet(xmlResourceParser)
            var next: Int
            do {
                next = xmlResourceParser.next()
            } while (next != 2 && next != 1)
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name: String = xmlResourceParser.name
            // Only selector and gradient roots are accepted. A selector becomes a color state list
            // whose default color is kept in size.
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(
                        xmlResourceParser.positionDescription + ": unsupported complex color tag " + name
                    )
                }
                val stateListColorFromXml =
                    ColorStateListInflater.inflate(resources, xmlResourceParser, asAttributeSet, theme)
                return ResourceHolder(null, stateListColorFromXml, stateListColorFromXml.defaultColor)
            }
            val tagName: String = xmlResourceParser.name
            if (tagName != "gradient") {
                throw XmlPullParserException(xmlResourceParser.positionDescription + ": invalid gradient color tag " + tagName)
            }
            // Each attribute is read from the typed array only when the android-namespace
            // attribute appears in the XML; otherwise it defaults to 0. The numbers passed are
            // indices into the array obtained for GradientAttrs.gradient.
            val obtainAttributes = TypedArrayLoader.obtain(resources, theme, asAttributeSet, GradientAttrs.gradient)
            val startX =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
                    obtainAttributes.getFloat(8, 0.0f)
                } else {
                    0.0f
                }
            val startY =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
                    obtainAttributes.getFloat(9, 0.0f)
                } else {
                    0.0f
                }
            val endX =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
                    obtainAttributes.getFloat(10, 0.0f)
                } else {
                    0.0f
                }
            val endY =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
                    obtainAttributes.getFloat(11, 0.0f)
                } else {
                    0.0f
                }
            val centerX =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
                    obtainAttributes.getFloat(3, 0.0f)
                } else {
                    0.0f
                }
            val centerY =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
                    obtainAttributes.getFloat(4, 0.0f)
                } else {
                    0.0f
                }
            val type =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
                    obtainAttributes.getInt(2, 0)
                } else {
                    0
                }
            val startColor =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
                    obtainAttributes.getColor(0, 0)
                } else {
                    0
                }
            // Whether centerColor was given is kept apart from its value, so a center color of 0
            // still counts as present.
            val centerColorFlag =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                    1
                } else {
                    0
                }
            val centerColor =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                    obtainAttributes.getColor(7, 0)
                } else {
                    0
                }
            val endColor =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
                    obtainAttributes.getColor(1, 0)
                } else {
                    0
                }
            val tileModeValue =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
                    obtainAttributes.getInt(6, 0)
                } else {
                    0
                }
            val gradientRadius =
                if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                    obtainAttributes.getFloat(5, 0.0f)
                } else {
                    0.0f
                }

            // The typed array is recycled once every attribute has been read.
            obtainAttributes.recycle()
            // Item children sit one level below the gradient tag. The loop stops at the end of the
            // document or at an end tag shallower than that level, which is the gradient's own end
            // tag.
            val depth: Int = xmlResourceParser.depth + 1
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val event: Int = xmlResourceParser.next()
                if (event == 1) {
                    break
                }
                val currentDepth = xmlResourceParser.depth
                if (currentDepth < depth && event == 3) {
                    break
                }
                // Each item start tag must carry both color and offset, or parsing throws; the
                // values go to parallel lists in document order.
                if (event == 2 && currentDepth <= depth && xmlResourceParser.name == "item") {
                    val obtainAttributes2 = TypedArrayLoader.obtain(resources, theme, asAttributeSet, GradientAttrs.gradientItem)
                    val hasValue = obtainAttributes2.hasValue(0)
                    val hasValue2 = obtainAttributes2.hasValue(1)
                    if (!hasValue || !hasValue2) {
                        throw XmlPullParserException(xmlResourceParser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!")
                    }
                    val color = obtainAttributes2.getColor(0, 0)
                    val offset = obtainAttributes2.getFloat(1, 0.0f)
                    obtainAttributes2.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }
            // Item stops take precedence. Without items, a three-color config is used when
            // centerColor was given, and a start-and-end config otherwise.
            var configHolder =
                if (colors.size > 0) ConfigHolder(colors, offsets) else null
            if (configHolder == null) {
                configHolder = if (centerColorFlag != 0) {
                    ConfigHolder(startColor, centerColor, endColor)
                } else {
                    ConfigHolder(startColor, endColor)
                }
            }
            // Tile mode 1 maps to REPEAT, 2 to MIRROR and any other value to CLAMP.
            val tileMode: Shader.TileMode = when (tileModeValue) {
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                else -> Shader.TileMode.CLAMP
            }
            // Type 1 is radial and needs a positive gradientRadius. Type 2 is sweep, which uses
            // only the center and takes no tile mode. Any other type is linear from the start
            // point to the end point. Each result holds its shader with size 0.
            return if (type != 1) {
                if (type != 2) {
                    ResourceHolder(
                        LinearGradient(
                            startX,
                            startY,
                            endX,
                            endY,
                            configHolder.colors as IntArray,
                            configHolder.offsets as FloatArray?,
                            tileMode
                        ),
                        null,
                        0
                    )
                } else {
                    ResourceHolder(
                        SweepGradient(
                            centerX,
                            centerY,
                            configHolder.colors as IntArray,
                            configHolder.offsets as FloatArray?
                        ),
                        null,
                        0
                    )
                }
            } else {
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                ResourceHolder(
                    RadialGradient(
                        centerX,
                        centerY,
                        gradientRadius,
                        configHolder.colors as IntArray,
                        configHolder.offsets as FloatArray?,
                        tileMode
                    ),
                    null,
                    0
                )
            }
        }
    }
}
