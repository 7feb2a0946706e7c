/*
 * Serializer for UpdateUserRequestDto; its descriptor names one entry, user, handled by
 * UpdateUserDtoSerializer, so the nested object follows that serializer's optional-element rules.
 * Writing hands the body to UpdateUserRequestDto's write$Self$data_release between opening and
 * closing the structure. Reading loops until index -1, stores the user value with its seen bit,
 * then passes both to the DTO constructor.
 */
package zy

import bw.d0_2
import bw.d1_2
import profile.data.dto.request.UpdateUserRequestDto

public object UpdateUserRequestDtoSerializer : d0_2 {
  private val descriptor: zv.g_2 =
      d1_2("profile.data.dto.request.UpdateUserRequestDto", this, 1).apply {
        k("user", false)
      }

  override fun b(): Array<xv.a_2> = arrayOf(
    UpdateUserDtoSerializer
  )

  override fun c(encoder: aw.d_2, `value`: Any) {
    val dto = value as UpdateUserRequestDto
    val compositeOutput = encoder.a(descriptor)
    UpdateUserRequestDto.`write$Self$data_release`(dto, compositeOutput, descriptor)
    compositeOutput.c(descriptor)
  }

  override fun d(decoder: aw.c_2): Any {
    var field0: UpdateUserDto? = null
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.a(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      val index = compositeDecoder.v(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          field0 = compositeDecoder.D(descriptor, 0, UpdateUserDtoSerializer, field0) as UpdateUserDto?
          bitMask0 = bitMask0 or (1 shl 0)
        }
        else -> throw xv.j_2(index)
      }
    }
    compositeDecoder.c(descriptor)
    // bitMask0 is 1 only when user was present; otherwise field0 stays null and the mask is 0.
    return UpdateUserRequestDto(bitMask0, field0, null)
  }

  override fun e(): zv.g_2 = descriptor
}
