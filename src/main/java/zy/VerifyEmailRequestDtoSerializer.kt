/*
 * Serializer for VerifyEmailRequestDto, whose descriptor names a single email entry. Writing hands
 * the body to write$Self$data_release between opening and closing the structure. Reading loops
 * over reported indices until -1 and stores the string read for index 0 with its seen bit. Any
 * other index throws xv.j_2.
 */
package zy

import bw.d0_2
import bw.d1_2
import bw.r1_2
import profile.data.dto.request.VerifyEmailRequestDto

public object VerifyEmailRequestDtoSerializer : d0_2 {
  private val descriptor: zv.g_2 =
      d1_2("profile.data.dto.request.VerifyEmailRequestDto", this, 1).apply {
        k("email", false)
      }

  override fun b(): Array<xv.a_2> = arrayOf(
    r1_2.a
  )

  override fun c(encoder: aw.d_2, `value`: Any) {
    val dto = value as VerifyEmailRequestDto
    val compositeOutput = encoder.a(descriptor)
    VerifyEmailRequestDto.`write$Self$data_release`(dto, compositeOutput, descriptor)
    compositeOutput.c(descriptor)
  }

  override fun d(decoder: aw.c_2): Any {
    var field0: String? = null
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.a(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      val index = compositeDecoder.v(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          field0 = compositeDecoder.q(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        else -> throw xv.j_2(index)
      }
    }
    compositeDecoder.c(descriptor)
    // With no email in the input, the mask is 0 and field0 is null, and both reach the constructor
    // unchanged.
    return VerifyEmailRequestDto(bitMask0, field0, null)
  }

  override fun e(): zv.g_2 = descriptor
}
