/*
 * Holds independent library routines, all static functions of the companion. They cover
 * text-selection range arithmetic, SQLite and Room work (dropping FTS sync triggers, picking the
 * coroutine context for a transaction, copying a cursor into memory), ViewModel lookup, running a
 * call under a relaxed StrictMode policy, saved-state owner tags on views, futures, Parcelable
 * reads, ordered-set building, JSON configuration, array printing, suppressed exceptions,
 * overflow-checked Long arithmetic and typeface synthesis. Few of them depend on one another. Both
 * runTransactionSuspending variants get their context from resolveCoroutineContext.
 * setSavedStateRegistryOwner and findSavedStateRegistryOwner share one view tag id. setOf,
 * plusElements and plusElement all size their sets through gu.w_2.o0.
 */
package app.util4

import android.content.Context
import android.content.res.ColorStateList
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.b1
import androidx.lifecycle.d1_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.h1_2
import app.carsearch.n1_2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.ads.zzbzm
import com.brarotia.brarotia_egypt.R
import app.layout.box.g2_2
import app.layout.box.m2_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import app.core2.j4_2
import app.core2.k6_2
import app.core2.l9_2
import app.dto.t1_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import o4.x0_2
import org.json.JSONObject
import app.listing6.t0_2
import y2.k2_2
import y2.l1_2
import app.auth.model.s0_2

/**
 * Library code that R8 merged into the class FocusHelper names, moved here word for word: the app
 * calls these libraries (Compose text, Room, lifecycle, savedstate, concurrent-futures, core,
 * Kotlin's collections, kotlinx.serialization, Guava, Play services ads) directly.
 */
abstract class FocusHelperLibraryCopies {

    companion object {

        /**
         * Adjusts the selection held in oldRange for a replacement of the range held in
         * replacement, and returns the new selection packed by i3.g0_2.b. For example, with a
         * selection of (3,5) and a replacement of (2,8), the replacement covers the whole
         * selection, so both ends collapse to 2.
         */
        @JvmStatic
        fun coerceTextRange(oldRange: Long, replacement: Long): Long {
            var selectionStart = i3.p0_2.f(oldRange)
            var selectionEnd = i3.p0_2.e(oldRange)

            val startPoint = i3.p0_2.f(replacement)
            val endPoint = i3.p0_2.e(oldRange)

            // The infix `and` evaluates both sides; it does not short-circuit.
            if ((startPoint < endPoint) and (i3.p0_2.f(oldRange) < i3.p0_2.e(replacement))) {
                if ((i3.p0_2.f(replacement) <= i3.p0_2.f(oldRange)) and
                    (i3.p0_2.e(oldRange) <= i3.p0_2.e(replacement))
                ) {
                    selectionStart = i3.p0_2.f(replacement)
                    selectionEnd = selectionStart
                } else if ((i3.p0_2.f(oldRange) <= i3.p0_2.f(replacement)) and
                    (i3.p0_2.e(replacement) <= i3.p0_2.e(oldRange))
                ) {
                    selectionEnd -= i3.p0_2.d(replacement)
                } else {
                    val replacementStart = i3.p0_2.f(replacement)
                    if (selectionStart >= i3.p0_2.e(replacement) || replacementStart > selectionStart) {
                        selectionEnd = i3.p0_2.f(replacement)
                    } else {
                        selectionStart = i3.p0_2.f(replacement)
                        selectionEnd -= i3.p0_2.d(replacement)
                    }
                }
            } else if (selectionEnd > i3.p0_2.f(replacement)) {
                selectionStart -= i3.p0_2.d(replacement)
                selectionEnd -= i3.p0_2.d(replacement)
            }

            return i3.g0_2.b(selectionStart, selectionEnd)
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: t6.a_2) {
            // Reads every trigger name into a list and closes the cursor (through use) before any
            // DROP runs, so the schema table is never changed while it is still being read.
            val triggers = buildList {
                connection.r0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.k0()) {
                        add(cursor.V(0))
                    }
                }
            }

            for (triggerName in triggers) {
                // Only triggers with Room's FTS content-sync prefix are dropped. IF EXISTS means
                // running this again, or dropping a name that is already gone, does not fail.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    com.bumptech.glide.c_2.o(connection, "DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        fun getViewModel(
            modelClass: kotlin.jvm.internal.e_2,
            ownerProducer: h1_2,
            factoryProducer: d1_2?,
            extrasProducer: q5.c_2,
            composer: i1.s_2
        ): b1 {
            // Chooses how to build the provider. An explicit factory comes first. Next comes the
            // owner's default factory, when the owner is an androidx.lifecycle.k. Otherwise
            // io.a_2.l builds it. The provider then returns the ViewModel for modelClass.
            val provider = if (factoryProducer != null) {
                f1_2(ownerProducer.viewModelStore, factoryProducer, extrasProducer)
            } else if (ownerProducer is androidx.lifecycle.k) {
                f1_2(
                    ownerProducer.viewModelStore,
                    ownerProducer.defaultViewModelProviderFactory,
                    extrasProducer
                )
            } else {
                io.a_2.l(ownerProducer, null, 6)
            }
            return provider.a(modelClass)
        }

        @JvmStatic
        fun runWithLaxStrictMode(context: Context, operation: Callable<*>): Any? {
            return try {
                // The relaxed policy is built from the thread's current policy, so every rule
                // other than disk reads and writes stays as it was.
                val oldMode = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(oldMode)
                            .permitDiskReads()
                            .permitDiskWrites()
                            .build())
                    operation.call()
                } finally {
                    // Restoring in finally, even when the call throws, keeps the relaxed policy
                    // from leaking into later work on the same thread.
                    StrictMode.setThreadPolicy(oldMode)
                }
            } catch (e: Throwable) {
                // Any throwable, including one from the call itself, is reported to both sinks and
                // turned into null. A null result therefore means either a failure or a call that
                // returned null.
                ec.k.d("Unexpected exception.", e)
                zzbzm.zza(context).zzh(e, "StrictModeUtil.runWithLaxStrictMode")
                null
            }
        }

        /**
         * Traverses the hierarchy up to find a [View] with a registered [q6.f_2] owner.
         */
        @JvmStatic
        fun View.findSavedStateRegistryOwner(): q6.f_2? {
            var localView: View? = this
            // Walks up from this view. The loop ends, returning null, as soon as the value taken
            // as parentView is not a View, which happens at the top of the hierarchy.
            while (localView != null) {
                val savedStateRegistryOwner =
                    localView.getTag(R.id.view_tree_saved_state_registry_owner) as? q6.f_2
                if (savedStateRegistryOwner != null) {
                    return savedStateRegistryOwner
                }
                val parentView = b9.g_2.z(localView)
                localView = parentView as? View
            }

            return null
        }

        @JvmStatic
        suspend fun v_2.resolveCoroutineContext(inTransaction: Boolean): CoroutineContext {
            // Reads the transaction element from the caller's coroutine context. Its field a, when
            // present, is the context of an enclosing transaction.
            val transactionElement = kotlin.coroutines.coroutineContext[e0_2.b]
            val outerContext = transactionElement?.a
            if (p()) {
                if (outerContext != null) {
                    // In CoroutineContext's plus operator, elements on the right replace those
                    // with the same key on the left, so the outer transaction's elements win over
                    // a.a.
                    return a.a + outerContext
                }
                if (inTransaction) {
                    return b
                }
                return a.a
            }

            return a.a + (outerContext ?: EmptyCoroutineContext)
        }

        /**
         * Creates a future that the given resolver completes through its completer.
         */
        @JvmStatic
        fun attachCompleterToFuture(runnable: a4.k<Any?>): a4.m_2<Any?> {
            // The future is wired to the completer before attachCompleter runs. The completer's
            // tag is the runnable's class by default, and a non-null return value from
            // attachCompleter replaces it.
            val completer = a4.j_2<Any?>()
            completer.c = a4.o_2<Any?>()
            val completerFuture = a4.m_2<Any?>(completer)

            completer.b = completerFuture
            completer.a = runnable.javaClass
            try {
                val tag = runnable.attachCompleter(completer)
                if (tag != null) {
                    completer.a = tag
                }
            } catch (ex: Exception) {
                // An exception from attachCompleter is passed to completerFuture.b.j instead of
                // reaching the caller; the future is returned either way.
                completerFuture.b.j(ex)
            }

            return completerFuture
        }

        /**
         * Returns a [Parcelable] from [android.os.Bundle].
         */
        @JvmStatic
        fun Bundle.getParcelableCompat(key: String): Any? {
            // From API 34 the read goes through h.b_2.b. On earlier versions the deprecated
            // getParcelable is used, and the value is kept only if it is a g.a_2, so a missing key
            // or any other type gives null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                h.b_2.b(this, key)
            } else {
                @Suppress("DEPRECATION") val data = getParcelable<Parcelable>(key)
                if (data is g.a_2) {
                    data
                } else {
                    null
                }
            }
        }

        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> =
            elements.toCollection(LinkedHashSet<Any?>(gu.w_2.o0(elements.size)))

        @JvmStatic
        suspend fun v_2.runTransactionSuspending(
            block: suspend () -> Any?,
        ): Any? {
            // When p() is true, the block runs through zd.b_2.b0. Otherwise it runs with fv.c0_2.L
            // in the context that resolveCoroutineContext gives for inTransaction = true.
            if (p()) {
                return zd.b_2.b0(this) { block() }
            }
            if (p() && s() && q()) {
                return v(false) { block() }
            }
            val transactionContext = this.resolveCoroutineContext(true)
            val result = fv.c0_2.L(transactionContext) {
                block()
            }
            return result
        }

        @JvmStatic
        suspend fun v_2.runTransactionSuspendingWithFlags(
            block: suspend () -> Any?,
            readOnly: Boolean,
            inTransaction: Boolean,
        ): Any? {
            // When p(), s() and q() are all true, the block runs through v with the readOnly flag.
            // Otherwise it runs in the context resolved for the given inTransaction flag.
            if (p() && s() && q()) {
                return v(readOnly) { block() }
            }
            val transactionContext = this.resolveCoroutineContext(inTransaction)
            val result = fv.c0_2.L(transactionContext) {
                block()
            }
            return result
        }

        @JvmStatic
        fun plusElements(set: Set<Any?>, elements: Iterable<Any?>): LinkedHashSet<Any?> {
            val result: LinkedHashSet<Any?>
            // A Collection has a known size, so the capacity is set.size + elements.size. For any
            // other Iterable, twice the set's size is used as a guess. The set's elements come
            // first and repeats are kept once: {a, b} plus [b, c] gives {a, b, c}.
            if (elements is Collection<*>) {
                result = LinkedHashSet<Any?>(gu.w_2.o0(set.size + elements.size))
                result.addAll(set)
                elements.forEach { result.add(it) }
            } else {
                result = LinkedHashSet<Any?>(gu.w_2.o0(set.size * 2))
                result.addAll(set)
                elements.forEach { result.add(it) }
            }

            return result
        }

        @JvmStatic
        fun plusElement(set: Set<Any?>, element: w5.j_2): LinkedHashSet<Any?> {
            // The new set holds the old elements in order, followed by element; if element is
            // already there, the order and size stay the same.
            val result = LinkedHashSet<Any?>(gu.w_2.o0(set.size + 1))
            result.addAll(set)
            result.add(element)
            return result
        }

        @JvmStatic
        fun queryCursorSafely(db: v_2, query: u6.f_2, windowUnreliable: Boolean): Cursor {
            // These two calls run before the query is issued; the query itself goes through
            // db.k().P().g0.
            db.a()
            db.b()

            val cursor = db.k().P().g0(query)

            // The copy is made only when the caller marks the window as unreliable and the cursor
            // is windowed. If the window holds all the rows, the cursor is returned as it is.
            if (windowUnreliable && cursor is AbstractWindowedCursor) {
                val cursorCount = cursor.count
                val rowsCount = if (cursor.hasWindow()) {
                    cursor.window.numRows
                } else {
                    cursorCount
                }

                // For example, a query of 5000 rows with only 2000 of them in the window gets
                // copied; with 5000 in the window, the cursor is returned directly.
                if (rowsCount < cursorCount) {
                    // The window holds fewer rows than the query returned, so copy everything into memory
                    cursor.use {
                        val memCursor = MatrixCursor(cursor.columnNames, cursor.count)
                        while (cursor.moveToNext()) {
                            val arr = arrayOfNulls<Any>(cursor.columnCount)
                            val columnCount = cursor.columnCount
                            for (i in 0 until columnCount) {
                                // Each column is copied by its SQLite storage type. A type outside
                                // the five known ones throws IllegalStateException, and use then
                                // closes the original cursor.
                                when (cursor.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> arr[i] = null
                                    Cursor.FIELD_TYPE_INTEGER ->
                                        arr[i] = cursor.getLong(i)

                                    Cursor.FIELD_TYPE_FLOAT -> arr[i] = cursor.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> arr[i] = cursor.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> arr[i] = cursor.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }

                            memCursor.addRow(arr)
                        }

                        return memCursor
                    }
                }
            }

            return cursor
        }

        @JvmStatic
        fun buildJsonOptions(block: (cw.i_2) -> Unit): cw.w_2 {
            // The builder starts from the default instance's settings. Note the crossed field
            // mapping, such as builder.b taking defaultConfig.e and i taking j, and the argument
            // order passed to cw.k further down; any new field must be kept consistent in both
            // places.
            val default = cw.c_2.d
            val builder = cw.i_2()
            val defaultConfig = default.a
            builder.a = defaultConfig.a
            builder.b = defaultConfig.e
            builder.c = defaultConfig.b
            builder.d = defaultConfig.c
            builder.e = defaultConfig.d
            val indent = defaultConfig.f
            builder.f = indent
            builder.g = defaultConfig.g
            builder.h = defaultConfig.h
            builder.i = defaultConfig.j
            builder.j = defaultConfig.i
            builder.k = default.b
            builder.l = defaultConfig.k
            block(builder)
            // When builder.e is false, an indent other than four spaces throws. When it is true, a
            // custom indent may contain only spaces, tabs, carriage returns and newlines.
            if (!builder.e) {
                if (indent != "    ") {
                    throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
                }
            } else if (indent != "    ") {
                for (i in 0 until indent.length) {
                    val c = indent[i]
                    if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                        throw IllegalArgumentException(
                            "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
                    }
                }
            }
            val configuration = cw.k(
                builder.a,
                builder.c,
                builder.d,
                builder.e,
                builder.b,
                builder.f,
                builder.g,
                builder.h,
                builder.j,
                builder.i,
                builder.l,
            )
            val module = builder.k
            val json = cw.w_2(configuration, module)
            if (module == ew.a_2.a) {
                return json
            }
            val none = cw.a_2.NONE
            return json
        }

        @JvmStatic
        fun arrayRangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: gu.f_2<*>): String {
            // The capacity allows roughly three characters per element plus the brackets. For
            // example, length 2 over ["a", "b"] gives "[a, b]". An offset + length past the
            // array's end throws ArrayIndexOutOfBoundsException.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                // Printing a marker instead of a collection that contains itself stops toString
                // from recursing without end.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so
            // suppressing an exception into itself is skipped. When sdkVersion is null or at least
            // 19, the method is called directly; otherwise the method held in nu.a_2.a is invoked
            // by reflection, and nothing happens if that is null.
            if (throwable !== exception) {
                val sdkVersion = ou.a_2.a
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                val addSuppressedMethod = nu.a_2.a
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(throwable, exception)
                }
            }
        }

        @JvmStatic
        fun finishSetBuilder(builder: hu.i_2<*>): hu.i_2<*> {
            val backing = builder.a
            // backing.b() runs first. The builder is returned only when backing.r is above 0;
            // otherwise every call returns the one shared hu.i_2.b.
            backing.b()
            if (backing.r > 0) {
                return builder
            }
            return hu.i_2.b
        }

        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val result = a + b
            // Addition overflows only when both operands have the same sign and the result's sign
            // differs from theirs. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, so
            // both tests are false and k7.q_2.Z receives false along with the operands.
            k7.q_2.Z(((a xor b) < 0L) or ((a xor result) >= 0L), "checkedAdd", a, b)
            return result
        }

        @JvmStatic
        fun checkedMultiply(a: Long, b: Long): Long {
            // Summing the leading zeros of a, ~a, b and ~b measures how many bits the two operands
            // take up. A sum above 65 means the product always fits, so the plain product is
            // returned. For example, 3 and 5 give 62 + 0 + 61 + 0 = 123.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
            if (leadingZeros > 65) {
                return a * b
            }
            // A sum below 64 means the product cannot fit. For example, a = b = 2^32 gives 31 + 0
            // + 31 + 0 = 62, and 2^64 overflows.
            k7.q_2.Z(leadingZeros >= 64, "checkedMultiply", a, b)
            // The division test below cannot catch -1 × Long.MIN_VALUE: that product wraps to
            // MIN_VALUE, and MIN_VALUE / -1 also wraps back to MIN_VALUE, which equals b. This
            // separate test is needed for that case.
            k7.q_2.Z((a >= 0L) or (b != Long.MIN_VALUE), "checkedMultiply", a, b)
            val result = a * b
            k7.q_2.Z(a == 0L || result / a == b, "checkedMultiply", a, b)
            return result
        }

        @JvmStatic
        fun checkedSubtract(a: Long, b: Long): Long {
            val result = a - b
            // Subtraction overflows only when the operands' signs differ and the result's sign
            // differs from a's. For example, Long.MIN_VALUE - 1 wraps to MAX_VALUE, and both tests
            // are false.
            k7.q_2.Z(((a xor b) >= 0L) or ((a xor result) >= 0L), "checkedSubtract", a, b)
            return result
        }

        /** Associates a [q6.f_2] owner with a [View].  */
        @JvmStatic
        fun View.setSavedStateRegistryOwner(savedStateRegistryOwner: q6.f_2?) {
            // This uses the same tag id that findSavedStateRegistryOwner reads; passing null
            // clears the owner for this view and for the views below it that have no owner of
            // their own.
            setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner)
        }

        @JvmStatic
        fun synthesizeTypeface(
            synthesis: Int,
            typeface: Any?,
            font: m3.z_2,
            requestedWeight: m3.s_2,
            requestedStyle: Int
        ): Any? {
            // Only a real Typeface is changed; any other value, including null, is returned as it
            // is.
            if (typeface !is Typeface) {
                return typeface
            }
            var style = 0
            // Bit 1 of synthesis allows weight synthesis and bit 2 allows style synthesis. Weight
            // is synthesized only when the requested weight differs from the font's, is at least
            // m3.s_2.d, and the font's own weight is below that.
            val synthesizeWeight = (synthesis and 1) != 0 && font.b != requestedWeight &&
                requestedWeight.a(m3.s_2.d) >= 0 && font.b.a < m3.s_2.d.a
            val synthesizeStyle = (synthesis and 2) != 0 && requestedStyle != 0
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Below API 28 only the fixed styles are available. For example, synthesized weight
            // together with a requested style of 1 gives BOLD_ITALIC.
            if (Build.VERSION.SDK_INT < 28) {
                val italic = synthesizeStyle && requestedStyle == 1
                if (italic && synthesizeWeight) {
                    style = Typeface.BOLD_ITALIC
                } else if (synthesizeWeight) {
                    style = Typeface.BOLD
                } else if (italic) {
                    style = Typeface.ITALIC
                }
                return Typeface.create(typeface, style)
            }
            // From API 28 the exact weight is passed on. The requested weight is used when it is
            // being synthesized; otherwise the font keeps its own weight, and a requested style of
            // 1 makes the result italic.
            val weight = if (synthesizeWeight) requestedWeight.a else font.b.a
            if (synthesizeStyle && requestedStyle == 1) {
                style = 1
            }
            return a7.c0_2.b(typeface, weight, style != 0)
        }
    }
}
