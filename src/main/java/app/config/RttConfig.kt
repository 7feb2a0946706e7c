package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Real-time trigger settings of the SDK.
 *
 * @property isBackgroundSyncEnabled Whether campaigns are synced in the background.
 */
@Serializable(with = RttConfigSerializer::class)
class RttConfig(val isBackgroundSyncEnabled: Boolean) {

    // Used when deserializing; isBackgroundSyncEnabled is required.
    constructor(seen0: Int, isBackgroundSyncEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen0 and 1)) {
                throwMissingFieldException(seen0, 1, RttConfigSerializer.descriptor)
            }
            isBackgroundSyncEnabled
        },
    )

    override fun toString(): String = "RttConfig(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
}
