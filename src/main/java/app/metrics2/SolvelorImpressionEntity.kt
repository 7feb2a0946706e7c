package app.metrics2

import app.serialization3.Serializer
import app.serialization3.SerializerOverride
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import internals.FieldChecks

/**
 * The id is not part of the serialized form; every element listed in the serializer descriptor
 * maps to one of the remaining properties.
 */
@SerializerOverride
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
            // Any missing element is reported through the descriptor before any !! below can run,
            // so a gap in the input surfaces as a missing-field error rather than a
            // NullPointerException.
            FieldChecks.throwMissingFields(seenFlags, 4095, SolvelorImpressionEntitySerializer.descriptor)
        } else {
            // A fully read input always gets id 0.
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
        // Slot indexes here must equal the descriptor indexes of the enum elements (9, 10, 11).
        // PUBLICATION mode allows concurrent first calls, and only one computed serializer is
        // kept.
        @JvmField
        val childSerializers: Array<Lazy<Serializer<*>>?> =
            arrayOfNulls<Lazy<Serializer<*>>?>(12).apply {
                set(9, lazy(LazyThreadSafetyMode.PUBLICATION) { getTypeSerializer<MetricEntityEnum>() })
                set(10, lazy(LazyThreadSafetyMode.PUBLICATION) { getTypeSerializer<MetricSourceEnum>() })
                set(11, lazy(LazyThreadSafetyMode.PUBLICATION) { getTypeSerializer<MetricActionEnum>() })
            }
    }
}
