/*
 * Reads the remote config last stored for an SDK instance: the device module's in-memory cache is
 * checked first, then its preferences, and the JSON found is decoded and mapped to a RemoteConfig.
 * Missing or empty text gives a fresh RemoteConfig, and any failure is logged and returns the
 * default, so callers get a config rather than an exception.
 */
package io

import android.content.Context
import app.config.RemoteConfig
import app.config3.ConfigResponseSerializer
import app.model3.CoreComponents
import app.support2.ModuleRegistry
import core.utils.JsonConfig
import mapper.RemoteConfigMapper
import org.json.JSONObject

/**
 * Reads the remote config that the SDK's last config sync stored for an instance (moved here out of
 * the R8-merged io.SdkBridge, which holds library code besides).
 */
class RemoteConfigHandler {

    fun fetchRemoteConfig(context: Context, sdkInstance: CoreComponents): RemoteConfig {
        val defaultRemoteConfig: RemoteConfig = RemoteConfig()
        return try {
            sdkInstance.logger.log { "Core_RemoteConfigHandler fetchRemoteConfig() : reading the stored config" }
            val controller = ModuleRegistry.getDeviceModule(context, sdkInstance)
            val deviceCache = controller.storage
            // A cached value that is not a String makes this cast throw, which ends in the default
            // config; a null falls through to preferences.
            var savedConfig = deviceCache.cache.get("remote_configuration")?.value as String?
            if (savedConfig == null) {
                savedConfig = deviceCache.preferences.getString("remote_configuration", null)
            }
            sdkInstance.logger.log { "Core_RemoteConfigHandler fetchRemoteConfig() : stored config: $savedConfig" }
            if (!savedConfig.isNullOrEmpty()) {
                // Parsing here also rejects malformed JSON before decoding, sending it to the
                // catch.
                val configJson = JSONObject(savedConfig)
                sdkInstance.logger.log { "Core_RemoteConfigHandler fetchRemoteConfig() : config: $configJson" }
                val remoteConfig = JsonConfig.second
                RemoteConfigMapper.fromPayload(remoteConfig.decodeFromString(ConfigResponseSerializer, savedConfig))
            } else {
                RemoteConfig()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "Core_RemoteConfigHandler fetchRemoteConfig() : " }
            defaultRemoteConfig
        }
    }
}
