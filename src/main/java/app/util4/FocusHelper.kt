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

abstract class FocusHelper : x0_2 {

    companion object {

        @JvmStatic
        fun readStringFromParcel(startPos: Int, parcel: Parcel): String? {
            // A size of 0 marks a null string. The parcel position is then left where it is,
            // because there is no payload to skip.
            val readSize: Int = readHeaderSize(startPos, parcel)
            val curPosition = parcel.dataPosition()
            if (readSize == 0) {
                return null
            }

            val string = parcel.readString()
            // The jump uses the position taken after the header, so exactly size bytes are
            // skipped, whatever readString itself consumed. Any padding is skipped as well.
            parcel.setDataPosition(curPosition + readSize)
            return string
        }

        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", cause)
        }

        @JvmStatic
        fun readStringArrayFromParcel(pos: Int, parcel: Parcel): Array<String>? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val stringArray = parcel.createStringArray()
            parcel.setDataPosition(startPosition + size)
            return stringArray
        }

        @JvmStatic
        fun Context.getResourceIdFromStyle(attr: Int): Int {
            val ta = obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            // -1 is returned when the attribute is not defined in the style. The TypedArray is
            // recycled only after the id has been read.
            val id = ta.getResourceId(0, -1)
            ta.recycle()
            return id
        }

        @JvmStatic
        fun readStringListFromParcel(pos: Int, parcel: Parcel): ArrayList<String>? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val stringList = parcel.createStringArrayList()
            parcel.setDataPosition(startPosition + size)
            return stringList
        }

        @JvmStatic
        fun coerceTextRange(oldRange: Long, replacement: Long): Long {
            var selectionStart = i3.p0_2.f(oldRange)
            var selectionEnd = i3.p0_2.e(oldRange)

            val startPoint = i3.p0_2.f(replacement)
            val endPoint = i3.p0_2.e(oldRange)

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
        fun <T> readTypedArrayFromParcel(
            parcel: Parcel,
            startPos: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val readSize: Int = readHeaderSize(startPos, parcel)
            val curPosition = parcel.dataPosition()
            if (readSize == 0) {
                return null
            }

            val typedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(curPosition + readSize)
            return typedArray
        }

        @JvmStatic
        fun applyButtonTextStyle(
            sdkInstance: kk.c0_2,
            button: View?,
            widget: dn.n_2,
            isExpanded: Boolean
        ) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyButtonTextStyle(): focused: $isExpanded" }, 7)
            // Views other than a Button are left untouched. The widget style must be an nn.m_2, or
            // the cast throws ClassCastException.
            if (button is Button) {
                val widgetTextStyle = widget.d.c as nn.m_2
                var size = widgetTextStyle.h.b
                // widgetState's size applies only when isExpanded is set and the state exists.
                // Otherwise the base size h.b stays.
                if (isExpanded) {
                    val widgetState = widgetTextStyle.m
                    if (widgetState != null) {
                        size = widgetState.f.b
                    }
                }

                val appliedSize = size
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyButtonTextStyle(): size $appliedSize" }, 7)
                button.textSize = size
            }
        }

        @JvmStatic
        fun <T> readTypedListFromParcel(
            parcel: Parcel,
            startPos: Int,
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            val readSize: Int = readHeaderSize(startPos, parcel)
            val curPosition = parcel.dataPosition()
            if (readSize == 0) {
                return null
            }

            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(curPosition + readSize)
            return list
        }

        /**
         * Reads the object's own header and returns the absolute position where the object ends.
         * Callers pass that position to skipParcelField once they have read every field.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The header has to be consumed first, because in the long form the size int comes
            // straight after it.
            val header = parcel.readInt()

            /* Now read the length and add that to the current position */
            val size = readHeaderSize(header, parcel)
            val start = parcel.dataPosition()

            /* Short-Circuit if we have the wrong type... */
            if (header.toChar() != '\u4f45') {
                val expectedType =
                    "Expected object header. Got 0x" + Integer.toHexString(header)
                throw cd.b_2(expectedType,
                    parcel)
            }

            // If end is below start, start + size overflowed Int. If end is past dataSize, the
            // parcel is shorter than its header claims. Either way reading stops before any field.
            val end = size + start
            if (end < start || end > parcel.dataSize()) {
                val failure =
                    "Size read is invalid start=$start end=$end"
                throw cd.b_2(failure,
                    parcel)
            }

            return end
        }

        @JvmStatic
        fun closeInAppActivity(
            context: Context,
            sdkInstance: kk.c0_2
        ) {
            if (!sdkInstance.b.c().b || !gm.f_2.y(context)) {
                return
            }

            val currentActivity = tm.p0_2.e()
            if (currentActivity == null) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "closeInAppActivity(): no activity" }, 7)
                return
            }

            val activityClass = currentActivity.javaClass.name
            // Only the in-app activity class named here is finished. Any other current activity is
            // left running.
            if (activityClass != "com.moengage.inapp.internal.activity.MoEInAppActivity") {
                return
            }

            jk.h_2.a(sdkInstance.a(), 0, null, null, { "closeInAppActivity(): finishing" }, 7)
            gm.f_2.C { currentActivity.finish() }

            // Waits until another activity has replaced the in-app activity
            var activityName: String?
            do {
                activityName = tm.p0_2.g()
            } while (tm.p0_2.e() == null || activityName == null ||
                activityName == "com.moengage.inapp.internal.activity.MoEInAppActivity")
        }

        @JvmStatic
        fun toGravity(viewAlignment: `in`.s_2): Int? {
            // The mapping follows the declaration order of `in`.s_2, so reordering its constants
            // changes the gravity. Ordinal 0 means no gravity is set.
            return when (viewAlignment.ordinal) {
                0 -> null
                1 -> Gravity.END
                2 -> Gravity.START
                3 -> Gravity.CENTER
                4 -> Gravity.TOP
                5 -> Gravity.BOTTOM
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: t6.a_2) {
            // All trigger names are collected, and the cursor closed, before any DROP runs, so
            // sqlite_master is never changed while the query over it is still open.
            val triggers = buildList {
                connection.r0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.k0()) {
                        add(cursor.V(0))
                    }
                }
            }

            for (triggerName in triggers) {
                // Only triggers with this name prefix are dropped. Other triggers in the database
                // are left alone. IF EXISTS makes a repeat call harmless.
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
            // An explicit factory takes priority. Next comes the owner's default factory when it
            // implements androidx.lifecycle.k, and io.a_2.l handles every other owner.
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
        fun skipParcelField(endPos: Int, parcel: Parcel) {
            val parcelEnd = parcel.dataPosition()
            if (parcelEnd != endPos) {
                val message =
                    "Overread allowed size end=$endPos"
                throw cd.b_2(message,
                    parcel)
            }
        }

        @JvmStatic
        fun runWithLaxStrictMode(context: Context, operation: Callable<*>): Any? {
            return try {
                // The builder copies the current policy and relaxes only disk reads and writes.
                // The finally block restores the old policy even when operation throws.
                val oldMode = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(oldMode)
                            .permitDiskReads()
                            .permitDiskWrites()
                            .build())
                    operation.call()
                } finally {
                    StrictMode.setThreadPolicy(oldMode)
                }
            } catch (e: Throwable) {
                ec.k.d("Unexpected exception.", e)
                zzbzm.zza(context).zzh(e, "StrictModeUtil.runWithLaxStrictMode")
                null
            }
        }

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?, ): Boolean {
            // Identity settles both-null and same-object cases before equals is called, so a null
            // a with a non-null b is false.
            return a === b || a != null && a == b
        }

        @JvmStatic
        fun enforceParcelSize(parcel: Parcel, header: Int, expectedSize: Int) {
            val parsedSize: Int = readHeaderSize(header, parcel)
            if (parsedSize != expectedSize) {
                val headerHexString = Integer.toHexString(parsedSize)
                val errorMessage =
                    "Expected size " + expectedSize + " got " + parsedSize + " (0x" + headerHexString + ")"
                throw cd.b_2(errorMessage,
                    parcel)
            }
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun loadWebViewProviderFactory(): InvocationHandler {
            val loader: ClassLoader?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                loader = a7.c0_2.u()
            } else {
                val o: Any
                try {
                    val getFactory =
                        WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true

                    o = getFactory.invoke(null)
                } catch (ex: NoSuchMethodException) {
                    throw RuntimeException(ex)
                } catch (ex: InvocationTargetException) {
                    throw RuntimeException(ex)
                } catch (ex: IllegalAccessException) {
                    throw RuntimeException(ex)
                }

                loader = o.javaClass.classLoader
            }

            // Passing false defers static initialisation of the class until its static method is
            // invoked.
            val factoryClass = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false, loader)
            val createFactoryMethod = factoryClass.getDeclaredMethod("createWebViewProviderFactory")
            return createFactoryMethod.invoke(null) as InvocationHandler
        }

        @JvmStatic
        fun enforceExactParcelSize(parcel: Parcel, parcelEnd: Int, expectedEnd: Int) {
            if (parcelEnd != expectedEnd) {
                val hexString = Integer.toHexString(parcelEnd)
                val expected =
                    "Expected size " + expectedEnd + " got " + parcelEnd + " (0x" + hexString + ")"
                throw cd.b_2(expected,
                    parcel)
            }
        }

        /**
         * Traverses the hierarchy up to find a [View] with a registered [q6.f_2] owner.
         */
        @JvmStatic
        fun View.findSavedStateRegistryOwner(): q6.f_2? {
            var localView: View? = this
            // The walk stops at the first view with an owner tag, or when the next parent is not a
            // View.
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
        fun applyBorder(border: dn.d_2, drawable: GradientDrawable, pxFactor: Float) {
            val radius = border.b
            // A radius of 0 leaves the drawable's existing corner radius in place.
            if (radius != 0.0) {
                drawable.cornerRadius = radius.toFloat() * pxFactor
            }

            val borderColor = border.a
            if (borderColor != null) {
                val width = border.c
                // The stroke needs both a colour and a non-zero width. The width is truncated to
                // whole pixels, so 1.5 × 2.75 gives 4.
                if (width != 0.0) {
                    drawable.setStroke((width * pxFactor).toInt(), borderColor.toArgb())
                }
            }
        }

        @JvmStatic
        fun dn.g_2.toArgb(): Int {
            // d is scaled from the 0..1 range to 0..255 and rounded. 0.5 becomes 128, since 127.5
            // + 0.5 is truncated to 128, and 1.0 becomes 255.
            val alpha = (this.d * 255.0f + 0.5f).toInt()
            val red = this.a
            val green = this.b
            val blue = this.c
            return Color.argb(alpha, red, green, blue)
        }

        @JvmStatic
        suspend fun v_2.resolveCoroutineContext(inTransaction: Boolean): CoroutineContext {
            val transactionElement = kotlin.coroutines.coroutineContext[e0_2.b]
            val outerContext = transactionElement?.a
            if (p()) {
                if (outerContext != null) {
                    // In CoroutineContext.plus, right-hand elements replace left-hand ones with
                    // the same key. outerContext therefore wins over a.a wherever they overlap.
                    return a.a + outerContext
                }
                if (inTransaction) {
                    return b
                }
                return a.a
            }

            return a.a + (outerContext ?: EmptyCoroutineContext)
        }

        @JvmStatic
        fun buildColorStateList(sdkInstance: kk.c0_2, style: nn.m_2): ColorStateList {
            val widgetState = style.m
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "buildColorStateList(): start" }, 7)

            val textColorList = ArrayList<Int>()
            // -1 in stateList[0] is a sentinel for "no focused colour". It can never be a real
            // state attribute.
            var stateList: Array<IntArray> = Array(2) { intArrayOf(-1) }

            val focusedState = widgetState?.f
            if (focusedState != null) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "buildColorStateList(): focused" }, 7)
                textColorList.add(focusedState.c.toArgb())
                stateList[0] = intArrayOf(android.R.attr.state_focused)
            }

            // ColorStateList takes the first spec that matches. The empty spec matches every
            // state, so it has to come last, after state_focused.
            stateList[1] = intArrayOf()
            textColorList.add(style.h.c.toArgb())

            // Without a focused colour only the default state remains
            if (stateList[0][0] == -1) {
                // Dropping the first spec keeps the two arrays aligned. With a focused colour the
                // specs are [[state_focused], []] and the colours are [focused, base]. Without one
                // they are [[]] and [base].
                stateList = arrayOf(stateList[1])
            }

            val colorStateList = ColorStateList(stateList, textColorList.toIntArray())
            jk.h_2.a(sdkInstance.a(), 0, null, null,
                { "buildColorStateList(): states ${stateList.contentDeepToString()}" }, 7)
            return colorStateList
        }

        /**
         * Creates a future that the given resolver completes through its completer.
         */
        @JvmStatic
        fun attachCompleterToFuture(runnable: a4.k<Any?>): a4.m_2<Any?> {
            val completer = a4.j_2<Any?>()
            completer.c = a4.o_2<Any?>()
            val completerFuture = a4.m_2<Any?>(completer)

            // completer.b is set before attachCompleter runs, so a resolver that completes at once
            // already finds the future.
            completer.b = completerFuture
            // The runnable's class is a default tag, replaced only by a non-null tag from
            // attachCompleter.
            completer.a = runnable.javaClass
            try {
                val tag = runnable.attachCompleter(completer)
                if (tag != null) {
                    completer.a = tag
                }
            } catch (ex: Exception) {
                // An exception from attachCompleter goes to completerFuture.b.j rather than being
                // thrown to the caller.
                completerFuture.b.j(ex)
            }

            return completerFuture
        }

        /**
         * Returns a [Parcelable] from [android.os.Bundle].
         */
        @JvmStatic
        fun Bundle.getParcelableCompat(key: String): Any? {
            // Below API 34 the untyped getter is used. A value that is not a g.a_2 gives null, as
            // does a missing key.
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
        fun scaleBitmap(bitmap: Bitmap, target: kk.h0_2): Bitmap {
            // Passing true for filter smooths the scaled pixels instead of taking the nearest
            // sample.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, target.a, target.b, true)
            return scaledBitmap
        }

        @JvmStatic
        fun showInAppView(context: Context, view: View, inAppView: View, payload: dn.r_2, sdkInstance: kk.c0_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "showInAppView(): inAppView: $inAppView, view: $view" }, 7)
            // Non-intrusive payloads never take focus.
            if (payload.c == "NON_INTRUSIVE") {
                return
            }

            gm.f_2.C {
                // In touch mode, requestFocus succeeds only if the view is focusable in touch
                // mode. The view needs focus for the key listener set by setBackKeyListener to
                // receive back presses.
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.requestFocus()
            }
        }

        @JvmStatic
        fun hideKeyboard(sdkInstance: kk.c0_2, view: View?) {
            try {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "hideKeyboard(): start" }, 7)

                if (view == null) {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, { "hideKeyboard(): view is null" }, 7)
                    return
                }

                val context: Context = view.context
                if (!gm.f_2.y(context)) {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, { "hideKeyboard(): not supported" }, 7)
                    return
                }
                val imm: InputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Throwable) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "hideKeyboard(): start" }, 7)
            }
        }

        @JvmStatic
        fun trackSpecialConditionsClick(
            analytics: up.b_2,
            userManager: t1_2,
            sectionName: String?,
            valueSelected: String
        ) {
            val properties = wl.e_2.b(userManager)
            properties.putString("website_section", "sell")
            properties.putString("page_type", "sell_car_form")
            properties.putString("page_section", "special_conditions")
            properties.putString("name", sectionName)
            properties.putString("value", valueSelected)
            analytics.e(properties, "click_special_conditions")
        }

        @JvmStatic
        fun trackSellCarEvent(
            analytics: up.b_2,
            userManager: t1_2,
            pageSection: String?,
            name: String? = null,
            value: String? = null,
            extraProperties: Map<String, String>? = null,
        ) {
            val properties = wl.e_2.b(userManager)
            properties.putString("website_section", "sell")
            properties.putString("page_type", "sell_car_form")
            properties.putString("page_section", pageSection)
            // A null name or value is left out of the event rather than written as null.
            name?.let { properties.putString("name", it) }
            value?.let { properties.putString("value", it) }
            // Extra properties with empty values are skipped. Extra keys are written last, so they
            // overwrite website_section, page_type, page_section, name and value.
            extraProperties?.forEach { (k, v) ->
                if (v.isNotEmpty()) properties.putString(k, v)
            }
            analytics.e(properties, "click")
        }

        @JvmStatic
        fun trackSubmitAd(userManager: t1_2, listingId: String, analytics: up.b_2) {
            val properties = wl.e_2.b(userManager)
            properties.putString("listing_id", listingId)
            properties.putString("website_section", "sell")
            properties.putString("page_type", "sell_car_form")
            properties.putString("page_section", "sell_car")
            analytics.e(properties, "submit_ad")
        }

        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> =
            elements.toCollection(LinkedHashSet<Any?>(gu.w_2.o0(elements.size)))

        @JvmStatic
        fun instantiateGlideModule(className: String) {
            // A missing class becomes IllegalArgumentException. Reflective construction failures
            // become RuntimeException naming the class.
            val clazz: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        suspend fun v_2.runTransactionSuspending(
            block: suspend () -> Any?,
        ): Any? {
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
            // When elements is a Collection its size sizes the result. Otherwise twice the set
            // size is a guess. The set's order comes first and duplicates are dropped. The input
            // set is never modified.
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
            val result = LinkedHashSet<Any?>(gu.w_2.o0(set.size + 1))
            result.addAll(set)
            result.add(element)
            return result
        }

        @JvmStatic
        fun renderFieldWithOptionalLabel(
            modifier: w1.p_2?,
            labelId: Int,
            isOptional: Boolean,
            content: q1.d_2,
            composer: i1.s_2,
            changed: Int,
            defaults: Int
        ) {
            composer.d0(-1732293345)
            val modifierDefaulted = defaults and 1
            var dirty: Int
            var resolvedModifier = modifier
            if (modifierDefaulted != 0) {
                // dirty holds a 3-bit slot per parameter. modifier sits at bits 1–3, labelId at
                // 4–6, isOptional at 7–9 and content at 10–12. A slot gets 4 when the composer
                // check returns true, and 2 when it returns false.
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(labelId)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(isOptional)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(content)) 2048 else 1024)
            }
            // The second argument is false only when every slot holds its false value (2, 16, 128
            // and 1024, which add up to 0x492 = 1170) and bit 0 is clear.
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val modifierCompanion = w1.m_2.b
                if (modifierDefaulted != 0) {
                    resolvedModifier = modifierCompanion
                }
                val horizontalAlignment = w1.c_2.v
                val spacing = 10f
                val arrangement = d0.k.g(spacing)
                val columnModifier = m2_2.e(resolvedModifier, 1.0f)
                val columnPolicy = d0.y_2.a(arrangement, horizontalAlignment, composer, 54)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnMaterialized = w1.a_2.c(composer, columnModifier)
                val nodeFactory = x2.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = x2.g_2.f
                i1.t_2.I(composer, columnPolicy, setMeasurePolicy)
                val setLocals = x2.g_2.e
                i1.t_2.I(composer, columnLocals, setLocals)
                val setKeyHash = x2.g_2.g
                i1.t_2.z(composer, columnHash, setKeyHash)
                val applyKeyHash = x2.g_2.h
                i1.t_2.E(composer, applyKeyHash)
                val setModifier = x2.g_2.d
                i1.t_2.I(composer, columnMaterialized, setModifier)

                val verticalAlignment = w1.c_2.t
                val rowPolicy = g2_2.a(d0.k.g(spacing), verticalAlignment, composer, 54)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = w1.a_2.c(composer, modifierCompanion)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                i1.t_2.I(composer, rowPolicy, setMeasurePolicy)
                i1.t_2.I(composer, rowLocals, setLocals)
                x.s_2.h(rowHash, composer, setKeyHash, composer, applyKeyHash)
                i1.t_2.I(composer, rowMaterialized, setModifier)

                val label = rx.b_2.X(labelId, composer)
                val typographyLocal = dq.k.b
                val labelStyle = (composer.j(typographyLocal) as dq.e_2).c.h
                val colorsLocal = dq.f_2.K
                l9_2.b(label, null, (composer.j(colorsLocal) as dq.a_2).C, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                    null, labelStyle, composer, 0, 0, 131066)
                if (isOptional) {
                    composer.b0(-1991760182)
                    val optionalLabel = rx.b_2.X(R.string.optional, composer)
                    val optionalStyle = (composer.j(typographyLocal) as dq.e_2).b.j
                    l9_2.b(optionalLabel, null, (composer.j(colorsLocal) as dq.a_2).z, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, optionalStyle, composer, 0, 0, 131066)
                } else {
                    composer.b0(-1993112867)
                }
                composer.p(false)
                composer.p(true)
                // Moves content's slot from bits 10–12 down to bits 1–3. For example, dirty 0x800
                // gives (0x800 shr 9) and 0xe = 4.
                com.google.android.gms.internal.ads.a_2.o((dirty shr 9) and 0xe, composer, content, true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                // Re-entry passes changed with bit 0 set. That bit is the first argument given to
                // composer.S on the next pass.
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderFieldWithOptionalLabel(resolvedModifier, labelId, isOptional, content, recomposer,
                        changed or 1, defaults)
                }
            }
        }

        @JvmStatic
        fun queryCursorSafely(db: v_2, query: u6.f_2, windowUnreliable: Boolean): Cursor {
            db.a()
            db.b()

            val cursor = db.k().P().g0(query)

            // Without a window, rowsCount equals cursorCount, so the cursor is returned unchanged.
            // The copy happens only when windowUnreliable is set and the window is actually short.
            if (windowUnreliable && cursor is AbstractWindowedCursor) {
                val cursorCount = cursor.count
                val rowsCount = if (cursor.hasWindow()) {
                    cursor.window.numRows
                } else {
                    cursorCount
                }

                if (rowsCount < cursorCount) {
                    // The window holds fewer rows than the query returned, so copy everything into memory
                    cursor.use {
                        // Copying cell by cell keeps each SQLite type. Integers become Long,
                        // floats Double, and blobs byte arrays. The source cursor is closed by use
                        // once the copy is returned.
                        val memCursor = MatrixCursor(cursor.columnNames, cursor.count)
                        while (cursor.moveToNext()) {
                            val arr = arrayOfNulls<Any>(cursor.columnCount)
                            val columnCount = cursor.columnCount
                            for (i in 0 until columnCount) {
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
        fun highlightPhrases(
            fullText: String,
            phrases: List<String>,
            modifier: w1.p_2?,
            textColor: Long,
            highlightColor: Long,
            textStyle: i3.q0_2?,
            textAlign: Int,
            onPhraseClick: (String) -> Unit,
            composer: i1.s_2,
            changed: Int
        ) {
            var resolvedTextColor = textColor
            var resolvedHighlightColor = highlightColor
            var resolvedTextAlign = textAlign
            composer.d0(1634176438)
            // There are eight slots, from fullText at bits 1–3 to onPhraseClick at bits 22–24.
            // 0x92400 fixes the four slots for the colours, style and alignment at 1 each.
            val dirty = changed or (if (composer.f(fullText)) 4 else 2) or (if (composer.h(phrases)) 32 else 16) or
                (if (composer.f(modifier)) 256 else 128) or 0x92400 or
                (if (composer.h(onPhraseClick)) 8388608 else 4194304)
            val resolvedStyle: i3.q0_2?
            if (composer.S(dirty and 1, (0x492493 and dirty) != 4793490)) {
                composer.X()
                val dirtyAfterDefaults: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                    resolvedStyle = textStyle
                    // Clearing 0x3ffc00 wipes bits 10–21, the slots for textColor, highlightColor,
                    // textStyle and textAlign. Their values are decided here rather than from
                    // changed.
                    dirtyAfterDefaults = dirty and 0x3ffc00.inv()
                } else {
                    val colorsLocal = dq.f_2.K
                    resolvedTextColor = (composer.j(colorsLocal) as dq.a_2).y
                    resolvedHighlightColor = (composer.j(colorsLocal) as dq.a_2).k
                    resolvedStyle = i3.q0_2.a((composer.j(dq.k.b) as dq.e_2).a.k, d2.z_2.j, 0L, null, null, 0L, 0,
                        0L, null, null, 16777214)
                    dirtyAfterDefaults = dirty and 0x3ffc00.inv()
                    // In this branch the theme colours and style replace the arguments, and
                    // textAlign is forced to 3.
                    resolvedTextAlign = 3
                }
                composer.q()
                composer.b0(-1514458125)
                val growingString = StringBuilder(16)
                ArrayList<Any?>()
                val annotations = ArrayList<i3.c_2<*>>()
                ArrayList<Any?>()
                growingString.append(fullText)
                composer.b0(-1514455775)
                for (phrase in phrases) {
                    // Matching ignores case. Each search resumes at endIndex, so overlapping
                    // matches of one phrase are not found. "aa" in "aaa" is matched once.
                    var startIndex = fullText.indexOf(phrase, 0, ignoreCase = true)
                    composer.b0(-1514452437)
                    while (startIndex >= 0) {
                        val endIndex = phrase.length + startIndex
                        val highlightStyle = i3.h0_2(resolvedHighlightColor, 0L, null, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65534)
                        // Every match adds two annotations over the same range: a plain style span
                        // and a clickable link carrying the phrase.
                        annotations.add(i3.c_2(highlightStyle, startIndex, endIndex, 8))
                        val linkStyles = i3.n0_2(i3.h0_2(resolvedHighlightColor, 0L, null, null, null, null, null,
                            0L, null, null, null, 0L, null, null, 65534), null, null, null)
                        val listenerInvalid =
                            ((0x1c00000 and dirtyAfterDefaults) == 8388608) or composer.f(phrase)
                        var listener = composer.P()
                        if (listenerInvalid || listener === i1.n_2.a) {
                            listener = e8.p_2(onPhraseClick, phrase)
                            composer.m0(listener)
                        }
                        val link = i3.l_2(phrase, linkStyles, listener as e8.p_2)
                        annotations.add(i3.c_2(link, startIndex, endIndex, 8))
                        startIndex = fullText.indexOf(phrase, endIndex, ignoreCase = true)
                    }
                    composer.p(false)
                }
                composer.p(false)
                val text = growingString.toString()
                val ranges = ArrayList<Any?>(annotations.size)
                val size = annotations.size
                for (index in 0 until size) {
                    ranges.add(annotations[index].a(growingString.length))
                }
                val annotatedText = i3.g_2(text, ranges)
                composer.p(false)
                l9_2.c(annotatedText, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                    i3.q0_2.a(resolvedStyle, resolvedTextColor, 0L, null, null, 0L, resolvedTextAlign, 0L, null,
                        null, 16744446), composer, (dirtyAfterDefaults shr 3) and 0x70, 0, 262140)
            } else {
                composer.V()
                resolvedStyle = textStyle
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    highlightPhrases(fullText, phrases, modifier, resolvedTextColor, resolvedHighlightColor,
                        resolvedStyle, resolvedTextAlign, onPhraseClick, recomposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun readBooleanFromParcel(pos: Int, parcel: Parcel): Boolean {
            enforceParcelSize(parcel, pos, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun buildJsonOptions(block: (cw.i_2) -> Unit): cw.w_2 {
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
        fun readBooleanObjectFromParcel(pos: Int, parcel: Parcel): Boolean? {
            val size = readHeaderSize(pos, parcel)
            if (size == 0) {
                return null
            }

            enforceExactParcelSize(parcel, size, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun renderHeaderRow(modifier: w1.p_2?, composer: i1.s_2, changed: Int) {
            var resolvedModifier = modifier
            composer.d0(1775326669)
            val dirty = changed or 6
            if (composer.S(dirty and 1, (dirty and 3) != 2)) {
                val modifierCompanion = w1.m_2.b
                val fullWidth = m2_2.e(modifierCompanion, 1.0f)
                val dimensLocal = dq.g_2.a
                val paddedModifier = d0.e_2.F(fullWidth, (composer.j(dimensLocal) as dq.d_2).j, 0.0f, 2)
                val columnPolicy = d0.y_2.a(d0.k.g((composer.j(dimensLocal) as dq.d_2).e), w1.c_2.v, composer, 0)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnMaterialized = w1.a_2.c(composer, paddedModifier)
                val nodeFactory = x2.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                i1.t_2.I(composer, columnPolicy, x2.g_2.f)
                i1.t_2.I(composer, columnLocals, x2.g_2.e)
                i1.t_2.z(composer, columnHash, x2.g_2.g)
                i1.t_2.E(composer, x2.g_2.h)
                i1.t_2.I(composer, columnMaterialized, x2.g_2.d)
                renderSpacedColumn(56f, 96f, (composer.j(dimensLocal) as dq.d_2).j, composer, 54)
                renderSpacedColumn(48f, 112f, (composer.j(dimensLocal) as dq.d_2).h, composer, 54)
                composer.p(true)
                resolvedModifier = modifierCompanion
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderHeaderRow(resolvedModifier, recomposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun readDoubleObjectFromParcel(pos: Int, parcel: Parcel): Double? {
            val size = readHeaderSize(pos, parcel)
            if (size == 0) {
                return null
            }

            enforceExactParcelSize(parcel, size, 8)
            return parcel.readDouble()
        }

        @JvmStatic
        fun renderSignUpScreen(
            privacyUrl: String,
            termsUrl: String,
            snackbarHostState: SnackbarHostState,
            uiState: s0_2,
            signUpOptions: d8.k0_2,
            bottomSheetState: SheetState,
            showOtpBottomSheet: Boolean,
            signupResult: lq.d_2?,
            onContactChange: (String) -> Unit,
            onPasswordChange: (String) -> Unit,
            onSignUpClick: () -> Unit,
            onNavigateBack: () -> Unit,
            onOtpChange: (String) -> Unit,
            onVerifyMobileNumber: (String) -> Unit,
            onResendOtp: () -> Unit,
            onDismissOtpBottomSheet: () -> Unit,
            onNavigateToWebView: (String) -> Unit,
            countryCode: String,
            onSignupWithGoogle: (Any?) -> Unit,
            googleClientId: String,
            composer: i1.s_2,
            changed: Int
        ) {
            composer.d0(1343275722)
            // There are ten 3-bit slots, from privacyUrl at bits 1–3 to onPasswordChange at bits
            // 28–30. snackbarHostState's slot at bits 7–9 comes straight from changed.
            var dirty = changed or (if (composer.f(privacyUrl)) 4 else 2)
            dirty = dirty or (if (composer.f(termsUrl)) 32 else 16)
            dirty = dirty or (if (composer.h(uiState)) 2048 else 1024)
            dirty = dirty or (if (composer.f(signUpOptions)) 16384 else 8192) or
                (if (composer.f(bottomSheetState)) 131072 else 65536) or
                (if (composer.g(showOtpBottomSheet)) 1048576 else 524288)
            dirty = dirty or (if (composer.f(signupResult)) 8388608 else 4194304)
            dirty = dirty or (if (composer.h(onContactChange)) 67108864 else 33554432)
            dirty = dirty or (if (composer.h(onPasswordChange)) 536870912 else 268435456)
            // dirty1 uses the same layout for the later parameters. Both branches of the
            // onSignUpClick test give the same values as elsewhere: 4 on true, 2 on false.
            // onDismissOtpBottomSheet's slot is fixed at 3 (0x30000).
            val dirty1 = 0x30000 or (if (!composer.h(onSignUpClick)) 2 else 4) or
                (if (composer.h(onNavigateBack)) 32 else 16) or
                (if (composer.h(onOtpChange)) 256 else 128) or
                (if (composer.h(onVerifyMobileNumber)) 2048 else 1024) or
                (if (composer.h(onResendOtp)) 16384 else 8192) or
                (if (composer.h(onNavigateToWebView)) 1048576 else 524288) or
                (if (composer.f(countryCode)) 8388608 else 4194304) or
                (if (composer.h(onSignupWithGoogle)) 67108864 else 33554432) or
                (if (composer.f(googleClientId)) 536870912 else 268435456)
            // 306783378 is 0x12492492, meaning every slot in the word holds its false value. The
            // screen is skipped only when both words match this and bit 0 is clear.
            if (composer.S(dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378)) {
                // Each cached value below is created only when its slot is empty. It then lives
                // across recompositions, so these read-or-create blocks must run in the same order
                // on every pass.
                val empty = i1.n_2.a
                var cachedText = composer.P()
                if (cachedText === empty) {
                    cachedText = i1.t_2.B("")
                    composer.m0(cachedText)
                }
                val enteredTextState = cachedText as i1.x0_2
                var cachedContactError = composer.P()
                if (cachedContactError === empty) {
                    cachedContactError = i1.t_2.B(null)
                    composer.m0(cachedContactError)
                }
                val contactErrorState = cachedContactError as i1.x0_2
                var cachedPasswordError = composer.P()
                if (cachedPasswordError === empty) {
                    cachedPasswordError = i1.t_2.B(null)
                    composer.m0(cachedPasswordError)
                }
                val passwordErrorState = cachedPasswordError as i1.x0_2
                var cachedMessage = composer.P()
                if (cachedMessage === empty) {
                    cachedMessage = i1.t_2.B(null)
                    composer.m0(cachedMessage)
                }
                val pendingMessageState = cachedMessage as i1.x0_2
                val keyboardController = composer.j(l1_2.p) as k2_2
                val focusManager = composer.j(l1_2.i) as b2.l_2
                var cachedScope = composer.P()
                if (cachedScope === empty) {
                    cachedScope = i1.t_2.q(composer)
                    composer.m0(cachedScope)
                }
                val coroutineScope = cachedScope as fv.a0_2
                val context = composer.j(y2.n0_2.b) as Context
                val analytics = composer.j(hr.h_2.a) as up.b_2
                val userManager = composer.j(hr.h_2.e) as t1_2
                if (showOtpBottomSheet) {
                    composer.b0(1318107658)
                    // The dismiss handler is rebuilt when coroutineScope reports a change or
                    // bottomSheetState's slot (bits 16–18) holds 4.
                    val dismissInvalid = composer.h(coroutineScope) or ((dirty and 0x70000) == 131072)
                    var cachedDismiss = composer.P()
                    if (dismissInvalid || cachedDismiss === empty) {
                        cachedDismiss = j4_2(coroutineScope, bottomSheetState, onDismissOtpBottomSheet, 3)
                        composer.m0(cachedDismiss)
                    }
                    val onDismiss = cachedDismiss as j4_2
                    val otp = uiState.a
                    val isVerifying = signupResult is lq.b_2
                    val error: Throwable? = if (signupResult is lq.a_2) signupResult.a else null
                    val verifyInvalid =
                        ((dirty1 and 0x1c00) == 2048) or (composer.h(analytics) or composer.h(userManager))
                    var cachedVerify = composer.P()
                    if (verifyInvalid || cachedVerify === empty) {
                        cachedVerify = e8.r_2(analytics, userManager, onVerifyMobileNumber, 0)
                        composer.m0(cachedVerify)
                    }
                    val onVerify = cachedVerify as e8.r_2
                    val shiftedDirty = dirty1 shl 9
                    kd.b_2.b(bottomSheetState, onDismiss, otp, isVerifying, error, onOtpChange, onVerify, onResendOtp,
                        0, composer,
                        ((dirty shr 15) and 0xe) or (shiftedDirty and 0x70000) or (shiftedDirty and 0x1c00000), 256)
                } else {
                    composer.b0(1313671000)
                }
                composer.p(false)
                val signInContract = androidx.fragment.app.f1_2(4)
                // The sign-in result callback is rebuilt only when onSignupWithGoogle's slot (bits
                // 25–27) holds 4.
                val googleInvalid = (dirty1 and 0xe000000) == 67108864
                var cachedGoogleResult = composer.P()
                if (googleInvalid || cachedGoogleResult === empty) {
                    cachedGoogleResult = b00.t1_2(8, onSignupWithGoogle)
                    composer.m0(cachedGoogleResult)
                }
                val signInLauncher = k7.q_2.w0(signInContract, cachedGoogleResult as b00.t1_2, composer)
                var cachedOptions = composer.P()
                // The options are built once per slot. A later change to googleClientId does not
                // rebuild them or the client created from them.
                if (cachedOptions === empty) {
                    val defaultOptions = GoogleSignInOptions.t
                    HashSet<Any?>()
                    HashMap<Any?, Any?>()
                    com.google.android.gms.common.internal.h0_2.h(defaultOptions)
                    // Copying the scopes leaves the shared default options unmodified.
                    val scopes = HashSet(defaultOptions.b)
                    val requestsServerAuthCode = defaultOptions.e
                    val forcesRefreshToken = defaultOptions.f
                    val existingClientId = defaultOptions.p
                    val account = defaultOptions.c
                    val hostedDomain = defaultOptions.q
                    val extensions = GoogleSignInOptions.m(defaultOptions.r)
                    val logSessionId = defaultOptions.s
                    com.google.android.gms.common.internal.h0_2.e(googleClientId)
                    // A client id already present in the defaults must equal googleClientId.
                    // Otherwise the build fails with this message.
                    com.google.android.gms.common.internal.h0_2.a("two different server client ids provided",
                        existingClientId == null || existingClientId == googleClientId)
                    scopes.add(GoogleSignInOptions.u)
                    // If scope x is present, scope w is removed, so the two never appear together.
                    if (scopes.contains(GoogleSignInOptions.x)) {
                        val overlappingScope = GoogleSignInOptions.w
                        if (scopes.contains(overlappingScope)) {
                            scopes.remove(overlappingScope)
                        }
                    }
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.v)
                    }
                    val options = GoogleSignInOptions(3, ArrayList(scopes), account, true, requestsServerAuthCode,
                        forcesRefreshToken, googleClientId, hostedDomain, extensions, logSessionId)
                    composer.m0(options)
                    cachedOptions = options
                }
                val gso = cachedOptions as GoogleSignInOptions
                var cachedClient = composer.P()
                if (cachedClient === empty) {
                    cachedClient = wj.a_2.b(context, gso)
                    composer.m0(cachedClient)
                }
                val googleSignInClient = cachedClient as yc.a_2
                val scaffoldModifier = d0.e_2.I(w1.m_2.b)
                val background = (composer.j(dq.f_2.K) as dq.a_2).a
                k6_2.a(scaffoldModifier, q1.i_2.c(-2127967346, b00.a_2(4, onNavigateBack), composer), null,
                    q1.i_2.c(-1264197232, n1_2(snackbarHostState, 7), composer), null, 0, background, 0L, null,
                    q1.i_2.c(1231030617,
                        e8.s_2(signUpOptions, uiState, onContactChange, countryCode, context, onPasswordChange,
                            onNavigateToWebView, termsUrl, privacyUrl, analytics, userManager, keyboardController,
                            focusManager, onSignUpClick, googleSignInClient, signInLauncher, onNavigateBack,
                            contactErrorState, passwordErrorState, enteredTextState, pendingMessageState), composer),
                    composer, 805309488, 436)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderSignUpScreen(privacyUrl, termsUrl, snackbarHostState, uiState, signUpOptions,
                        bottomSheetState, showOtpBottomSheet, signupResult, onContactChange, onPasswordChange,
                        onSignUpClick, onNavigateBack, onOtpChange, onVerifyMobileNumber, onResendOtp,
                        onDismissOtpBottomSheet, onNavigateToWebView, countryCode, onSignupWithGoogle,
                        googleClientId, recomposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun readBinderFromParcel(pos: Int, parcel: Parcel): IBinder? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(startPosition + size)
            return binder
        }

        @JvmStatic
        fun renderSpacerRow(width: Float, height: Float, composer: i1.s_2, changed: Int) {
            composer.d0(-795394976)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.c(width)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.c(height)) 32 else 16)
            }
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                // 0x13 masks bit 0 and the width and height slots. 18 means both slots hold their
                // false value (2 + 16).
                val modifier = m2_2.p(w1.m_2.b, width, height)
                d0.e_2.g(composer,
                    com.bumptech.glide.c_2.s(x.n_2.f(modifier, d2.z_2.d, (composer.j(dq.c_2.a) as dq.b_2).b),
                        0L, 0L, composer, 0, 7))
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderSpacerRow(width, height, recomposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun readIntFromParcel(pos: Int, parcel: Parcel): Int {
            enforceParcelSize(parcel, pos, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun renderSpacedColumn(
            firstWidth: Float,
            secondWidth: Float,
            height: Float,
            composer: i1.s_2,
            changed: Int
        ) {
            composer.d0(1199280009)
            // Only height's slot (bits 7–9) is computed here. The two width slots are taken from
            // changed.
            val dirty = (if (composer.c(height)) 256 else 128) or changed
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                val rowModifier = m2_2.e(w1.m_2.b, 1.0f)
                val rowPolicy = g2_2.a(d0.k.g, w1.c_2.t, composer, 54)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = w1.a_2.c(composer, rowModifier)
                val nodeFactory = x2.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                i1.t_2.I(composer, rowPolicy, x2.g_2.f)
                i1.t_2.I(composer, rowLocals, x2.g_2.e)
                i1.t_2.z(composer, rowHash, x2.g_2.g)
                i1.t_2.E(composer, x2.g_2.h)
                i1.t_2.I(composer, rowMaterialized, x2.g_2.d)
                // Shifting by 3 moves height's slot into the second slot of renderSpacerRow. The
                // first call forces its width slot to 6, since firstWidth is passed as a constant.
                val shiftedDirty = dirty shr 3
                renderSpacerRow(firstWidth, height, composer, (shiftedDirty and 0x70) or 6)
                renderSpacerRow(secondWidth, height, composer, shiftedDirty and 0x7e)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderSpacedColumn(firstWidth, secondWidth, height, recomposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun readIntegerObjectFromParcel(pos: Int, parcel: Parcel): Int? {
            val size = readHeaderSize(pos, parcel)
            if (size == 0) {
                return null
            }

            enforceExactParcelSize(parcel, size, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun renderCreditsScreen(
            state: c10.a_2,
            onIntent: (Any?) -> Unit,
            uiEvents: iv.i_2<*>,
            onNavigationIntent: (Any?) -> Unit,
            onNavigateToSyviNia: (Any?) -> Unit,
            onNavigateToMyListings: () -> Unit,
            onNetworkIntent: (Any?) -> Unit,
            composer: i1.s_2,
            changed: Int
        ) {
            val addOns = state.j
            val selectedPackage = state.h
            val wallet = state.i
            composer.d0(-271877655)
            val dirty = changed or (if (composer.h(state)) 4 else 2) or (if (composer.h(onIntent)) 32 else 16) or
                (if (composer.h(uiEvents)) 256 else 128) or (if (composer.h(onNavigationIntent)) 2048 else 1024) or
                (if (composer.h(onNavigateToSyviNia)) 16384 else 8192) or
                (if (composer.h(onNavigateToMyListings)) 131072 else 65536) or
                (if (composer.h(onNetworkIntent)) 1048576 else 524288)
            // 599186 is 0x92492, meaning all seven slots hold their false value.
            if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
                val context = composer.j(y2.n0_2.b) as Context
                val cachedHostState = composer.P()
                val empty = i1.n_2.a
                val snackbarHostState = (if (cachedHostState === empty) {
                    com.google.android.gms.internal.ads.a_2.e(composer)
                } else {
                    cachedHostState
                }) as SnackbarHostState
                val analytics = composer.j(hr.h_2.a) as up.b_2
                val userManager = composer.j(hr.h_2.e) as t1_2
                val currencyUnit = (composer.j(hr.h_2.d) as iq.b_2).a().r()
                val saveableInputs = arrayOfNulls<Any>(0)
                var cachedInit = composer.P()
                if (cachedInit === empty) {
                    cachedInit = a00.a_2(8)
                    composer.m0(cachedInit)
                }
                val savedState = t1.m_2.e(saveableInputs, cachedInit as a00.a_2, composer, 48) as i1.x0_2
                val balanceChanged = composer.f(wallet?.a)
                var cachedCurrency = composer.P()
                if (balanceChanged || cachedCurrency === empty) {
                    // The currency is kept only when a wallet exists with a balance of exactly 0.
                    // A missing wallet gives null.
                    cachedCurrency = if (wallet != null && wallet.a == 0) currencyUnit else null
                    composer.m0(cachedCurrency)
                }
                val zeroBalanceCurrency = cachedCurrency as String?
                val creditsLabel = rx.b_2.X(R.string.lbl_credits, composer)
                val summaryInvalid = composer.f(selectedPackage) or composer.f(addOns) or composer.f(wallet) or
                    composer.f(currencyUnit) or composer.f(creditsLabel)
                var cachedSummary = composer.P()
                if (summaryInvalid || cachedSummary === empty) {
                    // With no wallet, balance is 0 and creditValue 1.0, so the screen falls back
                    // to currency prices.
                    val balance = wallet?.a ?: 0
                    val creditValue = wallet?.b ?: 1.0
                    // Any positive balance switches every line item to its .d amount and the total
                    // to requiredCredits. A zero balance shows the .e amounts and totalPrice.
                    val usesCredits = balance > 0
                    val requiredCredits = t0_2.h(state)
                    // A package whose h flag is set adds nothing to totalPrice. Its line item is
                    // still listed.
                    val packagePrice = if (selectedPackage != null && !selectedPackage.h) selectedPackage.e else 0
                    var addOnsPrice = 0
                    for (addOn in addOns) {
                        addOnsPrice += addOn.e
                    }
                    val totalPrice = packagePrice + addOnsPrice
                    val hasEnoughCredits = balance >= requiredCredits
                    val lineItems = buildList {
                        if (selectedPackage != null) {
                            add(z00.c_2(selectedPackage.b,
                                if (usesCredits) selectedPackage.d else selectedPackage.e, selectedPackage.h))
                        }
                        for (addOn in addOns) {
                            add(z00.c_2(addOn.b, if (usesCredits) addOn.d else addOn.e, false))
                        }
                    }
                    val unit = if (usesCredits) creditsLabel else currencyUnit
                    val amount = if (usesCredits) requiredCredits else totalPrice
                    val creditsSummary = if (usesCredits) {
                        val missingCost: Int? =
                            if (hasEnoughCredits) null else ((requiredCredits - balance) * creditValue).toInt()
                        z00.b_2(balance, requiredCredits, missingCost, currencyUnit)
                    } else {
                        null
                    }
                    val summary = z00.d_2(lineItems, unit, amount, creditsSummary)
                    composer.m0(summary)
                    cachedSummary = summary
                }
                val checkoutSummary = cachedSummary as z00.d_2
                // The effect is rebuilt when uiEvents, context or state report a change, or when
                // the slot for onIntent, onNavigateToSyviNia or onNavigateToMyListings holds
                // 4.
                val effectInvalid = composer.h(uiEvents) or composer.h(context) or ((dirty and 0x70) == 32) or
                    composer.h(state) or ((dirty and 0xe000) == 16384) or ((dirty and 0x70000) == 131072)
                var cachedEffect = composer.P()
                if (effectInvalid || cachedEffect === empty) {
                    val effect = b10.g_2(uiEvents, context, snackbarHostState, onIntent, state,
                        onNavigateToMyListings, onNavigateToSyviNia, null)
                    composer.m0(effect)
                    cachedEffect = effect
                }
                i1.t_2.f(composer, fu.d0_2.a, cachedEffect as b10.g_2)
                val scaffoldModifier = m2_2.d(w1.m_2.b, 1.0f)
                val background = (composer.j(dq.f_2.K) as dq.a_2).a
                k6_2.a(scaffoldModifier,
                    q1.i_2.c(416809893, a00.y_2(state, onIntent, onNavigationIntent, 3), composer),
                    q1.i_2.c(1466679108,
                        b10.d_2(checkoutSummary, savedState, state, onIntent, analytics, userManager, onNetworkIntent,
                            onNavigationIntent), composer),
                    q1.i_2.c(-1778418973, n1_2(snackbarHostState, 1), composer), null, 0, background, 0L, null,
                    q1.i_2.c(-1270561094,
                        b10.e_2(state, currencyUnit, zeroBalanceCurrency, analytics, userManager, onIntent,
                            savedState), composer),
                    composer, 805309878, 432)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderCreditsScreen(state, onIntent, uiEvents, onNavigationIntent, onNavigateToSyviNia,
                        onNavigateToMyListings, onNetworkIntent, recomposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun readLongFromParcel(pos: Int, parcel: Parcel): Long {
            enforceParcelSize(parcel, pos, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun arrayRangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: gu.f_2<*>): String {
            // The capacity is only a starting guess of about 3 characters per element.
            // StringBuilder grows as needed.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                // A collection that contains itself is printed as "(this Collection)" rather than
                // by calling its toString, which would recurse without end.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun readLongObjectFromParcel(pos: Int, parcel: Parcel): Long? {
            val size = readHeaderSize(pos, parcel)
            if (size == 0) {
                return null
            }

            enforceExactParcelSize(parcel, size, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws when an exception suppresses itself, so that case is
            // skipped.
            if (throwable !== exception) {
                val sdkVersion = ou.a_2.a
                // With sdkVersion null or at least 19, the direct call is used. Otherwise the
                // reflective nu.a_2.a is used when present. If it is absent, the exception is
                // dropped without notice.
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

        /**
         * A field header packs its payload length into the upper 16 bits. Header 0x0008_0003 gives
         * a size of 8. When the upper 16 bits are all set, as in 0xFFFF_0003, the size comes from
         * the next int instead, and the parcel position moves 4 bytes forward. Callers therefore
         * take dataPosition only after this call.
         */
        @JvmStatic
        fun readHeaderSize(header: Int, parcel: Parcel): Int {
            // The size sits in the upper 16 bits unless they are all set, then it follows as an int
            if ((header and 0xffff.inv()) != -65536) {
                // The mask keeps the value unsigned, so a size of up to 0xFFFE fits inline without
                // reading another int.
                return (header shr 16) and 0xffff
            }
            return parcel.readInt()
        }

        @JvmStatic
        fun applyBackgroundWithOutline(view: View, drawable: Drawable?) {
            view.background = drawable
            // With the BACKGROUND provider and clipToOutline, content is clipped to the
            // background's outline, such as rounded corners.
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            view.clipToOutline = true
        }

        @JvmStatic
        fun readDatabaseVersion(file: File): Int {
            FileInputStream(file).channel.use { channel ->
                val buffer = ByteBuffer.allocate(4)
                // This is a shared lock on just those 4 bytes. It is released when use closes the
                // channel.
                channel.tryLock(60L, 4L, true)
                channel.position(60L)
                // A file shorter than 64 bytes cannot hold the header, so it throws.
                if (channel.read(buffer) != 4) {
                    throw IOException("Bad database header, unable to read 4 bytes at offset 60")
                }
                (buffer as Buffer).rewind()
                // rewind is needed because read left the buffer position at 4, and getInt would
                // otherwise read past the data.
                return buffer.getInt()
            }
        }

        @JvmStatic
        fun finishSetBuilder(builder: hu.i_2<*>): hu.i_2<*> {
            val backing = builder.a
            backing.b()
            if (backing.r > 0) {
                return builder
            }
            // An empty result is replaced by the shared hu.i_2.b instance instead of the builder.
            return hu.i_2.b
        }

        @JvmStatic
        fun onNonIntrusiveCampaignRemoved(campaignPayload: dn.f_2, sdkInstance: kk.c0_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "onNonIntrusiveCampaignRemoved(): start" }, 7)
            // Only non-intrusive campaigns are handled. Their position comes from k for both
            // dn.r_2 and dn.k, and any other payload type returns silently.
            if (campaignPayload.c == "NON_INTRUSIVE") {
                val position: fo.b_2
                if (campaignPayload is dn.r_2) {
                    position = campaignPayload.k
                } else {
                    if (campaignPayload !is dn.k) {
                        return
                    }
                    position = campaignPayload.k
                }
                tm.g1_2.t(sdkInstance, position, campaignPayload.a)
            }
        }

        @JvmStatic
        fun buildRequestBody(request: ln.b_2): cw.d0_2 {
            val contexts = request.j
            val screenName = request.i
            val identifiers = request.n
            val body = cw.e0_2()
            val event = request.k
            // Each optional section is written only when present. query_params is always written,
            // and a request.e that is not a tm.k throws ClassCastException.
            if (event != null) {
                val eventJson = cw.e0_2()
                j7.b0_2.Z(eventJson, "name", event.a)
                j7.b0_2.Z(eventJson, "time", event.c)
                eventJson.b(j7.b0_2.m0(event.b), "attributes")
                body.b(eventJson.a(), "event")
            }
            if (!identifiers.a.isEmpty()) {
                body.b(identifiers, "identifiers")
            }
            body.b(j7.b0_2.m0((request.e as tm.k).b as JSONObject), "query_params")
            // A blank screen name is left out rather than sent as whitespace.
            if (screenName != null && !screenName.isBlank()) {
                j7.b0_2.Z(body, "screen_name", screenName)
            }
            if (contexts != null && !contexts.isEmpty()) {
                val contextArray = cw.f_2()
                for (context in contexts) {
                    j7.b0_2.g(contextArray, context)
                }
                body.b(cw.e_2(contextArray.a), "contexts")
            }
            val campaignContext = request.l
            if (campaignContext != null) {
                body.b(j7.b0_2.m0(campaignContext.b), "campaign_context")
            }
            return body.a()
        }

        @JvmStatic
        fun onAppBackground(context: Context, sdkInstance: kk.c0_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): start" }, 7)
            if (!gm.f_2.y(context)) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): not supported" }, 7)
                return
            }
            for ((campaignId, configMeta) in rn.e_2.b(sdkInstance)) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): dismissing $campaignId" }, 7)
                val visibleViews = rn.e_2.c
                // Campaigns without a visible view are skipped entirely, including the tracking
                // and closeInAppActivity below.
                val view = visibleViews[campaignId] as View? ?: continue
                // The removal is handed to gm.f_2.C, while the rest of the loop runs on the
                // calling thread.
                gm.f_2.C { (view.parent as? ViewGroup)?.removeView(view) }
                try {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): removing view" }, 7)
                    val controller = tm.l0_2.b(sdkInstance).b
                    jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): resetting state" }, 7)
                    tm.p0_2.n(false)
                    var instance = tm.k.c
                    if (instance == null) {
                        // Double-checked creation under the class lock, so only one tm.k is
                        // created even if several threads arrive at once.
                        synchronized(tm.k::class.java) {
                            instance = tm.k.c
                            if (instance == null) {
                                instance = tm.k(0)
                            }
                            tm.k.c = instance
                        }
                    }
                    instance!!.c()
                    visibleViews.remove(configMeta.b)
                    tm.l0_2.b(sdkInstance).e(configMeta, `in`.i_2.DISMISS)
                    jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): view removed" }, 7)
                    controller.F()
                } catch (e: Throwable) {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): removing view" }, 7)
                }
                tm.x_2.j(context, sdkInstance, configMeta, "app_background")
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "onAppBackground(): dismissed $campaignId" }, 7)
                closeInAppActivity(context, sdkInstance)
            }
        }

        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val result = a + b
            // Addition overflows only when both operands share a sign and the result's sign
            // differs from it. The condition passed on is false exactly then. For example,
            // Long.MAX_VALUE + 1 has a xor b ≥ 0 and a xor result < 0.
            k7.q_2.Z(((a xor b) < 0L) or ((a xor result) >= 0L), "checkedAdd", a, b)
            return result
        }

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // toIndex is exclusive. Clearing the slots lets the removed elements be collected.
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun checkedMultiply(a: Long, b: Long): Long {
            // The four counts add up to 128 minus the significant bits of a and b. A sum above 65
            // guarantees that the product fits in a Long, so the fast path skips every check.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
            if (leadingZeros > 65) {
                return a * b
            }
            // A sum below 64 always overflows. For 2^31 × 2^31 the sum is 32 + 0 + 32 + 0 = 64, so
            // the product of 2^62 goes through the slower checks below and passes.
            k7.q_2.Z(leadingZeros >= 64, "checkedMultiply", a, b)
            // -1 × Long.MIN_VALUE overflows, yet the division check would not catch it, so it is
            // rejected on its own.
            k7.q_2.Z((a >= 0L) or (b != Long.MIN_VALUE), "checkedMultiply", a, b)
            val result = a * b
            // Skipping the check when a is 0 avoids dividing by zero, and a zero product never
            // overflows.
            k7.q_2.Z(a == 0L || result / a == b, "checkedMultiply", a, b)
            return result
        }

        @JvmStatic
        fun saturatedCast(value: Long): Int {
            // Clamps instead of wrapping. For example, 3_000_000_000 becomes Int.MAX_VALUE, where
            // toInt would give a negative number.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun checkedSubtract(a: Long, b: Long): Long {
            val result = a - b
            // Subtraction overflows only when the operands differ in sign and the result's sign
            // differs from a. Long.MIN_VALUE - 1 makes both tests false.
            k7.q_2.Z(((a xor b) >= 0L) or ((a xor result) >= 0L), "checkedSubtract", a, b)
            return result
        }

        /** Associates a [q6.f_2] owner with a [View].  */
        @JvmStatic
        fun View.setSavedStateRegistryOwner(savedStateRegistryOwner: q6.f_2?) {
            setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner)
        }

        @JvmStatic
        fun readBigDecimalFromParcel(pos: Int, parcel: Parcel): BigDecimal? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            // The unscaled value is a big-endian two's-complement byte array followed by the
            // scale. Bytes encoding 12345 with scale 2 give 123.45.
            val unscaled = parcel.createByteArray()
            val scale = parcel.readInt()
            parcel.setDataPosition(startPosition + size)
            return BigDecimal(BigInteger(unscaled), scale)
        }

        @JvmStatic
        fun applyLayoutGravity(
            params: LinearLayout.LayoutParams,
            parentOrientation: `in`.j_2,
            inAppStyle: nn.i_2
        ) {
            val gravity = toGravity(inAppStyle.g)
            if (gravity == null) {
                // With no gravity, children of a vertical parent are centred horizontally. In a
                // horizontal parent the params are left unchanged.
                if (`in`.j_2.VERTICAL == parentOrientation) {
                    params.gravity = Gravity.CENTER_HORIZONTAL
                }
                return
            }
            params.gravity = gravity
        }

        @JvmStatic
        fun readBundleFromParcel(pos: Int, parcel: Parcel): Bundle? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val bundle = parcel.readBundle()
            parcel.setDataPosition(startPosition + size)
            return bundle
        }

        @JvmStatic
        fun applyContainerGravity(
            sdkInstance: kk.c0_2,
            params: FrameLayout.LayoutParams,
            inAppPosition: fo.b_2
        ) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyContainerGravity(): position: $inAppPosition" }, 7)
            // Ordinal 0, and any ordinal above 4, throws ad.o_2. The mapping relies on the
            // declaration order of fo.b_2.
            val gravity = when (inAppPosition.ordinal) {
                1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                2 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                3 -> Gravity.BOTTOM or Gravity.START
                4 -> Gravity.BOTTOM or Gravity.END
                else -> throw ad.o_2("Unsupported InApp position: $inAppPosition")
            }
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyContainerGravity(): gravity: $gravity" }, 7)
            params.gravity = gravity
        }

        @JvmStatic
        fun readByteArrayFromParcel(pos: Int, parcel: Parcel): ByteArray? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val bytes = parcel.createByteArray()
            parcel.setDataPosition(startPosition + size)
            return bytes
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun readByteArrayArrayFromParcel(pos: Int, parcel: Parcel): Array<ByteArray?>? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            // Each element is read as its own length-prefixed byte array. The final jump lines the
            // position up with the declared field size.
            val count = parcel.readInt()
            val arrays = arrayOfNulls<ByteArray>(count)
            for (i in 0 until count) {
                arrays[i] = parcel.createByteArray()
            }
            parcel.setDataPosition(startPosition + size)
            return arrays
        }

        @JvmStatic
        fun setBackKeyListener(
            context: Context,
            view: View,
            inAppView: View,
            payload: dn.r_2,
            sdkInstance: kk.c0_2
        ) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "setBackKeyListener(): start" }, 7)
            // A View's OnKeyListener receives key events only while that view has focus, which
            // showInAppView requests.
            view.setOnKeyListener(vm.p_2(sdkInstance, payload, context, inAppView))
        }

        @JvmStatic
        fun readIntArrayFromParcel(pos: Int, parcel: Parcel): IntArray? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val ints = parcel.createIntArray()
            parcel.setDataPosition(startPosition + size)
            return ints
        }

        @JvmStatic
        fun skipUnknownField(pos: Int, parcel: Parcel) {
            val size = readHeaderSize(pos, parcel)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun readIntegerListFromParcel(pos: Int, parcel: Parcel): ArrayList<Int>? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val list = ArrayList<Int>()
            // A count of 0 or below leaves the list empty, because the range 0 until count is then
            // empty.
            val count = parcel.readInt()
            for (i in 0 until count) {
                list.add(parcel.readInt())
            }
            parcel.setDataPosition(startPosition + size)
            return list
        }

        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            // The flush makes sure everything printed has reached stringWriter before it is read.
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun <T : Parcelable> readParcelableFromParcel(
            parcel: Parcel,
            pos: Int,
            creator: Parcelable.Creator<T>
        ): T? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            // The creator reads from the current position. The following jump keeps the parcel
            // aligned even if the creator reads less than size.
            val parcelable = creator.createFromParcel(parcel)
            parcel.setDataPosition(startPosition + size)
            return parcelable
        }

        @JvmStatic
        fun synthesizeTypeface(
            synthesis: Int,
            typeface: Any?,
            font: m3.z_2,
            requestedWeight: m3.s_2,
            requestedStyle: Int
        ): Any? {
            // Values that are not a Typeface pass through untouched.
            if (typeface !is Typeface) {
                return typeface
            }
            var style = 0
            // Weight is synthesized only when bit 0 of synthesis is set, the font's weight differs
            // from the requested one, the requested weight is at least m3.s_2.d, and the font's
            // own weight is below m3.s_2.d.
            val synthesizeWeight = (synthesis and 1) != 0 && font.b != requestedWeight &&
                requestedWeight.a(m3.s_2.d) >= 0 && font.b.a < m3.s_2.d.a
            // Bit 1 of synthesis enables style synthesis. A synthesis value of 3 allows both
            // weight and style.
            val synthesizeStyle = (synthesis and 2) != 0 && requestedStyle != 0
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Before API 28, Typeface.create offers only BOLD and ITALIC, so the exact requested
            // weight cannot be kept.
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
            val weight = if (synthesizeWeight) requestedWeight.a else font.b.a
            if (synthesizeStyle && requestedStyle == 1) {
                style = 1
            }
            return a7.c0_2.b(typeface, weight, style != 0)
        }
    }

    /**
     * Both x0_2 callbacks are no-ops. All behaviour lives in the companion helpers.
     */
    override fun a() {}

    override fun b() {}
}
