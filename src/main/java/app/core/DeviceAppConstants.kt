/*
 * Combines fixed build strings with values read once at construction: the version name and code
 * from the package manager, and the debug flag from the application flags. The installation id is
 * a fresh random UUID for each instance and doubles as the device id, so it changes whenever the
 * object is rebuilt. The first-launch flag is kept only in this object's memory.
 */
package app.core

import android.content.Context
import android.os.Build
import com.brarotia.brarotia_egypt.R
import java.util.UUID

/**
 * App constants read from the build, the package and the device.
 */
class DeviceAppConstants(context: Context) : AppConstants {

    override val webClientId: String = context.getString(R.string.default_web_client_id)
    override val userAgent: String = "Brarotia/5.8.0 (${context.packageName}; build:60275; Android ${Build.VERSION.SDK_INT})"
    override val clientVersion: String = "android-5.8.0"
    private var firstLaunch = true
    override val installationId: String = UUID.randomUUID().toString()
    override val deviceId: String = installationId
    override val appVersionName: String
    override val appVersionCode: Long
    override val isDebug: Boolean

    init {
        val uiMode = context.resources.configuration.uiMode
        appVersionName = try {
            // A null version name, or any failure while reading the package, yields an empty
            // string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (_: Exception) {
            ""
        }
        appVersionCode = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 (P) the long version code is read; below that, the deprecated int code
            // is widened to a Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (_: Exception) {
            0L
        }
        isDebug =
            (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    override val isFirstLaunch: Boolean get() = firstLaunch

    override fun markFirstLaunchDone() {
        firstLaunch = false
    }
}
