/*
 * Groups stateless helpers on the companion of an abstract callback class, mostly small checks and
 * conversions: Bundle getters that fail on a missing key, index range guards, decimal parsers for
 * unsigned numbers, byte escaping, MIME lookup and a builder that copies shared-preference values
 * into a Bundle as a JSON spec directs. Some helpers touch process-wide state:
 * sharedSessionRepository is filled lazily by refreshSharedSession, getRepository reuses one
 * SdkRepository per instance id, and checkPushAppId consults two instance registries. Session
 * values are read through their "__type__" and "__previous_value__" map fields, and
 * getPreviousValue uses isServerTimestamp to decide whether to step further back.
 */
package app.util

import ac.AdsClientRegistry
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.datastore.preferences.protobuf.ByteString
import instances.SdkInstances
import c5.DataStoreDelegate
import com.google.android.gms.internal.ads.zzbhv
import com.google.android.gms.internal.ads.zzbie
import com.google.android.gms.internal.ads.zzgbu
import com.google.android.gms.internal.ads.zzgbv
import com.google.android.gms.internal.ads.zzgbw
import com.google.android.gms.internal.ads.zzgsk
import com.google.android.gms.internal.ads.zzgtl
import d0.screenPadding
import androidx.datastore.preferences.core.Preferences
import app.bridge.PreferenceStore
import app.registry.AdsLogConfig
import app.theme.LocalAppColors
import ec.AdsLogger
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import h.BundleApi34
import feedback2.LocalAppConfigurationProvider
import ii.SdkRepository
import j7.CollectionsUtil
import k2.ImageVector
import kd.OtpBottomSheet
import app.model3.SdkInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import l9.MimeTypes
import app.result.Error
import app.result.Loading
import app.result.Result
import m3.TextWeight
import n.TooltipApi26
import n.TooltipHandler
import ne.FirebaseApp
import org.json.JSONArray
import org.json.JSONException
import app.session.TaskEvent
import app.session.TaskKey
import app.session.TaskSpec
import sh.SessionHolder
import sh.SessionRepository
import sh.SessionService
import app.inapp3.CacheStrategy
import yh.SessionData
import zb.AdsServices
import java.io.IOException
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.util.Locale

/**
 * Subclasses supply an error callback, a task-event callback and four counters, of which only
 * getMaxCount may return null; every helper sits in the companion, so none needs an instance.
 */
abstract class AppUtils {

    abstract fun onError(error: Throwable)

    abstract fun onTaskEvent(event: TaskEvent)

    abstract fun getMaxCount(): Int?

    abstract fun getCount(): Int

    abstract fun getOffset(): Int

    abstract fun getSize(): Int

    companion object {

        /**
         * Both flag constants equal 0, so a flag value alone cannot tell FLAG_NONE from
         * FLAG_DEFAULT.
         */
        const val FLAG_NONE = 0

        const val FLAG_DEFAULT = 0

        @JvmField
        var primarySessionCache: ImageVector? = null

        @JvmField
        var secondarySessionCache: ImageVector? = null

        /**
         * Set on the first call to refreshSharedSession; reading it before any assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedSessionRepository: SessionRepository

        @JvmStatic
        fun isServerTimestamp(sessionDataImpl: SessionData?): Boolean {
            // A null value yields false, and a map without "__type__" also yields false because
            // the field lookup gives null.
            val realvalue = if (sessionDataImpl == null) null else sessionDataImpl.getMapValue().getField("__type__")
            return realvalue != null && "server_timestamp" == realvalue.getStringValue()
        }

        @Composable
        @JvmStatic
        fun Modifier.noRippleClickable(
            enabled: Boolean = true,
            onClick: () -> Unit
        ): Modifier = this.then(
            CollectionsUtil.clickableWithoutRipple(Modifier, enabled, onClick)
        )

        @JvmStatic
        fun refreshSharedSession() {
            try {
                // The repository is resolved once from the FirebaseApp component registry; if that
                // lookup or either cast throws, the catch below swallows it and the property stays
                // unset, so the next call tries again.
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository =
                        (FirebaseApp.getInstance().get(SessionService::class.java) as SessionHolder)
                            .sessionRepositoryProvider.get() as SessionRepository
                }
                // A refresh runs only when the repository reports a pending session; any exception
                // from it is swallowed as well.
                if (sharedSessionRepository.hasPendingSession) {
                    sharedSessionRepository.refreshSession()
                }
            } catch (ignore: Exception) {
            }
        }

        @JvmStatic
        fun checkPushAppId(pushPayload: Bundle) {
            // An id such as "abc_DEBUG" is cut back to "abc" before lookup, so debug and release
            // payloads map to the same instance.
            var appIdToCheck = pushPayload.getString("moe_app_id", null)
            if (appIdToCheck != null && appIdToCheck.endsWith("_DEBUG")) {
                appIdToCheck = appIdToCheck.substring(0, appIdToCheck.indexOf("_DEBUG"))
            }
            if (appIdToCheck != null) {
                val sdkInstance = InstanceRegistry.getInstance(appIdToCheck)
                // The exception is thrown only when the id is registered in SdkInstances but has
                // no live instance or its stored status is disabled; unknown ids and payloads
                // without "moe_app_id" pass silently.
                if ((sdkInstance == null || !ModuleRegistry.getStorage(sdkInstance).status.isEnabled) &&
                    SdkInstances.registeredInstances[appIdToCheck] != null
                ) {
                    throw ClassCastException()
                }
            }
        }

        @JvmStatic
        fun createScope(
            name: String,
            cacheStrategy: CacheStrategy? = null,
            controllerCreator: (Context) -> List<Any> = { emptyList() }
        ): DataStoreDelegate {
            // SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
            // Dispatchers.IO runs the work off the main thread; every call builds a new scope.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return DataStoreDelegate(name, cacheStrategy, controllerCreator, scope)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Reader.readFully(): String {
            val writer = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            // Reads in chunks of DEFAULT_BUFFER_SIZE until read returns -1; the reader is left
            // open for the caller to close.
            var charsRead = read(buffer)
            while (charsRead >= 0) {
                writer.write(buffer, 0, charsRead)
                charsRead = read(buffer)
            }

            return writer.toString()
        }

        @JvmStatic
        fun setTooltipText(view: View, tooltip: CharSequence?) {
            // From API 26 the platform handles tooltips; below it the helper manages handlers
            // itself.
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipApi26.setTooltipText(view, tooltip)
            } else {
                val pendingHandler = TooltipHandler.pendingHandler
                // Any pending handler still anchored to this view is dropped first so it cannot
                // show an outdated tooltip.
                if (pendingHandler != null && pendingHandler.anchor === view) {
                    TooltipHandler.setPendingHandler(null)
                }
                // A null or empty tooltip hides an active tooltip on this view and removes the
                // long-click and hover listeners, which also turns long-click off.
                if (TextUtils.isEmpty(tooltip)) {
                    val activeHandler = TooltipHandler.activeHandler
                    if (activeHandler != null && activeHandler.anchor === view) {
                        activeHandler.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    TooltipHandler(view, tooltip)
                }
            }
        }

        @JvmStatic
        fun parseUnsignedIntOrNull(s: String): UInt? {
            val radix = 10
            com.bumptech.glide.b_2.h(radix)
            val start: Int
            val length = s.length
            // An empty string, a lone "+" and any leading sign other than "+" (for example "-1")
            // all return null.
            if (length == 0) return null
            val firstChar = s[0]
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            // Largest value that can be multiplied by the maximum radix (36) without overflowing
            val limitForMaxRadix = 119304647u
            var limitBeforeMul = limitForMaxRadix
            var result = 0u
            for (index in start until length) {
                val digit = Character.digit(s[index].code, radix)
                if (digit < 0) return null
                // Once the result passes the radix-36 limit, the limit is tightened once to the
                // exact bound for this radix; for radix 10 that is 429496729, and a second
                // crossing returns null.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) return null
                    limitBeforeMul = UInt.MAX_VALUE / radix.toUInt()
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * radix.toUInt()
                result = digit.toUInt() + beforeAdding
                // Unsigned addition wraps, so a smaller sum marks overflow; for "4294967296" the
                // last step gives 4294967290 + 6, which wraps to 0, and the method returns null.
                if (result < beforeAdding) return null
            }
            return result
        }

        @JvmStatic
        fun parseUnsignedLongOrNull(s: String): ULong? {
            val radix = 10
            com.bumptech.glide.b_2.h(radix)
            val start: Int
            val length = s.length
            if (length == 0) return null
            val firstChar = s[0]
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            val uradix = radix.toULong()
            // Largest value that can be multiplied by the maximum radix (36) without overflowing
            val limitForMaxRadix = 512409557603043100uL
            var limitBeforeMul = limitForMaxRadix
            var result = 0uL
            for (index in start until length) {
                val digit = Character.digit(s[index].code, radix)
                if (digit < 0) return null
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) return null
                    limitBeforeMul = ULong.MAX_VALUE / uradix
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * uradix
                result = digit.toUInt().toULong() + beforeAdding
                if (result < beforeAdding) return null
            }
            return result
        }

        @JvmStatic
        fun clearOfflineStorage(context: Context?) {
            val zzhh: zzbhv = zzbie.zzhh
            // The database is deleted only when the flag read through zzhh is true and a context
            // is present; the storage calls below run whatever that flag says.
            if (AdsClientRegistry.instance.flags.zzd(zzhh) as Boolean && context != null) {
                context.deleteDatabase("OfflineUpload.db")
            }
            try {
                val mainStorage = zzgbu.zzh(context)
                val extraStorage = zzgbv.zzh(context)
                val flagStorage = zzgbw.zza(context)
                mainStorage.zzk()
                mainStorage.zzl()
                extraStorage.zzj()
                flagStorage.zzb(null)
            } catch (e: IOException) {
                AdsServices.instance.errorReporter.zzg(e, "clearStorageOnIdlessMode")
            }
        }

        @JvmStatic
        fun buildBundleFromJson(ctx: Context?, json: String?): Bundle {
            var jsonArray: JSONArray? = null

            // Null, empty or unparsable JSON leaves jsonArray null, which returns the shared
            // immutable Bundle.EMPTY, not a new Bundle.
            if (!TextUtils.isEmpty(json)) {
                try {
                    jsonArray = JSONArray(json)
                } catch (e: JSONException) {
                    val logLevel = AdsLogConfig.level
                    AdsLogger.error("JSON parsing error", e)
                }
            }

            return if (jsonArray == null) {
                Bundle.EMPTY
            } else {
                val parsedBundle = Bundle()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)

                    // Each entry names a Bundle key ("bk"), a preference key ("sk") and a source
                    // "type"; an entry missing either key or with any type other than 0, 1 or 2 is
                    // skipped.
                    val bundleKey = jsonObject.optString("bk")
                    val sharedPrefKey = jsonObject.optString("sk")
                    // 1 = string, 2 = number, 3 = boolean, 0 = unsupported
                    val sharedPrefValueType: Int =
                        when (jsonObject.optInt("type", -1)) {
                            0 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                    if (TextUtils.isEmpty(bundleKey).not() &&
                        TextUtils.isEmpty(sharedPrefKey).not() &&
                        sharedPrefValueType != 0
                    ) {
                        // "file/key" reads from a named preferences file, "key" from the default one
                        val sharedPrefKeyInfo = zzgtl.zza(zzgsk.zzc('/')).zze(sharedPrefKey)
                        // A key with more than one "/" splits into over two parts and reads
                        // nothing; for example "prefs/count" reads key "count" from the private
                        // file "prefs".
                        val value = if (sharedPrefKeyInfo.isEmpty() ||
                            sharedPrefKeyInfo.size > 2
                        ) {
                            null
                        } else if (sharedPrefKeyInfo.size == 1) {
                            PreferenceManager.getDefaultSharedPreferences(ctx)
                                .all[sharedPrefKeyInfo[0] as String]
                        } else {
                            // A two-part key requires a non-null ctx here, since the non-null
                            // assertion throws otherwise.
                            ctx!!.getSharedPreferences(sharedPrefKeyInfo[0] as String, Context.MODE_PRIVATE)
                                .all[sharedPrefKeyInfo[1] as String]
                        }
                        // A value is copied only when its runtime type matches the requested kind;
                        // for type 1 with a stored Int 5 under "prefs/count", the Bundle gets
                        // putInt(bk, 5), while a stored String under that type is silently
                        // dropped.
                        if (value != null) {
                            when (sharedPrefValueType) {
                                1 -> if (value is String) {
                                    parsedBundle.putString(bundleKey, value)
                                }
                                2 -> if (value is Int) {
                                    parsedBundle.putInt(bundleKey, value)
                                } else if (value is Long) {
                                    parsedBundle.putLong(bundleKey, value)
                                } else if (value is Float) {
                                    parsedBundle.putFloat(bundleKey, value)
                                }
                                else -> if (value is Boolean) {
                                    parsedBundle.putBoolean(bundleKey, value)
                                }
                            }
                        }
                    }
                }
                parsedBundle
            }

        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1; with size 3, index 3 throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indexes may equal size, so with size 3 index 3 passes, which allows
            // inserting or iterating at the end.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (-1, 5, 3) throws IndexOutOfBoundsException,
            // while (2, 1, 3) passes bounds and throws IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // Only the upper bound is checked; negative indexes pass.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        // Escapes quotes, backslashes and control bytes; other non-printable bytes become octal escapes
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // byteAt returns a signed byte, so values from 0x80 up become negative ints here;
                // the masks in the octal branch keep only the low eight bits.
                val b = input.byteAt(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (b in 32..126) {
                            builder.append(b.toChar())
                        } else {
                            builder.append('\\')
                            // Three octal digits come from bits 7-6, 5-3 and 2-0; byte 0xFF (int
                            // -1) gives 3, 7, 7, written as "\377", and byte 0 gives "\000".
                            builder.append(((b ushr 6 and 3) + 48).toChar())
                            builder.append(((b ushr 3 and 7) + 48).toChar())
                            builder.append(((b and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun TaskSpec.toTaskKey(): TaskKey = TaskKey(id, generation)

        // 0 = normal, 1 = bold, 2 = italic, 3 = bold italic
        @JvmStatic
        fun getTypefaceStyle(fontStyle: Int, weight: TextWeight): Int {
            // Any weight at or above BOLD_THRESHOLD counts as bold, and fontStyle counts as italic
            // only when it equals 1.
            val isBold = weight.compareTo(TextWeight.BOLD_THRESHOLD) >= 0
            val isItalic = fontStyle == 1
            if (isItalic && isBold) {
                return 3
            }
            if (isBold) {
                return 1
            }
            if (isItalic) {
                return 2
            }
            return 0
        }

        // MIN_VALUE and MAX_VALUE defaults tell a missing key apart from a stored extreme value
        @JvmStatic
        fun getDoubleOrThrow(bundle: Bundle, key: String): Double {
            val value = bundle.getDouble(key, Double.MIN_VALUE)
            // The second read with the opposite default settles the case: a missing key returns
            // both defaults, while a stored Double.MIN_VALUE returns it twice and fails the
            // MAX_VALUE test, so no error is raised.
            if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
                // The return below compiles only because keyNotFound never returns normally, so a
                // missing key always ends here in an exception.
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun getFloatOrThrow(bundle: Bundle, key: String): Float {
            val value = bundle.getFloat(key, Float.MIN_VALUE)
            // Same two-default check as getDoubleOrThrow, using the Float extremes.
            if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun getRepository(context: Context, sdkInstance: SdkInstance): SdkRepository {
            // Entries are keyed by instance id, so calls with the same id share the repository
            // held in SdkRepository.instances, even when a different context is passed.
            return SdkRepository.instances.getOrCreate(sdkInstance.instanceMeta.instanceId) {
                SdkRepository(context, sdkInstance)
            } as SdkRepository
        }

        @JvmStatic
        fun getIntOrThrow(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // Same two-default check as getDoubleOrThrow, using the Int extremes.
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun getLongOrThrow(bundle: Bundle, key: String): Long {
            val value = bundle.getLong(key, Long.MIN_VALUE)
            // Same two-default check as getDoubleOrThrow, using the Long extremes.
            if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun getMimeTypeFromUrl(url: String): String? {
            if (url.isBlank()) {
                return null
            }
            // The fragment is cut before the query, so "/img/photo.JPG?size=2#top" leaves
            // "/img/photo.JPG".
            val path = url.substringBefore('#').substringBefore('?')
            // The last path segment is taken (the whole path when there is no "/"), then the text
            // after its last dot; "photo.JPG" gives "JPG", while "archive." or "readme" give an
            // empty extension and return null.
            val extension = path.substringAfterLast('/', path).substringAfterLast('.', "")
            if (extension.isBlank()) {
                return null
            }
            val lowerExtension = extension.lowercase(Locale.ROOT)
            // The MimeTypes table is consulted first, with the platform MimeTypeMap as fallback
            // for extensions it lacks.
            val mimeType = MimeTypes.mimeTypeByExtension[lowerExtension]
            if (mimeType == null) {
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
            }
            return mimeType
        }

        @JvmStatic
        fun PreferenceStore.getOrDefault(key: Preferences.Key, defaultValue: Serializable): Any {
            // Only a missing or null entry yields the default; a stored value of another type is
            // returned unchanged.
            val value = get(key)
            if (value == null) {
                return defaultValue
            }
            return value
        }

        @JvmStatic
        fun getPreviousValue(value: SessionData): SessionData? {
            val previous = value.getMapValue().getField("__previous_value__")
            // When the previous value is itself a server timestamp, the method recurses into that
            // value's own "__previous_value__"; the chain ends at the first value that is not a
            // timestamp, including null.
            return if (isServerTimestamp(previous)) getPreviousValue(previous) else previous
        }

        @JvmStatic
        fun getBundleOrThrow(bundle: Bundle, key: String): Bundle {
            val value = bundle.getBundle(key)
            if (value == null) {
                // As with getDoubleOrThrow, returning a non-null Bundle here relies on keyNotFound
                // never returning.
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getBundleListOrThrow(bundle: Bundle, key: String): ArrayList<Bundle> {
            val clazz = Bundle::class.java
            // From API 34 the list is read through the class-typed getter; older releases use the
            // deprecated untyped call.
            val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
                BundleApi34.getParcelableArrayList(bundle, key, clazz)
            } else {
                bundle.getParcelableArrayList(key)
            }
            if (list == null) {
                CollectionsUtil.keyNotFound(key)
            }
            return list
        }

        @JvmStatic
        fun getStringOrThrow(bundle: Bundle, key: String): String {
            val value = bundle.getString(key)
            if (value == null) {
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun getStringArrayOrThrow(bundle: Bundle, key: String): Array<String> {
            // A key holding some other type also reads as null here and is reported as missing.
            val value = bundle.getStringArray(key)
            if (value == null) {
                CollectionsUtil.keyNotFound(key)
            }
            return value
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNullValue(bundle: Bundle, key: String): Boolean {
            // True only when the key exists and maps to null; an absent key gives false, unlike a
            // plain get, which returns null in both cases.
            return bundle.containsKey(key) && bundle.get(key) == null
        }

    }

}
