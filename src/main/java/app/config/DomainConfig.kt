/*
 * Holds one required domain string and rebuilds it from a decoded value plus a bit mask recording
 * which elements were read. DomainConfigSerializer.deserialize calls the mask constructor, while
 * equals, hashCode and toString look only at customBaseDomain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
internal data class DomainConfig (
    val customBaseDomain: String
) {
    // Used when deserializing; reports a missing field unless customBaseDomain was decoded
    constructor(seen: Int, customBaseDomain: String?) : this(
        kotlin.run {
            // Bit 1 stands for customBaseDomain; with seen 0 the exception is thrown here, so the
            // !! below runs only once the value was actually decoded.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, DomainConfigSerializer.descriptor)
            }
            customBaseDomain!!
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DomainConfig) {
            return false
        }
        return customBaseDomain == other.customBaseDomain
    }

    override fun hashCode(): Int {
        return customBaseDomain.hashCode()
    }

    override fun toString(): String {
        return "DomainConfig(customBaseDomain=$customBaseDomain)"
    }
}
