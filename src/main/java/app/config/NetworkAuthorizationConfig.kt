package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * JWT authorization of the SDK's network calls.
 *
 * @property isJwtEnabled Whether calls carry a JWT.
 * @property shouldEnableForAllUsers Whether JWT applies to every user, not only identified ones.
 */
@Serializable(with = NetworkAuthorizationConfigSerializer::class)
class NetworkAuthorizationConfig(val isJwtEnabled: Boolean, val shouldEnableForAllUsers: Boolean = false) {

    // Used when deserializing; isJwtEnabled is required.
    constructor(seen1: Int, isJwtEnabled: Boolean, shouldEnableForAllUsers: Boolean) : this(
        kotlin.run {
            if (1 != (seen1 and 1)) {
                throwMissingFieldException(seen1, 1, NetworkAuthorizationConfigSerializer.descriptor)
            }
            isJwtEnabled
        },
        if ((seen1 and 2) == 0) false else shouldEnableForAllUsers,
    )

    override fun toString(): String = "NetworkAuthorizationConfig(isJwtEnabled=$isJwtEnabled, shouldEnableForAllUsers=$shouldEnableForAllUsers)"
}
