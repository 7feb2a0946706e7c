package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encryption of the SDK's network payloads and the encoded keys for debug and release builds.
 *
 * @property isEncryptionEnabled Whether payloads are encrypted.
 * @property encryptionEncodedDebugKey Key used in debug builds.
 * @property encryptionEncodedReleaseKey Key used in release builds.
 */
@Serializable(with = NetworkDataSecurityConfigSerializer::class)
class NetworkDataSecurityConfig(val isEncryptionEnabled: Boolean, val encryptionEncodedDebugKey: String, val encryptionEncodedReleaseKey: String) {

    // Used when deserializing; isEncryptionEnabled and encryptionEncodedDebugKey and encryptionEncodedReleaseKey are required.
    constructor(seen1: Int, isEncryptionEnabled: Boolean, encryptionEncodedDebugKey: String?, encryptionEncodedReleaseKey: String?) : this(
        kotlin.run {
            if (7 != (seen1 and 7)) {
                throwMissingFieldException(seen1, 7, NetworkDataSecurityConfigSerializer.descriptor)
            }
            isEncryptionEnabled
        },
        encryptionEncodedDebugKey!!,
        encryptionEncodedReleaseKey!!,
    )

    override fun toString(): String = "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled, encryptionEncodedDebugKey=$encryptionEncodedDebugKey, encryptionEncodedReleaseKey=$encryptionEncodedReleaseKey)"
}
