/*
 * Models the SDK's config response as a class in which every property has a default, and builds
 * instances from decoded input. The decoder goes through the internal constructor. Reference-typed
 * elements arrive as null when they were missing and fall back with ?:. Primitives, and the
 * nullable dataCenterOverride, cannot signal absence by null, so they are checked against presence
 * bits instead. For example, index 27 (allowedAddErrorCount) is seen1 bit 27, and index 38
 * (portfolioUserAttributeCacheTime) is seen2 bit 38 − 32 = 6, mask 64. Reordering or adding
 * properties means shifting these bit tests and the childSerializers slots together.
 */
package app.config3

import defaults.DEFAULT_GIF_BLACKLISTED_OEMS
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The SDK's config response, as the config sync stores it ("remote_configuration") and
 * ConfigResponseSerializer reads and writes it: module states ("allowed"/"blocked"), sync times in
 * seconds, and the blacklists. Every key may be left off; a missing one keeps its default.
 */
class ConfigResponse(
    val appState: String = "allowed",
    val inAppState: String = "allowed",
    val geofenceState: String = "allowed",
    val pelroTroState: String = "blocked",
    val rttState: String = "blocked",
    val periodicFlushState: String = "allowed",
    val remoteLoggingState: String = "blocked",
    val dataSyncRetryInterval: Long = 1800L,
    val periodicFlushTime: Long = 60L,
    val eventBatchCount: Int = 30,
    val pelroTroSyncDelay: Long = 10800L,
    val blackListedEvents: Set<String> = emptySet(),
    val flushEvents: Set<String> = emptySet(),
    val userAttributeCacheTime: Long = 43200L,
    val blockUniqueIdRegex: Set<String> = emptySet(),
    val rttSyncTime: Long = 10800L,
    val sessionInActiveDuration: Long = 1800L,
    val sourceIdentifiers: Set<String> = emptySet(),
    val logLevel: String = "no_log",
    val blackListedUserAttributes: Set<String> = emptySet(),
    val cardState: String = "blocked",
    val dalraVikState: String = "allowed",
    val whitelistedOEMs: Set<String> = emptySet(),
    val whitelistedEvents: Set<String> = emptySet(),
    val backgroundModeDataSyncInterval: Long = 43200L,
    val gzipState: String = "blocked",
    val retryAbleBatchSyncInterval: Long = 604800L,
    val allowedAddErrorCount: Int = 1000,
    val instantAppCloseSyncState: String = "blocked",
    val delayedAppCloseSyncInterval: Long = 3L,
    val userIdentifiers: Set<String> = emptySet(),
    val conditionEvaluatorState: String = "blocked",
    val crashTrackerStatus: String = "allowed",
    val crashTrackerCacheInterval: Long = 5184000L,
    val gifBlackListedOEMs: Map<String, String> = DEFAULT_GIF_BLACKLISTED_OEMS,
    val accessibilityTrackingState: String = "blocked",
    val blackListedDeviceAttributes: Set<String> = emptySet(),
    val dataCenterOverride: String? = null,
    val portfolioUserAttributeCacheTime: Long = 43200L,
    val portfolioBlacklistedUserAttribute: Set<String> = emptySet(),
) {
    /**
     * The decoder's constructor: [seen1] has one bit per element 0 to 31, [seen2] per element 32
     * to 39; an element whose bit is clear was not in the input and keeps its default.
     */
    internal constructor(
        seen1: Int, seen2: Int, appState: String?, inAppState: String?, geofenceState: String?,
        pelroTroState: String?, rttState: String?, periodicFlushState: String?, remoteLoggingState: String?,
        dataSyncRetryInterval: Long, periodicFlushTime: Long, eventBatchCount: Int, pelroTroSyncDelay: Long,
        blackListedEvents: Set<String>?, flushEvents: Set<String>?, userAttributeCacheTime: Long,
        blockUniqueIdRegex: Set<String>?, rttSyncTime: Long, sessionInActiveDuration: Long,
        sourceIdentifiers: Set<String>?, logLevel: String?, blackListedUserAttributes: Set<String>?,
        cardState: String?, dalraVikState: String?, whitelistedOEMs: Set<String>?, whitelistedEvents: Set<String>?,
        backgroundModeDataSyncInterval: Long, gzipState: String?, retryAbleBatchSyncInterval: Long,
        allowedAddErrorCount: Int, instantAppCloseSyncState: String?, delayedAppCloseSyncInterval: Long,
        userIdentifiers: Set<String>?, conditionEvaluatorState: String?, crashTrackerStatus: String?,
        crashTrackerCacheInterval: Long, gifBlackListedOEMs: Map<String, String>?, accessibilityTrackingState: String?,
        blackListedDeviceAttributes: Set<String>?, dataCenterOverride: String?, portfolioUserAttributeCacheTime: Long,
        portfolioBlacklistedUserAttribute: Set<String>?,
    ) : this(
        appState ?: DEFAULT.appState,
        inAppState ?: DEFAULT.inAppState,
        geofenceState ?: DEFAULT.geofenceState,
        pelroTroState ?: DEFAULT.pelroTroState,
        rttState ?: DEFAULT.rttState,
        periodicFlushState ?: DEFAULT.periodicFlushState,
        remoteLoggingState ?: DEFAULT.remoteLoggingState,
        if (seen1 and (1 shl 7) != 0) dataSyncRetryInterval else DEFAULT.dataSyncRetryInterval,
        if (seen1 and (1 shl 8) != 0) periodicFlushTime else DEFAULT.periodicFlushTime,
        if (seen1 and (1 shl 9) != 0) eventBatchCount else DEFAULT.eventBatchCount,
        if (seen1 and (1 shl 10) != 0) pelroTroSyncDelay else DEFAULT.pelroTroSyncDelay,
        blackListedEvents ?: DEFAULT.blackListedEvents,
        flushEvents ?: DEFAULT.flushEvents,
        if (seen1 and (1 shl 13) != 0) userAttributeCacheTime else DEFAULT.userAttributeCacheTime,
        blockUniqueIdRegex ?: DEFAULT.blockUniqueIdRegex,
        if (seen1 and (1 shl 15) != 0) rttSyncTime else DEFAULT.rttSyncTime,
        if (seen1 and (1 shl 16) != 0) sessionInActiveDuration else DEFAULT.sessionInActiveDuration,
        sourceIdentifiers ?: DEFAULT.sourceIdentifiers,
        logLevel ?: DEFAULT.logLevel,
        blackListedUserAttributes ?: DEFAULT.blackListedUserAttributes,
        cardState ?: DEFAULT.cardState,
        dalraVikState ?: DEFAULT.dalraVikState,
        whitelistedOEMs ?: DEFAULT.whitelistedOEMs,
        whitelistedEvents ?: DEFAULT.whitelistedEvents,
        if (seen1 and (1 shl 24) != 0) backgroundModeDataSyncInterval else DEFAULT.backgroundModeDataSyncInterval,
        gzipState ?: DEFAULT.gzipState,
        if (seen1 and (1 shl 26) != 0) retryAbleBatchSyncInterval else DEFAULT.retryAbleBatchSyncInterval,
        if (seen1 and (1 shl 27) != 0) allowedAddErrorCount else DEFAULT.allowedAddErrorCount,
        instantAppCloseSyncState ?: DEFAULT.instantAppCloseSyncState,
        if (seen1 and (1 shl 29) != 0) delayedAppCloseSyncInterval else DEFAULT.delayedAppCloseSyncInterval,
        userIdentifiers ?: DEFAULT.userIdentifiers,
        conditionEvaluatorState ?: DEFAULT.conditionEvaluatorState,
        crashTrackerStatus ?: DEFAULT.crashTrackerStatus,
        if (seen2 and 2 != 0) crashTrackerCacheInterval else DEFAULT.crashTrackerCacheInterval,
        gifBlackListedOEMs ?: DEFAULT.gifBlackListedOEMs,
        accessibilityTrackingState ?: DEFAULT.accessibilityTrackingState,
        blackListedDeviceAttributes ?: DEFAULT.blackListedDeviceAttributes,
        if (seen2 and 32 != 0) dataCenterOverride else DEFAULT.dataCenterOverride,
        if (seen2 and 64 != 0) portfolioUserAttributeCacheTime else DEFAULT.portfolioUserAttributeCacheTime,
        portfolioBlacklistedUserAttribute ?: DEFAULT.portfolioBlacklistedUserAttribute,
    )

    // Initialised the first time the decoder constructor reads DEFAULT or the serializer reads
    // childSerializers. Building DEFAULT runs only the primary constructor, whose defaults do not
    // touch this companion, so initialisation never re-enters it.
    companion object {
        // Built with no arguments, so each fallback in the decoder constructor always equals the
        // matching parameter default: a missing eventBatchCount becomes 30, a missing gzipState
        // "blocked", a missing dataCenterOverride null. A default therefore changes in the primary
        // constructor alone.
        private val DEFAULT = ConfigResponse()

        // The one instance is reused at every set-of-strings slot of childSerializers (indices 11,
        // 12, 14, 17, 19, 22, 23, 30, 36 and 39), so all of those elements decode with the same
        // string element serializer. A new set element takes stringSet at its own index.
        private val stringSet = SetSerializer(String.serializer())

        /** Each element's serializer, in the descriptor's order (ConfigResponseSerializer reads the collection slots). */
        internal val childSerializers: Array<KSerializer<*>> = arrayOf(
            String.serializer(), String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), String.serializer(), Long.serializer(),
            Long.serializer(), Int.serializer(), Long.serializer(), stringSet,
            stringSet, Long.serializer(), stringSet, Long.serializer(),
            Long.serializer(), stringSet, String.serializer(), stringSet,
            String.serializer(), String.serializer(), stringSet, stringSet,
            Long.serializer(), String.serializer(), Long.serializer(), Int.serializer(),
            String.serializer(), Long.serializer(), stringSet, String.serializer(),
            String.serializer(), Long.serializer(), MapSerializer(String.serializer(), String.serializer()), String.serializer(),
            stringSet, String.serializer().nullable, Long.serializer(), stringSet,
        )
    }
}
