/*
 * Converts SolvelorImpressionEntity to and from any kotlinx.serialization format as twelve
 * snake_case elements. The descriptor, childSerializers, serialize and deserialize all use the
 * same element indexes. serialize writes all twelve elements in index order and passes the two
 * nullable ones even when they are null. deserialize accepts elements in whatever order the
 * decoder reports them, records each in a bit mask, and hands the values and mask to the entity's
 * secondary constructor, which rejects incomplete input. The three enum serializers come from the
 * entity's companion array, so its slot numbers must stay equal to the element indexes here. The
 * file-level suppression lets the code reference library declarations that are otherwise not
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.metrics2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Hand-maintained serializer for SolvelorImpressionEntity: twelve elements in a fixed index order,
 * with the entity id never written or read.
 */
object SolvelorImpressionEntitySerializer : GeneratedSerializer<SolvelorImpressionEntity> {
    /**
     * Every element is added with isOptional false, so all twelve count as required, including the
     * nullable ad_external_id and ad_product. The addElement order fixes the indexes 0 to 11 used
     * below, so inserting or reordering an element means changing every index and mask bit in this
     * file.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.database.entity.solvelor.SolvelorImpressionEntity", this, 12).apply {
            addElement("client_session_id", false)
            addElement("client_device_id", false)
            addElement("client_user_external_id", false)
            addElement("google_client_id", false)
            addElement("ad_source", false)
            addElement("ad_type", false)
            addElement("ad_external_id", false)
            addElement("ad_product", false)
            addElement("app_type", false)
            addElement("metric_entity", false)
            addElement("metric_source", false)
            addElement("metric_action", false)
        }

    /**
     * Entry i describes element i, and slots 6 and 7 are wrapped with nullable to match the Int?
     * and String? properties. The !! on slots 9 to 11 relies on the companion having filled
     * exactly those entries.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<Lazy<KSerializer<*>>?> = SolvelorImpressionEntity.childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            serializers[9]!!.value,
            serializers[10]!!.value,
            serializers[11]!!.value,
        )
    }

    override fun serialize(encoder: Encoder, value: SolvelorImpressionEntity) {
        val desc = descriptor
        // beginStructure and endStructure bracket the element writes; the id is never passed to
        // the encoder, so it does not survive a round trip and comes back as 0.
        val composite: CompositeEncoder = encoder.beginStructure(desc)
        val serializers: Array<Lazy<KSerializer<*>>?> = SolvelorImpressionEntity.childSerializers
        composite.encodeStringElement(desc, 0, value.clientSessionId)
        composite.encodeStringElement(desc, 1, value.clientDeviceId)
        composite.encodeStringElement(desc, 2, value.clientUserExternalId)
        composite.encodeStringElement(desc, 3, value.googleClientId)
        composite.encodeStringElement(desc, 4, value.adSource)
        composite.encodeStringElement(desc, 5, value.adType)
        // Nullable elements go through encodeNullableSerializableElement with the non-null
        // serializer, which hands a null to the encoder rather than skipping the element.
        composite.encodeNullableSerializableElement(desc, 6, IntSerializer, value.adExternalId)
        composite.encodeNullableSerializableElement(desc, 7, StringSerializer, value.adProduct)
        composite.encodeStringElement(desc, 8, value.appType)
        // The companion holds untyped lazy serializers, so each one is cast, unchecked, to the
        // enum's serializer type before use.
        composite.encodeSerializableElement(
            desc, 9, serializers[9]!!.value as KSerializer<MetricEntityEnum>, value.metricEntity
        )
        composite.encodeSerializableElement(
            desc, 10, serializers[10]!!.value as KSerializer<MetricSourceEnum>, value.metricSource
        )
        composite.encodeSerializableElement(
            desc, 11, serializers[11]!!.value as KSerializer<MetricActionEnum>, value.metricAction
        )
        composite.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SolvelorImpressionEntity {
        val desc = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        val serializers: Array<Lazy<KSerializer<*>>?> = SolvelorImpressionEntity.childSerializers
        var clientSessionId: String? = null
        var clientDeviceId: String? = null
        var clientUserExternalId: String? = null
        var googleClientId: String? = null
        var adSource: String? = null
        var adType: String? = null
        var adExternalId: Int? = null
        var adProduct: String? = null
        var appType: String? = null
        var metricEntity: MetricEntityEnum? = null
        var metricSource: MetricSourceEnum? = null
        var metricAction: MetricActionEnum? = null
        // Bit 1 << i is set once element i is read. A repeated element sets the same bit again,
        // and its later value replaces the earlier one.
        var flagMask = 0
        var decoding = true
        while (decoding) {
            // Indexes arrive in the order the decoder finds them, not necessarily 0 to 11; -1
            // means no elements remain, and any index outside -1 and 0 to 11 ends decoding with
            // UnknownFieldException.
            val idx: Int = composite.decodeElementIndex(desc)
            when (idx) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    clientSessionId = composite.decodeStringElement(desc, 0)
                    flagMask = flagMask.or(1)
                }

                1 -> {
                    clientDeviceId = composite.decodeStringElement(desc, 1)
                    flagMask = flagMask.or(2)
                }

                2 -> {
                    clientUserExternalId = composite.decodeStringElement(desc, 2)
                    flagMask = flagMask.or(4)
                }

                3 -> {
                    googleClientId = composite.decodeStringElement(desc, 3)
                    flagMask = flagMask.or(8)
                }

                4 -> {
                    adSource = composite.decodeStringElement(desc, 4)
                    flagMask = flagMask.or(16)
                }

                5 -> {
                    adType = composite.decodeStringElement(desc, 5)
                    flagMask = flagMask.or(32)
                }

                6 -> {
                    // The value read so far is passed as the previous value. A present null is
                    // stored and still sets bit 64, so only a missing element leaves that bit
                    // clear.
                    adExternalId = composite.decodeNullableSerializableElement(desc, 6, IntSerializer, adExternalId)
                    flagMask = flagMask.or(64)
                }

                7 -> {
                    adProduct = composite.decodeNullableSerializableElement(desc, 7, StringSerializer, adProduct)
                    flagMask = flagMask.or(128)
                }

                8 -> {
                    appType = composite.decodeStringElement(desc, 8)
                    flagMask = flagMask.or(256)
                }

                9 -> {
                    // The lazy serializer is untyped, so the decoded result is cast back to the
                    // enum type.
                    metricEntity = composite.decodeSerializableElement(
                        desc, 9, serializers[9]!!.value, metricEntity
                    ) as MetricEntityEnum?
                    flagMask = flagMask.or(512)
                }

                10 -> {
                    metricSource = composite.decodeSerializableElement(
                        desc, 10, serializers[10]!!.value, metricSource
                    ) as MetricSourceEnum?
                    flagMask = flagMask.or(1024)
                }

                11 -> {
                    metricAction = composite.decodeSerializableElement(
                        desc, 11, serializers[11]!!.value, metricAction
                    ) as MetricActionEnum?
                    flagMask = flagMask.or(2048)
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure runs before the entity is built, so a missing-field error is raised only
        // after the whole structure has been consumed.
        composite.endStructure(desc)
        // The mask goes to the secondary constructor, which throws unless all 12 bits are set; the
        // trailing 0 fills its last parameter, and the new entity's id is 0.
        return SolvelorImpressionEntity(
            flagMask,
            clientSessionId,
            clientDeviceId,
            clientUserExternalId,
            googleClientId,
            adSource,
            adType,
            adExternalId,
            adProduct,
            appType,
            metricEntity,
            metricSource,
            metricAction,
            0
        )
    }
}
