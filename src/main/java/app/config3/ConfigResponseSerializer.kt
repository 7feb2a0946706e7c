/*
 * Converts ConfigResponse to and from a keyed structure of 40 optional elements using
 * kotlinx.serialization. The descriptor fixes each element's short key and index, and
 * childSerializers, serialize and deserialize all rely on that same index numbering and on the
 * shared ConfigResponse.childSerializers array for the collection-valued elements. serialize reads
 * every property, opens the structure and writes an element only when the format wants defaults or
 * the value differs from the default literal written beside it. deserialize reads elements in
 * whatever order the format returns them, records each index it saw as a bit in two Int masks, and
 * passes both masks with the values to ConfigResponse's constructor. Adding, removing or
 * reordering a key means changing all four places in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config3

import defaults.DEFAULT_GIF_BLACKLISTED_OEMS
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are marked as
 * internal kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class)
internal object ConfigResponseSerializer: GeneratedSerializer<ConfigResponse> {
    /**
     * The order of addElement calls defines the element indices, so "a_s" is index 0 (appState)
     * and "p_b_ua" is index 39 (portfolioBlacklistedUserAttribute). Inserting a key in the middle
     * would shift every later index and break the index-based branches below. The first argument
     * is the serial name and does not have to match this Kotlin package, and 40 is the element
     * count the descriptor is sized for.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.config.ConfigResponse", this, 40).apply {
        // The true flag marks the element optional, which lets a format omit the key when writing
        // and accept its absence when reading; every key here is added the same way.
        addElement("a_s", true)
        addElement("i_s", true)
        addElement("g_s", true)
        addElement("in_s", true)
        addElement("d_t", true)
        addElement("p_f_s", true)
        addElement("s_log", true)
        addElement("d_s_r_i", true)
        addElement("p_f_t", true)
        addElement("e_b_c", true)
        addElement("m_s_t", true)
        addElement("b_e", true)
        addElement("f_e", true)
        addElement("u_a_c_t", true)
        addElement("b_uid_r", true)
        addElement("dt_s_t", true)
        addElement("s_i_d", true)
        addElement("src_ext", true)
        addElement("log_level", true)
        addElement("b_ua", true)
        addElement("c_s", true)
        addElement("in_st_s", true)
        addElement("pt_w_o", true)
        addElement("w_e", true)
        addElement("b_m_d_s_i", true)
        addElement("gzip", true)
        addElement("r_c_s_i", true)
        addElement("r_a_b_m_r_c", true)
        addElement("a_c_i_s", true)
        addElement("a_c_d_s_i", true)
        addElement("u_i_s", true)
        addElement("ce_kmm", true)
        addElement("cr_trk", true)
        addElement("cr_c_t", true)
        addElement("pg_b_o", true)
        addElement("ac_s", true)
        addElement("b_da", true)
        addElement("dc", true)
        addElement("p_u_a_c_t", true)
        addElement("p_b_ua", true)
    }

    /**
     * ConfigResponse has no generic parameters, so there are no type-argument serializers to
     * report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Returns one serializer per element in descriptor index order, so entry i must describe the
     * same value type that serialize writes and deserialize reads at index i. Scalars use the
     * built-in String, Long and Int serializers, while collection elements (indices 11, 12, 14,
     * 17, 19, 22, 23, 30, 34, 36 and 39) take the matching slot of
     * ConfigResponse.childSerializers. Index 37 is the nullable String, matching the nullable
     * encode and decode calls used for dataCenterOverride.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Taking the same array that serialize and deserialize index keeps the collection
        // serializers identical across schema description, encoding and decoding.
        val serializers: Array<KSerializer<*>> = ConfigResponse.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            Long.serializer(),
            Int.serializer(),
            Long.serializer(),
            serializers[11],
            serializers[12],
            Long.serializer(),
            serializers[14],
            Long.serializer(),
            Long.serializer(),
            serializers[17],
            String.serializer(),
            serializers[19],
            String.serializer(),
            String.serializer(),
            serializers[22],
            serializers[23],
            Long.serializer(),
            String.serializer(),
            Long.serializer(),
            Int.serializer(),
            String.serializer(),
            Long.serializer(),
            serializers[30],
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            serializers[34],
            String.serializer(),
            serializers[36],
            String.serializer().nullable,
            Long.serializer(),
            serializers[39]
        )
    }

    /**
     * For each index 0 to 39 it evaluates the same two-part test: write when
     * shouldEncodeElementDefault says the format wants defaults, or when the value differs from
     * the literal default. With a format that skips defaults, a value whose eventBatchCount is 30
     * and logLevel is "debug", with everything else at its defaults, produces a structure holding
     * only "log_level". With a format that encodes defaults, all 40 elements are written in index
     * order.
     */
    override fun serialize(encoder: Encoder, value: ConfigResponse) {
        // Every property is read into a local first, so each branch below works on these locals
        // and reads the value only once.
        val appState = value.appState
        val inAppState = value.inAppState
        val geofenceState = value.geofenceState
        val pelroTroState = value.pelroTroState
        val rttState = value.rttState
        val periodicFlushState = value.periodicFlushState
        val remoteLoggingState = value.remoteLoggingState
        val dataSyncRetryInterval = value.dataSyncRetryInterval
        val periodicFlushTime = value.periodicFlushTime
        val eventBatchCount = value.eventBatchCount
        val pelroTroSyncDelay = value.pelroTroSyncDelay
        val blackListedEvents = value.blackListedEvents
        val flushEvents = value.flushEvents
        val userAttributeCacheTime = value.userAttributeCacheTime
        val blockUniqueIdRegex = value.blockUniqueIdRegex
        val rttSyncTime = value.rttSyncTime
        val sessionInActiveDuration = value.sessionInActiveDuration
        val sourceIdentifiers = value.sourceIdentifiers
        val logLevel = value.logLevel
        val blackListedUserAttributes = value.blackListedUserAttributes
        val cardState = value.cardState
        val dalraVikState = value.dalraVikState
        val whitelistedOEMs = value.whitelistedOEMs
        val whitelistedEvents = value.whitelistedEvents
        val backgroundModeDataSyncInterval = value.backgroundModeDataSyncInterval
        val gzipState = value.gzipState
        val retryAbleBatchSyncInterval = value.retryAbleBatchSyncInterval
        val allowedAddErrorCount = value.allowedAddErrorCount
        val instantAppCloseSyncState = value.instantAppCloseSyncState
        val delayedAppCloseSyncInterval = value.delayedAppCloseSyncInterval
        val userIdentifiers = value.userIdentifiers
        val conditionEvaluatorState = value.conditionEvaluatorState
        val crashTrackerStatus = value.crashTrackerStatus
        val crashTrackerCacheInterval = value.crashTrackerCacheInterval
        val gifBlackListedOEMs = value.gifBlackListedOEMs
        val accessibilityTrackingState = value.accessibilityTrackingState
        val blackListedDeviceAttributes = value.blackListedDeviceAttributes
        val dataCenterOverride = value.dataCenterOverride
        val portfolioUserAttributeCacheTime = value.portfolioUserAttributeCacheTime
        val portfolioBlacklistedUserAttribute = value.portfolioBlacklistedUserAttribute
        // The same descriptor instance has to go to beginStructure, every element call and
        // endStructure, because formats use it to look up element names by index.
        val serialDescriptor = descriptor
        // beginStructure opens the object and must be matched by the endStructure call after the
        // last element; skipping that call can leave the output unterminated in formats such as
        // JSON.
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializers: Array<KSerializer<*>> = ConfigResponse.childSerializers
        // An element is written only when the format asks for defaults or the value differs from its default
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || appState != "allowed") {
            compositeEncoder.encodeStringElement(serialDescriptor, 0, appState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || inAppState != "allowed") {
            compositeEncoder.encodeStringElement(serialDescriptor, 1, inAppState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || geofenceState != "allowed") {
            compositeEncoder.encodeStringElement(serialDescriptor, 2, geofenceState)
        }
        // Defaults differ per state element: index 3 defaults to "blocked", so an "allowed" value
        // is written here, whereas at index 0 "allowed" is the default and is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || pelroTroState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 3, pelroTroState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || rttState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 4, rttState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || periodicFlushState != "allowed") {
            compositeEncoder.encodeStringElement(serialDescriptor, 5, periodicFlushState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || remoteLoggingState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 6, remoteLoggingState)
        }
        // Each literal default here has to equal the default of the matching ConfigResponse
        // property. If the two drift, a value equal to this literal is omitted and, when read
        // back, comes out as whatever the class default is.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || dataSyncRetryInterval != 1800L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 7, dataSyncRetryInterval)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || periodicFlushTime != 60L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 8, periodicFlushTime)
        }
        // Int elements compare against Int literals, so eventBatchCount of 30 is skipped while 31
        // is written through encodeIntElement.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || eventBatchCount != 30) {
            compositeEncoder.encodeIntElement(serialDescriptor, 9, eventBatchCount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || pelroTroSyncDelay != 10800L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 10, pelroTroSyncDelay)
        }
        // Set comparison is by contents, so any empty set counts as the default and is skipped,
        // whatever its concrete class; a set with one event name is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || blackListedEvents != emptySet<String>()) {
            // The cast to KSerializer<Any?> is needed because the array holds KSerializer<*>,
            // which cannot take a value argument; the entry at index 11 must really handle a
            // Set<String> or encoding fails at runtime.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 11, serializers[11] as KSerializer<Any?>, blackListedEvents)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || flushEvents != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 12, serializers[12] as KSerializer<Any?>, flushEvents)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || userAttributeCacheTime != 43200L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 13, userAttributeCacheTime)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || blockUniqueIdRegex != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 14, serializers[14] as KSerializer<Any?>, blockUniqueIdRegex)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || rttSyncTime != 10800L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 15, rttSyncTime)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 16) || sessionInActiveDuration != 1800L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 16, sessionInActiveDuration)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 17) || sourceIdentifiers != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 17, serializers[17] as KSerializer<Any?>, sourceIdentifiers)
        }
        // logLevel's default literal is "no_log", so any other level string, including an empty
        // one, is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 18) || logLevel != "no_log") {
            compositeEncoder.encodeStringElement(serialDescriptor, 18, logLevel)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 19) || blackListedUserAttributes != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 19, serializers[19] as KSerializer<Any?>, blackListedUserAttributes)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 20) || cardState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 20, cardState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 21) || dalraVikState != "allowed") {
            compositeEncoder.encodeStringElement(serialDescriptor, 21, dalraVikState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 22) || whitelistedOEMs != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 22, serializers[22] as KSerializer<Any?>, whitelistedOEMs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 23) || whitelistedEvents != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 23, serializers[23] as KSerializer<Any?>, whitelistedEvents)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 24) || backgroundModeDataSyncInterval != 43200L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 24, backgroundModeDataSyncInterval)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 25) || gzipState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 25, gzipState)
        }
        // Long defaults vary widely between elements, from 3L at index 29 to 5184000L at index 33,
        // and each must be kept aligned with its own property.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 26) || retryAbleBatchSyncInterval != 604800L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 26, retryAbleBatchSyncInterval)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 27) || allowedAddErrorCount != 1000) {
            compositeEncoder.encodeIntElement(serialDescriptor, 27, allowedAddErrorCount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 28) || instantAppCloseSyncState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 28, instantAppCloseSyncState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 29) || delayedAppCloseSyncInterval != 3L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 29, delayedAppCloseSyncInterval)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 30) || userIdentifiers != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 30, serializers[30] as KSerializer<Any?>, userIdentifiers)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 31) || conditionEvaluatorState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 31, conditionEvaluatorState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 32) || crashTrackerStatus != "allowed") {
            compositeEncoder.encodeStringElement(serialDescriptor, 32, crashTrackerStatus)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 33) || crashTrackerCacheInterval != 5184000L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 33, crashTrackerCacheInterval)
        }
        // The default here is the shared DEFAULT_GIF_BLACKLISTED_OEMS map, not an empty
        // collection; maps compare by entries, so a map with the same key-value pairs is treated
        // as the default and skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 34) || gifBlackListedOEMs != DEFAULT_GIF_BLACKLISTED_OEMS) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 34, serializers[34] as KSerializer<Any?>, gifBlackListedOEMs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 35) || accessibilityTrackingState != "blocked") {
            compositeEncoder.encodeStringElement(serialDescriptor, 35, accessibilityTrackingState)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 36) || blackListedDeviceAttributes != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 36, serializers[36] as KSerializer<Any?>, blackListedDeviceAttributes)
        }
        // Null is the default for this element, so any non-null string is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 37) || dataCenterOverride != null) {
            // The nullable variant is needed because, when the format asks for defaults, a null
            // dataCenterOverride reaches this call and is written as an explicit null.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 37, String.serializer(), dataCenterOverride)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 38) || portfolioUserAttributeCacheTime != 43200L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 38, portfolioUserAttributeCacheTime)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 39) || portfolioBlacklistedUserAttribute != emptySet<String>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 39, serializers[39] as KSerializer<Any?>, portfolioBlacklistedUserAttribute)
        }
        // Closes the structure opened by beginStructure; it runs after all 40 checks so that
        // skipped elements still leave a complete object.
        compositeEncoder.endStructure(serialDescriptor)
    }

    /**
     * Loops on decodeElementIndex until it returns -1 and dispatches each index to the decode call
     * matching childSerializers. Keys may arrive in any order and may be absent; only the elements
     * actually read set their bit. Any index outside 0 to 39 ends decoding with
     * UnknownFieldException. When the loop finishes, the structure is closed and all collected
     * values and masks go positionally to the ConfigResponse constructor.
     */
    override fun deserialize(decoder: Decoder): ConfigResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // Same array used by childSerializers and serialize, so each index decodes with the
        // serializer the encoder used.
        val serializer: Array<KSerializer<*>> = ConfigResponse.childSerializers
        val internalSerializers = serializer
        // Indices 0 to 31 are tracked in bitMask1, with index n as bit n, and indices 32 to 39 in
        // bitMask0, with index n as bit n minus 32, because one Int holds only 32 bits. For
        // example, reading index 5 sets 32 (1 shl 5) in bitMask1, and reading index 33 sets 2 (1
        // shl 1) in bitMask0.
        var bitMask0 = 0
        // Numeric locals start at 0 only as placeholders; a zero here means nothing unless the
        // element's bit is set.
        var dataSyncRetryInterval = 0L
        var periodicFlushTime = 0L
        var eventBatchCount = 0
        var pelroTroSyncInterval = 0L
        var userAttributeExpiryTime = 0L
        var rttSyncTime = 0L
        var inActiveSessionTime = 0L
        var backgroundModeDataSyncInterval = 0L
        var retryAbleBatchCountSyncInterval = 0L
        var allowedAddErrorCount = 0
        var delayedAppCloseSyncInterval = 0L
        var crashTrackerCacheInterval = 0L
        var portfolioUserAttributeCacheTime = 0L
        // Reference-typed locals stay null until their element is read, so a null alongside an
        // unset bit means the key was absent.
        var appState: String? = null
        var inAppState: String? = null
        var geofenceState: String? = null
        var pelroTroState: String? = null
        var rttState: String? = null
        var periodicFlushState: String? = null
        var remoteLogsState: String? = null
        var blackListedEvents: Set<String>? = null
        var flushEvents: Set<String>? = null
        var blockUniqueIdRegex: Set<String>? = null
        var sourceIdentifiers: Set<String>? = null
        var logLevel: String? = null
        var blackListedUserAttributes: Set<String>? = null
        var cardState: String? = null
        var dalraVikState: String? = null
        var whitelistedOEMs: Set<String>? = null
        var whitelistedEvents: Set<String>? = null
        var gzipState: String? = null
        var instantAppCloseSyncState: String? = null
        var userIdentifiers: Set<String>? = null
        var conditionEvaluatorState: String? = null
        var crashTrackerStatus: String? = null
        var gifBlackListedOEMs: Map<String, String>? = null
        var accessibilityTrackingState: String? = null
        var blackListedDeviceAttributes: Set<String>? = null
        var dataCenterOverride: String? = null
        var portfolioBlacklistedUserAttribute: Set<String>? = null
        var bitMask1 = 0
        // Acts as the loop flag: 1 keeps reading, and 0 is set when the decoder reports the end of
        // the structure.
        var index = 1
        while (index != 0) {
            // decodeElementIndex returns the next element's descriptor index, or -1
            // (CompositeDecoder.DECODE_DONE) when no elements remain.
            when (val elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                -1 -> index = 0
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, and the
                    // bit is simply set again.
                    appState = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    bitMask1 = bitMask1 or 1
                }
                1 -> {
                    inAppState = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    bitMask1 = bitMask1 or 2
                }
                2 -> {
                    geofenceState = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    bitMask1 = bitMask1 or 4
                }
                3 -> {
                    pelroTroState = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                    bitMask1 = bitMask1 or 8
                }
                4 -> {
                    rttState = compositeDecoder.decodeStringElement(serialDescriptor, 4)
                    bitMask1 = bitMask1 or 16
                }
                5 -> {
                    periodicFlushState = compositeDecoder.decodeStringElement(serialDescriptor, 5)
                    bitMask1 = bitMask1 or 32
                }
                6 -> {
                    remoteLogsState = compositeDecoder.decodeStringElement(serialDescriptor, 6)
                    bitMask1 = bitMask1 or 64
                }
                7 -> {
                    dataSyncRetryInterval = compositeDecoder.decodeLongElement(serialDescriptor, 7)
                    bitMask1 = bitMask1 or 128
                }
                8 -> {
                    periodicFlushTime = compositeDecoder.decodeLongElement(serialDescriptor, 8)
                    bitMask1 = bitMask1 or 256
                }
                9 -> {
                    eventBatchCount = compositeDecoder.decodeIntElement(serialDescriptor, 9)
                    bitMask1 = bitMask1 or 512
                }
                10 -> {
                    pelroTroSyncInterval = compositeDecoder.decodeLongElement(serialDescriptor, 10)
                    bitMask1 = bitMask1 or 1024
                }
                11 -> {
                    // The current value is passed as the previous value, which lets a format merge
                    // a repeated key into what was already read. The result is cast unchecked to
                    // Set<String>, so it depends on the entry at index 11 producing a set.
                    blackListedEvents = compositeDecoder.decodeSerializableElement(serialDescriptor, 11, internalSerializers[11], blackListedEvents) as Set<String>
                    bitMask1 = bitMask1 or 2048
                }
                12 -> {
                    flushEvents = compositeDecoder.decodeSerializableElement(serialDescriptor, 12, internalSerializers[12], flushEvents) as Set<String>
                    bitMask1 = bitMask1 or 4096
                }
                13 -> {
                    userAttributeExpiryTime = compositeDecoder.decodeLongElement(serialDescriptor, 13)
                    bitMask1 = bitMask1 or 8192
                }
                14 -> {
                    blockUniqueIdRegex = compositeDecoder.decodeSerializableElement(serialDescriptor, 14, internalSerializers[14], blockUniqueIdRegex) as Set<String>
                    bitMask1 = bitMask1 or 16384
                }
                15 -> {
                    rttSyncTime = compositeDecoder.decodeLongElement(serialDescriptor, 15)
                    bitMask1 = bitMask1 or 32768
                }
                16 -> {
                    inActiveSessionTime = compositeDecoder.decodeLongElement(serialDescriptor, 16)
                    bitMask1 = bitMask1 or 65536
                }
                17 -> {
                    sourceIdentifiers = compositeDecoder.decodeSerializableElement(serialDescriptor, 17, internalSerializers[17], sourceIdentifiers) as Set<String>
                    bitMask1 = bitMask1 or 131072
                }
                18 -> {
                    logLevel = compositeDecoder.decodeStringElement(serialDescriptor, 18)
                    bitMask1 = bitMask1 or 262144
                }
                19 -> {
                    blackListedUserAttributes = compositeDecoder.decodeSerializableElement(serialDescriptor, 19, internalSerializers[19], blackListedUserAttributes) as Set<String>
                    bitMask1 = bitMask1 or 524288
                }
                20 -> {
                    cardState = compositeDecoder.decodeStringElement(serialDescriptor, 20)
                    bitMask1 = bitMask1 or 1048576
                }
                21 -> {
                    dalraVikState = compositeDecoder.decodeStringElement(serialDescriptor, 21)
                    bitMask1 = bitMask1 or 2097152
                }
                22 -> {
                    whitelistedOEMs = compositeDecoder.decodeSerializableElement(serialDescriptor, 22, internalSerializers[22], whitelistedOEMs) as Set<String>
                    bitMask1 = bitMask1 or 4194304
                }
                23 -> {
                    whitelistedEvents = compositeDecoder.decodeSerializableElement(serialDescriptor, 23, internalSerializers[23], whitelistedEvents) as Set<String>
                    bitMask1 = bitMask1 or 8388608
                }
                24 -> {
                    backgroundModeDataSyncInterval = compositeDecoder.decodeLongElement(serialDescriptor, 24)
                    bitMask1 = bitMask1 or 16777216
                }
                25 -> {
                    gzipState = compositeDecoder.decodeStringElement(serialDescriptor, 25)
                    bitMask1 = bitMask1 or 33554432
                }
                26 -> {
                    retryAbleBatchCountSyncInterval = compositeDecoder.decodeLongElement(serialDescriptor, 26)
                    bitMask1 = bitMask1 or 67108864
                }
                27 -> {
                    allowedAddErrorCount = compositeDecoder.decodeIntElement(serialDescriptor, 27)
                    bitMask1 = bitMask1 or 134217728
                }
                28 -> {
                    instantAppCloseSyncState = compositeDecoder.decodeStringElement(serialDescriptor, 28)
                    bitMask1 = bitMask1 or 268435456
                }
                29 -> {
                    delayedAppCloseSyncInterval = compositeDecoder.decodeLongElement(serialDescriptor, 29)
                    bitMask1 = bitMask1 or 536870912
                }
                30 -> {
                    userIdentifiers = compositeDecoder.decodeSerializableElement(serialDescriptor, 30, internalSerializers[30], userIdentifiers) as Set<String>
                    bitMask1 = bitMask1 or 1073741824
                }
                31 -> {
                    conditionEvaluatorState = compositeDecoder.decodeStringElement(serialDescriptor, 31)
                    // Index 31 is the sign bit of an Int, so 1 shl 31 appears as -2147483648; this
                    // is the last index that fits in bitMask1.
                    bitMask1 = bitMask1 or -2147483648
                }
                32 -> {
                    crashTrackerStatus = compositeDecoder.decodeStringElement(serialDescriptor, 32)
                    // Index 32 starts the second mask at bit 0, value 1, i.e. 1 shl (32 - 32).
                    bitMask0 = bitMask0 or 1
                }
                33 -> {
                    crashTrackerCacheInterval = compositeDecoder.decodeLongElement(serialDescriptor, 33)
                    bitMask0 = bitMask0 or 2
                }
                34 -> {
                    // Element 34 is the only map-typed element; it decodes to Map<String, String>,
                    // matching the type of DEFAULT_GIF_BLACKLISTED_OEMS used as its encoding
                    // default.
                    gifBlackListedOEMs = compositeDecoder.decodeSerializableElement(serialDescriptor, 34, internalSerializers[34], gifBlackListedOEMs) as Map<String, String>
                    bitMask0 = bitMask0 or 4
                }
                35 -> {
                    accessibilityTrackingState = compositeDecoder.decodeStringElement(serialDescriptor, 35)
                    bitMask0 = bitMask0 or 8
                }
                36 -> {
                    blackListedDeviceAttributes = compositeDecoder.decodeSerializableElement(serialDescriptor, 36, internalSerializers[36], blackListedDeviceAttributes) as Set<String>
                    bitMask0 = bitMask0 or 16
                }
                37 -> {
                    // An explicit null in the input still sets bit 5 (value 32) of bitMask0, so a
                    // null that was present can be told apart from a missing key by the mask
                    // rather than by the value.
                    dataCenterOverride = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 37, String.serializer(), dataCenterOverride) as String?
                    bitMask0 = bitMask0 or 32
                }
                38 -> {
                    // Index 38 sets bit 6 (value 64) of bitMask0; the last element, 39, sets bit
                    // 7, so the used part of bitMask0 never exceeds 255.
                    portfolioUserAttributeCacheTime = compositeDecoder.decodeLongElement(serialDescriptor, 38)
                    bitMask0 = bitMask0 or 64
                }
                39 -> {
                    portfolioBlacklistedUserAttribute = compositeDecoder.decodeSerializableElement(serialDescriptor, 39, internalSerializers[39], portfolioBlacklistedUserAttribute) as Set<String>
                    bitMask0 = bitMask0 or 128
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed before the object is built, so the format can finish consuming
        // the input before ConfigResponse's constructor runs.
        compositeDecoder.endStructure(serialDescriptor)
        // Arguments are positional: bitMask1, then bitMask0, then the 40 values in descriptor
        // index order, and this order has to match the constructor exactly. Some locals here have
        // names that differ from the properties read in serialize, for example
        // pelroTroSyncInterval against pelroTroSyncDelay, so alignment rests on position, not on
        // names.
        return ConfigResponse(bitMask1, bitMask0, appState, inAppState, geofenceState, pelroTroState, rttState, periodicFlushState, remoteLogsState, dataSyncRetryInterval, periodicFlushTime, eventBatchCount, pelroTroSyncInterval, blackListedEvents, flushEvents, userAttributeExpiryTime, blockUniqueIdRegex, rttSyncTime, inActiveSessionTime, sourceIdentifiers, logLevel, blackListedUserAttributes, cardState, dalraVikState, whitelistedOEMs, whitelistedEvents, backgroundModeDataSyncInterval, gzipState, retryAbleBatchCountSyncInterval, allowedAddErrorCount, instantAppCloseSyncState, delayedAppCloseSyncInterval, userIdentifiers, conditionEvaluatorState, crashTrackerStatus, crashTrackerCacheInterval, gifBlackListedOEMs, accessibilityTrackingState, blackListedDeviceAttributes, dataCenterOverride, portfolioUserAttributeCacheTime, portfolioBlacklistedUserAttribute)
    }
}
