/*
 * Converts DynamicFieldsDto to and from any kotlinx.serialization format by hand, implementing the
 * library's GeneratedSerializer contract. A 33-element descriptor fixes each field's key and
 * index. childSerializers lists the element serializers in that same index order, and serialize
 * and deserialize address every field by the same index. Writing skips null fields unless the
 * format asks for defaults. Reading accepts keys in any order and records which keys appeared in
 * two bit masks that go to the DynamicFieldsDto constructor. The file-level opt-in and
 * suppressions let it use library declarations the library does not expose publicly.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * As an object, it builds the descriptor once, and every encode and decode of DynamicFieldsDto
 * shares it.
 */
object DynamicFieldsDtoSerializer : GeneratedSerializer<DynamicFieldsDto> {
    /**
     * The slot count 33 must equal the number of addElement calls below and the length of the
     * array childSerializers returns. Every element is added with true, marking it optional, so a
     * missing key on read is never an error by itself. The serial name given here is the name
     * formats report for this type, independent of this object's package.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.DynamicFieldsDto", this, 33).apply {
        // Index 0. The order of these calls assigns the indices that serialize, deserialize and
        // childSerializers use, so inserting or reordering a key shifts every later index and must
        // be mirrored in all three. The strings are the wire keys; for example fuel_type is index
        // 6, which serialize fills from the fuelType property.
        addElement("km", true)
        addElement("make", true)
        addElement("model", true)
        addElement("variant", true)
        addElement("imported", true)
        addElement("condition", true)
        addElement("fuel_type", true)
        addElement("car_address", true)
        addElement("transmission", true)
        addElement("exterior_color", true)
        addElement("year", true)
        addElement("phone", true)
        addElement("sold", true)
        addElement("taxi", true)
        addElement("uber", true)
        addElement("power", true)
        addElement("dealer", true)
        addElement("classic", true)
        addElement("premium", true)
        addElement("disabled", true)
        // Index 20, the first of the two list-typed elements whose serializer comes from
        // DynamicFieldsDto.lazySerializers instead of a fixed serializer.
        addElement("features", true)
        addElement("financed", true)
        addElement("sold_how", true)
        addElement("whatsapp", true)
        addElement("kasr_zero", true)
        addElement("min_deposit", true)
        addElement("has_whatsapp", true)
        addElement("pump_last_date", true)
        addElement("min_installment", true)
        addElement("car_sell_version", true)
        // Index 30, the second list-typed element, also served from lazySerializers.
        addElement("highlighted_points", true)
        addElement("pre_existing_installments", true)
        // Index 32 is the 33rd and last element, and the only one whose presence bit lands in the
        // second mask during decoding.
        addElement("date_sold", true)

    }

    /**
     * Returns one serializer per element, positioned by descriptor index, so a format can walk the
     * element types without a value in hand. Each entry is wrapped in nullable because every
     * property may hold null, and each entry must stay the same type as the serializer serialize
     * and deserialize use at that index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // These are lazy holders owned by DynamicFieldsDto. Only entries 20 and 30 are read here,
        // and .value forces each holder on first use.
        val serializers = DynamicFieldsDto.lazySerializers
        // Index check: entry 0 is Int for km, entry 7 is String for car_address, entry 20 is
        // List<Int?> for features, entry 30 is List<String?> for highlighted_points, and entry 32
        // is String for date_sold.
        return arrayOf(
            IntSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            StringSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            (serializers[20].value as KSerializer<List<Int?>>).nullable,
            DynamicOptionDtoSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            DynamicOptionDtoSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (serializers[30].value as KSerializer<List<String?>>).nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    /**
     * Writes the fields as one structure in index order 0 to 32. Each serializer passed is the
     * non-null one, because encodeNullableSerializableElement handles a null value itself.
     */
    override fun serialize(
        encoder: Encoder,
        value: DynamicFieldsDto
    ) {
        with(value) {
            val serializers = DynamicFieldsDto.lazySerializers
            val descriptor = descriptor
            // Opens the structure that endStructure closes at the end. Every element write must
            // happen between the two calls.
            val output = encoder.beginStructure(descriptor)
            // A field is written when the format asks for defaults or the value is non-null.
            // Example: with Json's default settings shouldEncodeElementDefault returns false, so a
            // value with km = 5, year = 2010 and all else null yields {"km":5,"year":2010}. With
            // encodeDefaults turned on, all 33 keys appear, and the null ones are written as null.
            if (output.shouldEncodeElementDefault(descriptor, 0) || km != null){
                output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, km)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || make != null){
                output.encodeNullableSerializableElement(descriptor, 1, DynamicOptionDtoSerializer, make)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || model != null){
                output.encodeNullableSerializableElement(descriptor, 2, DynamicOptionDtoSerializer, model)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || variant != null){
                output.encodeNullableSerializableElement(descriptor, 3, DynamicOptionDtoSerializer, variant)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || imported != null){
                output.encodeNullableSerializableElement(descriptor, 4, DynamicOptionDtoSerializer, imported)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || condition != null){
                output.encodeNullableSerializableElement(descriptor, 5, DynamicOptionDtoSerializer, condition)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || fuelType != null){
                output.encodeNullableSerializableElement(descriptor, 6, DynamicOptionDtoSerializer, fuelType)
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || carAddress != null){
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, carAddress)
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || transmission != null){
                output.encodeNullableSerializableElement(descriptor, 8, DynamicOptionDtoSerializer, transmission)
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || exteriorColor != null){
                output.encodeNullableSerializableElement(descriptor, 9, DynamicOptionDtoSerializer, exteriorColor)
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || year != null){
                output.encodeNullableSerializableElement(descriptor, 10, IntSerializer, year)
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || phone != null){
                output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, phone)
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || sold != null){
                output.encodeNullableSerializableElement(descriptor, 12, BooleanSerializer, sold)
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || taxi != null){
                output.encodeNullableSerializableElement(descriptor, 13, DynamicOptionDtoSerializer, taxi)
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || uber != null){
                output.encodeNullableSerializableElement(descriptor, 14, BooleanSerializer, uber)
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || power != null){
                output.encodeNullableSerializableElement(descriptor, 15, StringSerializer, power)
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || dealer != null){
                output.encodeNullableSerializableElement(descriptor, 16, BooleanSerializer, dealer)
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || classic != null){
                output.encodeNullableSerializableElement(descriptor, 17, BooleanSerializer, classic)
            }
            if (output.shouldEncodeElementDefault(descriptor, 18) || premium != null){
                output.encodeNullableSerializableElement(descriptor, 18, BooleanSerializer, premium)
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || disabled != null){
                output.encodeNullableSerializableElement(descriptor, 19, DynamicOptionDtoSerializer, disabled)
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || featureDtos != null){
                // Reuses lazy holder 20 with an unchecked cast to List<Int?>. The holder must
                // really supply a serializer for that type, or element writes fail at run time.
                output.encodeNullableSerializableElement(descriptor, 20, (serializers[20].value as KSerializer<List<Int?>>), featureDtos)
            }
            if (output.shouldEncodeElementDefault(descriptor, 21) || financed != null){
                output.encodeNullableSerializableElement(descriptor, 21, DynamicOptionDtoSerializer, financed)
            }
            if (output.shouldEncodeElementDefault(descriptor, 22) || soldHow != null){
                output.encodeNullableSerializableElement(descriptor, 22, StringSerializer, soldHow)
            }
            if (output.shouldEncodeElementDefault(descriptor, 23) || whatsapp != null){
                output.encodeNullableSerializableElement(descriptor, 23, StringSerializer, whatsapp)
            }
            if (output.shouldEncodeElementDefault(descriptor, 24) || kasrZero != null){
                output.encodeNullableSerializableElement(descriptor, 24, BooleanSerializer, kasrZero)
            }
            if (output.shouldEncodeElementDefault(descriptor, 25) || minDeposit != null){
                output.encodeNullableSerializableElement(descriptor, 25, StringSerializer, minDeposit)
            }
            if (output.shouldEncodeElementDefault(descriptor, 26) || hasWhatsapp != null){
                output.encodeNullableSerializableElement(descriptor, 26, DynamicOptionDtoSerializer, hasWhatsapp)
            }
            if (output.shouldEncodeElementDefault(descriptor, 27) || pumpLastDate != null){
                output.encodeNullableSerializableElement(descriptor, 27, StringSerializer, pumpLastDate)
            }
            if (output.shouldEncodeElementDefault(descriptor, 28) || minInstallment != null){
                output.encodeNullableSerializableElement(descriptor, 28, StringSerializer, minInstallment)
            }
            if (output.shouldEncodeElementDefault(descriptor, 29) || carSellVersion != null){
                output.encodeNullableSerializableElement(descriptor, 29, StringSerializer, carSellVersion)
            }
            if (output.shouldEncodeElementDefault(descriptor, 30) || highlightedPoints != null){
                // Same pattern with holder 30 cast to List<String?>. It must match entry 30 of
                // childSerializers.
                output.encodeNullableSerializableElement(descriptor, 30, (serializers[30].value as KSerializer<List<String?>>), highlightedPoints)
            }
            if (output.shouldEncodeElementDefault(descriptor, 31) || preExistingInstallments != null){
                output.encodeNullableSerializableElement(descriptor, 31, BooleanSerializer, preExistingInstallments)
            }
            if (output.shouldEncodeElementDefault(descriptor, 32) || dateSold != null){
                output.encodeNullableSerializableElement(descriptor, 32, StringSerializer, dateSold)
            }
            // Closes the structure opened above, after the last element has been written.
            output.endStructure(descriptor)
        }
    }

    /**
     * Reads elements in whatever order the decoder yields them, keeps the latest value for each,
     * then builds the DTO with one constructor call once the input is exhausted.
     */
    override fun deserialize(decoder: Decoder): DynamicFieldsDto {
        with(DynamicFieldsDto) {
            val lazySerializers = this.lazySerializers
            val descriptor = descriptor
            // bits0 holds presence flags for indices 0 to 31, where index i sets the bit 1 shl i.
            // bits1 holds index 32 in its bit 0.
            var bits0 = 0
            var bits1 = 0
            val input = decoder.beginStructure(descriptor)
            // Loop flag. It stays true until the decoder reports DECODE_DONE.
            var makeAssembled = true
            // Every holder starts as null. A key that never appears therefore yields null with its
            // bit clear, while an explicit null in the input yields null with its bit set, and
            // only the masks tell the two apart.
            var `km$delegate`: Int? = null
            var `make$delegate`: DynamicOptionDto? = null
            var `model$delegate`: DynamicOptionDto? = null
            var `variant$delegate`: DynamicOptionDto? = null
            var `imported$delegate`: DynamicOptionDto? = null
            var `condition$delegate`: DynamicOptionDto? = null
            var `fuelType$delegate`: DynamicOptionDto? = null
            var `carAddress$delegate`: String? = null
            var `transmission$delegate`: DynamicOptionDto? = null
            var `exteriorColor$delegate`: DynamicOptionDto? = null
            var `year$delegate`: Int? = null
            var `phone$delegate`: String? = null
            var `sold$delegate`: Boolean? = null
            var `taxi$delegate`: DynamicOptionDto? = null
            var `uber$delegate`: Boolean? = null
            var `power$delegate`: String? = null
            var `dealer$delegate`: Boolean? = null
            var `classic$delegate`: Boolean? = null
            var `premium$delegate`: Boolean? = null
            var `disabled$delegate`: DynamicOptionDto? = null
            var `featureDtos$delegate`: List<Int?>? = null
            var `financed$delegate`: DynamicOptionDto? = null
            var `soldHow$delegate`: String? = null
            var `whatsapp$delegate`: String? = null
            var `kasrZero$delegate`: Boolean? = null
            var `minDeposit$delegate`: String? = null
            var `hasWhatsapp$delegate`: DynamicOptionDto? = null
            var `pumpLastDate$delegate`: String? = null
            var `minInstallment$delegate`: String? = null
            var `carSellVersion$delegate`: String? = null
            var `highlightedPoints$delegate`: List<String?>? = null
            var `preExistingInstallments$delegate`: Boolean? = null
            var `dateSold$delegate`: String? = null
            @Suppress("ASSIGNED_VALUE_IS_NEVER_READ")
            while (makeAssembled){
                // decodeElementIndex returns the descriptor index of the next key the format read.
                // Each branch decodes that element and sets its bit, and any index other than
                // DECODE_DONE or 0 to 32 throws UnknownFieldException. Example: input
                // {"year":2010,"km":5} runs branch 10 and then branch 0, leaving bits0 = 1024 or 1
                // = 1025 and bits1 = 0.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> makeAssembled = false
                    0 -> {
                        // The current holder value is passed as the previous value, which the
                        // decoder may use when a key repeats. The holder keeps whatever the call
                        // returns.
                        `km$delegate` = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, `km$delegate`)
                        // Bits are only ever or-ed in, so a repeated key sets the same bit again
                        // and leaves the mask unchanged.
                        bits0 = bits0 or 1
                    }
                    1 -> {
                        `make$delegate` = input.decodeNullableSerializableElement(descriptor, 1, DynamicOptionDtoSerializer, `make$delegate`)
                        bits0 = bits0 or 2
                    }
                    2 -> {
                        `model$delegate` = input.decodeNullableSerializableElement(descriptor, 2, DynamicOptionDtoSerializer, `model$delegate`)
                        bits0 = bits0 or 4
                    }
                    3 -> {
                        `variant$delegate` = input.decodeNullableSerializableElement(descriptor, 3, DynamicOptionDtoSerializer, `variant$delegate`)
                        bits0 = bits0 or 8
                    }
                    4 -> {
                        `imported$delegate` = input.decodeNullableSerializableElement(descriptor, 4, DynamicOptionDtoSerializer, `imported$delegate`)
                        bits0 = bits0 or 16
                    }
                    5 -> {
                        `condition$delegate` = input.decodeNullableSerializableElement(descriptor, 5, DynamicOptionDtoSerializer, `condition$delegate`)
                        bits0 = bits0 or 32
                    }
                    6 -> {
                        `fuelType$delegate` = input.decodeNullableSerializableElement(descriptor, 6, DynamicOptionDtoSerializer, `fuelType$delegate`)
                        bits0 = bits0 or 64
                    }
                    7 -> {
                        `carAddress$delegate` = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, `carAddress$delegate`)
                        bits0 = bits0 or 128
                    }
                    8 -> {
                        `transmission$delegate` = input.decodeNullableSerializableElement(descriptor, 8, DynamicOptionDtoSerializer, `transmission$delegate`)
                        bits0 = bits0 or 256
                    }
                    9 -> {
                        `exteriorColor$delegate` = input.decodeNullableSerializableElement(descriptor, 9, DynamicOptionDtoSerializer, `exteriorColor$delegate`)
                        bits0 = bits0 or 512
                    }
                    10 -> {
                        `year$delegate` = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, `year$delegate`)
                        bits0 = bits0 or 1024
                    }
                    11 -> {
                        `phone$delegate` = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, `phone$delegate`)
                        bits0 = bits0 or 2048
                    }
                    12 -> {
                        `sold$delegate` = input.decodeNullableSerializableElement(descriptor, 12, BooleanSerializer, `sold$delegate`)
                        bits0 = bits0 or 4096
                    }
                    13 -> {
                        `taxi$delegate` = input.decodeNullableSerializableElement(descriptor, 13, DynamicOptionDtoSerializer, `taxi$delegate`)
                        bits0 = bits0 or 8192
                    }
                    14 -> {
                        `uber$delegate` = input.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, `uber$delegate`)
                        bits0 = bits0 or 16384
                    }
                    15 -> {
                        `power$delegate` = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, `power$delegate`)
                        bits0 = bits0 or 32768
                    }
                    16 -> {
                        `dealer$delegate` = input.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, `dealer$delegate`)
                        bits0 = bits0 or 65536
                    }
                    17 -> {
                        `classic$delegate` = input.decodeNullableSerializableElement(descriptor, 17, BooleanSerializer, `classic$delegate`)
                        bits0 = bits0 or 131072
                    }
                    18 -> {
                        `premium$delegate` = input.decodeNullableSerializableElement(descriptor, 18, BooleanSerializer, `premium$delegate`)
                        bits0 = bits0 or 262144
                    }
                    19 -> {
                        `disabled$delegate` = input.decodeNullableSerializableElement(descriptor, 19, DynamicOptionDtoSerializer, `disabled$delegate`)
                        bits0 = bits0 or 524288
                    }
                    20 -> {
                        // Index 20 reads through the same lazy holder and cast that serialize and
                        // childSerializers use, so all three agree on the List<Int?> type.
                        `featureDtos$delegate` = input.decodeNullableSerializableElement(descriptor, 20, (lazySerializers[20].value as KSerializer<List<Int?>>), `featureDtos$delegate`)
                        bits0 = bits0 or 1048576
                    }
                    21 -> {
                        `financed$delegate` = input.decodeNullableSerializableElement(descriptor, 21, DynamicOptionDtoSerializer, `financed$delegate`)
                        bits0 = bits0 or 2097152
                    }
                    22 -> {
                        `soldHow$delegate` = input.decodeNullableSerializableElement(descriptor, 22, StringSerializer, `soldHow$delegate`)
                        bits0 = bits0 or 4194304
                    }
                    23 -> {
                        `whatsapp$delegate` = input.decodeNullableSerializableElement(descriptor, 23, StringSerializer, `whatsapp$delegate`)
                        bits0 = bits0 or 8388608
                    }
                    24 -> {
                        `kasrZero$delegate` = input.decodeNullableSerializableElement(descriptor, 24, BooleanSerializer, `kasrZero$delegate`)
                        bits0 = bits0 or 16777216
                    }
                    25 -> {
                        `minDeposit$delegate` = input.decodeNullableSerializableElement(descriptor, 25, StringSerializer, `minDeposit$delegate`)
                        bits0 = bits0 or 33554432
                    }
                    26 -> {
                        `hasWhatsapp$delegate` = input.decodeNullableSerializableElement(descriptor, 26, DynamicOptionDtoSerializer, `hasWhatsapp$delegate`)
                        bits0 = bits0 or 67108864
                    }
                    27 -> {
                        `pumpLastDate$delegate` = input.decodeNullableSerializableElement(descriptor, 27, StringSerializer, `pumpLastDate$delegate`)
                        bits0 = bits0 or 134217728
                    }
                    28 -> {
                        `minInstallment$delegate` = input.decodeNullableSerializableElement(descriptor, 28, StringSerializer, `minInstallment$delegate`)
                        bits0 = bits0 or 268435456
                    }
                    29 -> {
                        `carSellVersion$delegate` = input.decodeNullableSerializableElement(descriptor, 29, StringSerializer, `carSellVersion$delegate`)
                        bits0 = bits0 or 536870912
                    }
                    30 -> {
                        // Holder 30 again, with its cast to List<String?>, matching the other two
                        // uses.
                        `highlightedPoints$delegate` = input.decodeNullableSerializableElement(descriptor, 30, (lazySerializers[30].value as KSerializer<List<String?>>), `highlightedPoints$delegate`)
                        bits0 = bits0 or 1073741824
                    }
                    31 -> {
                        `preExistingInstallments$delegate` = input.decodeNullableSerializableElement(descriptor, 31, BooleanSerializer, `preExistingInstallments$delegate`)
                        // Index 31 uses the sign bit, because 1 shl 31 is Int.MIN_VALUE. bits0
                        // turns negative once this key is read, and no 33rd bit is left, so index
                        // 32 spills into bits1.
                        bits0 = bits0 or Int.MIN_VALUE
                    }
                    32 -> {
                        `dateSold$delegate` = input.decodeNullableSerializableElement(descriptor, 32, StringSerializer, `dateSold$delegate`)
                        // Index 32 is the only element beyond 32 bits, and it sets bit 0 of bits1.
                        bits1 = bits1 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure after DECODE_DONE, so the object is built only after the
            // decoder has finished with this structure.
            input.endStructure(descriptor)
            // Passes both masks first, then the 33 values in descriptor order. The argument order
            // must match the constructor's parameter order exactly. Many neighbouring arguments
            // share a type, so a swap would still compile and would silently put values in the
            // wrong fields.
            return DynamicFieldsDto(bits0, bits1, `km$delegate`, `make$delegate`, `model$delegate`, `variant$delegate`, `imported$delegate`, `condition$delegate`, `fuelType$delegate`, `carAddress$delegate`, `transmission$delegate`, `exteriorColor$delegate`, `year$delegate`, `phone$delegate`, `sold$delegate`, `taxi$delegate`, `uber$delegate`, `power$delegate`, `dealer$delegate`, `classic$delegate`, `premium$delegate`, `disabled$delegate`, `featureDtos$delegate`,
                `financed$delegate`, `soldHow$delegate`, `whatsapp$delegate`, `kasrZero$delegate`,
                `minDeposit$delegate`, `hasWhatsapp$delegate`, `pumpLastDate$delegate`, `minInstallment$delegate`, `carSellVersion$delegate`, `highlightedPoints$delegate`, `preExistingInstallments$delegate`, `dateSold$delegate`)
        }
    }
}
