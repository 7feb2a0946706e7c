package app.config

import kotlinx.serialization.Serializable

/**
 * Logging configuration of the SDK.
 *
 * @property level Log level; 3 when not given.
 * @property isEnabledForReleaseBuild Whether logs are printed in release builds as well.
 */
@Serializable(with = LogConfigSerializer::class)
class LogConfig(
    val level: Int = 3,
    val isEnabledForReleaseBuild: Boolean = false,
) {
    /**
     * Builds the config from decoded values; bits of [seen1] mark which fields were present,
     * absent ones take their defaults.
     */
    constructor(seen1: Int, level: Int, isEnabledForReleaseBuild: Boolean) : this(
        if ((seen1 and 1) == 0) 3 else level,
        if ((seen1 and 2) == 0) false else isEnabledForReleaseBuild,
    )

    override fun toString(): String =
        "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
}
