package dynamicfield

import bw.d0_2
import bw.d1_2
import java.util.ArrayList

/**
 * Both elements are optional, so an empty object decodes to an empty list and null success.
 */
object DynamicFieldResponseDtoSerializer : d0_2<DynamicFieldResponseDto> {
    private val descriptor: zv.g_2

    init {
        val serialDescriptor = d1_2("postlisting.data.postad.dto.response.dynamicfield.DynamicFieldResponseDto", DynamicFieldResponseDtoSerializer, 2)
        // true marks the element optional, unlike the option DTO where every key is required.
        serialDescriptor.k("dynamic_fields", true)
        serialDescriptor.k("success", true)
        descriptor = serialDescriptor
    }

    override fun b(): Array<xv.a_2<*>> {
        val serializers = DynamicFieldResponseDto.childSerializers
        return arrayOf(
            serializers[0]!!.value as xv.a_2<*>,
            wl.i_2.h(bw.g_2.a)
        )
    }

    override fun c(encoder: aw.d_2, value: DynamicFieldResponseDto) {
        val output = encoder.a(descriptor)
        val serializers = DynamicFieldResponseDto.childSerializers

        // The list is omitted when it equals the default empty list, unless x says defaults must
        // be encoded.
        if (output.x(descriptor) || value.dynamicFields != arrayListOf<DynamicFieldDto>()) {
            output.u(
                descriptor,
                0,
                serializers[0]!!.value as xv.a_2<*>,
                value.dynamicFields
            )
        }
        // success is written only when non-null or when x asks for defaults, mirroring the null
        // default on decode.
        if (output.x(descriptor) || value.success != null) {
            output.q(
                descriptor,
                1,
                bw.g_2.a,
                value.success
            )
        }
        output.c(descriptor)
    }

    override fun d(decoder: aw.c_2): DynamicFieldResponseDto {
        val input = decoder.a(descriptor)
        val serializers = DynamicFieldResponseDto.childSerializers

        var bitMask = 0
        var dynamicFields: ArrayList<DynamicFieldDto>? = null
        var success: Boolean? = null

        loop@ while (true) {
            when (val index = input.v(descriptor)) {
                -1 -> break@loop
                0 -> {
                    // D is used rather than t because the list element is not nullable.
                    dynamicFields =
                        input.D(
                            descriptor,
                            0,
                            serializers[0]!!.value as xv.a_2<*>,
                            dynamicFields
                        ) as ArrayList<DynamicFieldDto>?
                    bitMask = bitMask or 1
                }

                1 -> {
                    success = input.t(
                        descriptor,
                        1,
                        bw.g_2.a,
                        success
                    ) as Boolean?
                    bitMask = bitMask or (1 shl 1)
                }

                else -> throw xv.j_2(index)
            }
        }
        input.c(descriptor)
        val result = DynamicFieldResponseDto()

        // bitMask bit 0 corresponds to dynamicFields
        if ((bitMask and 0b1) == 0) {
            result.dynamicFields = arrayListOf()
        } else {
            // Bit 0 set means D stored a non-null list, so the !! holds.
            result.dynamicFields = dynamicFields!!
        }

        // bitMask bit 1 corresponds to success
        if ((bitMask shr 0b1 and 0b1) == 0) {
            result.success = null
        } else {
            result.success = success
        }

        return result
    }

    override fun e(): zv.g_2 = descriptor
}
