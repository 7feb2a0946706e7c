/*
 * Holds static helpers for four jobs: reading length-prefixed fields out of a Parcel, tearing down
 * in-app message views and their activity when the app goes to the background, creating Glide
 * modules and the WebView provider factory by reflection, and a few small value utilities. The
 * Parcel readers share one scheme. readObjectHeader reads the object header and returns the
 * position where the object ends. Each field reader then takes a header int the caller has already
 * read, decodes the payload size with readHeaderSize, reads the payload, and moves the data
 * position to the end of the field. onAppBackground drives the teardown path through
 * InAppViewRegistry.viewCache, the shared ResetHolder.instance and closeInAppActivity.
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
import android.os.Looper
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
import app.inapp3.ComponentRegistry
import app.inapp3.InAppManager
import app.inapp3.InAppUtils
import app.inapp3.ResetHolder
import app.model3.CoreComponents
import app.sdk.core.Logger
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import inapp.repository.InAppViewRegistry
import `in`.InAppEvent
import utils.ListUtils
import com.brarotia.brarotia_egypt.R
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
import org.json.JSONObject

abstract class FocusHelper {

    companion object {

        /**
         * The colour as an ARGB int, its alpha scaled from 0..1 to 0..255 and rounded (as the
         * in-app views' toArgb does); RoundedCornerTransformation strokes its border with it.
         */
        @JvmStatic
        fun toColorInt(color: model2.Color2): Int =
            Color.argb((color.alpha * 255.0f + 0.5f).toInt(), color.red, color.green, color.blue)

        /**
         * Returns null for a field of size 0. The position is taken after readHeaderSize, so it
         * also covers a size stored as a separate int. Jumping to curPosition + readSize
         * afterwards lands on the next field whatever readString consumed, for example padding:
         * with curPosition 200 and size 12 the parcel ends at 212.
         */
        @JvmStatic
        fun readStringFromParcel(startPos: Int, parcel: Parcel): String? {
            val readSize: Int = readHeaderSize(startPos, parcel)
            val curPosition = parcel.dataPosition()
            if (readSize == 0) {
                return null
            }

            val string = parcel.readString()
            parcel.setDataPosition(curPosition + readSize)
            return string
        }

        /**
         * The return type is Nothing, so a call can serve as the value of a catch branch.
         * instantiateGlideModule relies on this to type its try expression as Any.
         */
        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", cause)
        }

        /**
         * Follows the same null-on-zero-size, read, then jump-to-field-end pattern as
         * readStringFromParcel, using createStringArray for the payload.
         */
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

        /**
         * Looks the attribute up in the platform Animation_Activity style and returns its resource
         * id, or -1 when the style does not define it. The TypedArray is recycled before returning
         * because it comes from a shared pool.
         */
        @JvmStatic
        fun Context.getResourceIdFromStyle(attr: Int): Int {
            val ta = obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            val id = ta.getResourceId(0, -1)
            ta.recycle()
            return id
        }

        /**
         * Same pattern as readStringArrayFromParcel, but the payload is built with
         * createStringArrayList.
         */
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

        /**
         * Returns null on size 0; otherwise the creator builds each element and the position is
         * moved to the field end. Note that the parcel comes first in the argument order here,
         * unlike most readers in this class.
         */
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

        /**
         * Same pattern as readTypedArrayFromParcel, returning an ArrayList built by
         * createTypedArrayList.
         */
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
         * Reads the header int itself, unlike the field readers. It returns the absolute end
         * position of the object, which callers later pass to skipParcelField. A header whose low
         * 16 bits differ from the expected constant raises a ParseException.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()

            /* Now read the length and add that to the current position */
            val size = readHeaderSize(header, parcel)
            val start = parcel.dataPosition()

            /* Short-Circuit if we have the wrong type... */
            if (header.toChar() != '\u4f45') {
                val expectedType =
                    "Expected object header. Got 0x" + Integer.toHexString(header)
                throw SafeParcelReader.ParseException(expectedType,
                    parcel)
            }

            // Example: start 100 with size 40 gives end 140, which must not exceed dataSize(). A
            // huge size that wraps the int sum negative makes end < start, so it is rejected as
            // well.
            val end = size + start
            if (end < start || end > parcel.dataSize()) {
                val failure =
                    "Size read is invalid start=$start end=$end"
                throw SafeParcelReader.ParseException(failure,
                    parcel)
            }

            return end
        }

        /**
         * Does nothing unless the config enables showing in-apps in a new activity and the context
         * passes ListUtils.isValidContext. It finishes the current activity only when that
         * activity's class name equals the fixed in-app activity name.
         */
        @JvmStatic
        fun closeInAppActivity(
            context: Context,
            sdkInstance: CoreComponents
        ) {
            if (!sdkInstance.initConfig.inAppConfig.isShowInAppInNewActivityEnabled || !ListUtils.isValidContext(context)) {
                return
            }

            val currentActivity = InAppManager.getCurrentActivity()
            if (currentActivity == null) {
                Logger.log(sdkInstance.logger, 0, null, null, { "closeInAppActivity(): no activity" }, 7)
                return
            }

            val activityClass = currentActivity.javaClass.name
            if (activityClass != "com.moengage.inapp.internal.activity.MoEInAppActivity") {
                return
            }

            Logger.log(sdkInstance.logger, 0, null, null, { "closeInAppActivity(): finishing" }, 7)
            ListUtils.runOnUiThread { currentActivity.finish() }
            // On the main thread the queued finish can only run after this call returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return
            }

            // Waits until another activity has replaced the in-app activity, or until it is destroyed
            var activityName: String?
            do {
                // This is a spin loop with no sleep. It exits once the activity is destroyed, or
                // once a current activity exists whose name is non-null and differs from the
                // in-app activity's name.
                activityName = InAppManager.getCurrentActivityName()
            } while (!currentActivity.isDestroyed && (InAppManager.getCurrentActivity() == null || activityName == null ||
                activityName == "com.moengage.inapp.internal.activity.MoEInAppActivity"))
        }

        /**
         * Throws ParseException unless the parcel sits exactly at endPos, the value
         * readObjectHeader returned. The position is never moved by this method.
         */
        @JvmStatic
        fun skipParcelField(endPos: Int, parcel: Parcel) {
            val position = parcel.dataPosition()
            if (position != endPos) {
                val message =
                    "Overread allowed size end=$endPos"
                throw SafeParcelReader.ParseException(message,
                    parcel)
            }
        }

        /**
         * Two nulls give true through the === check. A null a with a non-null b gives false
         * without calling equals. Otherwise a.equals(b) decides.
         */
        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?, ): Boolean {
            return a === b || a != null && a == b
        }

        /**
         * Decodes the size from the header first, which may consume an extra int. It then requires
         * the decoded size to equal expectedSize exactly, so a 4-byte reader rejects an 8-byte
         * field.
         */
        @JvmStatic
        fun enforceParcelSize(parcel: Parcel, header: Int, expectedSize: Int) {
            val parsedSize: Int = readHeaderSize(header, parcel)
            if (parsedSize != expectedSize) {
                val headerHexString = Integer.toHexString(parsedSize)
                val errorMessage =
                    "Expected size " + expectedSize + " got " + parsedSize + " (0x" + headerHexString + ")"
                throw SafeParcelReader.ParseException(errorMessage,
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
        /**
         * On API 28 and above the public WebView.getWebViewClassLoader is used. Below that, the
         * hidden static WebView.getFactory is called reflectively and the loader of the object it
         * returns is used. Reflection failures in that branch are wrapped in RuntimeException,
         * while failures in the lookup below propagate as the declared checked exceptions.
         */
        fun loadWebViewProviderFactory(): InvocationHandler {
            val loader: ClassLoader?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                loader = WebView.getWebViewClassLoader()
            } else {
                val factory: Any
                try {
                    val getFactory =
                        WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true

                    factory = getFactory.invoke(null)
                } catch (ex: NoSuchMethodException) {
                    throw RuntimeException(ex)
                } catch (ex: InvocationTargetException) {
                    throw RuntimeException(ex)
                } catch (ex: IllegalAccessException) {
                    throw RuntimeException(ex)
                }

                loader = factory.javaClass.classLoader
            }

            // Passing false for initialize loads the class without running its static
            // initializers. The invoked static method's result is cast to InvocationHandler, so
            // any other type throws ClassCastException.
            val factoryClass = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false, loader)
            val createFactoryMethod = factoryClass.getDeclaredMethod("createWebViewProviderFactory")
            return createFactoryMethod.invoke(null) as InvocationHandler
        }

        /**
         * Compares a size that is already decoded, so it reads nothing from the parcel. The
         * nullable readers call it after their own readHeaderSize, which avoids decoding the
         * header twice.
         */
        @JvmStatic
        fun enforceExactParcelSize(parcel: Parcel, size: Int, expectedSize: Int) {
            if (size != expectedSize) {
                val hexString = Integer.toHexString(size)
                val expected =
                    "Expected size " + expectedSize + " got " + size + " (0x" + hexString + ")"
                throw SafeParcelReader.ParseException(expected,
                    parcel)
            }
        }

        /**
         * The whole body is inside a catch of Throwable, so a missing service or a bad token is
         * only logged and never thrown to the caller.
         */
        @JvmStatic
        fun hideKeyboard(sdkInstance: CoreComponents, view: View?) {
            try {
                Logger.log(sdkInstance.logger, 0, null, null, { "hideKeyboard(): start" }, 7)

                if (view == null) {
                    Logger.log(sdkInstance.logger, 0, null, null, { "hideKeyboard(): view is null" }, 7)
                    return
                }

                val context: Context = view.context
                if (!ListUtils.isValidContext(context)) {
                    Logger.log(sdkInstance.logger, 0, null, null, { "hideKeyboard(): not supported" }, 7)
                    return
                }
                val imm: InputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Passing 0 as the flags hides the keyboard without restrictions. The view's
                // window token identifies which window's input to close.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Throwable) {
                Logger.log(sdkInstance.logger, 0, null, null, { "hideKeyboard(): start" }, 7)
            }
        }

        /**
         * A class that is not found becomes IllegalArgumentException. Construction failures
         * through the declared no-argument constructor become RuntimeException via
         * throwGlideModuleError. A class that builds but is not a GlideModule also throws
         * RuntimeException.
         */
        @JvmStatic
        fun instantiateGlideModule(className: String): GlideModule {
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
            if (module !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

        /**
         * The field must be exactly 4 bytes, and any non-zero int reads as true. Unlike
         * readBooleanObjectFromParcel, a size of 0 fails here instead of giving null.
         */
        @JvmStatic
        fun readBooleanFromParcel(pos: Int, parcel: Parcel): Boolean {
            enforceParcelSize(parcel, pos, 4)
            return parcel.readInt() != 0
        }

        /**
         * A size of 0 means the value is absent and gives null. Any other size must be exactly 4,
         * and the int is then read as non-zero equals true.
         */
        @JvmStatic
        fun readBooleanObjectFromParcel(pos: Int, parcel: Parcel): Boolean? {
            val size = readHeaderSize(pos, parcel)
            if (size == 0) {
                return null
            }

            enforceExactParcelSize(parcel, size, 4)
            return parcel.readInt() != 0
        }

        /**
         * Returns null on size 0; otherwise the size must be exactly 8 bytes before readDouble is
         * called.
         */
        @JvmStatic
        fun readDoubleObjectFromParcel(pos: Int, parcel: Parcel): Double? {
            val size = readHeaderSize(pos, parcel)
            if (size == 0) {
                return null
            }

            enforceExactParcelSize(parcel, size, 8)
            return parcel.readDouble()
        }

        /**
         * Same null-on-zero-size pattern, reading a strong binder and then jumping to the field
         * end.
         */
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

        /**
         * A non-null reader: the size must be 4, so an absent (size 0) field throws a
         * ParseException.
         */
        @JvmStatic
        fun readIntFromParcel(pos: Int, parcel: Parcel): Int {
            enforceParcelSize(parcel, pos, 4)
            return parcel.readInt()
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

        /**
         * Requires an 8-byte field before readLong; as with readIntFromParcel, a size of 0 fails
         * instead of giving null.
         */
        @JvmStatic
        fun readLongFromParcel(pos: Int, parcel: Parcel): Long {
            enforceParcelSize(parcel, pos, 8)
            return parcel.readLong()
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

        /**
         * Example: header 0x00080003 gives size 8 and reads nothing more. Header 0xFFFF0003 has
         * all upper bits set, so the size is taken from the next int in the parcel, which advances
         * the position by 4.
         */
        @JvmStatic
        fun readHeaderSize(header: Int, parcel: Parcel): Int {
            // The size sits in the upper 16 bits unless they are all set, then it follows as an int
            if ((header and 0xffff.inv()) != -65536) {
                return (header shr 16) and 0xffff
            }
            return parcel.readInt()
        }

        /**
         * Setting the background first lets ViewOutlineProvider.BACKGROUND derive the outline from
         * this drawable. clipToOutline then clips the view's content to that shape, for example a
         * GradientDrawable's rounded corners.
         */
        @JvmStatic
        fun applyBackgroundWithOutline(view: View, drawable: Drawable?) {
            view.background = drawable
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            view.clipToOutline = true
        }

        /**
         * Reads the 4 bytes at file offset 60 as an int. The channel is closed by use on every
         * path, including the IOException thrown when fewer than 4 bytes are available.
         */
        @JvmStatic
        fun readDatabaseVersion(file: File): Int {
            FileInputStream(file).channel.use { channel ->
                val buffer = ByteBuffer.allocate(4)
                // Requests a shared lock on exactly the 4 bytes to be read. The returned lock is
                // not kept, so the read goes ahead whether or not a lock was obtained, and any
                // lock is released when the channel closes.
                channel.tryLock(60L, 4L, true)
                channel.position(60L)
                if (channel.read(buffer) != 4) {
                    throw IOException("Bad database header, unable to read 4 bytes at offset 60")
                }
                (buffer as Buffer).rewind()
                // The ByteBuffer default order is big-endian, so bytes 00 00 00 05 give 5. The
                // rewind before this line resets the buffer position from 4 to 0 so that getInt
                // reads the bytes just filled.
                return buffer.getInt()
            }
        }

        /**
         * Handles each campaign returned by collectCampaignViews in turn. A campaign without a
         * cached view is skipped entirely, with no dismiss callback and no activity close.
         * Failures during the state reset are logged, and the loop still reports the dismissal and
         * continues to the next campaign.
         */
        @JvmStatic
        fun onAppBackground(context: Context, sdkInstance: CoreComponents) {
            Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): start" }, 7)
            if (!ListUtils.isValidContext(context)) {
                Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): not supported" }, 7)
                return
            }
            for ((campaignId, configMeta) in InAppViewRegistry.collectCampaignViews(sdkInstance)) {
                Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): dismissing $campaignId" }, 7)
                val visibleViews = InAppViewRegistry.viewCache
                // The lookup uses the map key campaignId, while the removal below uses
                // configMeta.campaignId. Both refer to the same cache,
                // InAppViewRegistry.viewCache.
                val view = visibleViews[campaignId] as View? ?: continue
                // The removal is handed to ListUtils.runOnUiThread, while the rest of the loop runs on the
                // calling thread.
                ListUtils.runOnUiThread { (view.parent as? ViewGroup)?.removeView(view) }
                try {
                    Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): removing view" }, 7)
                    val controller = ComponentRegistry.getSessionHandler(sdkInstance).inAppRepository
                    Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): resetting state" }, 7)
                    InAppManager.setBlockedFlag(false)
                    var instance = ResetHolder.instance
                    if (instance == null) {
                        // Double-checked creation under the class lock, so only one ResetHolder is
                        // created even if several threads arrive at once.
                        synchronized(ResetHolder::class.java) {
                            instance = ResetHolder.instance
                            if (instance == null) {
                                instance = ResetHolder(0)
                            }
                            ResetHolder.instance = instance
                        }
                    }
                    // The holder's config-change state (its screen and index) is cleared, as
                    // InAppManager clears it when the app goes to the background.
                    instance!!.state.apply { key = null; index = -1 }
                    // The cache entry is dropped before the DISMISS callback and onInAppRemoved
                    // run, so those see the view as no longer cached.
                    visibleViews.remove(configMeta.campaignId)
                    ComponentRegistry.getSessionHandler(sdkInstance).dispatchInAppCallback(configMeta, InAppEvent.DISMISS)
                    Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): view removed" }, 7)
                    controller.onInAppRemoved()
                } catch (e: Throwable) {
                    Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): removing view" }, 7)
                }
                // Runs outside the try block, so the dismissal is reported with the reason
                // "app_background" even when the reset above threw.
                InAppUtils.onInAppDismissed(context, sdkInstance, configMeta, "app_background")
                Logger.log(sdkInstance.logger, 0, null, null, { "onAppBackground(): dismissed $campaignId" }, 7)
                closeInAppActivity(context, sdkInstance)
            }
        }

        /**
         * Clears the half-open range [fromIndex, toIndex). Example: 2 and 5 null indices 2, 3 and
         * 4, while fromIndex >= toIndex changes nothing.
         */
        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Clamps to the Int range instead of truncating bits. Example: 3000000000L gives
         * Int.MAX_VALUE, and -5L gives -5.
         */
        @JvmStatic
        fun saturatedCast(value: Long): Int {
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        /**
         * The payload is the unscaled value as a two's-complement big-endian byte array followed
         * by an int scale. Example: bytes 04 D2 (1234) with scale 2 give 12.34.
         */
        @JvmStatic
        fun readBigDecimalFromParcel(pos: Int, parcel: Parcel): BigDecimal? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val unscaled = parcel.createByteArray()
            val scale = parcel.readInt()
            parcel.setDataPosition(startPosition + size)
            return BigDecimal(BigInteger(unscaled), scale)
        }

        /**
         * Same null-on-zero-size pattern; after readBundle the position is forced to the field end
         * regardless of what was consumed.
         */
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

        /**
         * Returns null on size 0, otherwise the byte array produced by createByteArray, then moves
         * the position to the field end.
         */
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

        /**
         * Returns an immutable one-element set, and a null element is allowed.
         */
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        /**
         * The payload is a count followed by that many byte arrays. An inner entry can be null if
         * createByteArray returns null for it, which is why the element type is nullable.
         */
        @JvmStatic
        fun readByteArrayArrayFromParcel(pos: Int, parcel: Parcel): Array<ByteArray?>? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val count = parcel.readInt()
            val arrays = arrayOfNulls<ByteArray>(count)
            for (i in 0 until count) {
                arrays[i] = parcel.createByteArray()
            }
            parcel.setDataPosition(startPosition + size)
            return arrays
        }

        /**
         * Same pattern as readByteArrayFromParcel, building the payload with createIntArray.
         */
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

        /**
         * Advances past a field's payload by its decoded size without reading it. When the size
         * follows as an extra int, that int is consumed first.
         */
        @JvmStatic
        fun skipUnknownField(pos: Int, parcel: Parcel) {
            val size = readHeaderSize(pos, parcel)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * The payload is a count followed by that many ints, which are collected into a boxed
         * ArrayList. A count of 0 gives an empty list, while a size of 0 gives null.
         */
        @JvmStatic
        fun readIntegerListFromParcel(pos: Int, parcel: Parcel): ArrayList<Int>? {
            val size = readHeaderSize(pos, parcel)
            val startPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }

            val list = ArrayList<Int>()
            val count = parcel.readInt()
            for (i in 0 until count) {
                list.add(parcel.readInt())
            }
            parcel.setDataPosition(startPosition + size)
            return list
        }

        /**
         * printStackTrace writes the trace into the StringWriter. The flush makes sure all of it
         * has arrived before toString is read.
         */
        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            return stringWriter.toString()
        }

        /**
         * The creator reads from the current position. The position is then set to the field end,
         * so a creator that reads fewer bytes than the field holds still leaves the parcel aligned
         * on the next field.
         */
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

            val parcelable = creator.createFromParcel(parcel)
            parcel.setDataPosition(startPosition + size)
            return parcelable
        }

    }

    /**
     * Both callbacks (of an androidx.core interface the tree does not name) are no-ops. All
     * behaviour lives in the companion helpers.
     */
    fun a() {}

    fun b() {}
}
