package app.misc

import ab.v1_2
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import attachment.Attachment
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.firebase_auth_api.zzaer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.core.internal.push.PushManager
import com.moengage.core.internal.push.base.PushBaseHandler
import app.support2.t_2
import event.AttachmentsAdded
import f9.n_2
import app.search2.e0_2
import androidx.compose.runtime.MutableState
import i3.g0_2
import i3.p0_2
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.Locale
import app.dispatch2.s_2
import app.model3.c0_2
import leveldb.BooleanValue
import leveldb.IntValue
import leveldb.JsonValue
import leveldb.LevelDbKey
import leveldb.LevelDbValue
import leveldb.LevelDbValueType
import leveldb.StringValue
import n3.y_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import picker.AttachmentPickerListener
import picker.PickerOption
import app.render2.o_2
import state.AttachmentState
import app.inapp3.l0_2
import v2.r0_2
import x2.f0_2

/**
 * One object serving many unrelated roles, selected by kind; first and second hold whatever that
 * role needs, so every method casts them and is only valid for the kind that set them up.
 */
class ActionRouter : OnCompleteListener<Uri>, j9.a_2, AttachmentPickerListener {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, kind: Int) {
        this.kind = kind
        this.first = first
    }

    /**
     * Kind 8 keeps the context in first; any other kind treats first as the storage from b_2.a and
     * caches its b() result in second.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                first = context
                second = k7.q_2.u0 {
                    val dataDir = (first as Context).applicationInfo.dataDir
                    File(dataDir, "app_webview/Default/Local Storage/leveldb")
                }
            }
            else -> {
                first = b_2.a(context)
                second = (first as b_2).b()

                var defaultAccountName = (first as b_2).e("defaultGoogleSignInAccount")
                // Stored sign-in options are read only when a default account name exists; an
                // empty or null name skips the lookup entirely.
                if (!TextUtils.isEmpty(defaultAccountName)) {
                    var str = (first as b_2).e(b_2.f("googleSignInOptions", defaultAccountName))
                    if (str != null) {
                        try {
                            GoogleSignInOptions.f(str)
                        } catch (e: JSONException) {
                            // Stored options that cannot be parsed are ignored
                        }
                    }
                }
            }
        }
    }

    constructor(owner: Any?) {
        this.kind = 2
        this.second = owner
        this.first = ArrayList<Any?>()
    }

    /**
     * Kind 7 pairs a HashMap of per-key locks in first with a pool in second, which unlockKey
     * relies on; other kinds get two insertion-ordered maps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                first = HashMap<Any?, Any?>()
                second = mh.c_2(14)
            }
            else -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    constructor(activity: Activity?, sdkInstance: c0_2) {
        this.kind = 18
        this.first = activity
        this.second = sdkInstance
    }

    constructor(source: r8.s_2) {
        this.kind = 6
        this.first = source
        // The choice in second depends on SDK level: below 26 always al.b_2(false), on 26 and 27
        // l9.g_2 unless l9.d_2.a is set, and on 28 or later al.b_2(true) unless l9.d_2.a is set.
        this.second = if (Build.VERSION.SDK_INT >= 26) {
            if (l9.d_2.a) {
                al.b_2(false)
            } else {
                if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                    l9.g_2()
                } else {
                    al.b_2(true)
                }
            }
        } else {
            al.b_2(false)
        }
    }

    constructor(delegate: qg.b_2) {
        this.kind = 14
        this.second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.first = delegate
    }

    constructor(manager: ej.r_2?, sdkInstance: c0_2) {
        this.kind = 15
        this.first = manager
        this.second = sdkInstance
    }

    constructor(
        host: f0_2,
        initial: r0_2
    ) {
        this.kind = 20
        this.first = host
        this.second = i1.t_2.B(initial)
    }

    constructor(store: b9.q_2) {
        this.kind = 11
        this.first = store
        // A private object used only as the monitor for the work-spec lookups below, so they
        // serialize on it rather than on this router.
        this.second = Any()
    }

    override fun onPickerDismissed() {
        PickerOption.values()
    }

    override fun onAttachmentPicked(uri: Uri) {
        (first as (Any?) -> Any?).invoke(
            AttachmentsAdded(
                second as String,
                listOf(
                    Attachment(
                        creationTimestamp = System.currentTimeMillis(),
                        attachedUrl = uri.toString(),
                        state = AttachmentState.INITIAL
                    )
                )
            )
        )
    }

    /**
     * Each attachment gets baseTimestamp plus its index, so three picks at 1000 get 1000, 1001 and
     * 1002 and keep a distinct, ordered creation time.
     */
    override fun onAttachmentsPicked(uris: ArrayList<Uri>) {
        val baseTimestamp = System.currentTimeMillis()

        val documents = uris.mapIndexed { index, uri ->
            Attachment(
                creationTimestamp = index + baseTimestamp,
                attachedUrl = uri.toString(),
                state = AttachmentState.INITIAL
            )
        }
        (first as (Any?) -> Any?).invoke(AttachmentsAdded(second as String, documents))
    }

    override fun a(image: r8.k?) {
        val request = first as f9.g_2
        val painter = second as s8.j_2
        var placeholder: i2.b_2? = if (image != null) {
            s8.r_2.c(image, request.a, painter.y)
        } else {
            null
        }
        // With no image result, the painter's fallback is used only when the request's s8.r_2.a
        // option is true; a null fallback leaves the placeholder null.
        if (placeholder == null && o_2.d(request, s8.r_2.a) as Boolean) {
            val fallback = painter.m()
            if (fallback != null) placeholder = fallback
        }
        s8.j_2.l(painter, s8.g_2(placeholder))
    }

    companion object {
        @JvmField
        var instance: ActionRouter? = null

        /**
         * Lazily creates one shared router with kind 0 from the application context, so the
         * activity passed in is never held; synchronized so two callers cannot create two.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ActionRouter {
            val applicationContext = context.applicationContext
            var current: ActionRouter? = instance
            if (current == null) {
                current = ActionRouter(applicationContext, 0)
                instance = current
            }

            return current
        }

        @JvmStatic
        fun dialPhone(context: Context, phoneNumber: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            // The number is URI-encoded so characters such as '#' survive in the tel: URI instead
            // of ending it early.
            val encoded = Uri.encode(phoneNumber)
            intent.data = Uri.parse("tel:$encoded")
            context.startActivity(intent)
        }

        /**
         * Looks for a value after a key found at keyPosition, reading at most 250,000 bytes past
         * the key's end. keyPosition is an index into text, yet it is also used as an index into
         * data, so the two agree only while every earlier character is one byte in UTF-8.
         */
        @JvmStatic
        fun extractValue(key: String, type: LevelDbValueType, keyPosition: Int, data: ByteArray, text: String): LevelDbValue? {
            val maxSearchBytes = 250_000

            // Skip past the key itself to find the actual value
            val keyEndPosition = keyPosition + key.length
            val searchEnd = minOf(
                data.size,
                keyEndPosition + maxSearchBytes
            )

            // A key that ends exactly at the end of the data has nothing after it, so null is
            // returned before any slicing.
            if (keyEndPosition >= data.size) {
                Log.w("LevelDbReaderV1", "Key '$key' found at end of file, no value data")
                return null
            }

            val valueBytes = data.sliceArray(keyEndPosition until searchEnd)
            val searchText = text.substring(
                keyPosition + key.length,
                minOf(text.length, keyPosition + key.length + maxSearchBytes)
            )

            return when (type) {
                LevelDbValueType.STRING -> extractString(valueBytes, searchText)
                LevelDbValueType.NUMBER -> extractNumber(valueBytes, searchText)
                LevelDbValueType.BOOLEAN -> extractBoolean(valueBytes)
                LevelDbValueType.JSON -> extractJson(valueBytes, searchText)
            }
        }

        private fun extractString(valueBytes: ByteArray, searchText: String): LevelDbValue? {
            // Skip non-printable bytes at the start
            var start = 0
            // At most 1000 leading bytes at or below 0x20, or 0x7F, are skipped; past that the
            // next byte is taken as the start even if it is still a control byte.
            while (start < valueBytes.size && start < 1000) {
                val b = valueBytes[start].toInt() and 0xFF
                if (b <= 0x20 || b == 0x7F) { // whitespace or control char
                    start++
                } else {
                    break
                }
            }

            if (start >= valueBytes.size) {
                Log.d("LevelDbReaderV1", "No printable characters found for string extraction")
                return null
            }

            val firstByte = valueBytes[start].toInt() and 0xFF

            Log.d(
                "LevelDbReaderV1",
                "String extraction: first byte = 0x${firstByte.toString(16)} ('${firstByte.toChar()}')"
            )

            // Check if it starts with a quote
            if (firstByte == '"'.code.toByte().toInt()) {
                Log.d("LevelDbReaderV1", "Detected quoted string")

                // Find the closing quote
                var end = -1
                var escaped = false
                val searchLimit = minOf(valueBytes.size, start + 10_000) // Limit search to 10KB

                for (i in (start + 1) until searchLimit) {
                    val byte = valueBytes[i].toInt() and 0xFF

                    if (escaped) {
                        escaped = false
                        continue
                    }

                    if (byte == '\\'.code.toByte().toInt()) {
                        escaped = true
                        continue
                    }

                    if (byte == '"'.code.toByte().toInt()) {
                        end = i
                        break
                    }
                }

                // end equals start + 1 when the closing quote directly follows the opening one,
                // which is the empty string; end of -1 means no closing quote within the limit.
                if (end > start + 1) {
                    try {
                        val stringBytes = valueBytes.sliceArray((start + 1) until end)
                        val extracted = String(stringBytes, Charsets.UTF_8)
                        Log.d("LevelDbReaderV1", "Extracted quoted string: '$extracted'")
                        return StringValue(extracted)
                    } catch (e: Exception) {
                        Log.w("LevelDbReaderV1", "Failed to extract quoted string: ${e.message}")
                    }
                } else if (end == start + 1) {
                    // Empty string
                    Log.d("LevelDbReaderV1", "Extracted empty string")
                    return StringValue("")
                } else {
                    Log.w("LevelDbReaderV1", "No closing quote found")
                }
            }

            // Fallback: parse from the search text
            val trimmedText = searchText.trimStart { it.code <= 0x20 || it.code == 0x7F }
            if (trimmedText.firstOrNull() == '"') {
                // Look for closing quote in text
                var escaped = false
                var end = -1
                val searchLimit = minOf(
                    trimmedText.length,
                    10_000
                ) // Limit search to 10K chars

                for (i in 1 until searchLimit) {
                    if (escaped) {
                        escaped = false
                        continue
                    }

                    if (trimmedText[i] == '\\') {
                        escaped = true
                        continue
                    }

                    if (trimmedText[i] == '"') {
                        end = i
                        break
                    }
                }

                // Escape sequences are left as they are in the result; only the quote delimiters
                // are removed.
                if (end > 1) {
                    val extracted = trimmedText.substring(1, end)
                    Log.d(
                        "LevelDbReaderV1",
                        "Extracted string via text fallback: '$extracted'"
                    )
                    return StringValue(extracted)
                } else if (end == 1) {
                    return StringValue("") // Empty string
                }
            }

            Log.w("LevelDbReaderV1", "String extraction failed")
            return null
        }

        private fun extractNumber(valueBytes: ByteArray, searchText: String): LevelDbValue? {
            // Skip non-printable bytes
            var start = 0
            while (start < valueBytes.size && start < 100) {
                val b = valueBytes[start].toInt() and 0xFF
                if (b <= 0x20 || b == 0x7F) {
                    start++
                } else {
                    break
                }
            }

            if (start < valueBytes.size) {
                val firstByte = valueBytes[start].toInt() and 0xFF
                // Reads an optional leading minus and then up to 20 bytes of digits, so "-42x"
                // yields -42; a value too big for Int fails toIntOrNull and falls through to the
                // regex.
                if (firstByte == '-'.code.toByte().toInt() || (firstByte in 0x30..0x39)) { // '-' or '0'-'9'
                    // Find the end of the number
                    var end = start
                    var hasDigit = false
                    val searchLimit = minOf(valueBytes.size, start + 20) // Limit to 20 chars

                    for (i in start until searchLimit) {
                        val byte = valueBytes[i].toInt() and 0xFF
                        if (byte == '-'.code.toByte().toInt() && i == start) {
                            end = i
                        } else if (byte in 0x30..0x39) {
                            hasDigit = true
                            end = i
                        } else {
                            break
                        }
                    }

                    // A lone "-" sets end but not hasDigit, so it is never parsed as a number.
                    if (hasDigit && end >= start) {
                        try {
                            val numberBytes = valueBytes.sliceArray(start..end)
                            val numberString = String(numberBytes, Charsets.UTF_8)

                            numberString.toIntOrNull()?.let {
                                Log.d("LevelDbReaderV1", "Extracted number: $it")
                                return IntValue(it)
                            }
                        } catch (e: Exception) {
                            Log.w(
                                "LevelDbReaderV1",
                                "Failed to parse number: ${e.message}"
                            )
                        }
                    }
                }

                // Fallback: regex matching on the search text
                Regex("^[^\\d]*(-?\\d+)").find(
                    searchText.take(50)
                )?.groupValues?.getOrNull(1)?.let { numberStr ->
                    numberStr.toIntOrNull()?.let {
                        return IntValue(it)
                    }
                }
            }

            return null
        }

        private fun extractBoolean(valueBytes: ByteArray): LevelDbValue? {
            // Skip non-printable bytes
            var start = 0
            while (start < valueBytes.size && start < 100) {
                val b = valueBytes[start].toInt() and 0xFF
                if (b <= 0x20 || b == 0x7F) {
                    start++
                } else {
                    break
                }
            }

            if (start >= valueBytes.size) {
                return null
            }

            return try {
                // Only the first 10 bytes after the skipped prefix are decoded, which is enough
                // for "true" or "false"; matching is case-sensitive, so "True" gives null.
                val bytes = valueBytes.sliceArray(start until minOf(start + 10, valueBytes.size))
                val lowerStr = String(bytes, Charsets.UTF_8)

                when {
                    lowerStr.startsWith("true", ignoreCase = false) -> {
                        Log.d("LevelDbReaderV1", "Extracted boolean: true")
                        BooleanValue(true)
                    }
                    lowerStr.startsWith("false", ignoreCase = false) -> {
                        Log.d("LevelDbReaderV1", "Extracted boolean: false")
                        BooleanValue(false)
                    }
                    else -> null
                }
            } catch (e: Exception) {
                Log.w("LevelDbReaderV1", "Boolean extraction failed: ${e.message}")
                null
            }
        }

        private fun extractJson(valueBytes: ByteArray, searchText: String): LevelDbValue? {
            // Try byte-level extraction first
            val jsonString = extractJsonBytes(valueBytes)

            if (jsonString != null) {
                Log.d("LevelDbReaderV1", "Successfully extracted JSON via bytes (${jsonString.length} chars)")
                // The byte-level result is preferred; the text scan runs only when no balanced
                // object is found in the bytes.
                return JsonValue(cw.p_2.i(cw.c_2.d.e(jsonString)))
            }

            // Fallback: brace matching on text

            // Find opening brace
            val startIndex = searchText.indexOf('{', startIndex = 0, ignoreCase = false)

            val text: String?
            if (startIndex >= 0 && startIndex <= 2_000) {
                text = searchText.extractJsonText(startIndex)
                if (text != null) {
                    try {
                        // Validation failure only logs; the unparsed text is still returned.
                        JSONObject(text)
                    } catch (e: Exception) {
                        Log.w("LevelDbReaderV1", "Text-based JSON validation failed: ${e.message}")
                    }
                }
            } else {
                Log.d("LevelDbReaderV1", "No opening brace in text within search range")
                text = null
            }

            if (text != null) {
                Log.d("LevelDbReaderV1", "Successfully extracted JSON via text (${text.length} chars)")
                return JsonValue(cw.p_2.i(cw.c_2.d.e(text)))
            }

            Log.w("LevelDbReaderV1", "JSON extraction failed")
            return null
        }

        private fun extractJsonBytes(valueBytes: ByteArray): String? {
            // Find opening brace
            val openBrace = valueBytes.indexOfFirst { it == '{'.code.toByte() }
            if (openBrace == -1 || openBrace > 2_000) {
                Log.d("LevelDbReaderV1", "No opening brace found in first 2000 bytes")
                return null
            }

            Log.d("LevelDbReaderV1", "Found opening brace at byte $openBrace")

            // Match braces, ignoring those inside strings and zero bytes outside strings
            var end = -1
            var depth = 0
            var inString = false
            var escaped = false
            var i = openBrace
            while (i < valueBytes.size) {
                val b = valueBytes[i].toInt() and 0xFF
                if (b == 0 && !inString) {
                    i++
                    continue
                }
                if (escaped) {
                    escaped = false
                } else if (b == 92 && inString) {
                    escaped = true
                } else if (b == 34 && !escaped) {
                    inString = !inString
                } else if (b == 123 && !inString) {
                    depth++
                } else if (b == 125 && !inString) {
                    depth--
                    if (depth == 0) {
                        end = i
                        break
                    }
                }
                val distance = i - openBrace
                // Scanning stops 200,000 bytes past the opening brace, and then end stays -1 and
                // null is returned.
                if (distance > 200_000) {
                    Log.w("LevelDbReaderV1", "JSON extraction safety limit reached at $distance bytes")
                    break
                }
                i++
            }

            // A JSONObject parse failure only logs; the balanced text is returned regardless.
            if (end > openBrace) {
                try {
                    val json = String(valueBytes.sliceArray(openBrace..end), Charsets.UTF_8)
                    try {
                        JSONObject(json)
                        Log.d("LevelDbReaderV1", "JSON validation successful")
                    } catch (e: Exception) {
                        Log.w("LevelDbReaderV1", "JSON validation warning: ${e.message}")
                    }
                    return json
                } catch (e: Exception) {
                    Log.w("LevelDbReaderV1", "Failed to convert JSON bytes to string: ${e.message}")
                }
            } else {
                Log.w("LevelDbReaderV1", "No matching closing brace found")
            }

            return null
        }

        private fun String.extractJsonText(startIndex: Int): String? {
            // Validate we're on the opening brace and in range
            if (startIndex < 0 || startIndex >= this.length || this[startIndex] != '{') {
                return null
            }

            var depth = 0
            var inString = false
            var escaped = false

            for (i in startIndex until this.length) {
                val char = this[i]

                if (escaped) {
                    // Handle escape sequences
                    escaped = false
                } else if (char == '\\' && inString) {
                    escaped = true
                } else if (char == '"' && !escaped) {
                    // Track string boundaries
                    inString = !inString
                } else if (char == '{' && !inString) {
                    depth++
                } else if (char == '}' && !inString) {
                    depth--

                    // Found matching close brace
                    if (depth == 0) {
                        return this.substring(startIndex, i + 1)
                    }
                }

                // Safety: prevent extremely long JSON (>300K chars)
                if (i - startIndex > 300_000) {
                    Log.w("LevelDbReaderV1", "Brace matching safety limit reached")
                    break
                }
            }

            return null
        }

        /**
         * Reads the whole file and decodes it once; every occurrence of every key adds one value,
         * so a key that repeats yields several entries in pattern.values.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun scanFile(file: File, patterns: List<LevelDbKey>) {
            val data = file.readBytes()
            val text = String(data, Charsets.UTF_8)
            patterns.forEach { pattern ->
                var occurrenceCount = 0
                var history = 0

                while (history < text.length) {
                    // An empty key would be found at every position, since history moves forward
                    // by the key's length of zero only.
                    val i = text.indexOf(pattern.key, history, ignoreCase = false)
                    if (i < 0) break

                    occurrenceCount++
                    try {
                        // Extract value (skip key and search for value data)
                        val value = extractValue(
                            pattern.key,
                            pattern.type,
                            i,
                            data,
                            text
                        )

                        if (value != null) {
                            pattern.values.add(value)
                            Log.d("LevelDbReaderV1", "Successfully extracted '${pattern.key}' occurrence #$occurrenceCount from ${file.name}")
                        } else {
                            Log.w("LevelDbReaderV1", "Failed to extract value for '${pattern.key}' at occurrence #$occurrenceCount")
                        }
                    } catch (e: Exception) {
                        // Log and skip instead of crashing
                        Log.e(
                            "LevelDbReaderV1",
                            "Error extracting '${pattern.key}' at occurrence #$occurrenceCount: ${e.message}",
                            e
                        )
                        // Continue with next occurrence
                    }

                    // The next search starts after the key just found, so overlapping occurrences
                    // of the same key are not counted.
                    history = i + pattern.key.length
                }
            }
        }

        @JvmStatic
        fun isDialableNumber(phoneNumber: String): Boolean {
            // A blank number is rejected first, since an empty string would otherwise pass the
            // per-character loop.
            if (phoneNumber.isBlank()) return false
            for (ch in phoneNumber) {
                if (PhoneNumberUtils.isDialable(ch) == false) {
                    return false
                }
            }
            return true
        }
    }

    fun addPair(value: Any?, name: String) {
        val text = value.toString()
        // Sized exactly for "name=value" so the builder never grows.
        val entry = StringBuilder(name.length + 1 + text.length)
            .append(name)
            .append("=")
            .append(text)
            .toString()
        (first as ArrayList<String>).add(entry)
    }

    override fun onComplete(task: Task<Uri>) {
        val activity = first as RecaptchaActivity
        val appId = second as String
        val webIntent = Intent("android.intent.action.VIEW")
        // Opens the URI in a Custom Tab when some custom-tabs service exists, otherwise in a plain
        // VIEW activity tagged with the app id; if nothing can handle VIEW at all, the app id is
        // passed to zzaer.zzb instead.
        if (activity.packageManager.resolveActivity(webIntent, 0) != null) {
            val list: List<ResolveInfo>? =
                activity.packageManager.queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (list != null && !list.isEmpty()) {
                val customTabs = aa.c_2(6).f()
                val tabIntent = customTabs.b as Intent
                // 1073741824 is FLAG_ACTIVITY_NO_HISTORY and 268435456 is FLAG_ACTIVITY_NEW_TASK.
                tabIntent.addFlags(1073741824)
                tabIntent.addFlags(268435456)
                tabIntent.data = task.result
                activity.startActivity(tabIntent, customTabs.c as Bundle?)
                return
            }
            val intent2 = Intent("android.intent.action.VIEW", task.result)
            intent2.putExtra("com.android.browser.application_id", appId)
            intent2.addFlags(1073741824)
            intent2.addFlags(268435456)
            activity.startActivity(intent2)
            return
        }
        Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        zzaer.zzb(activity, appId)
    }

    fun handleActionList(view: View, action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        try {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 22), 7)
            if (action !is en.g_2) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 0), 6)
                return
            }
            for (nested in action.b as List<eo.a_2>) {
                dispatchAction(view, nested, payload)
            }
        } catch (th: Throwable) {
            jk.h_2.a(sdkInstance.a(), 1, th, null, tm.a_2(this, 1), 4)
        }
    }

    fun handleNestedActions(view: View, action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        try {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 4), 7)
            if (action !is en.c_2) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 3), 6)
                return
            }
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 1), 7)
            // Views for actions are looked up by the action's id offset by 30000; the same offset
            // is used by the rating and text actions.
            val ratingView = view.findViewById<View>(action.c + 30000)
            if (ratingView == null) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 4), 6)
                return
            }
            if (ratingView !is RatingBar) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 5), 6)
                return
            }

            val inputRating = ratingView.rating
            val ruleContext = JSONObject()
            ruleContext.put("rating", inputRating.toDouble())

            val conditions = action.b
            val size = conditions.size
            var index = 0
            // Each condition is wrapped as a single-filter "and" rule and checked against the
            // current rating; every condition that matches runs its own actions, not just the
            // first.
            while (index < size) {
                val clause = conditions[index] as en.b_2
                index++
                val conditionAttribute = clause.a
                val clauseObj = JSONObject()
                clauseObj.put("filter_operator", "and")
                val filters = JSONArray()
                filters.put(conditionAttribute)
                clauseObj.put("filters", filters)
                if (wu.a_2.r(sdkInstance, clauseObj, ruleContext)) {
                    for (nested in clause.b as List<eo.a_2>) {
                        dispatchAction(view, nested, payload)
                    }
                }
            }
        } catch (th: Throwable) {
            jk.h_2.a(sdkInstance.a(), 1, th, null, tm.a_2(this, 6), 4)
        }
    }

    fun requestNotificationPermission(action: eo.a_2, payload: dn.f_2) {
        val activity = first as Activity
        val sdkInstance = second as c0_2
        try {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 12), 7)
            if (action !is eo.d_2) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 8), 6)
                return
            }
            val repository = l0_2.e(activity, sdkInstance).a
            jk.h_2.a((repository.c as c0_2).a(), 0, null, null, sn.b_2(repository, 27), 7)
            // How many times the permission was already asked for decides the path below.
            val requestCount = (repository.b as pk.a_2).a.getInt("notification_permission_request_count", 0)
            val listener = l0_2.a(sdkInstance).g
            // A listener that returns true takes over the action and nothing else is done.
            if (listener != null &&
                listener.a(
                    co.b_2(
                        co.c_2(v1_2(payload.a, payload.b, payload.f), gm.f_2.a(sdkInstance)),
                        eo.d_2(action.a, requestCount)
                    )
                )
            ) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 13), 7)
                return
            }
            // Below API 33 there is no runtime notification permission, so the user is sent to
            // settings; from API 33 on, after two earlier requests the system prompt is skipped in
            // favour of settings too.
            if (Build.VERSION.SDK_INT < 33) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 14), 7)
                val handler: PushBaseHandler? = PushManager.b
                if (handler != null) {
                    handler.navigateToSettings(activity)
                    return
                }
            } else if (requestCount >= 2) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, dr.e_2(this, requestCount, 6), 7)
                val handler: PushBaseHandler? = PushManager.b
                if (handler != null) {
                    handler.navigateToSettings(activity)
                    return
                }
            } else {
                val properties = mapOf("campaign_name" to payload.b, "flow" to "two step opt-in")
                val handler: PushBaseHandler? = PushManager.b
                handler?.requestPushPermission(activity, properties)
            }
        } catch (th: Throwable) {
            jk.h_2.a(sdkInstance.a(), 1, th, null, tm.a_2(this, 15), 4)
        }
    }

    fun adjustBitmapConfig(options: n_2): n_2 {
        var extras = options.j
        val configKey = f9.i_2.b
        val changed: Boolean
        // Hardware bitmaps are not allowed here, so the config falls back to ARGB_8888
        if (kd.b_2.x(o_2.e(options, configKey) as Bitmap.Config?) && !(second as l9.c_2).a()) {
            val map = extras.a_3.toMutableMap()
            map[configKey] = Bitmap.Config.ARGB_8888
            extras = r8.j_2(a.a_2.E(map))
            changed = true
        } else {
            changed = false
        }
        if (changed) {
            return n_2(options.a, options.b, options.c, options.d, options.e, options.f, options.g, options.h, options.i, extras)
        }
        return options
    }

    fun buildRequest(request: f9.g_2, size: g9.h_2): n_2 {
        val context = request.a
        val scale = request.p
        val precision = request.q
        val fileSystem = request.e
        val memoryPolicy = request.i
        val diskPolicy = request.j
        val networkPolicy = request.k

        val configKey = f9.i_2.b
        var preferredConfig = o_2.d(request, configKey) as Bitmap.Config?
        val allowConversionKey = f9.i_2.g
        val isConvertConfig = o_2.d(request, allowConversionKey) as Boolean
        val transformationsKey = f9.h_2.a

        // A config is only kept when it is valid for the requested transformations and hardware use
        val isPreferredConfig = if ((o_2.d(request, transformationsKey) as List<*>).isNotEmpty()) {
            (o_2.d(request, configKey) as Bitmap.Config?) in l9.k.a
        } else {
            true
        }
        // A hardware config is dropped when it is not allowed by the f9.i_2.f option or when
        // second's b(size) is false.
        val allowRequestHardwareConfig = !(kd.b_2.x(o_2.d(request, configKey) as Bitmap.Config?) &&
                (kd.b_2.x(o_2.d(request, configKey) as Bitmap.Config?) && !(o_2.d(request, f9.i_2.f) as Boolean) ||
                        !(second as l9.c_2).b(size)))
        if (!isPreferredConfig || !allowRequestHardwareConfig) {
            preferredConfig = Bitmap.Config.ARGB_8888
        }

        // Conversion stays allowed only with no transformations and a config other than ALPHA_8.
        val isAllowedConversion = isConvertConfig && (o_2.d(request, transformationsKey) as List<*>).isEmpty() &&
                preferredConfig != Bitmap.Config.ALPHA_8

        // Extras are rewritten only where the chosen values differ from the request, so an
        // unchanged request keeps its keys as they were.
        val requestedExtras = (request.t.n.a_3 + request.r.a_3).toMutableMap()
        if (preferredConfig != o_2.d(request, configKey) as Bitmap.Config?) {
            if (preferredConfig != null) {
                requestedExtras[configKey] = preferredConfig
            } else {
                requestedExtras.remove(configKey)
            }
        }

        if (isAllowedConversion != (o_2.d(request, allowConversionKey) as Boolean)) {
            requestedExtras[allowConversionKey] = isAllowedConversion
        }

        val extras = r8.j_2(a.a_2.E(requestedExtras))
        return n_2(context, size, scale, precision, null, fileSystem, memoryPolicy, diskPolicy, networkPolicy, extras)
    }

    /**
     * Applies every command to the buffer in second; on the first failure the whole batch is
     * listed with the buffer state and rethrown.
     */
    fun applyCommands(list: List<*>): y_2 {
        var failedCommand: n3.g_2? = null
        try {
            val size = list.size
            for (i in 0 until size) {
                val command = list[i] as n3.g_2
                failedCommand = command
                command.a(second as n3.h_2)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val buffer = second as n3.h_2
            val length = buffer.a.r()
            val composition = buffer.c().toString()
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                        ", selection=" + p0_2.h(g0_2.b(buffer.b, buffer.c)) + "):"
            )
            builder.append('\n')
            list.joinTo(builder, "\n", transform = e0_2(19, failedCommand, this) as (Any?) -> CharSequence)
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = second as n3.h_2
        val text = i3.g_2(buffer.a.toString())
        val selection = g0_2.b(buffer.b, buffer.c)
        val selectionRange = p0_2(selection)
        var chosen: p0_2? = null
        // The selection is kept as computed only when first's previous value passes p0_2.g as
        // false; otherwise it is rebuilt from p0_2.e and p0_2.f of the selection.
        if (!p0_2.g((first as y_2).b)) {
            chosen = selectionRange
        }
        val range = chosen?.a ?: g0_2.b(p0_2.e(selection), p0_2.f(selection))
        val result = y_2(text, range, buffer.c())
        // The new value is stored in first so the next batch compares against it.
        first = result
        return result
    }

    /**
     * Merges entries added through putEntry over the existing map, keeping the added value when a
     * key is in both; keys compare by identity. The pending map is then dropped.
     */
    fun buildMap(): tt.b_2 {
        if (second as IdentityHashMap<tt.a_2, Any?>? != null) {
            val pending = second as IdentityHashMap<tt.a_2, Any?>
            for (entry in (first as tt.b_2).a.entries) {
                val key = entry.key as tt.a_2
                if (!pending.containsKey(key)) pending[key] = entry.value
            }
            first = tt.b_2(pending)
            second = null
        }

        return first as tt.b_2
    }

    fun putEntry(key: tt.a_2, value: Any?) {
        if (second == null) {
            second = IdentityHashMap<tt.a_2, Any?>(1)
        }
        (second as IdentityHashMap<tt.a_2, Any?>)[key] = value
    }

    /**
     * Clears old values first, so after a scan each key holds only what this scan found, including
     * nothing when the directory is missing.
     */
    fun scanLevelDbFiles(
        bytePatterns: List<LevelDbKey>
    ) {
        val directory = second as Lazy<File>
        // Clear results from earlier scans
        bytePatterns.forEach { it.values.clear() }

        if (!hasLevelDbDirectory()) {
            Log.d("LevelDbReaderV1", "LevelDB directory not found at: ${directory.value.absolutePath}")
            return
        }

        // Filter out LOCK files and directories
        directory.value
            .listFiles()
            ?.filter { it.isFile && it.name != "LOCK" }
            .orEmpty()
            .forEach { file ->

                try {
                    scanFile(file, bytePatterns)
                } catch (e: Exception) {
                    Log.e(
                        "LevelDbReaderV1",
                        "Error processing file ${file.name}",
                        e
                    )
                    // Continue with next file
                }
            }
    }

    fun handleEvent(action: eo.a_2, campaignId: String) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 10), 7)
        if (action !is en.k) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 2), 7)
            return
        }
        val name = action.d
        // Ordinal 0 tracks an event; ordinal 1 sets a user attribute from the trimmed name and is
        // skipped for a blank name or a null value.
        when (action.b.ordinal) {
            0 -> trackEvent(action, campaignId)
            1 -> {
                jk.h_2.a(sdkInstance.a(), 0, null, null, s_2(this, action, campaignId, 25), 7)
                if (name.isBlank()) {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 9), 7)
                    return
                }
                val activity = first as Activity
                val attributeName = name.trim()
                val value = action.c ?: return
                bj.b_2.e(activity, attributeName, value, sdkInstance.a.a, 16)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Throws(ClassNotFoundException::class)
    fun openScreen(action: eo.a_2, payload: dn.f_2) {
        val activity = first as Activity
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.d_2(this, action, payload, 0), 7)
        if (action !is eo.c_2) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 2), 6)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 0), 7)
        val listener = l0_2.a(sdkInstance).g
        val campaignAction = co.b_2(
            co.c_2(v1_2(payload.a, payload.b, payload.f), gm.f_2.a(sdkInstance)),
            action
        )
        // Rich landing actions always open here; for other types a listener that returns true
        // handles the navigation instead.
        if (listener != null && action.b != fo.c_2.RICH_LANDING && listener.a(campaignAction)) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 2), 7)
            return
        }

        val keyValuePairs = action.d
        val value = action.c

        // Prepare the intent based on the navigation type
        val intent: Intent? = when (action.b.ordinal) {
            0 -> {
                // Ordinal 0 opens an activity by class name; an unknown name throws
                // ClassNotFoundException out of this method, which dispatchAction catches.
                val clz = Class.forName(value)
                val screenIntent = Intent(activity, clz)
                val extras = Bundle()
                if (keyValuePairs != null) {
                    for (entry in keyValuePairs.entries) {
                        extras.putString(entry.key as String, entry.value.toString())
                    }
                    if (!extras.isEmpty) {
                        screenIntent.putExtras(extras)
                    }
                }
                screenIntent
            }
            1 -> {
                val uriWithKeyValue = gm.f_2.b(gm.f_2.j(value), keyValuePairs ?: emptyMap())
                Intent("android.intent.action.VIEW", uriWithKeyValue)
            }
            2 -> {
                // The embedded web view is opened only when gm.f_2.c allows it for this activity;
                // otherwise nothing starts.
                if (gm.f_2.c(activity)) {
                    val webIntent = Intent(activity, MoEActivity::class.java)
                    webIntent.putExtra("gcm_webUrl", gm.f_2.b(value, keyValuePairs ?: emptyMap()).toString())
                    webIntent.putExtra("isEmbeddedWebView", true)
                    webIntent
                } else {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 3), 7)
                    null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        if (intent != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Every action kind runs inside one catch, so a failure in any handler is logged and never
     * reaches the caller.
     */
    fun dispatchAction(view: View, action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        val campaignId = payload.a
        try {
            when (action.a.ordinal) {
                0 -> {
                    jk.h_2.a(sdkInstance.a(), 0, null, null, tm.d_2(this, action, payload, 1), 7)
                    l0_2.b(sdkInstance).b.s(first as Activity, view, tm.x_2.i(payload, sdkInstance))
                }
                1 -> handleEvent(action, campaignId)
                2 -> openScreen(action, payload)
                3 -> shareText(action, campaignId)
                4 -> copyCoupon(action, campaignId)
                5 -> dialAction(action, campaignId)
                6 -> sendSms(action, campaignId)
                7 -> postAction(action, payload)
                8 -> handleNestedActions(view, action, payload)
                9 -> handleRating(view, action, payload)
                10 -> requestNotificationPermission(action, payload)
                11 -> openNotificationSettings(action, payload)
                12 -> handleActionList(view, action, payload)
                13 -> setTextInView(view, action, payload)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (th: Throwable) {
            jk.h_2.a(sdkInstance.a(), 1, th, null, tm.a_2(this, 0), 4)
        }
    }

    fun handleRating(view: View, action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 5), 7)
        if (action !is en.l_2) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 6), 6)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 4), 7)
        val inputType = action.b.ordinal
        // Only the two known input types are accepted before the rating view is looked up.
        if (inputType != 0 && inputType != 1) {
            throw NoWhenBranchMatchedException()
        }
        val ratingView = view.findViewById<View>(action.c + 30000)
        if (ratingView == null) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.a_2(this, 17), 6)
            return
        }
        if (ratingView !is RatingBar) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 9), 6)
            return
        }
        val rating = ratingView.rating
        for (nested in action.d as List<eo.a_2>) {
            // Track-data actions get the current rating added: as an event property for events, or
            // as the attribute value for user attributes; any other nested action is dispatched as
            // usual.
            if (nested.a == fo.a_2.TRACK_DATA) {
                val trackAction = nested as en.k
                when (trackAction.b.ordinal) {
                    0 -> {
                        (trackAction.e as MutableMap<String, Any>)["rating"] = rating
                        trackEvent(trackAction, payload.a)
                    }
                    1 -> bj.b_2.e(first as Activity, trackAction.d.trim(), rating, sdkInstance.a.a, 16)
                    else -> throw NoWhenBranchMatchedException()
                }
                continue
            }
            dispatchAction(view, nested, payload)
        }
    }

    fun trackEvent(trackAction: en.k, campaignId: String) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 18), 7)
        val name = trackAction.d
        if (name.isBlank()) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 10), 7)
            return
        }

        val properties = aj.d_2(0)
        for (entry in trackAction.e.entries) {
            val key = entry.key as String
            properties.a(entry.value, key)
        }

        val activity = first as Activity
        val eventName = name.trim()
        val appId = sdkInstance.a.a
        // When no SDK instance is registered for the app id, the event is dropped silently.
        val instance = t_2.c(appId) ?: return
        instance.c().e(zj.e_2("TRACK_EVENT", false, bj.a_2(instance, activity, eventName, properties, 0)))
    }

    fun postAction(action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        if (action !is eo.b_2) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 1), 6)
            return
        }

        val listener = l0_2.a(sdkInstance).g ?: return
        val campaignAction = co.b_2(
            co.c_2(v1_2(payload.a, payload.b, payload.f), gm.f_2.a(sdkInstance)),
            action
        )
        // The listener runs later through a post on bk.b_2.b(), not inside this call.
        bk.b_2.b().post(tm.c_2(listener, campaignAction, this, 0))
    }

    fun shareText(action: eo.a_2, campaignId: String) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 7), 7)
        if (action !is en.i_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 0), 7)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 2), 7)
        val text = action.b
        if (text.isBlank()) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.f_2(this, campaignId, 1), 6)
            return
        }
        val activity = first as Activity
        val shareIntent = Intent("android.intent.action.SEND")
        shareIntent.type = "text/plain"
        shareIntent.putExtra("android.intent.extra.TEXT", text)
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    fun sendSms(action: eo.a_2, campaignId: String) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 11), 7)
        if (action !is en.j_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 5), 7)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 5), 7)
        val message = action.c
        val phoneNumber = action.b
        // Both a number and a message are required; otherwise nothing is sent.
        if (!phoneNumber.isBlank() && !message.isBlank()) {
            val uri = Uri.parse("smsto:" + phoneNumber)
            val smsIntent = Intent("android.intent.action.SENDTO", uri)
            smsIntent.putExtra("sms_body", message)
            (first as Activity).startActivity(smsIntent)
            return
        }
        jk.h_2.a(sdkInstance.a(), 1, null, null, tm.f_2(this, campaignId, 6), 6)
    }

    fun copyCoupon(action: eo.a_2, campaignId: String) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, s_2(this, action, campaignId, 24), 7)
        if (action !is en.d_2) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.f_2(this, campaignId, 3), 6)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 3), 7)
        val textToCopy = action.c
        if (textToCopy.isBlank()) {
            jk.h_2.a(sdkInstance.a(), 1, null, null, tm.f_2(this, campaignId, 4), 6)
            return
        }
        val activity = first as Activity
        val message = action.b ?: ""
        (activity.getSystemService("clipboard") as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("coupon code", textToCopy))
        // The coupon is copied even when the message is blank; only the toast is skipped. The 0
        // passed to makeText is Toast.LENGTH_SHORT.
        if (message.isBlank()) {
            return
        }
        Toast.makeText(activity, message, 0).show()
    }

    fun setTextInView(view: View, action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        try {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 8), 7)
            if (action !is en.h_2) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 7), 6)
                return
            }
            val textView = view.findViewById<View>(action.b + 30000) as TextView
            textView.text = action.c
            textView.visibility = View.VISIBLE
        } catch (th: Throwable) {
            jk.h_2.a(sdkInstance.a(), 1, th, null, tm.a_2(this, 9), 4)
        }
    }

    fun openNotificationSettings(action: eo.a_2, payload: dn.f_2) {
        val sdkInstance = second as c0_2
        try {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 20), 7)
            if (action !is en.f_2) {
                jk.h_2.a(sdkInstance.a(), 1, null, null, tm.b_2(this, payload, 10), 6)
                return
            }
            val activity = first as Activity
            val handler: PushBaseHandler? = PushManager.b
            handler?.navigateToSettings(activity)
        } catch (th: Throwable) {
            jk.h_2.a(sdkInstance.a(), 1, th, null, tm.a_2(this, 21), 4)
        }
    }

    fun getWorkInfoById(id: s7.j_2): k7.h_2? {
        // All store access goes through the lock object set in the constructor, so second must be
        // that object.
        synchronized(second!!) {
            return (first as b9.q_2).d(id)
        }
    }

    fun getWorkSpecs(workSpecId: String): List<*> {
        synchronized(second!!) {
            return (first as b9.q_2).a(workSpecId)
        }
    }

    fun getWorkSpecById(id: s7.j_2): k7.h_2? {
        synchronized(second!!) {
            return (first as b9.q_2).b(id)
        }
    }

    fun hasWorkSpec(id: s7.j_2): Boolean {
        synchronized(second!!) {
            return (first as b9.q_2).a.containsKey(id)
        }
    }

    fun currentValue(): r0_2 {
        return (second as MutableState).getValue() as r0_2
    }

    /**
     * Header names and values may contain only printable ASCII, 0x20 through 0x7E; an empty name
     * or a null value throws.
     */
    fun setHeader(name: String, value: String?) {
        val headers = (second as o7.j_2).b
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in 0 until name.length) {
            val ch = name[i]
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", ch.code, i, name)
                )
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (i in 0 until value.length) {
            val ch = value[i]
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", ch.code, i, value)
                )
            }
        }
        // Drop every earlier name/value pair with the same name
        var index = 0
        // Headers are stored as flat name, value pairs, so each match removes two slots and the
        // index steps back by two to recheck the same slot. Name matching ignores case.
        while (index < headers.size) {
            if (name.equals(headers[index] as String, ignoreCase = true)) {
                headers.removeAt(index)
                headers.removeAt(index)
                index -= 2
            }
            index += 2
        }
        headers.add(name)
        // Only the value is trimmed; the name is stored as given.
        headers.add(value.trim())
    }

    override fun toString(): String {
        when (kind) {
            2 -> {
                val builder = StringBuilder(100)
                val name = second!!.javaClass.simpleName
                builder.append(name).append('{')
                val entries = first as ArrayList<String>
                var index = 0
                val size = entries.size
                while (index < size) {
                    builder.append(entries[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                    index++
                }
                builder.append('}')
                return builder.toString()
            }
            5 -> {
                return "DatabaseInfo(databaseId:" + (first as hg.f_2) + " host:firestore.googleapis.com)"
            }
            else -> return super.toString()
        }
    }

    fun createMarkerFile() {
        val sessionId = first as String

        try {
            val markerFile =
                File(
                    (second as pf.c_2).c as File,
                    sessionId
                )
            // createNewFile returns false when the file already exists, which is not treated as an
            // error here.
            markerFile.createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $sessionId", e)
        }
    }

    /**
     * The store is cleared under its own lock, and second, which held the cached value from the
     * constructor, is reset to null afterwards.
     */
    @Synchronized
    fun clearStorage() {
        val storage = first as b_2
        val lock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        second = null
    }

    fun dialAction(action: eo.a_2, campaignId: String) {
        val sdkInstance = second as c0_2
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.a_2(this, 16), 7)
        if (action !is en.a_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 7), 7)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.e_2(this, action, 6), 7)
        val phoneNumber = action.b
        // isDialableNumber already rejects blank input, so the first check only avoids the loop.
        if (!phoneNumber.isBlank() && isDialableNumber(phoneNumber)) {
            dialPhone(first as Activity, phoneNumber)
            return
        }
        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.f_2(this, campaignId, 8), 7)
    }

    fun hasLevelDbDirectory(): Boolean {
        val directory = second as Lazy<File>
        return directory.value.exists() && directory.value.isDirectory
    }

    fun unlockKey(safeKey: String) {
        val writeLock: ga.b_2
        synchronized(this) {
            val found = (first as HashMap<String, Any?>)[safeKey]
            ya.e_2.c(found, "Argument must not be null")
            writeLock = found as ga.b_2
            val held = writeLock.b
            // Releasing a lock with no interested threads is an error rather than a silent no-op.
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                            ", interestedThreads: " + writeLock.b
                )
            }
            writeLock.b = held - 1
            // When the last interested thread releases, the entry is removed and its lock object
            // offered to the pool, which keeps at most 10.
            if (writeLock.b == 0) {
                val removed = (first as HashMap<String, Any?>).remove(safeKey) as ga.b_2
                if (removed != writeLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                                ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = second as mh.c_2
                synchronized(pool.b as ArrayDeque<Any?>) {
                    // Keep at most 10 released locks for reuse
                    if ((pool.b as ArrayDeque<Any?>).size < 10) {
                        (pool.b as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
        }
        // The real unlock happens outside the synchronized block, so the map lock is never held
        // while releasing the key's own lock.
        writeLock.a.unlock()
    }
}
