package app.support

import app.model3.Attribute
import app.sdk.core.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * The SDK's data-point checks (variant 6: interactive data points, unique-id deny list, empty
 * array values). R8 merged into it library classes that nothing of the app builds, which were
 * dropped: Okio's AsyncTimeout watchdog, Compose's platform typefaces, Glide's URL loader factory
 * and asset-descriptor initializer, the Firebase analytics connector registrar, a Dynamite version
 * policy, Play measurement flag suppliers (variants 19-29) and Firebase Performance's log wrapper
 * (variant 0, built by the AndroidLogger copy app/support/PerfLogger).
 */
class ServiceLocator(@JvmField val variant: Int) {

    companion object {

        @JvmStatic
        internal fun isEmptyValue(attribute: Attribute): Boolean {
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

    fun isInteractiveDataPoint(dataPointString: String): Boolean {
        return try {
            val json = JSONObject(dataPointString)
            // Points without the N_I_E field count as interactive, as do points where it is 0.
            !json.has("N_I_E") || json.getInt("N_I_E") == 0
        } catch (e2: Throwable) {
            Logger.print(1, e2) { "Core_ServiceLocator isInteractiveDataPoint() : " }
            // Unparseable input is treated as interactive rather than dropped.
            true
        }
    }

    fun isUniqueIdAllowed(trackedUniqueId: String, uniqueIdRegexList: Set<String>): Boolean {
        // Blank ids are always rejected before any pattern is tried.
        if (trackedUniqueId.isBlank()) {
            Logger.print(2) { "Core_ServiceLocator isUniqueIdAllowed() : blank unique id, not tracked" }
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
            Logger.print(1, e2) { "Core_ServiceLocator isUniqueIdAllowed() : " }
        }
        return true
    }
}
