/*
 * Bundles several unrelated callbacks into one class, with the constructor's variant number
 * choosing what create and defaultValue return. parseAction turns a JSON action object into a
 * typed handler, keyed on its "name" field. onResultReceived maps profile-install result codes to
 * names for logcat, and selectModule picks between a remote and a local module version. The log,
 * clock and diagnostic overrides are stateless. The only state is the immutable variant, so one
 * instance can serve all of these roles.
 */
package notification.actions

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.session.InAppViewHandler
import clock.ElapsedClock
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahq
import com.google.android.gms.internal.measurement.zzaic
import common.DigestContainer
import common.ModuleSelection
import action.rules.CallAction
import action.rules.CopyAction
import core.analytics.CouponAction
import action.custom.CustomAction
import core.analytics.NavigateAction
import core.analytics.RemindLaterAction
import action.rules.ShareAction
import core.analytics.SnoozeAction
import core.analytics.TrackAction
import core.lifecycle.LifecycleManagerLogger
import app.sdk.core.Logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import logstore.LogStore
import measurement.FlagDefault
import module.ModuleSelectionPolicy
import module.ModuleVersions
import org.json.JSONException
import org.json.JSONObject
import pool.ObjectFactory
import profile.InstallDiagnostics
import provider.InstanceProvider
import resource.PooledResource
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/** Shared implementation of several callbacks; [variant] selects what [create] and [defaultValue] return. */
class ProfileInstallerHooks(@JvmField val variant: Int) : ObjectFactory, ElapsedClock, InstallDiagnostics, LogStore,
    ModuleSelectionPolicy, TimeSource, InstanceProvider, FlagDefault {

    /**
     * Ten shared instances with variants 20 to 29. Each of 20 to 28 hits its own branch in
     * defaultValue, and 29 reaches the else branch. All ten take the digest branch of create,
     * since only variant 5 differs there.
     */
    companion object {
        @JvmField val FLAG_DEFAULT_20 = ProfileInstallerHooks(20)
        @JvmField val FLAG_DEFAULT_21 = ProfileInstallerHooks(21)
        @JvmField val FLAG_DEFAULT_22 = ProfileInstallerHooks(22)
        @JvmField val FLAG_DEFAULT_23 = ProfileInstallerHooks(23)
        @JvmField val FLAG_DEFAULT_24 = ProfileInstallerHooks(24)
        @JvmField val FLAG_DEFAULT_25 = ProfileInstallerHooks(25)
        @JvmField val FLAG_DEFAULT_26 = ProfileInstallerHooks(26)
        @JvmField val FLAG_DEFAULT_27 = ProfileInstallerHooks(27)
        @JvmField val FLAG_DEFAULT_28 = ProfileInstallerHooks(28)
        @JvmField val FLAG_DEFAULT_29 = ProfileInstallerHooks(29)
    }

    /**
     * The log-store side keeps nothing: closing and writing do nothing, and reading back always
     * gives null.
     */
    override fun closeLogFile() {}

    /**
     * Builds a new object on every call. Variant 5 gives a PooledResource. Every other variant,
     * including the ten presets, gives a DigestContainer around a fresh SHA-256 MessageDigest.
     */
    override fun create(): Any = when (variant) {
        5 -> PooledResource()
        else -> try {
            DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // Wraps the checked lookup failure so create can fail without declaring it.
            throw RuntimeException(e)
        }
    }

    override fun getLogAsString(): String? = null

    /**
     * Time since boot, including deep sleep, so it keeps counting while the device sleeps.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * Monotonic marks are unaffected by wall-clock changes, so elapsed times measured from them
     * never jump.
     */
    override fun markNow(): TimeMark = TimeSource.Monotonic.markNow()

    override fun writeToLog(timestamp: Long, message: String?) {
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * A missing "name" key makes getString throw JSONException out of this method. A blank name
     * returns null. A non-blank name that matches no branch is logged and returns null.
     */
    @Throws(JSONException::class)
    fun parseAction(actionObject: JSONObject): InAppViewHandler? {
        val actionName: String? = actionObject.getString("name")
        if (actionName != null && !actionName.isBlank()) {
            when (actionName) {
                "coupon" -> {
                    // The simple actions (coupon, custom, snooze, call, copy and share) all
                    // require "value" and throw if it is missing. Snooze also needs that value to
                    // be an int.
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    val couponKey: String = actionObject.getString("value")
                    return CouponAction(baseAction, couponKey)
                }
                "custom" -> {
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    val appUrl: String = actionObject.getString("value")
                    return CustomAction(baseAction, appUrl)
                }
                "snooze" -> {
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    val snoozeValue: Int = actionObject.getInt("value")
                    return SnoozeAction(baseAction, snoozeValue)
                }
                "remindLater" -> {
                    // kvPairs is required here, and getJSONObject throws without it. Each hour
                    // field falls back to -1 when absent or not numeric, so {"remindAfterHours":2}
                    // yields afterHours 2 and tomorrowHour -1.
                    val kvPairsObject: JSONObject = actionObject.getJSONObject("kvPairs")
                    // Reads "name" again, which here is always "remindLater".
                    val nestedName: String = actionObject.getString("name")
                    val baseAction: InAppViewHandler = InAppViewHandler(nestedName, actionObject)
                    val afterHours: Int = kvPairsObject.optInt("remindAfterHours", -1)
                    val tomorrowHour: Int = kvPairsObject.optInt("remindTomorrowAt", -1)
                    return RemindLaterAction(baseAction, afterHours, tomorrowHour)
                }
                "call" -> {
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    val callNumber: String = actionObject.getString("value")
                    return CallAction(baseAction, callNumber)
                }
                "copy" -> {
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    val copiedString: String = actionObject.getString("value")
                    return CopyAction(baseAction, copiedString)
                }
                "share" -> {
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    val textToShare: String = actionObject.getString("value")
                    return ShareAction(baseAction, textToShare)
                }
                "track" -> {
                    // Only the types "event" and "userAttribute" produce a TrackAction. A blank or
                    // other type returns null, and a missing type throws.
                    val trackType: String? = actionObject.getString("type")
                    if (trackType == null || trackType.isBlank()) {
                        return null
                    }
                    val kvPairs: JSONObject? = actionObject.optJSONObject("kvPairs")
                    if (trackType == "event") {
                        val trackName: String = actionObject.getString("name")!!
                        val baseAction: InAppViewHandler = InAppViewHandler(trackName, actionObject)
                        // For "event", kvPairs may be absent and valueOfKey is then null. If
                        // kvPairs is present but lacks "valueOf", getString throws.
                        val valueOfKey: String? = kvPairs?.getString("valueOf")
                        val trackValue: String = actionObject.getString("value")!!
                        return TrackAction(baseAction, trackType, valueOfKey, trackValue)
                    }
                    // "userAttribute" needs kvPairs, so without it the method falls through to
                    // return null.
                    if (trackType == "userAttribute" && kvPairs != null) {
                        val trackName: String = actionObject.getString("name")!!
                        val baseAction: InAppViewHandler = InAppViewHandler(trackName, actionObject)
                        val valueOfKey: String? = kvPairs.getString("valueOf")
                        val trackValue: String = actionObject.getString("value")!!
                        return TrackAction(baseAction, trackType, valueOfKey, trackValue)
                    }
                    return null
                }
                "navigate" -> {
                    val baseAction: InAppViewHandler = InAppViewHandler(actionName, actionObject)
                    // "type" holds the destination and "value" its target. Both are required.
                    val navDestination: String = actionObject.getString("type")
                    val navValue: String = actionObject.getString("value")
                    var navExtras: Bundle? = null
                    // Extras are optional, so navExtras stays null when kvPairs is absent.
                    if (actionObject.has("kvPairs")) {
                        val kvPairs: JSONObject = actionObject.getJSONObject("kvPairs")
                        navExtras = Bundle()
                        try {
                            val keyIterator: Iterator<String> = kvPairs.keys()
                            while (keyIterator.hasNext()) {
                                val extraKey: String = keyIterator.next()
                                // getString also accepts non-string values, so a number 3 is
                                // stored as "3".
                                val extraValue: String = kvPairs.getString(extraKey)
                                navExtras.putString(extraKey, extraValue)
                            }
                        } catch (parseError: JSONException) {
                            // A bad entry stops the copy loop but is only logged. The action is
                            // still returned with the extras copied so far.
                            Logger.print(1, parseError, LifecycleManagerLogger(28))
                        }
                    }
                    return NavigateAction(baseAction, navDestination, navValue, navExtras)
                }
            }
            Logger.print(1) { "PushBase_9.5.0_ActionParser parseAction() : Action not supported: $actionName" }
            return null
        }
        return null
    }

    /**
     * Unknown codes such as 9 leave resultName empty and are still logged at debug level.
     */
    override fun onResultReceived(resultCode: Int, data: Any?) {
        var resultName = ""
        when (resultCode) {
            1 -> {
                resultName = "RESULT_INSTALL_SUCCESS"
            }

            6 -> {
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            5 -> {
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            2 -> {
                resultName = "RESULT_ALREADY_INSTALLED"
            }

            4 -> {
                resultName = "RESULT_NOT_WRITABLE"
            }

            3 -> {
                resultName = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            7 -> {
                resultName = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                resultName = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        val tag = "ProfileInstaller"
        // Codes 6, 7 and 8 are logged as errors with data as the throwable. Any non-null data that
        // is not a Throwable makes the cast throw ClassCastException.
        if (resultCode == 6
            || resultCode == 7
            || resultCode == 8)
        {
            Log.e(tag, resultName, data as Throwable?)
        }
        else
        {
            Log.d(tag, resultName)
        }
    }

    /**
     * Queries the remote version first, with true as the third argument. A non-zero remote version
     * selects 1 and the local version is never read.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val selection = ModuleSelection()
        selection.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        if (selection.remoteVersion != 0) {
            selection.selection = 1
            return selection
        }
        // Reached only when remote is 0. For example, remote 0 and local 3 gives selection -1.
        // When both are 0, selection keeps whatever ModuleSelection starts with.
        selection.localVersion = versions.getLocalVersion(context, moduleId)
        if (selection.localVersion != 0) {
            selection.selection = -1
        }
        return selection
    }

    /**
     * Variants 21, 23, 28 and the else branch narrow their library value with toInt. Any variant
     * outside 20 to 28, including 29 and 5, takes the else branch.
     */
    override fun defaultValue(): Any? = when (variant) {
        20 -> zzahq.zza()
        21 -> zzags.zzan().toInt()
        22 -> zzags.zzO()
        23 -> zzags.zzM().toInt()
        24 -> zzags.zzf()
        25 -> zzags.zzA()
        26 -> zzags.zzar()
        27 -> zzaic.zzf()
        28 -> zzags.zzw().toInt()
        else -> zzags.zzr().toInt()
    }
}
