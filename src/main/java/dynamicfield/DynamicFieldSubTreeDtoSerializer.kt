/*
 * Converts DynamicFieldSubTreeDto through a descriptor of three elements, children, id and
 * key_name, at indices 0, 1 and 2, using the same pattern as the option serializer. The children
 * element uses the serializer in slot 0 of the DTO's childSerializers table, and each child is
 * itself a DynamicFieldSubTreeDto entry. Decoding loops until the index is -1 and sets bit 0x1,
 * 0x2 or 0x4 for each element it reads. It then passes that mask with the three values to a
 * four-argument constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dynamicfield

import bw.d0_2
import bw.d1_2
import bw.l0_2
import bw.r1_2

object DynamicFieldSubTreeDtoSerializer : d0_2<DynamicFieldSubTreeDto> {
    private val descriptor: zv.g_2

    init {
        descriptor = d1_2("postlisting.data.postad.dto.response.dynamicfield.DynamicFieldSubTreeDto", DynamicFieldSubTreeDtoSerializer, 3).apply {
            k("children", false)
            k("id", false)
            k("key_name", false)
        }
    }

    override fun b(): Array<xv.a_2<*>> {
        return arrayOf<xv.a_2<*>>(
            wl.i_2.h(DynamicFieldSubTreeDto.childSerializers[0]!!.value as xv.a_2<*>),
            wl.i_2.h(l0_2.a),
            wl.i_2.h(r1_2.a)
        )
    }

    override fun c(encoder: aw.d_2, value: DynamicFieldSubTreeDto) {
        val compositeOutput = encoder.a(descriptor)
        compositeOutput.apply {
            q(descriptor, 0, DynamicFieldSubTreeDto.childSerializers[0]!!.value as xv.a_2<*>, value.children)
            q(descriptor, 1, l0_2.a, value.id)
            q(descriptor, 2, r1_2.a, value.keyName)
        }
        compositeOutput.c(descriptor)
    }

    override fun d(decoder: aw.c_2): DynamicFieldSubTreeDto {
        val compositeInput = decoder.a(descriptor)
        var seen: Int = 0
        val serializers = DynamicFieldSubTreeDto.childSerializers
        var seen1: List<DynamicFieldSubTreeDto?>? = null
        var seen2: Int? = null
        var seen3: String? = null
        loop@ while (true) {
            val it: Int = compositeInput.v(descriptor)
            // Any index other than -1, 0, 1 or 2 throws xv.j_2 with that index.
            when (it) {
                -1 -> break@loop
                0 -> {
                    seen1 = compositeInput.t(descriptor, 0, serializers[0]!!.value as xv.a_2<*>, seen1) as List<DynamicFieldSubTreeDto?>?
                    seen = (seen or 0x1)
                }
                1 -> {
                    seen2 = compositeInput.t(descriptor, 1, l0_2.a, seen2) as Int?
                    seen = (seen or 0x2)
                }
                2 -> {
                    seen3 = compositeInput.t(descriptor, 2, r1_2.a, seen3) as String?
                    seen = (seen or 0x4)
                }
                else -> throw xv.j_2(it)
            }
        }
        compositeInput.c(descriptor)
        // When all three keys appear the mask is 0x7; a missing key leaves its bit clear, so for
        // example a payload with no id gives 0x5.
        return DynamicFieldSubTreeDto(seen, seen1, seen2, seen3)
    }

    override fun e(): zv.g_2 = descriptor
}
