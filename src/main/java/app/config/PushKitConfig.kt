package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Huawei Push Kit part of the push configuration.
 *
 * @property isRegistrationEnabled Whether the SDK registers the Push Kit token itself.
 */
@Serializable(with = PushKitConfigSerializer::class)
class PushKitConfig(val isRegistrationEnabled: Boolean) {

    // Used when deserializing; isRegistrationEnabled is required.
    constructor(seen: Int, isRegistrationEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, PushKitConfigSerializer.descriptor)
            }
            isRegistrationEnabled
        }
    )

    override fun toString(): String = "PushKitConfig(isRegistrationEnabled=$isRegistrationEnabled)"
}
