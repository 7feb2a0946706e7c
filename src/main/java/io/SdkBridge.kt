/*
 * Gathers unrelated helpers and interface implementations in one class. The companion holds static
 * helpers: a view-model provider builder, per-instance storage lookup, emoji-aware deletion around
 * the cursor, resource-driven SDK initialisation, a uid identifier sync, and a logger that
 * swallows its own failures. The instance methods implement a GIF encoder, media data-source
 * setup, module version lookups, settings parsing, and a no-op disk cache. The constructor's
 * `kind` only matters to `zza`, which uses it to pick which value to return. The companion
 * pre-builds one instance for each kind from 20 to 29.
 */
package io

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.fragment.app.p0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import bytes.BufferFiles
import callbacks.ResultListener
import cleanup.CleanupManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahh
import com.google.android.gms.internal.measurement.zzaic
import com.brarotia.brarotia_egypt.R
import com.moengage.core.MoEngage
import config.AuthorizationConfig
import config.BaseDomainConfig
import config.CardsConfig
import config.DataSyncConfig
import config.EnvironmentConfig
import app.config.FcmConfig
import app.config.InAppConfig
import app.config.LogConfig
import config.NetworkEncryptionConfig
import app.config.NetworkRequestConfig
import config.PackageFilterConfig
import app.config.ProjectConfig
import app.config.PushConfig
import app.config.PushKitConfig
import config.PushNotificationConfig
import app.config.RttConfig
import app.config.StorageEncryptionConfig
import app.config.StorageSecurityConfig
import app.config.TrackingOptOutConfig
import app.config.UserRegistrationConfig
import core.CoreInstances
import core.StorageFactory
import corelogs.CoreLogMessage
import com.moengage.core.DataCenter
import diskcache.DiskCacheStore
import dynamite.ModuleVersions
import dynamite.VersionProvider
import emoji.BatchEditConnection
import encoding.CacheKey
import encoding.EncodeOptions
import encoding.ResourceEncoder
import environment.SdkEnvironment
import errors.ConfigurationException
import androidx.lifecycle.viewmodel.CreationExtras
import factories.DefaultFactory
import flags.FlagValueSupplier
import fragments.FragmentListener
import java.io.File
import java.io.IOException
import logging.EmptyLogArgs
import app.sdk.core.Logger
import media.MediaSourceInitializer
import org.json.JSONException
import org.json.JSONObject
import partners.IntegrationPartner
import pushlog.PushLogMessage
import sdk.SdkInstance
import sdkstate.StateHandlers
import sdktypes.ConfigSource
import sdktypes.SdkStatus
import sessions.SessionSettings
import settings.Settings
import settings.SettingsParser
import setup.InitLogMessage
import setup.SdkConfig
import shared.ReportFeatures
import shared.Resource
import androidx.emoji2.text.EmojiSpan
import storage.SdkStorage
import timing.TimeProvider
import uid.UidLogMessage
import uid.UidSyncHandler
import writers.CacheWriter

/**
 * `kind` is fixed at construction and read only by `zza`. Every other override behaves the same
 * whatever its value.
 */
class SdkBridge(@JvmField val kind: Int) : t_2, DiskCacheStore, ResultListener, MediaSourceInitializer,
    VersionProvider, ResourceEncoder, FragmentListener, SettingsParser, FlagValueSupplier {

    companion object {

        /**
         * When the receiver also implements HasDefaultViewModelProviderFactory, both the default
         * factory and the creation extras come from the owner. Otherwise it falls back to
         * DefaultFactory.instance and CreationExtras.Empty. An explicit factory argument replaces
         * only the factory; the extras are still chosen by the same type check.
         */
        @JvmStatic
        fun ViewModelStoreOwner.getCustomViewModelProvider(
            factory: ViewModelProvider.Factory = if (this is HasDefaultViewModelProviderFactory) {
                this.defaultViewModelProviderFactory
            } else {
                DefaultFactory.instance
            }
        ): ViewModelProvider {
            val extras = if (this is HasDefaultViewModelProviderFactory) {
                this.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            return ViewModelProvider(this.viewModelStore, factory, extras)
        }

        /**
         * Storage is kept in a shared registry keyed by the instance id. The factory, built from
         * the same SdkInstance, supplies the value when none is registered yet. The result is cast
         * to SdkStorage, so whatever the registry holds for that id must be of that type.
         */
        @JvmStatic
        fun getSdkStorage(
            sdkInstance: SdkInstance,
        ): SdkStorage {
            return SdkStorage.registry.getOrCreate(
                sdkInstance.instanceMeta.instanceId,
                StorageFactory(sdkInstance, 10)
            ) as SdkStorage
        }

        /**
         * Deletes text around a collapsed cursor and widens the range to cover every EmojiSpan it
         * touches, wrapping the delete in a batch edit. Returns false, leaving the text unchanged,
         * when the editable is null, either count is negative, there is no cursor or it is a
         * range, the walk breaks a surrogate pair, or no EmojiSpan overlaps. `before` true treats
         * `start` and `end` as code-point counts; false treats them as raw char offsets.
         */
        @JvmStatic
        fun deleteSpannedText(
            manager: BatchEditConnection,
            editable: Editable?,
            start: Int,
            end: Int,
            before: Boolean,
        ): Boolean {
            if (editable == null || start < 0 || end < 0) {
                return false
            }

            var selStart = Selection.getSelectionStart(editable)
            var selEnd = Selection.getSelectionEnd(editable)

            // A selection spanning characters is rejected, so only a plain cursor position is
            // handled.
            if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
                return false
            }

            // Example: in a string made of a, an emoji (two chars at indices 1 and 2), and b, with
            // the cursor at 3 and start 1, the back walk meets the low surrogate at 2, then the
            // high surrogate at 1, and ends with st 1, so the whole emoji is covered.
            if (before) {
                var temp = Math.max(start, 0)

                var st: Int
                val len = editable.length

                // Walks back over `start` code points; a broken surrogate pair yields -1.
                if (selStart >= 0 && len >= selStart && temp >= 0) {
                    // `endpoint` is 1 while a low surrogate has been seen and its matching high
                    // surrogate is still expected. `c` counts code points still to pass.
                    st = selStart
                    var c = temp
                    var endpoint = 0
                    while (c != 0) {
                        if (--st < 0) {
                            // Running off the start of the text clamps to 0, unless it happens
                            // halfway through a pair, which fails instead.
                            st = if (endpoint != 0) -1 else 0
                            break
                        }
                        val cur = editable[st]
                        if (endpoint != 0) {
                            if (Character.isHighSurrogate(cur)) {
                                --c
                                endpoint = 0
                            } else {
                                // A low surrogate not preceded by a high one is a broken pair, so
                                // the whole deletion is abandoned.
                                st = -1
                                break
                            }
                        } else if (Character.isSurrogate(cur)) {
                            // Walking backwards, a high surrogate met first has no low half after
                            // it in the walk, so it is treated as broken.
                            if (Character.isHighSurrogate(cur)) {
                                st = -1
                                break
                            }
                            endpoint = 1
                        } else {
                            --c
                        }
                    }
                } else {
                    st = -1
                }

                if (st == -1) {
                    return false
                }

                selStart = st
                temp = Math.max(end, 0)

                var en: Int
                val len2 = editable.length

                // Walks forward over `end` code points; a broken surrogate pair yields -1.
                if (selEnd >= 0 && len2 >= selEnd && temp >= 0) {
                    // The mirror of the back walk: `endpoint` is 1 after a high surrogate while
                    // its low half is pending. `en` stops at len2 when the text ends cleanly.
                    en = selEnd
                    var c = temp
                    var endpoint = 0
                    while (c != 0) {
                        if (en >= len2) {
                            // Reaching the end of the text mid-pair fails; reaching it between
                            // code points just stops early with en equal to the length.
                            if (endpoint != 0) {
                                en = -1
                            }
                            break
                        }
                        val cur = editable[en]
                        if (endpoint != 0) {
                            if (Character.isLowSurrogate(cur)) {
                                --c
                                ++en
                                endpoint = 0
                            } else {
                                en = -1
                                break
                            }
                        } else if (Character.isSurrogate(cur)) {
                            if (Character.isLowSurrogate(cur)) {
                                en = -1
                                break
                            }
                            ++en
                            endpoint = 1
                        } else {
                            --c
                            ++en
                        }
                    }
                } else {
                    en = -1
                }

                if (en == -1) {
                    return false
                }

                selEnd = en
            } else {
                // Raw offsets are clamped to the text. Example: cursor 5, start 2, end 3, length 6
                // gives the range 3 to 6.
                selStart = Math.max(selStart - start, 0)
                selEnd = Math.min(selEnd + end, editable.length)
            }

            val attrSpans = editable.getSpans(selStart, selEnd, EmojiSpan::class.java)
            // Deletion happens only when at least one EmojiSpan overlaps the chosen range; plain
            // text alone is never deleted here.
            if (attrSpans.isNullOrEmpty()) {
                return false
            }

            // Each overlapping span pulls the range out to its own bounds, so a span is never cut
            // in half. Example: range 3 to 4 with a span over 2 to 5 becomes 2 to 5.
            for (span in attrSpans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                selStart = Math.min(spanStart, selStart)
                selEnd = Math.max(spanEnd, selEnd)
            }

            // Clamps once more to the current bounds before deleting.
            val deleteStart = Math.max(selStart, 0)
            val deleteEnd = Math.min(selEnd, editable.length)
            manager.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            manager.endBatchEdit()
            return true
        }

        /**
         * Runs only when the file-based initialisation flag resource is true; otherwise it logs
         * and returns null. Every setting is read from app resources, put on an SdkConfig, and
         * passed to `initialise`. It returns the app id from that call's init config. A blank
         * workspace id or an unknown data-centre number throws ConfigurationException before
         * `initialise` runs.
         */
        @JvmStatic
        fun initAndGetAppId(application: Application): String? {

            val initializer = MoEngage.a

            val fileConfig =
                if (application.resources.getBoolean(R.bool.com_moengage_core_file_based_initialisation_enabled)) {
                    logSafely(log = InitLogMessage(initializer, 11))
                    val workspaceId =
                        application.resources.getString(R.string.com_moengage_core_workspace_id).trim()
                    // The id is trimmed first, so a value of only spaces also throws.
                    if (workspaceId.isBlank()) {
                        throw ConfigurationException("Workspace id can't be empty")
                    }

                    val configBuilder = SdkConfig(workspaceId)

                    val dataCenter =
                        application.resources.getInteger(R.integer.com_moengage_core_data_center)
                    // Only the integers 1 to 6 and 101 are accepted; any other configured value
                    // throws.
                    configBuilder.dataCenter = when (dataCenter) {
                        101 -> DataCenter.DATA_CENTER_101
                        1 -> DataCenter.DATA_CENTER_1
                        2 -> DataCenter.DATA_CENTER_2
                        3 -> DataCenter.DATA_CENTER_3
                        4 -> DataCenter.DATA_CENTER_4
                        5 -> DataCenter.DATA_CENTER_5
                        6 -> DataCenter.DATA_CENTER_6
                        else -> throw ConfigurationException("Data center not configured properly")
                    }
                    // getDrawable is called only to check that the resource exists; its result is
                    // discarded. A missing resource gives -1 instead of the id, and the same
                    // pattern is repeated for each optional drawable and the colour below.
                    val placeHolderResId = try {
                        application.resources.getDrawable(
                            R.drawable.com_moengage_cards_ui_place_holder_image,
                            null
                        )
                        R.drawable.com_moengage_cards_ui_place_holder_image
                    } catch (e: Resources.NotFoundException) {
                        -1
                    }
                    val emptyImageResId = try {
                        application.resources.getDrawable(
                            R.drawable.com_moengage_cards_ui_inbox_empty_image,
                            null
                        )
                        R.drawable.com_moengage_cards_ui_inbox_empty_image
                    } catch (e: Resources.NotFoundException) {
                        -1
                    }
                    val cardUiConfig = CardsConfig(
                        application.resources.getString(R.string.com_moengage_cards_ui_date_format)
                            .trim(),
                        placeHolderResId,
                        emptyImageResId,
                        application.resources.getBoolean(R.bool.com_moengage_cards_ui_swipe_refresh_enabled)
                    )
                    configBuilder.cardsConfig = cardUiConfig

                    val smallIconResId = try {
                        application.resources.getDrawable(
                            R.drawable.com_moengage_push_notification_small_icon,
                            null
                        )
                        R.drawable.com_moengage_push_notification_small_icon
                    } catch (e: Resources.NotFoundException) {
                        -1
                    }

                    val largeIconResId = try {
                        application.resources.getDrawable(
                            R.drawable.com_moengage_push_notification_large_icon,
                            null
                        )
                        R.drawable.com_moengage_push_notification_large_icon
                    } catch (e: Resources.NotFoundException) {
                        -1
                    }

                    // The colour resource is probed the same way, and -1 marks it as absent.
                    val colorResId = try {
                        application.resources.getColor(
                            R.color.com_moengage_push_notification_color,
                            null
                        )
                        R.color.com_moengage_push_notification_color
                    } catch (e: Resources.NotFoundException) {
                        -1
                    }
                    val pushConfig = PushNotificationConfig(
                        smallIconResId,
                        largeIconResId,
                        colorResId,
                        application.resources.getBoolean(
                            R.bool.com_moengage_push_multiple_notification_in_drawer_enabled
                        ),
                        application.resources.getBoolean(R.bool.com_moengage_push_building_back_stack_enabled),
                        application.resources.getBoolean(R.bool.com_moengage_push_large_icon_display_enabled),
                        application.resources.getBoolean(
                            R.bool.com_moengage_push_direct_posting_for_heads_up_enabled
                        )
                    )

                    val fcmConfig = FcmConfig(
                        application.resources.getBoolean(
                            R.bool.com_moengage_fcm_registration_enabled
                        )
                    )
                    val pushKitConfig = PushKitConfig(
                        application.resources.getBoolean(
                            R.bool.com_moengage_push_kit_registration_enabled
                        )
                    )

                    // The retry interval resource is an integer, widened to Long for PushConfig.
                    val pushConfig2 = PushConfig(
                        application.resources.getInteger(
                            R.integer.com_moengage_push_notification_token_retry_interval
                        ).toLong(),
                        pushConfig,
                        fcmConfig,
                        pushKitConfig
                    )
                    configBuilder.pushConfig = pushConfig2

                    val coreLoggerConfig = LogConfig(
                        application.resources.getInteger(R.integer.com_moengage_core_log_level),
                        application.resources.getBoolean(R.bool.com_moengage_core_log_enabled_for_release_build)
                    )
                    configBuilder.setLogConfig(coreLoggerConfig)

                    val isCarrierTrackingEnabled =
                        application.resources.getBoolean(R.bool.com_moengage_core_carrier_tracking_enabled)
                    val isDeviceAttributeTrackingEnabled = application.resources.getBoolean(
                        R.bool.com_moengage_core_device_attribute_tracking_enabled
                    )

                    val screenTrackingOptOutActivities = application.resources.getStringArray(
                        R.array.com_moengage_core_screen_tracking_opt_out_activities
                    ).toList()

                    val isFilterPackageLogicEnabled = application.resources.getBoolean(
                        R.bool.com_moengage_core_screen_tracking_package_filtering_enabled
                    )
                    val packageFilterConfig = PackageFilterConfig(
                        application.resources.getStringArray(
                            R.array.com_moengage_core_screen_tracking_whitelisted_packages
                        ).toSet(),
                        isFilterPackageLogicEnabled
                    )
                    val coreConfig = TrackingOptOutConfig(
                        isCarrierTrackingEnabled,
                        isDeviceAttributeTrackingEnabled,
                        screenTrackingOptOutActivities,
                        packageFilterConfig
                    )
                    configBuilder.trackingOptOutConfig = coreConfig

                    val rttConfig = RttConfig(
                        application.resources.getBoolean(
                            R.bool.com_moengage_rtt_background_sync_enabled
                        )
                    )
                    configBuilder.rttConfig = rttConfig

                    val inAppConfig = InAppConfig(
                        application.resources.getStringArray(
                            R.array.com_moengage_inapp_display_opt_out_activities
                        ).toList(),
                        application.resources.getBoolean(
                            R.bool.com_moengage_inapp_show_in_new_activity_enabled
                        )
                    )
                    configBuilder.inAppConfig = inAppConfig

                    val syncStatus =
                        application.resources.getBoolean(R.bool.com_moengage_core_periodic_data_sync_enabled)
                    val dataSyncStatus = DataSyncConfig(
                        application.resources.getInteger(
                            R.integer.com_moengage_core_periodic_data_sync_interval
                        ).toLong(),
                        syncStatus,
                        application.resources.getBoolean(R.bool.com_moengage_core_background_data_sync_enabled)
                    )
                    configBuilder.dataSyncConfig = dataSyncStatus

                    // The partner name is trimmed and lower-cased, so "Segment " matches SEGMENT.
                    // Any text other than the two known names leaves the partner null.
                    configBuilder.integrationPartner = application.resources.getString(R.string.com_moengage_core_integration_partner).trim()
                        .lowercase()
                        .let {
                            when (it) {
                                "segment" -> IntegrationPartner.SEGMENT
                                "mparticle" -> IntegrationPartner.M_PARTICLE
                                else -> null
                            }
                        }

                    val securityConfig = StorageEncryptionConfig(
                        application.resources.getBoolean(R.bool.com_moengage_core_storage_encryption_enabled)
                    )
                    configBuilder.setStorageSecurityConfig(StorageSecurityConfig(securityConfig))
                    val encryptionPublicKey = NetworkEncryptionConfig(
                        application.resources.getBoolean(R.bool.com_moengage_core_network_encryption_enabled),
                        application.resources.getString(R.string.com_moengage_core_encryption_encoded_debug_key)
                            .trim(),
                        application.resources.getString(R.string.com_moengage_core_encryption_encoded_release_key)
                            .trim()
                    )
                    val authorizationConfig = AuthorizationConfig(
                        application.resources.getBoolean(R.bool.com_moengage_core_jwt_authorization_enabled),
                        application.resources.getBoolean(R.bool.com_moengage_core_authorization_enabled_all_users)
                    )
                    val shouldCacheConnection =
                        application.resources.getBoolean(R.bool.com_moengage_core_should_cache_connection)
                    val baseConfig = BaseDomainConfig(application.resources.getString(R.string.com_moengage_core_custom_base_domain).trim())

                    val networkConfig = NetworkRequestConfig(
                        encryptionPublicKey,
                        authorizationConfig,
                        shouldCacheConnection,
                        baseConfig
                    )
                    configBuilder.networkRequestConfig = networkConfig

                    val registrationConfig = UserRegistrationConfig(
                        application.resources.getBoolean(R.bool.com_moengage_core_user_registration_enabled)
                    )

                    configBuilder.userRegistrationConfig = registrationConfig
                    // Environment matching is case-insensitive after trimming; anything but "live"
                    // or "test", an empty string included, gives DEFAULT.
                    configBuilder.environmentConfig =
                        EnvironmentConfig(
                            application.resources.getString(R.string.com_moengage_core_environment)
                                .trim()
                                .lowercase()
                                .let {
                                    when (it) {
                                        "live" -> SdkEnvironment.LIVE
                                        "test" -> SdkEnvironment.TEST
                                        else -> SdkEnvironment.DEFAULT
                                    }
                                }
                        )
                    // Marks the config as coming from resources rather than code.
                    configBuilder.initialisationSource = ConfigSource.FILE

                    configBuilder.projectConfig =
                        ProjectConfig(
                            application.resources.getString(R.string.com_moengage_core_project_id)
                                .trim()
                        )

                    initializer.initialise(configBuilder, application)
                } else {
                    logSafely(log = InitLogMessage(initializer, 0))
                    null
                }

            // The result is null when file-based initialisation is off, or when `initialise`
            // returns null or a config without an init config.
            return fileConfig?.initConfig?.appId
        }

        /**
         * First reports ACCOUNT_SUSPENDED to the instance's state handlers, then clears data if
         * the remote module status is enabled. After that it makes sure a stored user unique id is
         * also present in the identifiers map under "uid". Each stage catches Throwable and logs
         * at level 1, so a cleanup failure does not stop the uid step.
         */
        @JvmStatic
        fun ensureUidAttribute(context: Context, sdkInstance: SdkInstance) {
            StateHandlers.forInstance(sdkInstance).onStateChanged(context, SdkStatus.ACCOUNT_SUSPENDED)

            try {

                val userConfig = sdkInstance.remoteConfig()
                if (userConfig.moduleStatus.isEnabled) {
                    CleanupManager.clearData()
                }
            } catch (e: Throwable) {
                sdkInstance.logger().log(1, e, message = CoreLogMessage(19))
            }

            val controller = CoreInstances.getController(sdkInstance)

            val uidHolder = controller.uidHolder

            // The handler is stored as a Lazy and forced here. The log messages and later work use
            // the handler's own SdkInstance, not the parameter.
            val innerTrimmedConfig = (uidHolder.handler as Lazy<*>).value as UidSyncHandler
            val handlerInstance = innerTrimmedConfig.sdkInstance

            try {
                handlerInstance.logger().log(message = UidLogMessage(innerTrimmedConfig, 4))

                // The uid is added only when the remote tracking config lists "uid" among its
                // identifier keys; both other cases only log.
                if (handlerInstance.remoteConfig().trackingConfig.identifierKeys.isEmpty()) {
                    handlerInstance.logger().log(message = UidLogMessage(innerTrimmedConfig, 5))
                } else if (!handlerInstance.remoteConfig().trackingConfig.identifierKeys.contains("uid")) {
                    handlerInstance.logger().log(message = UidLogMessage(innerTrimmedConfig, 6))
                } else {
                    val userAttribute =
                        CoreInstances.getRepository(context, handlerInstance)
                    val attributeHelper = userAttribute.localRepository
                    val uid = attributeHelper.getUserUniqueId()
                    if (uid.isNullOrEmpty()) {
                        handlerInstance.logger().log(message = UidLogMessage(innerTrimmedConfig, 7))
                    } else {
                        // A null identifiers map is treated as empty, so the first stored map
                        // holds just the uid.
                        val currentAttributes = attributeHelper.getIdentifiers() ?: emptyMap()
                        // An existing "uid" entry is left untouched even if it differs from the
                        // stored unique id.
                        if (currentAttributes.containsKey("uid")) {
                            handlerInstance.logger().log(message = UidLogMessage(innerTrimmedConfig, 9))
                        } else {
                            // The new map copies every current identifier and then adds "uid", so
                            // storeIdentifiers receives the full set, not just the new key.
                            userAttribute.storeIdentifiers(
                                buildMap {
                                    putAll(currentAttributes)
                                    put("uid", uid)
                                }
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                handlerInstance.logger().log(1, e, message = UidLogMessage(innerTrimmedConfig, 10))
            }
        }

        /**
         * Fans one log call out to every registered adapter that accepts `level`. `log` and
         * `getLogArgs` run once per accepting adapter, so no message is built when none accepts
         * it. Any Throwable from an adapter or from the lambdas is dropped, which lets callers log
         * inside their own error handlers. The default level is 5 and the tag is empty.
         */
        @JvmStatic
        fun logSafely(
            level: Int = 5,
            throwable: Throwable? = null,
            getLogArgs: () -> List<Any?> = EmptyLogArgs(0),
            log: () -> String,
        ) {
            val listeners = Logger.adapterRegistry.value.adapters
            try {
                if (listeners.isNotEmpty()) {
                    listeners.forEach {
                        if (it.isLoggable(level)) {
                            it.log(
                                level,
                                "",
                                log.invoke(),
                                getLogArgs.invoke(),
                                throwable,
                            )
                        }
                    }
                }
            } catch (e2: Throwable) {
                // failures while logging are ignored
            }
        }

        /**
         * A mutable shared slot with no synchronisation; the code here only declares it.
         */
        @JvmField
        var instance: SdkBridge? = null

        /**
         * Each provider differs only in its kind, which chooses the branch taken in `zza`.
         */
        @JvmField
        val boolProvider = SdkBridge(20)
        @JvmField
        val listProvider = SdkBridge(21)
        @JvmField
        val listProviderB = SdkBridge(22)
        @JvmField
        val listProviderC = SdkBridge(23)
        @JvmField
        val listProviderD = SdkBridge(24)
        @JvmField
        val listProviderE = SdkBridge(25)

        @JvmField
        val intProvider = SdkBridge(26)

        @JvmField
        val configProvider = SdkBridge(27)

        @JvmField
        val intProviderB = SdkBridge(28)

        @JvmField
        val intProviderC = SdkBridge(29)
    }

    /**
     * True only when the bundle has a "push_from" key whose string value is exactly "moengage".
     * Any Throwable while reading the bundle is logged at level 1 and reported as false.
     */
    fun isMoEngagePush(pushPayload: Bundle): Boolean {
        return try {
            pushPayload.containsKey("push_from") && "moengage" == pushPayload.getString("push_from")
        } catch (e: Throwable) {
            logSafely(1, e, log = PushLogMessage(this, 20))
            false
        }
    }

    /**
     * Delegates straight to ModuleVersions; `getLocalVersion` below does the same for the local
     * side.
     */
    override fun getRemoteVersion(context: Context, moduleId: String, flag: Boolean): Int {
        return ModuleVersions.remoteVersion(context, moduleId, flag)
    }

    /**
     * `data` must be a Resource holding a GifDrawable, or the casts throw before the try block. A
     * read-only view of the buffer is written, so the shared buffer's position and limit are not
     * moved by the write. An IOException returns false and is logged as a warning only when the
     * tag is loggable at WARN.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val drawable = (data as Resource<*>).get() as GifDrawable
        return try {
            BufferFiles.writeToFile(drawable.a.a.a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Returns a fixed strategy whatever the options.
     */
    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 1
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleVersions.localVersion(context, moduleId)
    }

    /**
     * The fragment events, result callbacks and disk-cache methods below are deliberate no-ops.
     */
    override fun onFragmentEvent(event: p0_2) {}

    override fun clear() {}

    /**
     * Always returns null, so a lookup through this store never finds a cached file.
     */
    override fun get(key: CacheKey): File? {
        return null
    }

    override fun onResult(code: Int, result: Any?) {}

    /**
     * Discards the writer without invoking it, so nothing is written to disk.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {}

    @Throws(JSONException::class)
    override fun parseSettings(timeProvider: TimeProvider, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionSettings = if (json.has("session")) {
            // Only the session's exception-event limit is read, defaulting to 8. The second
            // SessionSettings value is always 3.
            val maxCustomExceptionEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            SessionSettings(maxCustomExceptionEvents, 3)
        } else {
            // With no session object, the lookup on an empty JSONObject simply yields the default
            // of 8.
            val maxCustomExceptionEvents = JSONObject().optInt("max_custom_exception_events", 8)
            SessionSettings(maxCustomExceptionEvents, 3)
        }
        val features = json.getJSONObject("features")
        // Report collection defaults on; ANR and build-id collection default off.
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val reportFeatures = ReportFeatures(collectReports, collectAnrs, collectBuildIds)
        // An explicit expires_at is used as given. Otherwise expiry is the cache duration from
        // now: with the default 3600 seconds, it is the current time plus 3,600,000 ms.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return Settings(expiresAt, sessionSettings, reportFeatures, uploadRate, backoffBase, backoffStepSeconds)
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Picks the value by `kind`: 20 to 28 each call their own supplier. The kinds 26 and 28 and
     * the else branch convert their result to Int. The else branch covers 29 and any kind outside
     * 20 to 28, so an unexpected kind still returns a value instead of failing.
     */
    override fun zza(): Any? {
        return when (kind) {
            20 -> zzahh.zzb()
            21 -> zzahe.zzc()
            22 -> zzags.zzp()
            23 -> zzags.zzN()
            24 -> zzags.zzK()
            25 -> zzags.zzB()
            26 -> zzags.zzau().toInt()
            27 -> zzaic.zza()
            28 -> zzags.zzu().toInt()
            else -> zzags.zzz().toInt()
        }
    }
}
