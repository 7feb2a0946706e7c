/*
 * Serializes UpdateUserMaintenanceCarDto as seven optional, nullable Int elements, kms_driven
 * through location_id, in the dto's constructor order. serialize writes only the elements that
 * hold a value unless the format asks for defaults, so an encoded dto carries just the fields that
 * are set. deserialize takes elements in any order, records each seen index as one bit of
 * bitMask0, and hands that mask with the values to the dto's seen0 constructor. Descriptor names,
 * childSerializers, the when branches and the mask bits share one index order, so a new field must
 * be added at the same index in each of them and in the seen0 constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.maintenance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UpdateUserMaintenanceCarDtoSerializer: GeneratedSerializer<UpdateUserMaintenanceCarDto> {
    /**
     * Every element is added as optional, so an empty structure decodes to a dto with all seven
     * fields null.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("service.maintenance.model.UpdateUserMaintenanceCarDto",
                this, 7).apply {
                val serialNamesList = arrayOf("kms_driven","avg_daily_kms","make_id","model_id","year","variant_id","location_id")
                serialNamesList.forEach { elementName ->
                    addElement(elementName, true)
                }
            }

    /**
     * All seven entries are nullable Int serializers, one per descriptor index in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable
        )
    }

    override fun serialize(codec: Encoder, serialModel: UpdateUserMaintenanceCarDto) {
        val obj_kmsDriven = serialModel.kmsDriven
        val obj_avgDailyKms = serialModel.avgDailyKms
        val obj_makeId = serialModel.makeId
        val obj_modelId = serialModel.modelId
        val obj_year = serialModel.year
        val obj_variantId = serialModel.variantId
        val obj_locationId = serialModel.locationId
        val output = codec.beginStructure(descriptor)
        // Null equals the default, so with default settings UpdateUserMaintenanceCarDto(kmsDriven
        // = 12000, makeId = 3) writes only kms_driven and make_id.
        if (output.shouldEncodeElementDefault(descriptor, 0) || obj_kmsDriven != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), obj_kmsDriven)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || obj_avgDailyKms != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), obj_avgDailyKms)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || obj_makeId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), obj_makeId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || obj_modelId != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), obj_modelId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || obj_year != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), obj_year)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || obj_variantId != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), obj_variantId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || obj_locationId != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), obj_locationId)
        }

        // endStructure must follow the last element so the encoder can close the structure, which
        // in JSON is the closing brace.
        output.endStructure(descriptor)
    }

    /**
     * Each local starts at null, which is also the dto's default, so an unseen field gives the
     * same result with or without its mask bit.
     */
    override fun deserialize(codec: Decoder): UpdateUserMaintenanceCarDto {
        var bitMask0 = 0
        val input = codec.beginStructure(descriptor)
        var kmsDriven: Int? = null
        var avgDailyKms: Int? = null
        var makeId: Int? = null
        var modelId: Int? = null
        var year: Int? = null
        var variantId: Int? = null
        var locationId: Int? = null
        var end = false
        while (!end) {
            // Yields the next element index or DECODE_DONE; an index outside 0..6 reaches the else
            // branch and throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                DECODE_DONE -> {
                    end = true
                }
                0 -> {
                    // An explicit null still sets the bit, so a sent null and a missing key both
                    // end as null in the dto.
                    kmsDriven = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), kmsDriven)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    avgDailyKms = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), avgDailyKms)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    makeId = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), makeId)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    modelId = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), modelId)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    year = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), year)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    variantId = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), variantId)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    locationId = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), locationId)
                    bitMask0 = bitMask0 or 0x00000040
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Input with only make_id and location_id gives bitMask0 = 0x4 or 0x40 = 0x44; the other
        // five fields stay null.
        return UpdateUserMaintenanceCarDto(seen0 = bitMask0, kmsDriven = kmsDriven, avgDailyKms = avgDailyKms, makeId = makeId, modelId = modelId, year = year, variantId = variantId, locationId = locationId)
    }
}
