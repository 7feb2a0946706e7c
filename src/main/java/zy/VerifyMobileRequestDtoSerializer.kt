/*
 * Serializer for VerifyMobileRequestDto, whose descriptor names two entries, mobile at index 0 and
 * otp at index 1, both read as strings. Writing hands the body to write$Self$data_release between
 * opening and closing the structure. Reading accepts the two in either order until index -1,
 * setting bit 1 for mobile and bit 2 for otp.
 */
package zy

import bw.d0_2
import bw.d1_2
import bw.r1_2
import profile.data.dto.request.VerifyMobileRequestDto

public object VerifyMobileRequestDtoSerializer : d0_2 {
  private val descriptor: zv.g_2 =
      d1_2("profile.data.dto.request.VerifyMobileRequestDto", this, 2).apply {
        k("mobile", false)
        k("otp", false)
      }

  override fun b(): Array<xv.a_2> = arrayOf(
    r1_2.a,
    r1_2.a
  )

  override fun c(encoder: aw.d_2, `value`: Any) {
    val dto = value as VerifyMobileRequestDto
    val compositeOutput = encoder.a(descriptor)
    VerifyMobileRequestDto.`write$Self$data_release`(dto, compositeOutput, descriptor)
    compositeOutput.c(descriptor)
  }

  override fun d(decoder: aw.c_2): Any {
    var field0: String? = null
    var field1: String? = null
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
        1 -> {
          field1 = compositeDecoder.q(descriptor, 1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        else -> throw xv.j_2(index)
      }
    }
    compositeDecoder.c(descriptor)
    // Example: input carrying only otp yields mask 2 with field0 null; the constructor receives
    // both as they are.
    return VerifyMobileRequestDto(bitMask0, field0, field1, null)
  }

  override fun e(): zv.g_2 = descriptor
}
