/*
 * Serializer for ChangePasswordRequestDto; its descriptor names one entry, user, whose value goes
 * through ChangePasswordUserDtoSerializer. Writing hands the body to the DTO's own
 * write$Self$data_release between opening and closing the structure. Reading loops over the
 * indices the decoder reports, stores the user value and its seen bit, and passes both to the DTO
 * constructor.
 */
package zy

import bw.d0_2
import bw.d1_2
import profile.data.dto.request.ChangePasswordRequestDto

public object ChangePasswordRequestDtoSerializer : d0_2 {
  private val descriptor: zv.g_2 =
      d1_2("profile.data.dto.request.ChangePasswordRequestDto", this, 1).apply {
        k("user", false)
      }

  override fun b(): Array<xv.a_2> = arrayOf(
    ChangePasswordUserDtoSerializer
  )

  override fun c(encoder: aw.d_2, `value`: Any) {
    val dto = value as ChangePasswordRequestDto
    val compositeOutput = encoder.a(descriptor)
    ChangePasswordRequestDto.`write$Self$data_release`(dto, compositeOutput, descriptor)
    compositeOutput.c(descriptor)
  }

  override fun d(decoder: aw.c_2): Any {
    var field0: ChangePasswordUserDto? = null
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.a(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      // An index of -1 ends the loop. Index 0 reads user through ChangePasswordUserDtoSerializer,
      // passing the value read so far. Any other index is thrown as xv.j_2.
      val index = compositeDecoder.v(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          field0 = compositeDecoder.D(descriptor, 0, ChangePasswordUserDtoSerializer, field0) as ChangePasswordUserDto?
          bitMask0 = bitMask0 or (1 shl 0)
        }
        else -> throw xv.j_2(index)
      }
    }
    compositeDecoder.c(descriptor)
    // bitMask0 is 1 only when user was read; otherwise it is 0 and field0 stays null.
    return ChangePasswordRequestDto(bitMask0, field0, null)
  }

  override fun e(): zv.g_2 = descriptor
}
