package dynamicfield

import bw.d0_2
import bw.d1_2
import bw.l0_2
import bw.r1_2

/**
 * Serializer for DynamicFieldOptionDto; all nine elements are written on encode and all nine must
 * appear on decode.
 */
object DynamicFieldOptionDtoSerializer : d0_2<DynamicFieldOptionDto> {
    private val descriptor: zv.g_2

    init {
        // Element names and their order define the indices 0..8 used in b, c and d; the count 9
        // must match the k calls.
        descriptor = d1_2("postlisting.data.postad.dto.response.dynamicfield.DynamicFieldOptionDto", DynamicFieldOptionDtoSerializer, 9).apply {
            // false marks the element as required, so a missing key fails decoding even though its
            // value may be null.
            k("color_code", false)
            k("dynamic_section", false)
            k("id", false)
            k("key_name", false)
            k("label", false)
            k("label_l1", false)
            k("slug", false)
            k("value", false)
            k("value_l1", false)
        }
    }

    /**
     * Every element is wrapped nullable, so an explicit null is accepted for each key.
     */
    override fun b(): Array<xv.a_2<*>> =
        arrayOf<xv.a_2<*>>(
            wl.i_2.h(r1_2.a),
            wl.i_2.h(DynamicSectionDtoSerializer),
            wl.i_2.h(l0_2.a),
            wl.i_2.h(r1_2.a),
            wl.i_2.h(r1_2.a),
            wl.i_2.h(r1_2.a),
            wl.i_2.h(r1_2.a),
            wl.i_2.h(r1_2.a),
            wl.i_2.h(r1_2.a)
        )

    override fun c(encoder: aw.d_2, value: DynamicFieldOptionDto) {
        // Elements are written in index order between opening and closing the composite; skipping
        // c leaves the structure unterminated.
        val compositeOutput = encoder.a(descriptor)
        compositeOutput.apply {
            q(descriptor, 0, r1_2.a, value.colorCode)
            q(descriptor, 1, DynamicSectionDtoSerializer, value.dynamicSectionDto)
            q(descriptor, 2, l0_2.a, value.id)
            q(descriptor, 3, r1_2.a, value.keyName)
            q(descriptor, 4, r1_2.a, value.label)
            q(descriptor, 5, r1_2.a, value.labelL1)
            q(descriptor, 6, r1_2.a, value.slug)
            q(descriptor, 7, r1_2.a, value.value)
            q(descriptor, 8, r1_2.a, value.valueL1)
        }
        compositeOutput.c(descriptor)
    }

    /**
     * Each read sets one bit in seen1, so index 0 sets 0x1 and index 8 sets 0x100; a full read
     * gives 0x1ff (511).
     */
    override fun d(decoder: aw.c_2): DynamicFieldOptionDto {
        var seen1: Int = 0
        var seen2: String? = null
        var seen3: DynamicSectionDto? = null
        var seen4: Int? = null
        var seen5: String? = null
        var seen6: String? = null
        var seen7: String? = null
        var seen8: String? = null
        var seen9: String? = null
        var seen10: String? = null
        val compositeInput = decoder.a(descriptor)
        // Elements may arrive in any order; -1 from v ends the loop.
        loop@ while (true) {
            val it: Int = compositeInput.v(descriptor)
            when (it) {
                -1 -> break@loop
                0 -> {
                    // The previous value is passed back so a repeated key is decoded with the
                    // earlier result as its starting value.
                    seen2 = compositeInput.t(descriptor, 0, r1_2.a, seen2) as String?
                    seen1 = (seen1 or 0x1)
                }
                1 -> {
                    seen3 = compositeInput.t(descriptor, 1, DynamicSectionDtoSerializer, seen3) as DynamicSectionDto?
                    seen1 = (seen1 or 0x2)
                }
                2 -> {
                    seen4 = compositeInput.t(descriptor, 2, l0_2.a, seen4) as Int?
                    seen1 = (seen1 or 0x4)
                }
                3 -> {
                    seen5 = compositeInput.t(descriptor, 3, r1_2.a, seen5) as String?
                    seen1 = (seen1 or 0x8)
                }
                4 -> {
                    seen6 = compositeInput.t(descriptor, 4, r1_2.a, seen6) as String?
                    seen1 = (seen1 or 0x10)
                }
                5 -> {
                    seen7 = compositeInput.t(descriptor, 5, r1_2.a, seen7) as String?
                    seen1 = (seen1 or 0x20)
                }
                6 -> {
                    seen8 = compositeInput.t(descriptor, 6, r1_2.a, seen8) as String?
                    seen1 = (seen1 or 0x40)
                }
                7 -> {
                    seen9 = compositeInput.t(descriptor, 7, r1_2.a, seen9) as String?
                    seen1 = (seen1 or 0x80)
                }
                8 -> {
                    seen10 = compositeInput.t(descriptor, 8, r1_2.a, seen10) as String?
                    seen1 = (seen1 or 0x100)
                }
                else -> throw xv.j_2(it)
            }
        }
        // The composite is closed before construction so the missing-element check runs only after
        // all input is consumed.
        compositeInput.c(descriptor)
        return DynamicFieldOptionDto(seen1, seen2, seen3, seen4, seen5, seen6, seen7, seen8, seen9, seen10)
    }

    override fun e(): zv.g_2 = descriptor
}
