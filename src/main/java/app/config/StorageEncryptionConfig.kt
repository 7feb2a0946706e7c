package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Whether the SDK encrypts what it stores on the device.
 *
 * @property isEncryptionEnabled Whether storage encryption is on.
 */
@Serializable(with = StorageEncryptionConfigSerializer::class)
class StorageEncryptionConfig(val isEncryptionEnabled: Boolean) {

    // Used when deserializing; isEncryptionEnabled is required.
    constructor(seen0: Int, isEncryptionEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen0 and 1)) {
                throwMissingFieldException(seen0, 1, StorageEncryptionConfigSerializer.descriptor)
            }
            isEncryptionEnabled
        },
    )

    override fun toString(): String = "StorageEncryptionConfig(isEncryptionEnabled=$isEncryptionEnabled)"
}
