/*
 * Groups several Android helpers under one type-tagged class that implements five interfaces. The
 * companion builds default Settings, converts strings and files to FilePath, makes a one-segment
 * Path, fetches a ModuleHandler per instance id and launches intents. openOverlayIntent assembles
 * a VIEW intent and hands it to launchIntent. Instance methods read package signatures, probe for
 * classes and trim repeating stack frames. zza picks its value source from type, and the companion
 * keeps ten shared instances with types 20 to 29 for it.
 */
package core.utils

import adclient.ClientSettings
import adlog.AdLog
import adsdk.AdServices
import adutil.AdLogger
import adutil.AdUtilities
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import checks.Checker
import com.google.android.gms.internal.ads.zzbie
import com.google.android.gms.internal.ads.zzdyz
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahb
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzaic
import compat.CompatProvider
import crash.StackTraceTrimmer
import factories.InstanceFactory
import features.FeatureFlags
import flags.FlagSupplier
import fs.DataBuffer
import fs.FilePath
import fspaths.PathParser
import io.LogPrinter
import java.io.File
import messages.ClassCheckMessage
import app.model3.CoreComponents as SdkInstance
import modules.ModuleHandler
import org.json.JSONObject
import overlay.LaunchCallback
import overlay.OverlayInfo
import overlay.OverlayListener
import session.SessionData
import settings.Settings
import settings.SettingsTransform

open class ValueProvider(@JvmField val type: Int) : CompatProvider, Checker, SettingsTransform, StackTraceTrimmer, FlagSupplier {

    companion object {
        @JvmField
        var instance: ValueProvider? = null

        /**
         * The type of each shared instance selects the branch zza takes; type 29 has no branch of
         * its own and uses the fallback.
         */
        @JvmField
        val SUPPLIER_20 = ValueProvider(20)

        @JvmField
        val SUPPLIER_21 = ValueProvider(21)

        @JvmField
        val SUPPLIER_22 = ValueProvider(22)

        @JvmField
        val SUPPLIER_23 = ValueProvider(23)

        @JvmField
        val SUPPLIER_24 = ValueProvider(24)

        @JvmField
        val SUPPLIER_25 = ValueProvider(25)

        @JvmField
        val SUPPLIER_26 = ValueProvider(26)

        @JvmField
        val SUPPLIER_27 = ValueProvider(27)

        @JvmField
        val SUPPLIER_28 = ValueProvider(28)

        @JvmField
        val SUPPLIER_29 = ValueProvider(29)

        /**
         * Builds fixed default settings whose expiry is 3,600,000 ms, one hour, after the moment
         * of the call.
         */
        @JvmStatic
        fun defaultSettings(timeProvider: ValueProvider): Settings {
            val sessionData = SessionData(8, 3)
            val featureFlags = FeatureFlags(true, false, false)
            val expiresAt = System.currentTimeMillis() + 3600000
            return Settings(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Writes the string as UTF-8 into a new DataBuffer and has PathParser parse it with the
         * flag set to false.
         */
        @JvmStatic
        fun stringToPath(path: String): FilePath {
            val buffer = DataBuffer()
            buffer.writeUtf8(path)
            return PathParser.toPath(buffer, false)
        }

        /**
         * Relies on File.toString, which returns the path as given, so a relative File stays
         * relative.
         */
        @JvmStatic
        fun fileToPath(file: File): FilePath {
            return stringToPath(file.toString())
        }

        /**
         * Returns a new Path holding one straight segment from (x1, y1) to (x2, y2).
         */
        @JvmStatic
        fun linePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }

        /**
         * Looks up the ModuleHandler keyed by the instance id in ModuleHandler.instances, passing
         * getOrCreate an InstanceFactory for this context and instance. The result is cast, so a
         * stored value of another type throws ClassCastException.
         */
        @JvmStatic
        fun getModuleHandler(context: Context, sdkInstance: SdkInstance): ModuleHandler {
            return ModuleHandler.instances.getOrCreate(sdkInstance.instanceMeta.instanceId, InstanceFactory(context, sdkInstance, 7)) as ModuleHandler
        }

        /**
         * Has two paths. With useUriLauncher, the intent's data URI goes to launchUri and its
         * integer result is reported through callback.zzb. Otherwise the intent is started
         * directly and callback.zza receives true or false. listener.zzl runs only after a launch
         * call returns without ActivityNotFoundException, and other exceptions propagate from both
         * paths.
         */
        @JvmStatic
        fun launchIntent(
            context: Context, intent: Intent, listener: OverlayListener?, callback: LaunchCallback?,
            useUriLauncher: Boolean, reporter: zzdyz?, tag: String?, bundle: Bundle?
        ): Boolean {
            if (useUriLauncher) {
                val data = intent.data
                var result: Int
                try {
                    result = AdServices.instance.utilities.launchUri(context, data, bundle)
                    listener?.zzl()
                } catch (e: ActivityNotFoundException) {
                    AdLog.warn(e.message)
                    // A missing activity is reported to the callback as result 6, which is not the
                    // success value.
                    result = 6
                }
                callback?.zzb(result)
                // 5 is the launcher's success result.
                return result == 5
            }
            try {
                val uriString = intent.toURI()
                // 21 is the length of the fixed prefix "Launching an intent: " including its
                // trailing space, so the builder is sized for the whole message.
                val capacity = uriString.toString().length + 21
                AdLogger.debug(StringBuilder(capacity).append("Launching an intent: ").append(uriString).toString())
                // The flag value is cast to Boolean, so a setting of another type throws
                // ClassCastException; true selects the start call that also receives reporter and
                // tag.
                if (ClientSettings.instance.flags.zzd(zzbie.zzoB) as Boolean) {
                    AdUtilities.startActivityReported(context, intent, reporter, tag)
                } else {
                    AdUtilities.startActivity(context, intent)
                }
                listener?.zzl()
                callback?.zza(true)
                return true
            } catch (e: ActivityNotFoundException) {
                AdLog.warn(e.message)
                callback?.zza(false)
                return false
            }
        }

        /**
         * Returns false without launching when info is null, the URL is empty or the component
         * name has no slash. A preset intent in info is launched as is, which skips all the URL,
         * package, component and flag handling below.
         */
        @JvmStatic
        fun openOverlayIntent(
            context: Context, info: OverlayInfo?, listener: OverlayListener?, callback: LaunchCallback?,
            reporter: zzdyz?, tag: String?
        ): Boolean {
            var flags = 0
            if (info == null) {
                AdLog.warn("No intent data for launcher overlay.")
                return false
            }
            // Runs for both preset and built intents, but not when info is null.
            zzbie.zza(context)
            val presetIntent = info.intent
            if (presetIntent != null) {
                return launchIntent(context, presetIntent, listener, callback, info.useUriLauncher, reporter, tag, info.extras)
            }
            val intent = Intent()
            val url = info.url
            if (TextUtils.isEmpty(url)) {
                AdLog.warn("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = info.mimeType
            if (!TextUtils.isEmpty(mimeType)) {
                // setDataAndType sets both values together, because Intent.setData alone would
                // clear any type.
                intent.setDataAndType(Uri.parse(url), mimeType)
            } else {
                intent.setData(Uri.parse(url))
            }
            intent.setAction("android.intent.action.VIEW")
            val packageName = info.packageName
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            val componentName = info.componentName
            if (!TextUtils.isEmpty(componentName)) {
                // With limit 2 the split happens only at the first slash, so a/b/c gives package a
                // and class b/c.
                val parts = componentName.split("/", limit = 2)
                if (parts.size < 2) {
                    AdLog.warn("Could not parse component name from open GMSG: " + componentName)
                    return false
                }
                intent.setClassName(parts[0], parts[1])
            }
            val intentFlags = info.intentFlags
            if (!TextUtils.isEmpty(intentFlags)) {
                // If parsing fails, flags stays 0 and addFlags(0) adds nothing, so the launch
                // still goes ahead.
                try {
                    flags = Integer.parseInt(intentFlags)
                } catch (e: NumberFormatException) {
                    AdLog.warn("Could not parse intent flags.")
                }
                intent.addFlags(flags)
            }
            val settings = ClientSettings.instance
            // The first setting takes precedence: when it is on, custom tab preparation is skipped
            // even if the second setting is also on.
            if (settings.flags.zzd(zzbie.zzfx) as Boolean) {
                intent.addFlags(268435456)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (settings.flags.zzd(zzbie.zzfw) as Boolean) {
                AdUtilities.prepareCustomTabs(context, intent)
            }
            // The built intent takes the same launch path as a preset one, using info's launcher
            // choice and extras.
            return launchIntent(context, intent, listener, callback, info.useUriLauncher, reporter, tag, info.extras)
        }
    }

    /**
     * Throws PackageManager.NameNotFoundException when no package with that name is installed;
     * otherwise returns the signatures field of the fetched PackageInfo.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Loads each class through ValueProvider's class loader without initializing it, and stops at
     * the first failure. That failure is logged with this instance and the whole array, and the
     * method returns false. An empty array returns true.
     */
    fun areClassesAvailable(classPaths: Array<String>): Boolean {
        try {
            for (classPath in classPaths) {
                Class.forName(classPath, false, ValueProvider::class.java.classLoader)
            }
            return true
        } catch (e: Throwable) {
            LogPrinter.print(1, null, null, ClassCheckMessage(14, this, classPaths), 6)
            return false
        }
    }

    // Collapses repeated frame sequences, keeping at most ten copies of each.
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // map holds, for each frame examined as a start, the last index where it was examined.
        // When a frame reappears, the gap back to that index is the candidate block length, and
        // the block starting at index is compared frame by frame with the block before it.
        // Example: a two-frame block repeated 15 times, 30 frames, yields the first block plus
        // nine copies, 20 frames; later copies are skipped without being written.
        val map = HashMap<StackTraceElement, Int>()
        val elements1 = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repetitions = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = map[element]
            var next = index
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                // A block that would run past the end of the array is not treated as a repeat.
                if (index + length <= elements.size) {
                    var offset = 0
                    while (offset < length && elements[previousIndex + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= length) {
                        if (repetitions < 10) {
                            System.arraycopy(elements, index, elements1, count, length)
                            count += length
                            repetitions++
                        }
                        // next points at the block's last frame, so the index update below jumps
                        // past the whole block whether it was copied or dropped.
                        next = length - 1 + index
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                elements1[count] = elements[index]
                count++
                repetitions = 1
            }
            map[element] = index
            index = next + 1
        }
        val elements2 = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(elements1, 0, elements2, 0, count)
        // The original array comes back when nothing was dropped, including for empty input;
        // otherwise a new array of exactly count frames is returned.
        if (count < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return elements2 as Array<StackTraceElement>
        }
        return elements
    }

    /**
     * Returns the same defaults as defaultSettings, a new Settings on each call that expires one
     * hour after it.
     */
    override fun buildFromJson(timeProvider: ValueProvider, json: JSONObject): Settings {
        return defaultSettings(timeProvider)
    }

    /**
     * Each type from 20 to 28 returns the result of a different static call; type 29 and any other
     * value take the last branch, whose result is converted to Int.
     */
    override fun zza(): Any? {
        when (type) {
            20 -> return zzahb.zza()
            21 -> return zzahe.zzb()
            22 -> return zzags.zzaw()
            23 -> return zzags.zzL()
            24 -> return zzags.zzS()
            25 -> return zzags.zzi()
            26 -> return zzags.zzav()
            27 -> return zzags.zzJ()
            28 -> return zzaic.zzc()
            else -> return zzags.zzal().toInt()
        }
    }
}
