/*
 * Packs several unrelated roles into one object: the constructor that ran fixes kind, and each
 * method works only on a state built for it, because it casts value, size and extra to its own
 * types. As an object pool, value is the slot array, size the fill count and extra the lock. For
 * interval lists, value is a growable vector and size the total item count. For layout entries,
 * value and extra are long arrays holding three words per entry, and size is the next free slot.
 * Other kinds hold SDK activity hooks, a map of lifecycle callbacks keyed by tag, an HTTP status
 * line or a scheme, host and port for toString.
 */
package app.transition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.internal.common.zzg
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet

/**
 * Multi-purpose holder whose fields [value], [size] and [extra] are interpreted
 * according to [kind].
 */
class PooledState : pool.ObjectPool<Any> {

    /**
     * Main payload, for example the pool slots, the interval vector, the key-to-index map, the
     * packed entry words, the SDK instance, the callback map, the protocol or the scheme.
     */
    @JvmField
    var value: Any? = null

    /**
     * Counter or offset that depends on kind: the pool fill count, the total interval items, the
     * first index of a key range, the next entry slot, the number of started activities, a status
     * code or a port, where -1 means the scheme's default port.
     */
    @JvmField
    var size: Int = 0

    /**
     * Secondary payload that depends on kind: the pool lock, the key array, the cached interval,
     * the walk stack, the intent observer, the saved bundle, the reason phrase or the host.
     */
    @JvmField
    var extra: Any? = null

    @JvmField
    val kind: Int

    /**
     * The Char parameter only selects this overload; value and extra stay null and size stays 0.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(capacity: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // A capacity of 0 or less is rejected before any slots are allocated, so acquire
                // and release always have a non-empty array.
                if (capacity <= 0) throw IllegalArgumentException("The max pool size must be > 0")
                value = arrayOfNulls<Any?>(capacity)
                // A fresh private object serves as the monitor that acquire and release both
                // synchronize on.
                extra = Any()
            }
            else -> {
                // For any kind other than 10 the capacity is kept in size, next to an empty set
                // and an empty list.
                size = capacity
                value = HashSet<Any?>()
                extra = ArrayList<Any?>()
            }
        }
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            // Starts the interval vector with room for 16 intervals; addInterval then appends to
            // it.
            6 -> value = vectors.GrowableVector(arrayOfNulls<ui.animation.Interval>(16))
            else -> {
                // Size 0 marks callbacks as not yet created; dispatchCreate sets it to 1, after
                // which addLifecycleCallback also posts each new callback to the main looper.
                value = Collections.synchronizedMap(collection.CompactMap<String, LifecycleCallback>(0))
                size = 0
            }
        }
    }

    constructor(protocol: http.HttpProtocol, code: Int, message: String?) {
        this.kind = 14
        this.value = protocol
        this.size = code
        this.extra = message
    }

    constructor(changes: ArrayList<*>, count: Int, event: MotionEvent?) {
        this.kind = 11
        this.value = changes
        this.size = count
        this.extra = event
        // The fields are assigned first, so an empty change list still throws from the
        // constructor.
        if (changes.isEmpty()) {
            throw IllegalArgumentException("changes cannot be empty")
        }
    }

    constructor(sdkInstance: model.SdkInstance) {
        this.kind = 5
        this.value = sdkInstance
    }

    constructor(imageView: ImageView) {
        this.kind = 9
        size = 0
        this.value = imageView
    }

    /** Collects the keys of the items in the given range, indexed from its first position. */
    constructor(range: indexing.IndexRange, provider: ui.animation.IntervalProvider) {
        // Example: range 3..10 over 6 items clamps last to 5, so count is 3, size holds 3, and the
        // keys for indexes 3, 4 and 5 land in extra[0], extra[1] and extra[2].
        this.kind = 7
        val intervals = provider.intervals()
        val first = range.first
        if (first < 0) {
            util.Checks.failState("negative nearestRange.first")
        }
        // Clamps last to the final item index; when the range lies wholly past the items, last
        // falls below first and the empty branch is taken.
        val last = Math.min(range.last, intervals.size - 1)
        if (last < first) {
            this.value = collection.ObjectIndexMaps.EMPTY
            extra = arrayOfNulls<Any?>(0)
            size = 0
        } else {
            val count = last - first + 1
            extra = arrayOfNulls<Any?>(count)
            // Size keeps the first index so that getElement can turn an absolute index into an
            // offset into extra.
            size = first
            val map = collection.ObjectIndexMap<Any?>(count)
            val vector = intervals.value as vectors.GrowableVector<ui.animation.Interval>
            if (first < 0 || first >= intervals.size) {
                util.Checks.failIndex(
                    messages.MessageText.withNumber(first, "Index ", ", size ").append(intervals.size).toString()
                )
            }
            if (last < 0 || last >= intervals.size) {
                util.Checks.failIndex(
                    messages.MessageText.withNumber(last, "Index ", ", size ").append(intervals.size).toString()
                )
            }
            if (last < first) {
                util.Checks.failArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")")
            }
            // Starts at the interval that contains first, then walks forward while each interval
            // starts at or before last. Example: intervals covering 0..3 and 4..9 with range 3..5
            // visit index 3 in the first interval and 4..5 in the second.
            var position = ui.animation.IntervalProvider.intervalIndexOf(first, vector)
            var start = (vector.items[position] as ui.animation.Interval).startIndex
            while (start <= last) {
                val interval = vector.items[position] as ui.animation.Interval
                val key = interval.content.key
                val intervalStart = interval.startIndex
                // Only the part of each interval that overlaps first..last is visited.
                var index = Math.max(first, intervalStart)
                val end = Math.min(last, interval.size + intervalStart - 1)
                if (index <= end) {
                    while (true) {
                        // The key lambda gets the index local to its interval; a missing lambda or
                        // a null result falls back to a DefaultKey built from the absolute index.
                        var item: Any? = if (key == null) null else key.invoke(index - intervalStart)
                        if (item == null) {
                            item = ui.animation.DefaultKey(index)
                        }
                        // Each key is stored twice: in the map from key to absolute index for
                        // indexOfKey, and in extra at its offset for getElement.
                        map.store(index, item)
                        (extra as Array<Any?>)[index - size] = item
                        if (index == end) {
                            break
                        }
                        index++
                    }
                }
                start += interval.size
                position++
            }
            // The map is published only after the walk, so value stays null until the constructor
            // finishes.
            this.value = map
        }
    }

    constructor(stage: pipeline.Stage, source: pipeline.Source) {
        this.kind = 8
        this.extra = stage
        size = 0
        this.value = source
    }

    constructor(host: hosting.Host) {
        this.kind = 13
        this.value = host
    }

    constructor(engine: cache.ResourceEngine) {
        this.kind = 2
        // The nested pool has capacity 150, and its factory receives this instance.
        extra = pools.PoolFactory.create(150, factory.InstanceFactory(this, 12))
        this.value = engine
    }

    /** Appends an interval of [count] items starting at the current [size]. */
    fun addInterval(count: Int, content: ui.animation.IntervalContent) {
        // A negative count is reported as an argument failure.
        if (count < 0) {
            util.Checks.failArgument("size should be >=0")
        }
        // A zero count adds no interval and leaves size unchanged, so no empty interval is ever
        // stored.
        if (count == 0) {
            return
        }
        // Each interval begins at the running total, so intervals are contiguous. Example: adding
        // 3 and then 5 items creates intervals starting at 0 and 3, and size becomes 8.
        val interval = ui.animation.Interval(size, count, content)
        size += count
        (value as vectors.GrowableVector<ui.animation.Interval>).add(interval)
    }

    /**
     * Pushes an instance onto the kind-10 pool; returns false and keeps nothing when every slot is
     * full.
     */
    override fun release(instance: Any): Boolean {
        var released = false

        // Shares the lock object with acquire, so pushes and pops never interleave.
        synchronized(extra!!) {
            val array = value as Array<Any?>
            var index = 0
            val count = size
            // Compares by reference across the filled slots, so returning the same object twice
            // throws, while an equal but distinct object is accepted.
            while (index < count) {
                if (array[index] === instance) {
                    throw IllegalStateException("Already in the pool!")
                }
                index++
            }
            if (size < array.size) {
                array[size] = instance
                size++
                released = true
            }
            return released
        }
    }

    /**
     * Re-applies the tint modifiers held in extra to the image's current drawable; it does nothing
     * when there is no drawable or no modifiers.
     */
    fun applyImageTint() {
        val imageView = value as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            widget.AdRepository.fixDrawable(drawable)
        }
        if (drawable != null) {
            val modifiers = extra as widget.PaddingModifiers?
            if (modifiers != null) {
                widget.DrawableCacheHolder.tintDrawable(drawable, modifiers, imageView.drawableState)
            }
        }
    }

    /**
     * Returns the interval containing the given index, caching the last-used
     * interval in [extra].
     */
    operator fun get(index: Int): ui.animation.Interval {
        // Index must lie in 0 until size, the total item count summed by addInterval.
        if (index < 0 || index >= size) {
            util.Checks.failIndex(messages.MessageText.withNumber(index, "Index ", ", size ").append(size).toString())
        }

        // Fast path: consecutive lookups inside the same interval reuse the cached one without
        // searching.
        val seg = extra as ui.animation.Interval?
        if (seg != null && seg.startIndex <= index && index < seg.startIndex + seg.size) {
            return seg
        }

        val intervals = value as vectors.GrowableVector<ui.animation.Interval>
        // On a miss, the interval is located in the vector and cached for the next call.
        val position = ui.animation.IntervalProvider.intervalIndexOf(index, intervals)
        val interval = intervals.items[position] as ui.animation.Interval
        extra = interval
        return interval
    }

    override fun acquire(): Any? {
        val lock = extra as Any
        synchronized(lock) {
            val array = value as Array<Any?>
            if (size > 0) {
                val index = size - 1
                val instance = array[index] as Any
                array[index] = null
                size--
                return instance
            }
            return null
        }
    }

    /** Returns the index mapped to the given key, or -1. */
    fun indexOfKey(key: Any?): Int {
        val map = value as collection.ObjectIndexMap<Any?>
        val idx = map.findKeyIndex(key)
        // The map returns a slot position, which is translated through its values array into the
        // stored absolute index.
        return if (idx >= 0) map.values[idx] else -1
    }

    /**
     * Reads a kind-7 key by absolute index. Example: with first 3 and three keys, getElement(5)
     * returns extra[2], while getElement(2) and getElement(6) return null.
     */
    fun getElement(index: Int): Any? {
        val array = extra as Array<Any?>
        val offset = index - size
        if (offset < 0 || offset >= array.size) {
            return null
        }
        return array[offset]
    }

    /**
     * Appends a three-slot entry (two packed coordinate pairs and a flags word holding
     * the id, parent id and child count) and records its distance in the parent's entry.
     */
    fun writeEntry(
        hashCode: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parentId: Int,
        flag61: Boolean,
        flag62: Boolean,
        hidden: Boolean,
        searchStart: Int
    ) {
        // Each entry takes three longs: left and top, then right and bottom, then a flags word.
        val entries = value as LongArray
        val start = size
        size += 3
        // The array grows once size reaches its length, at least doubling; extra is grown to the
        // same length so both long arrays stay in step.
        if (entries.size <= size) {
            val newSize = Math.max(entries.size * 2, size)
            value = Arrays.copyOf(entries, newSize)
            extra = Arrays.copyOf(extra as LongArray, newSize)
        }
        val values = value as LongArray
        // The first coordinate goes in the high 32 bits and the second in the low 32; masking the
        // low part keeps a negative value from sign-extending over the high part.
        values[start] = (left.toLong() shl 32) or (top.toLong() and 4294967295L)
        values[start + 1] = (right.toLong() shl 32) or (bottom.toLong() and 4294967295L)
        val parent = parentId and 0x1FFFFFF
        // Flags layout: bit 63 hidden, bit 62 flag62, bit 61 flag61, bit 60 always set, bits 50 to
        // 59 the child-count field (0 on a new entry), bits 25 to 49 the parent id, and bits 0 to
        // 24 the id taken from hashCode.
        values[start + 2] = ((if (hidden) 1L else 0L) shl 63) or
            ((if (flag62) 1L else 0L) shl 62) or
            ((if (flag61) 1L else 0L) shl 61) or (1L shl 60) or
            (Math.min(0, 1023).toLong() shl 50) or
            (parent.toLong() shl 25) or
            (hashCode and 0x1FFFFFF).toLong()
        // A negative parent id marks a root entry, and no earlier entry is updated.
        if (parentId >= 0) {
            // Searches backward from searchStart, or from the previous entry when searchStart is
            // -1, for the nearest entry whose id matches the parent.
            var next = if (searchStart == -1) start - 3 else searchStart
            while (next >= 0) {
                val entry = values[next + 2]
                if ((entry.toInt() and 0x1FFFFFF) == parent) {
                    // Stores the distance in entries from the parent to this new child, capped at
                    // 1023. Example: a parent at slot 6 and a child at slot 15 give (15 - 6) / 3 =
                    // 3. shiftEntries uses this distance to bound its scan.
                    val count = (start - next) / 3
                    values[next + 2] = (entry and layout.EntryBits.CLEAR_CHILD_COUNT) or
                        (Math.min(count, 1023).toLong() shl 50)
                    return
                }
                next -= 3
            }
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val imageView = value as ImageView
        val context = imageView.context
        val styleable = res.Styleables.IMAGE_VIEW
        val tintAttributes = styling.TintAttributes.obtain(context, attrs, styleable, defStyleAttr)
        val typedArray = tintAttributes.typedArray as TypedArray
        views.ViewAttributes.saveAttributeData(
            imageView,
            imageView.context,
            styleable,
            attrs,
            tintAttributes.typedArray as TypedArray,
            defStyleAttr
        )
        try {
            var drawable: Drawable? = imageView.drawable
            if (drawable == null) {
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = drawables.DrawableLoader.load(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                widget.AdRepository.fixDrawable(drawable)
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(tintAttributes.getColorStateList(2))
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(widget.AdRepository.parseTintMode(typedArray.getInt(3, -1), null))
            }
        } finally {
            tintAttributes.recycle()
        }
    }

    fun onCreated(activity: Activity) {
        val sdkInstance = value as model.SdkInstance
        try {
            // Work happens only while the SDK is enabled; errors are logged and never rethrown, so
            // activity creation is not interrupted.
            if (sdk.SdkState.isEnabled(sdkInstance)) {
                app.sdk.core.Logger.log(sdkInstance.logger(), 0, null, null, lifecycle.ActivityMessage(this, activity, 2), 7)
                val applicationContext: Context = activity.applicationContext
                val observer = lifecycle.IntentObserver(applicationContext, sdkInstance)
                // The observer is kept in extra, receives the activity's current intent at once,
                // and is registered for later intents only when the activity supports that.
                extra = observer
                val intent: Intent = activity.intent
                observer.onIntent(intent)
                if (activity is intents.NewIntentSource) {
                    activity.addOnNewIntentListener(observer)
                    return
                }
            }
            return
        } catch (e: Throwable) {
            app.sdk.core.Logger.log(sdkInstance.logger(), 1, e, null, lifecycle.HandlerMessage(this, 9), 4)
            return
        }
    }

    fun onStarted(activity: Activity) {
        val sdkInstance = value as model.SdkInstance
        try {
            if (!sdk.SdkState.isEnabled(sdkInstance)) {
                return
            }
            // Size counts started activities; onStopped decrements it, and both skip the count
            // while the SDK is disabled.
            size++
            app.sdk.core.Logger.log(sdkInstance.logger(), 0, null, null, lifecycle.ActivityMessage(this, activity, 3), 7)
            val meta = model.ActivityMeta(
                activity.javaClass.name,
                activity.intent?.data,
                activity.intent?.extras
            )
            val applicationContext = activity.applicationContext
            // Queues a START_ACTIVITY job carrying the activity class name and the intent's data
            // and extras, so the work runs on the SDK's task handler.
            sdkInstance.taskHandler().submit(
                app.task.Job("START_ACTIVITY", false, androidx.fragment.app.d_2(this, applicationContext, meta, 7))
            )
            val logger = sdkInstance.logger()
            val intent = activity.intent
            debug.BundleLogger.logExtras(logger, "Core_ActivityLifecycleHandler", intent?.extras)
            return
        } catch (e: Throwable) {
            app.sdk.core.Logger.log(sdkInstance.logger(), 1, e, null, lifecycle.HandlerMessage(this, 0), 4)
            return
        }
    }

    fun onStopped(activity: Activity) {
        val sdkInstance = value as model.SdkInstance
        try {
            if (!sdk.SdkState.isEnabled(sdkInstance)) {
                return
            }
            size--
            app.sdk.core.Logger.log(sdkInstance.logger(), 0, null, null, lifecycle.HandlerMessage(this, 7), 7)
            app.sdk.core.Logger.log(sdkInstance.logger(), 0, null, null, lifecycle.ActivityMessage(this, activity, 1), 7)
            return
        } catch (e: Throwable) {
            app.sdk.core.Logger.log(sdkInstance.logger(), 1, e, null, lifecycle.HandlerMessage(this, 8), 4)
            return
        }
    }

    /**
     * Sets or clears bits 63 and 60 of the entry identified by the given id.
     */
    fun forEachEntry(id: Int, flag: Boolean) {
        // Only the first entry whose low 25 bits match the id is changed; when none matches, the
        // array is left unchanged.
        val target = id and 0x1FFFFFF
        val array = value as LongArray
        val count = size
        var next = 0
        // The bound of size - 2 keeps the flags slot at next + 2 inside the array.
        while (next < array.size - 2 && next < count) {
            val slot = next + 2
            val entry = array[slot]
            if ((entry.toInt() and 0x1FFFFFF) == target) {
                val bit = if (flag) 1L else 0L
                // The 0x6FFFFFFFFFFFFFFF mask clears bits 63 and 60; multiplying by the flag then
                // sets both bits when flag is true, and every other bit is kept.
                array[slot] = (bit * Long.MIN_VALUE) or ((0x6FFFFFFFFFFFFFFFL and entry) or (1152921504606846976L * bit))
                return
            }
            next += 3
        }
    }

    /**
     * Shifts the bounds of every entry below the given root by the deltas, walking
     * descendants with the stack kept in [extra].
     */
    fun shiftEntries(deltaX: Int, root: Long, deltaY: Int) {
        val array = value as LongArray
        val stack = extra as LongArray
        // The root word has to carry its id in bits 0 to 24 and the first slot to scan in bits 25
        // to 49, in the same way as the words this loop pushes.
        stack[0] = root
        var stackIndex = 1
        while (stackIndex > 0) {
            stackIndex--
            val values = stack[stackIndex]
            val parent = values.toInt() and 0x1FFFFFF
            var next = (values shr 25).toInt() and 0x1FFFFFF
            val childCount = (values shr 50).toInt() and 0x3FF
            // The scan ends after the span recorded by writeEntry. A field value of 1023 means the
            // span was capped, so the scan runs to the end of the used entries.
            val end = if (childCount == 1023) size else childCount * 3 + next
            if (next < 0) {
                break
            }
            while (next < array.size - 2 && next < end) {
                val flags = array[next + 2]
                // Only direct children whose parent field equals the popped id are shifted; deeper
                // descendants are reached through the stack.
                if (((flags shr 25).toInt() and 0x1FFFFFF) == parent) {
                    val first = array[next]
                    val second = array[next + 1]
                    // Deltas are added to each 32-bit half separately, x to the high half and y to
                    // the low half, with each half wrapping on its own.
                    array[next] = ((first.toInt() + deltaY).toLong() and 4294967295L) or
                        (((first shr 32).toInt() + deltaX).toLong() shl 32)
                    array[next + 1] = ((second.toInt() + deltaY).toLong() and 4294967295L) or
                        (((second shr 32).toInt() + deltaX).toLong() shl 32)
                    // Copies bit 63 into bit 60 and leaves every other flag bit as it was.
                    array[next + 2] = ((flags shr 63 and 1L) shl 60) or flags
                    if (((flags shr 50).toInt() and 0x3FF) > 0) {
                        // A child with a non-zero span is pushed with its parent field replaced by
                        // the slot after it, which is where its own children start. The write goes
                        // into the slot just popped, so the stack needs no more room than entries
                        // exist.
                        stack[stackIndex] = (layout.EntryBits.CLEAR_PARENT and flags) or
                            ((next + 3 and 0x1FFFFFF).toLong() shl 25)
                        stackIndex++
                    }
                }
                next += 3
            }
        }
    }

    /** Passes the bounds of the first entry with the given id to the receiver. */
    fun recompute(id: Int, receiver: lambdas.BoundsReceiver) {
        val target = id and 0x1FFFFFF
        val array = value as LongArray
        val count = size
        var index = 0
        // Linear scan in steps of three; the callback gets the high and low halves of each
        // coordinate word, in the order they were packed.
        while (index < array.size - 2 && index < count) {
            if ((array[index + 2].toInt() and 0x1FFFFFF) == target) {
                val first = array[index]
                val second = array[index + 1]
                receiver.onBounds(
                    (first shr 32).toInt(),
                    first.toInt(),
                    (second shr 32).toInt(),
                    second.toInt()
                )
                return
            }
            index += 3
        }
    }

    fun addLifecycleCallback(tag: String, callback: LifecycleCallback) {
        // A tag may be registered only once; a duplicate throws before the map changes.
        if ((value as MutableMap<String, LifecycleCallback>).containsKey(tag)) {
            throw IllegalArgumentException(
                com.google.android.gms.internal.ads.a_2.l(
                    StringBuilder(tag.length + 59),
                    "LifecycleCallback with tag ",
                    tag,
                    " already added to this fragment."
                )
            )
        }
        (value as MutableMap<String, LifecycleCallback>).put(tag, callback)
        // Once dispatchCreate has run, a callback added later is posted with its tag to the main
        // looper, so it can catch up on creation.
        if (size > 0) {
            zzg(Looper.getMainLooper()).post(
                tasks.CallbackTask(2, this, callback, tag, false)
            )
        }
    }

    fun dispatchCreate(bundle: Bundle?) {
        // Marks creation as done for addLifecycleCallback and keeps the bundle.
        size = 1
        extra = bundle
        (value as MutableMap<String, LifecycleCallback>).forEach { (key, callback) ->
            callback.onCreate(if (bundle != null) bundle.getBundle(key) else null)
        }
    }

    fun dispatchSaveInstanceState(bundle: Bundle?) {
        // Each callback writes into a fresh bundle stored under its tag, which is the key that
        // dispatchCreate reads back. A null bundle saves nothing.
        if (bundle != null) {
            (value as MutableMap<String, LifecycleCallback>).forEach { (key, callback) ->
                val state = Bundle()
                callback.onSaveInstanceState(state)
                bundle.putBundle(key, state)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Example: HTTP_1_1, code 404 and reason "Not Found" give "HTTP/1.1 404 Not Found";
            // any protocol other than HTTP_1_0 prints as 1.1.
            14 -> {
                val reason = extra as String?
                val sb = StringBuilder()
                sb.append(if (value === http.HttpProtocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                sb.append(' ')
                sb.append(size)
                if (reason != null) {
                    sb.append(' ')
                    sb.append(reason)
                }
                sb.toString()
            }
            15 -> {
                val sb = StringBuilder()
                sb.append(value as String)
                sb.append("://")
                // A host that contains a colon, as an IPv6 literal does, is wrapped in brackets so
                // its colons are not read as a port separator.
                if ((extra as String).indexOf(':') != -1) {
                    sb.append('[')
                    sb.append(extra as String)
                    sb.append(']')
                } else {
                    sb.append(extra as String)
                }
                var port = size
                if (port == -1) {
                    port = if ((value as String) == "http") 80 else if ((value as String) == "https") 443 else -1
                }
                val defaultPort = if ((value as String) == "http") 80 else if ((value as String) == "https") 443 else -1
                // The port is printed only when it differs from the scheme's default. Example:
                // http with 80 or -1 prints none, and http with 8080 adds ":8080". For a scheme
                // other than http or https, a size of -1 matches the default of -1, so no port is
                // printed.
                if (port != defaultPort) {
                    sb.append(':')
                    sb.append(port)
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        /** Calls writeEntry, replacing parentId with -1 when bit 0x20 of the mask is set. */
        @JvmStatic
        fun writeEntryWithDefault(
            target: PooledState,
            hashCode: Int,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            parentId: Int,
            flag61: Boolean,
            flag62: Boolean,
            hidden: Boolean,
            defaultsMask: Int
        ) {
            // Bit 0x20 of the mask forces a root entry; the search start is always -1, so the
            // parent is looked for backward from the previous entry.
            target.writeEntry(
                hashCode,
                left,
                top,
                right,
                bottom,
                if (defaultsMask and 32 != 0) -1 else parentId,
                flag61,
                flag62,
                hidden,
                -1
            )
        }

        /**
         * Parses an HTTP or ICY status line into a kind-14 state. Example: "HTTP/1.1 404 Not
         * Found" gives HTTP_1_1, 404 and "Not Found"; "ICY 200 OK" gives HTTP_1_0, 200 and "OK".
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(line: String): PooledState {
            val protocol: http.HttpProtocol
            var result: Int

            if (line.startsWith("HTTP/1.")) {
                // "HTTP/1." must be followed by exactly one version digit and a space, which puts
                // the code at index 9.
                if (line.length < 9 || line[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $line")
                }
                // Only minor versions 0 and 1 are accepted; any other character throws.
                val httpMinorVersion = line[7] - '0'
                protocol = when (httpMinorVersion) {
                    0 -> http.HttpProtocol.HTTP_1_0
                    1 -> http.HttpProtocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $line")
                }
                result = 9
            } else {
                if (!line.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $line")
                }
                // An ICY line is treated as HTTP/1.0, and its code starts right after "ICY " at
                // index 4.
                protocol = http.HttpProtocol.HTTP_1_0
                result = 4
            }

            if (line.length < result + 3) {
                throw ProtocolException("Unexpected status line: $line")
            }
            // The three characters after the prefix must parse as an Int, otherwise the line is
            // rejected.
            val code = try {
                line.substring(result, result + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $line")
            }

            var message = ""
            // After the code the line must either end or continue with a space; everything after
            // that space becomes the reason, and a line that ends at the code yields an empty
            // reason.
            if (line.length > result + 3) {
                if (line[result + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $line")
                }
                message = line.substring(result + 4)
            }

            return PooledState(protocol, code, message)
        }
    }
}
