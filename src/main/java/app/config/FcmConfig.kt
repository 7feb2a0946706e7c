package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Firebase Cloud Messaging part of the push configuration.
 *
 * @property isRegistrationEnabled Whether the SDK registers the FCM token itself.
 */
@Serializable(with = FcmConfigSerializer::class)
class FcmConfig(val isRegistrationEnabled: Boolean) {

    // Used when deserializing; isRegistrationEnabled is required.
    constructor(seen: Int, isRegistrationEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, FcmConfigSerializer.descriptor)
            }
            isRegistrationEnabled
        }
    )

    override fun toString(): String = "FcmConfig(isRegistrationEnabled=$isRegistrationEnabled)"
}
