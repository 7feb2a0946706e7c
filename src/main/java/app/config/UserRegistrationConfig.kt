package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Whether the SDK registers users itself.
 *
 * @property isRegistrationEnabled Whether user registration is on.
 */
@Serializable(with = UserRegistrationConfigSerializer::class)
class UserRegistrationConfig(val isRegistrationEnabled: Boolean) {

    // Used when deserializing; isRegistrationEnabled is required.
    constructor(seen: Int, isRegistrationEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, UserRegistrationConfigSerializer.descriptor)
            }
            isRegistrationEnabled
        },
    )

    override fun toString(): String = "UserRegistrationConfig(isRegistrationEnabled=$isRegistrationEnabled)"
}
