/*
 * Holds two tracking flags, a list of opted-out activity names and a screen-name tracking setting.
 * It also builds a transient set joining the listed names with DefaultOptOutActivities. The
 * primary constructor serves normal use; the mask constructor serves decoding and throws a
 * missing-field exception unless all four element bits are set. equals, hashCode and toString
 * consider only the four constructor properties, never the derived set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
internal data class TrackingOptOutConfig constructor(
    val isCarrierTrackingEnabled: Boolean, val isDeviceAttributeTrackingEnabled: Boolean, val optOutActivities: List<String>, val screenNameTrackingConfig: ScreenNameTrackingConfig
) {

    @Transient
    val optOutActivitySet = LinkedHashSet<String>()

    init {
        // Listed names are added first, then DefaultOptOutActivities; the LinkedHashSet keeps
        // insertion order and drops duplicates. For example, [A, A, B] with defaults [B, C] yields
        // A, B, C.
        optOutActivitySet.addAll(optOutActivities.toSet())
        optOutActivitySet.addAll(DefaultOptOutActivities)
    }

    // Used when deserializing; every bit of the seen mask must be set, else the missing fields are reported
    constructor(
        seen: Int,
        isCarrierTrackingEnabled: Boolean,
        isDeviceAttributeTrackingEnabled: Boolean,
        optOutActivities: List<String>?,
        screenNameTrackingConfig: ScreenNameTrackingConfig?
    ) : this(
        kotlin.run {
            // 15 covers bits 1, 2, 4 and 8, one per element in declaration order; seen 11 lacks
            // bit 4, the optOutActivities element, so it throws.
            if (15 != (seen and 15)) {
                throwMissingFieldException(seen, 15, TrackingOptOutConfig.serializer().descriptor)
            }
            isCarrierTrackingEnabled
        },
        isDeviceAttributeTrackingEnabled,
        optOutActivities!!,
        screenNameTrackingConfig!!
    )

    companion object {
        // Index 2 holds the list serializer for optOutActivities; the null entries are the element
        // positions with no serializer kept here.
        internal val typeSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
            null,
            ArrayListSerializer(StringSerializer),
            null
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TrackingOptOutConfig) {
            return false
        }
        return if (isCarrierTrackingEnabled != other.isCarrierTrackingEnabled) {
            false
        } else if (isDeviceAttributeTrackingEnabled != other.isDeviceAttributeTrackingEnabled) {
            false
        } else if (optOutActivities != other.optOutActivities) {
            false
        } else screenNameTrackingConfig == other.screenNameTrackingConfig
    }

    override fun hashCode(): Int {
        // Only the four constructor properties feed the hash, matching equals, so two instances
        // whose optOutActivitySet differs still hash alike when those properties match.
        return (((((isCarrierTrackingEnabled.hashCode() * 31) + isDeviceAttributeTrackingEnabled.hashCode()) * 31) + optOutActivities.hashCode()) * 31) + screenNameTrackingConfig.hashCode()
    }

    override fun toString(): String {
        return "TrackingOptOutConfig(isCarrierTrackingEnabled=" + isCarrierTrackingEnabled +
                ", isDeviceAttributeTrackingEnabled=" + isDeviceAttributeTrackingEnabled +
                ", optOutActivities=" + optOutActivities + ", screenNameTrackingConfig=" + screenNameTrackingConfig + ")"
    }

}
