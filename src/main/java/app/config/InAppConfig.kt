package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Configuration for presenting InApps.
 *
 * @property optOutActivities Activity class names opted out of InApps.
 * @property isShowInAppInNewActivityEnabled Whether to present InApps in new activities.
 */
@Serializable
class InAppConfig(
    val optOutActivities: List<String>,
    val isShowInAppInNewActivityEnabled: Boolean,
) {
    /**
     * Kept out of serialization, so it is rebuilt from optOutActivities on every construction and
     * never round-trips.
     */
    @Transient
    val optOutActivityNames = LinkedHashSet<String>().apply {
        // Insertion order is kept: configured names come first, then the defaults; duplicates
        // between the two collapse.
        addAll(optOutActivities.toSet())
        addAll(DefaultOptOutActivities)
    }

    /**
     * Builds the config from decoded values; bits of [seen1] mark which fields were present,
     * absent ones take their defaults.
     */
    constructor(
        seen1: Int,
        optOutActivities: List<String>?,
        isShowInAppInNewActivityEnabled: Boolean,
    ) : this(
        if ((seen1 and 1) == 0) emptyList() else optOutActivities!!,
        if ((seen1 and 2) == 0) false else isShowInAppInNewActivityEnabled,
    )

    /**
     * Compares only the two serialized fields, so two configs equal here can still differ in
     * nothing else, as optOutActivityNames is derived.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppConfig) return false
        if (optOutActivities != other.optOutActivities) return false
        return isShowInAppInNewActivityEnabled == other.isShowInAppInNewActivityEnabled
    }

    /**
     * Standard 31-multiplier combination; must stay consistent with equals over the same two
     * fields.
     */
    override fun hashCode(): Int {
        val result = optOutActivities.hashCode() * 31
        return isShowInAppInNewActivityEnabled.hashCode() + result
    }

    override fun toString(): String {
        return "InAppConfig(optOutActivities=$optOutActivities, " +
                "isShowInAppInNewActivityEnabled=$isShowInAppInNewActivityEnabled)"
    }

    companion object {
        /**
         * Index matches field order; null marks the Boolean field, which needs no element
         * serializer.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(String.serializer()), null)
    }
}
