/*
 * Converts SolvelorLeadEntity to and from kotlinx.serialization formats as a structure of 21
 * snake_case elements. The first nine are the client and ad fields, in the same positions as in
 * the impression serializer. Then come price, title, attributions, a unique event id, four user
 * fields, a message field, and the three metric enums at indexes 18 to 20. serialize writes every
 * element in index order, nulls included, while deserialize collects elements in decoder order
 * into local variables and a 21-bit mask and passes both to a SolvelorLeadEntity constructor. The
 * enum serializers come from SolvelorLeadEntity.childSerializers by element index, so those slots
 * must line up with indexes 18, 19 and 20 here. Suppressing the visibility diagnostics lets the
 * file use library declarations that are not otherwise accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.metrics2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Serializer for SolvelorLeadEntity with 21 elements in a fixed index order; the entity id is never
 * written or read.
 */
object SolvelorLeadEntitySerializer : GeneratedSerializer<SolvelorLeadEntity> {
    /**
     * Every element is non-optional, including the ten nullable ones (indexes 6, 7, 9, 10, 11 and
     * 13 to 17), so each of them counts as required even when its value is null. Insert or reorder
     * elements only together with childSerializers, serialize, deserialize and the mask bits,
     * since all four rely on these positions.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.database.entity.solvelor.SolvelorLeadEntity", this, 21).apply {
            addElement("client_session_id", false)
            addElement("client_device_id", false)
            addElement("client_user_external_id", false)
            addElement("google_client_id", false)
            addElement("ad_source", false)
            addElement("ad_type", false)
            addElement("ad_external_id", false)
            addElement("ad_product", false)
            addElement("app_type", false)
            addElement("ad_price", false)
            addElement("ad_title", false)
            addElement("attributions", false)
            addElement("unique_event_id", false)
            addElement("user_email_address", false)
            addElement("user_external_id", false)
            addElement("user_name", false)
            addElement("user_phone_number", false)
            addElement("message", false)
            addElement("metric_entity", false)
            addElement("metric_source", false)
            addElement("metric_action", false)
        }

    /**
     * Entry i describes element i, with nullable wrappers exactly where the properties accept
     * null. ad_price at index 9 is a nullable Long, and unique_event_id at index 12 is the only
     * non-null field after index 8 apart from the enums.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<Lazy<KSerializer<*>>?> = SolvelorLeadEntity.childSerializers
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
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            serializers[18]!!.value,
            serializers[19]!!.value,
            serializers[20]!!.value,
        )
    }

    override fun serialize(encoder: Encoder, value: SolvelorLeadEntity) {
        val desc = descriptor
        // All 21 elements are written between beginStructure and endStructure in ascending index
        // order; the entity's id has no element and is not written.
        val composite: CompositeEncoder = encoder.beginStructure(desc)
        val serializers: Array<Lazy<KSerializer<*>>?> = SolvelorLeadEntity.childSerializers
        composite.encodeStringElement(desc, 0, value.clientSessionId)
        composite.encodeStringElement(desc, 1, value.clientDeviceId)
        composite.encodeStringElement(desc, 2, value.clientUserExternalId)
        composite.encodeStringElement(desc, 3, value.googleClientId)
        composite.encodeStringElement(desc, 4, value.adSource)
        composite.encodeStringElement(desc, 5, value.adType)
        composite.encodeNullableSerializableElement(desc, 6, IntSerializer, value.adExternalId)
        composite.encodeNullableSerializableElement(desc, 7, StringSerializer, value.adProduct)
        composite.encodeStringElement(desc, 8, value.appType)
        // Nullable fields are encoded with the plain serializer through the nullable call, which
        // hands a null to the encoder instead of skipping the element; a skipped element would
        // leave its mask bit clear when read back.
        composite.encodeNullableSerializableElement(desc, 9, LongSerializer, value.adPrice)
        composite.encodeNullableSerializableElement(desc, 10, StringSerializer, value.adTitle)
        composite.encodeNullableSerializableElement(desc, 11, StringSerializer, value.attributions)
        // unique_event_id is written with encodeStringElement, so the property it reads is a
        // non-null String.
        composite.encodeStringElement(desc, 12, value.uniqueEventId)
        composite.encodeNullableSerializableElement(desc, 13, StringSerializer, value.userEmailAddress)
        composite.encodeNullableSerializableElement(desc, 14, StringSerializer, value.userExternalId)
        composite.encodeNullableSerializableElement(desc, 15, StringSerializer, value.userName)
        composite.encodeNullableSerializableElement(desc, 16, StringSerializer, value.userPhoneNumber)
        composite.encodeNullableSerializableElement(desc, 17, StringSerializer, value.message)
        // Slots 18 to 20 of the companion array hold untyped lazy serializers; each one is cast,
        // unchecked, to the enum's serializer type.
        composite.encodeSerializableElement(
            desc, 18, serializers[18]!!.value as KSerializer<MetricEntityEnum>, value.metricEntity
        )
        composite.encodeSerializableElement(
            desc, 19, serializers[19]!!.value as KSerializer<MetricSourceEnum>, value.metricSource
        )
        composite.encodeSerializableElement(
            desc, 20, serializers[20]!!.value as KSerializer<MetricActionEnum>, value.metricAction
        )
        composite.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SolvelorLeadEntity {
        val desc = descriptor
        // Every local starts as null, so any value the input never supplies reaches the
        // constructor as null.
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        val serializers: Array<Lazy<KSerializer<*>>?> = SolvelorLeadEntity.childSerializers
        var clientSessionId: String? = null
        var clientDeviceId: String? = null
        var clientUserExternalId: String? = null
        var googleClientId: String? = null
        var adSource: String? = null
        var adType: String? = null
        var adExternalId: Int? = null
        var adProduct: String? = null
        var appType: String? = null
        var adPrice: Long? = null
        var adTitle: String? = null
        var attributions: String? = null
        var uniqueEventId: String? = null
        var userEmailAddress: String? = null
        var userExternalId: String? = null
        var userName: String? = null
        var userPhoneNumber: String? = null
        var message: String? = null
        var metricEntity: MetricEntityEnum? = null
        var metricSource: MetricSourceEnum? = null
        var metricAction: MetricActionEnum? = null
        // Bit 1 << i records element i, so reading all 21 elements gives a mask of 2097151
        // (0x1FFFFF). Example: input that lacks message (index 17, bit 131072) yields 1966079.
        var flagMask = 0
        var decoding = true
        while (decoding) {
            // Elements arrive in input order. -1 ends the loop, and any index outside 0 to 20
            // raises UnknownFieldException before the entity is built.
            val idx: Int = composite.decodeElementIndex(desc)
            when (idx) {
                -1 -> {
                    decoding = false
                }

                // Indexes 0 to 8 decode exactly as in the impression serializer, with the same
                // bits, 1 through 256.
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
                    // ad_price decodes as a Long. A present null still sets bit 512, and the value
                    // read so far is passed as the previous value.
                    adPrice = composite.decodeNullableSerializableElement(desc, 9, LongSerializer, adPrice)
                    flagMask = flagMask.or(512)
                }

                10 -> {
                    adTitle = composite.decodeNullableSerializableElement(desc, 10, StringSerializer, adTitle)
                    flagMask = flagMask.or(1024)
                }

                11 -> {
                    attributions = composite.decodeNullableSerializableElement(desc, 11, StringSerializer, attributions)
                    flagMask = flagMask.or(2048)
                }

                12 -> {
                    // unique_event_id uses decodeStringElement, which yields a non-null string,
                    // unlike its nullable neighbours.
                    uniqueEventId = composite.decodeStringElement(desc, 12)
                    flagMask = flagMask.or(4096)
                }

                13 -> {
                    userEmailAddress =
                        composite.decodeNullableSerializableElement(desc, 13, StringSerializer, userEmailAddress)
                    flagMask = flagMask.or(8192)
                }

                14 -> {
                    userExternalId =
                        composite.decodeNullableSerializableElement(desc, 14, StringSerializer, userExternalId)
                    flagMask = flagMask.or(16384)
                }

                15 -> {
                    userName = composite.decodeNullableSerializableElement(desc, 15, StringSerializer, userName)
                    flagMask = flagMask.or(32768)
                }

                16 -> {
                    userPhoneNumber =
                        composite.decodeNullableSerializableElement(desc, 16, StringSerializer, userPhoneNumber)
                    flagMask = flagMask.or(65536)
                }

                17 -> {
                    message = composite.decodeNullableSerializableElement(desc, 17, StringSerializer, message)
                    // message is the last nullable field; its bit, 131072, is 1 << 17.
                    flagMask = flagMask.or(131072)
                }

                18 -> {
                    // The result of the untyped serializer is cast back to the enum type. A
                    // repeated metric element overwrites the earlier value and sets bit 262144
                    // again.
                    metricEntity = composite.decodeSerializableElement(
                        desc, 18, serializers[18]!!.value, metricEntity
                    ) as MetricEntityEnum?
                    flagMask = flagMask.or(262144)
                }

                19 -> {
                    metricSource = composite.decodeSerializableElement(
                        desc, 19, serializers[19]!!.value, metricSource
                    ) as MetricSourceEnum?
                    flagMask = flagMask.or(524288)
                }

                // metric_action sets the highest bit, 1048576, which is 1 << 20.
                20 -> {
                    metricAction = composite.decodeSerializableElement(
                        desc, 20, serializers[20]!!.value, metricAction
                    ) as MetricActionEnum?
                    flagMask = flagMask.or(1048576)
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        // The structure is closed before construction, so the decoder has consumed all of this
        // object's input whatever the constructor then does with the mask.
        composite.endStructure(desc)
        // The mask comes first, and the 21 decoded values follow in element index order, ending
        // with a literal 0; any element that was not read is still null here.
        return SolvelorLeadEntity(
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
            adPrice,
            adTitle,
            attributions,
            uniqueEventId,
            userEmailAddress,
            userExternalId,
            userName,
            userPhoneNumber,
            message,
            metricEntity,
            metricSource,
            metricAction,
            0
        )
    }
}
