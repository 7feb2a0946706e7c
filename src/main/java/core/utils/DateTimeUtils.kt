/*
 * Builds the parts that outgoing network requests share: an https base URI for the configured data
 * center, device and app parameter sets, a BaseRequest that may carry a stored encryption key, and
 * a POST RequestBuilder with its interceptor chain. getBaseRequest calls getDefaultParams. Both
 * getDefaultParams and getQueryParams read the device module from ModuleRegistry to get the unique
 * id, push service, tracking state and advertising id. Smaller helpers turn times into seconds or
 * formatted strings, read the Android ID and turn a JSONArray into a set of strings. Every member
 * is static, and the object keeps no fields of its own between calls.
 */
package core.utils

import ads.AdIdHelper
import android.content.Context
import android.net.Uri
import android.provider.Settings
import security.NetworkDataConfig as NetworkDataEncryptionKey
import app.config.DomainConfig
import errors.ConfigurationException
import http.RequestBuilder
import http.RequestType
import interceptors.HandlerInterceptor
import interceptors.ModeInterceptor
import interceptors.TimingInterceptor
import app.sdk.core.Logger
import java.util.Date
import java.util.TimeZone
import logs.CoreLogMessage
import app.model3.CoreComponents as SdkInstance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import module.RequestDefaultParams as JsonBuilder
import utils.ListUtils
import app.storage.SdkStorage.PreferenceStore
import app.support2.ModuleRegistry
import app.modules.DeviceModule as CoreRepository
import request.BaseRequest
import sdk.InstanceHelper

object DateTimeUtils {
    /**
     * Formats the current time with TimeFormatter, using a single clock read stored into a fresh
     * Date.
     */
    @JvmStatic
    fun currentTimeString(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val date = Date()
        date.time = currentTimeMillis
        return TimeFormatter.format(date)
    }

    /**
     * Whole seconds since the epoch; integer division truncates, so 1999 ms gives 1.
     */
    @JvmStatic
    fun currentTimeSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    // A timestamp without the "Z" suffix is read as UTC.
    @JvmStatic
    fun isoTimeToSeconds(dateString: String): Long {
        // The parsed Date becomes seconds by integer division, which drops any sub-second part; a
        // string that already ends in Z is passed through unchanged.
        return TimeFormatter.parse(if (!dateString.endsWith("Z")) "${dateString}Z" else dateString).time / 1000
    }

    /**
     * Returns a builder holding only the https scheme and an authority, so callers append the path
     * and query themselves. A non-blank host from remote config wins. Otherwise the data center's
     * ordinal picks one of seven fixed hosts, and an ordinal above 6 throws
     * NoWhenBranchMatchedException. The chosen host then goes through replaceDomain, so a custom
     * base domain applies to remote and fixed hosts alike.
     */
    @JvmStatic
    fun getBaseUriBuilder(sdkInstance: SdkInstance): Uri.Builder {
        val sdkConfig = sdkInstance.initConfig
        val dataCenter = sdkConfig.dataCenter
        // Rejects unknown environments; all known ones share the same hosts.
        when (sdkConfig.environmentConfig.environment.ordinal) {
            0, 1, 2 -> {
            }
            else -> throw NoWhenBranchMatchedException()
        }
        var host = sdkInstance.remoteConfig.hostConfig.host
        if (host.isNullOrBlank()) {
            host = when (dataCenter.ordinal) {
                0 -> "sdk-01.moengage.com"
                1 -> "sdk-02.moengage.com"
                2 -> "sdk-03.moengage.com"
                3 -> "sdk-04.moengage.com"
                4 -> "sdk-05.moengage.com"
                5 -> "sdk-06.moengage.com"
                6 -> "sdk-101.moengage.com"
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // encodedAuthority takes the host text as is, without percent-encoding it.
        return Uri.Builder().scheme("https").encodedAuthority(replaceDomain(sdkConfig.networkRequestConfig.domainConfig, host))
    }

    /**
     * Replaces every occurrence of the default domain suffix in url with the configured custom
     * base domain. With a blank custom domain, or a url that lacks the suffix, the url comes back
     * unchanged. For example, a fixed host under the default suffix keeps its subdomain and moves
     * under the custom domain.
     */
    @JvmStatic
    internal fun replaceDomain(domainConfig: DomainConfig, url: String): String {
        val str = domainConfig.customBaseDomain
        if (!str.isBlank()) {
            return url.replace("moengage.com", str)
        }
        return url
    }

    @JvmStatic
    fun initialize(context: Context, sdkInstance: SdkInstance) {
    }

    /**
     * Returns the secure Android ID, or null when it is missing, empty or one of the three
     * rejected literals; any Throwable from the settings lookup is logged and also yields null.
     */
    @JvmStatic
    fun getAndroidId(context: Context): String? {
        try {
            val string: String? = Settings.Secure.getString(context.getContentResolver(), "android_id")
            if (string != null && string.length != 0 && !"9774d56d682e549c".equals(string)
                && !"unknown".equals(string) && !"000000000000000".equals(string)
            ) {
                return string
            }
        } catch (e10: Throwable) {
            Logger.print(1, e10, LogMessage(9))
        }
        return null
    }

    /**
     * Collects the array's non-blank strings into a set, so duplicates collapse and the order of
     * first appearance is kept. A null array gives an empty set. If reading any element throws,
     * the error is logged and an empty set is returned, which discards entries already collected.
     */
    @JvmStatic
    fun jsonArrayToSet(array: JSONArray?): Set<String> {
        return try {
            buildSet {
                if (array != null) {
                    for (index in 0 until array.length()) {
                        val string: String? = array.getString(index)
                        if (string != null && !string.isBlank()) {
                            add(string)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.print(1, e, CoreLogMessage(26))
            emptySet()
        }
    }

    /**
     * Thin wrapper that returns the device module ModuleRegistry holds for this context and
     * instance.
     */
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkInstance): CoreRepository {
        return ModuleRegistry.getDeviceModule(context, sdkInstance)
    }

    /**
     * Builds the BaseRequest from the app id, default params, unique id and platform info. With
     * encryption enabled it also needs the key JSON stored under network_data_encryption_key in
     * the preference store. A missing entry, or one lacking either the key or the version field,
     * throws ConfigurationException. Text that is not valid JSON throws JSONException from the
     * JSONObject constructor.
     */
    @JvmStatic
    fun getBaseRequest(context: Context, sdkInstance: SdkInstance): BaseRequest {
        val deviceDataRepository = ModuleRegistry.getDeviceModule(context, sdkInstance).localRepository
        val sdkConfig = sdkInstance.initConfig
        if (sdkConfig.networkRequestConfig.encryptionConfig.isEncryptionEnabled) {
            // The cast expects the repository storage to be a PreferenceStore; any other storage
            // type throws ClassCastException here, before the key is read.
            val string = (deviceDataRepository.storage as PreferenceStore).preferences.getString("network_data_encryption_key", null)
            if (string == null) {
                throw ConfigurationException("Encryption key can't be null")
            } else {
                val json = JSONObject(string)
                if (!json.has("key") || !json.has("version")) {
                    throw ConfigurationException("Encryption Key is not valid")
                }
                // Default params and the unique id are read only after the key passes validation,
                // so an invalid key throws before any device data is gathered.
                val appId = sdkConfig.appId
                val defaultParams = getDefaultParams(context, sdkInstance)
                val uniqueId = deviceDataRepository.getUniqueId()
                val encryptionKey = NetworkDataEncryptionKey(true, json.getString("key"), json.getString("version"))
                return BaseRequest(appId, defaultParams, uniqueId, ListUtils.createPlatformInfo(context), encryptionKey)
            }
        } else {
            return BaseRequest(sdkConfig.appId, getDefaultParams(context, sdkInstance), deviceDataRepository.getUniqueId(), ListUtils.createPlatformInfo(context))
        }
    }

    /**
     * Fills a ParamsBuilder with the same keys that getDefaultParams puts into JSON. The two
     * differ only in where moe_push_ser is added, so keeping them in step means editing both.
     */
    @JvmStatic
    fun getQueryParams(context: Context, sdkInstance: SdkInstance): ParamsBuilder {
        val deviceDataRepository = ModuleRegistry.getDeviceModule(context, sdkInstance)
        val currentTimeMillis = System.currentTimeMillis()
        val packageInfoAndroid = ListUtils.createPlatformInfo(context)
        val json = ParamsBuilder()
        json.put("os", packageInfoAndroid.platformType)
        json.put("app_id", sdkInstance.initConfig.appId)
        json.put("sdk_ver", SdkInfo.getVersion().toString())
        json.put("unique_id", deviceDataRepository.localRepository.getUniqueId())
        json.put("device_ts", currentTimeMillis.toString())
        // The offset is in milliseconds as a decimal string; for example, UTC+5:30 gives 19800000.
        // It is computed from a second clock read, not from currentTimeMillis above.
        json.put("device_tz_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()).toString())
        json.put("app_ver", ListUtils.createSdkInstance(context).versionCode.toString())
        json.put("moe_push_ser", deviceDataRepository.localRepository.getPushService())
        val str = packageInfoAndroid.osType
        if (str != null) {
            json.put("moe_os_type", str)
        }
        // When tracking is disabled, both app_version_name and moe_gaid are left out. Otherwise
        // the advertising id is sent only if ad-id tracking is allowed. The stored id is tried
        // first, a live lookup through AdIdHelper runs only when it is blank, and a result that is
        // still blank adds nothing.
        if (!deviceDataRepository.localRepository.getDataTrackingState().trackingDisabled) {
            json.put("app_version_name", ListUtils.createSdkInstance(context).versionName)
            if (deviceDataRepository.localRepository.getDeviceIdentifierPreference().isAdIdTrackingEnabled) {
                var advertisingId = deviceDataRepository.localRepository.getAdvertisingId()
                if (advertisingId.isBlank()) {
                    val advertisingInfo = AdIdHelper.getAdvertisingInfo(context)
                    if (advertisingInfo != null) {
                        advertisingId = advertisingInfo.id
                    }
                }
                if (!advertisingId.isBlank()) {
                    json.put("moe_gaid", advertisingId)
                }
            }
        }
        // project_code is added only for a non-blank project id.
        if (!sdkInstance.initConfig.projectConfig.projectId.isBlank()) {
            json.put("project_code", sdkInstance.initConfig.projectConfig.projectId)
        }
        return json
    }

    /**
     * Creates a POST RequestBuilder carrying the app id header, the optional project code header,
     * the encryption key and the success-logging flag. A blank app id throws
     * ConfigurationException before any builder exists.
     */
    @JvmStatic
    @Throws(ConfigurationException::class)
    fun getRequestBuilder(uri: Uri?, sdkInstance: SdkInstance, networkDataEncryptionKey: NetworkDataEncryptionKey, shouldLogSuccess: Boolean): RequestBuilder {
        val requestType = RequestType.POST
        val sdkConfig = sdkInstance.initConfig
        if (sdkConfig.appId.isBlank()) {
            throw ConfigurationException("App ID has not been set")
        } else {
            val builder = RequestBuilder(uri, requestType)
            builder.addHeader("MOE-APPKEY", sdkConfig.appId)
            // Interceptors are appended in this order: the handler interceptor with 1 if
            // shouldLogSuccess, ModeInterceptor(1) if encryption is on, ModeInterceptor(2) always,
            // then the timing interceptor, then the handler interceptor with 0 and
            // ModeInterceptor(0) under the same two conditions. With both options on that makes
            // six entries; with both off, two.
            val arrayList = ArrayList<Any>()
            if (shouldLogSuccess) {
                arrayList.add(HandlerInterceptor(InstanceHelper.getHandler(sdkInstance), 1))
            }
            if (sdkConfig.networkRequestConfig.encryptionConfig.isEncryptionEnabled) {
                arrayList.add(ModeInterceptor(1))
            }
            arrayList.add(ModeInterceptor(2))
            builder.interceptors.addAll(arrayList)
            // Each builder gets its own TimingInterceptor, so two requests never share timing
            // state.
            val timingInterceptor = TimingInterceptor()
            timingInterceptor.start = -1L
            timingInterceptor.end = -1L
            builder.interceptors.add(timingInterceptor)
            val errorHandlers = ArrayList<Any>()
            if (shouldLogSuccess) {
                errorHandlers.add(HandlerInterceptor(InstanceHelper.getHandler(sdkInstance), 0))
            }
            if (sdkConfig.networkRequestConfig.encryptionConfig.isEncryptionEnabled) {
                errorHandlers.add(ModeInterceptor(0))
            }
            builder.interceptors.addAll(errorHandlers)
            builder.encryptionKey = networkDataEncryptionKey
            builder.shouldLogSuccess = shouldLogSuccess
            if (!sdkConfig.projectConfig.projectId.isBlank()) {
                builder.addHeader("MOE-PROJECT-CODE", sdkConfig.projectConfig.projectId)
            }
            return builder
        }
    }

    /**
     * Returns a JsonBuilder that wraps a fresh JSONObject. It holds the platform, app id, SDK
     * version, unique id, device time, time zone offset, app version and push service, plus the
     * tracking-dependent and project fields chosen exactly as in getQueryParams. getBaseRequest
     * uses it for both encrypted and plain requests.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getDefaultParams(context: Context, sdkInstance: SdkInstance): JsonBuilder {
        val deviceObject = JsonBuilder(JSONObject())
        val deviceDataRepository = ModuleRegistry.getDeviceModule(context, sdkInstance)
        val currentTimeMillis = System.currentTimeMillis()
        val packageInfoAndroid = ListUtils.createPlatformInfo(context)
        val json = deviceObject.json
        json.put("os", packageInfoAndroid.platformType)
        json.put("app_id", sdkInstance.initConfig.appId)
        val moeApiVersion: String = SdkInfo.getVersion().toString()
        json.put("sdk_ver", moeApiVersion)
        json.put("unique_id", deviceDataRepository.localRepository.getUniqueId())
        // device_ts is in milliseconds, not seconds, written as a decimal string.
        json.put("device_ts", currentTimeMillis.toString())
        json.put("device_tz_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()).toString())
        json.put("app_ver", ListUtils.createSdkInstance(context).versionCode.toString())
        val str = packageInfoAndroid.osType
        if (str != null) {
            json.put("moe_os_type", str)
        }
        if (!deviceDataRepository.localRepository.getDataTrackingState().trackingDisabled) {
            json.put("app_version_name", ListUtils.createSdkInstance(context).versionName)
            if (deviceDataRepository.localRepository.getDeviceIdentifierPreference().isAdIdTrackingEnabled) {
                var advertisingId = deviceDataRepository.localRepository.getAdvertisingId()
                if (advertisingId.isBlank()) {
                    val advertisingInfo = AdIdHelper.getAdvertisingInfo(context)
                    if (advertisingInfo != null) {
                        advertisingId = advertisingInfo.id
                    }
                }
                if (!advertisingId.isBlank()) {
                    json.put("moe_gaid", advertisingId)
                }
            }
        }
        // moe_push_ser is added here after the tracking block, while getQueryParams adds it
        // earlier; the resulting set of keys is the same.
        json.put("moe_push_ser", deviceDataRepository.localRepository.getPushService())
        if (!sdkInstance.initConfig.projectConfig.projectId.isBlank()) {
            json.put("project_code", sdkInstance.initConfig.projectConfig.projectId)
        }
        return deviceObject
    }
}
