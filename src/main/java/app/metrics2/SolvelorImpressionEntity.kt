/*
 * Holds one ad impression metric record: client and ad identifiers, the app type, three metric
 * enums and a numeric id. SolvelorImpressionEntitySerializer.deserialize builds instances through
 * the secondary constructor, passing a bit mask of the elements it decoded. Both serializer
 * directions take the enum serializers from the companion's childSerializers array, looked up by
 * element index.
 */
package app.metrics2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@Serializable(with = SolvelorImpressionEntitySerializer::class)
data class SolvelorImpressionEntity(
    val id: Int,

    val clientSessionId: String,

    val clientDeviceId: String,

    val clientUserExternalId: String,

    val googleClientId: String,

    val adSource: String,

    val adType: String,

    val adExternalId: Int?,

    val adProduct: String?,

    val appType: String,

    val metricEntity: MetricEntityEnum,

    val metricSource: MetricSourceEnum,

    val metricAction: MetricActionEnum,
) {
    // Used by the serializer: all 12 serialized fields must have been read; the id is not serialized and starts at 0.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seenFlags: Int,
        clientSessionId: String?,
        clientDeviceId: String?,
        clientUserExternalId: String?,
        googleClientId: String?,
        adSource: String?,
        adType: String?,
        adExternalId: Int?,
        adProduct: String?,
        appType: String?,
        metricEntity: MetricEntityEnum?,
        metricSource: MetricSourceEnum?,
        metricAction: MetricActionEnum?,
        serializationMarker: Int,
    ) : this(
        if (4095 != (seenFlags and 0xfff)) {
            // The mask's low 12 bits map one to one to element indexes 0 to 11, with bit 1 << i
            // for index i, so 4095 means every element was seen. Example: if ad_product (index 7,
            // bit 128) was absent, seenFlags is 3967, and this call throws and names the missing
            // element from the descriptor. Once the check passes, every field read with !! has
            // been decoded.
            throwMissingFieldException(seenFlags, 4095, SolvelorImpressionEntitySerializer.descriptor)
            0 // not reached: the call above always throws
        } else {
            0
        },
        clientSessionId!!,
        clientDeviceId!!,
        clientUserExternalId!!,
        googleClientId!!,
        adSource!!,
        adType!!,
        adExternalId,
        adProduct,
        appType!!,
        metricEntity!!,
        metricSource!!,
        metricAction!!,
    )

    companion object {
        // Only slots 9, 10 and 11 are filled, matching the enum element indexes; the other slots
        // stay null and the serializer never reads them. PUBLICATION mode lets concurrent first
        // calls each build a serializer, and one result is kept.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOfNulls<Lazy<KSerializer<*>>?>(12).apply {
                set(9, lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<MetricEntityEnum>() })
                set(10, lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<MetricSourceEnum>() })
                set(11, lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<MetricActionEnum>() })
            }
    }
}
