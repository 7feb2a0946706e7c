package utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import app.location2.PlatformInfo
import fi.SdkInstance
import android.os.Handler
import android.os.Looper
import app.model3.CoreComponents
import app.support2.InstanceRegistry
import appstate.AppStateListener
import co.AccountMeta
import core.lifecycle.LifecycleListeners
import org.json.JSONObject

/** Small helpers that the SDK's modules share. */
object ListUtils {

    /** The Glide classes that image in-apps load with; they are checked before images are shown. */
    @JvmField
    val glideClassNames: List<String> = listOf("com.bumptech.glide.Glide", "com.bumptech.glide.RequestBuilder")

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @JvmStatic
    fun isDebugBuild(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun getApplicationContext(context: Context): Context = context.applicationContext ?: context

    /** The JSON indented for reading in the log. */
    @JvmStatic
    fun format(data: JSONObject): String = data.toString(4)

    /** The app's version name and code, from its package. */
    @JvmStatic
    fun createSdkInstance(context: Context): SdkInstance {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return SdkInstance(packageInfo.versionName, PackageInfoCompat.getLongVersionCode(packageInfo))
    }

    /** The platform the SDK reports ("ANDROID"); the tree names no os type, which callers take as absent. */
    @JvmStatic
    internal fun createPlatformInfo(context: Context): PlatformInfo = PlatformInfo("ANDROID", null)

    /** The SDK instances initialised in this process, by instance id. */
    @JvmStatic
    fun getInstances(context: Context): Map<String, CoreComponents> =
        InstanceRegistry.getInstances().let { synchronized(it) { it.toMap() } }

    /** Adds a listener that is told when the app goes to the background. */
    @JvmStatic
    fun addListener(listener: AppStateListener) {
        LifecycleListeners.listeners.add(listener)
    }

    /**
     * Whether views may still be shown or removed through [context]: it is present and, for an
     * activity, not finishing or destroyed. The in-app views' helpers check it before they touch
     * a view or cache one.
     */
    @JvmStatic
    fun isValidContext(context: Context?): Boolean =
        context != null && (context !is Activity || !(context.isFinishing || context.isDestroyed))

    /** The account an instance tracks for: its app id, the instance's id. */
    @JvmStatic
    fun getAccountMeta(sdkInstance: CoreComponents): AccountMeta = AccountMeta(sdkInstance.instanceMeta.instanceId)
}
