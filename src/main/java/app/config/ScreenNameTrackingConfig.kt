@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Configuration for tracking screen names.
 *
 * @property isPackageFilteringEnabled Indicates whether filtering based on package name is enabled.
 * @property whitelistedPackages Packages that should be tracked by the SDK.
 */
@Serializable
class ScreenNameTrackingConfig(
    val isPackageFilteringEnabled: Boolean,
    val whitelistedPackages: Set<String>,
) {

    /**
     * Builds the config from decoded values; both fields are required, so a missing bit in
     * [seen1] fails with a missing field error.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen1: Int,
        isPackageFilteringEnabled: Boolean,
        whitelistedPackages: Set<String>?,
    ) : this(
        isPackageFilteringEnabled,
        kotlin.run {
            // Mask 3 means both bits set; any missing field, e.g. mask 1 with no package set,
            // fails with the field names from the descriptor.
            if (3 != (seen1 and 3)) {
                throwMissingFieldException(seen1, 3, ScreenNameTrackingConfigSerializer.descriptor)
            }
            // Safe to assert after the check above, since bit 2 set means the set was decoded.
            whitelistedPackages!!
        },
    )

    /**
     * Value equality over both fields; Set comparison ignores element order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenNameTrackingConfig) return false
        if (isPackageFilteringEnabled != other.isPackageFilteringEnabled) return false
        if (whitelistedPackages != other.whitelistedPackages) return false
        return true
    }

    /**
     * Standard 31-multiplier combination, consistent with equals.
     */
    override fun hashCode(): Int {
        val result = isPackageFilteringEnabled.hashCode() * 31
        return whitelistedPackages.hashCode() + result
    }

    override fun toString(): String {
        return "ScreenNameTrackingConfig(isPackageFilteringEnabled=$isPackageFilteringEnabled, whitelistedPackages=$whitelistedPackages)"
    }

    companion object {
        /**
         * Index 1 is the package set; index 0 is null because the Boolean needs no element
         * serializer.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, SetSerializer(String.serializer()))
    }
}
