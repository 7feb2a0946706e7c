package zy

import bw.d0_2
import bw.d1_2
import bw.r1_2

/**
 * Serializer for the three password strings, all required and all written on every encode.
 */
public object ChangePasswordUserDtoSerializer : d0_2 {
  private val descriptor: zv.g_2 =
      d1_2("profile.data.dto.request.ChangePasswordUserDto", this, 3).apply {
        k("current_password", false)
        k("new_password", false)
        k("new_password_confirmation", false)
      }

  /**
   * Element serializers must stay in the same order as the names registered on the descriptor.
   */
  override fun b(): Array<xv.a_2> = arrayOf(
    r1_2.a,
    r1_2.a,
    r1_2.a
  )

  override fun c(encoder: aw.d_2, `value`: Any) {
    val dto = value as ChangePasswordUserDto
    val compositeOutput = encoder.a(descriptor)
    // Indices 0 to 2 must match the order of the names given to the descriptor.
    compositeOutput.A(descriptor, 0, dto.currentPassword)
    compositeOutput.A(descriptor, 1, dto.newPassword)
    compositeOutput.A(descriptor, 2, dto.newPasswordConfirmation)
    compositeOutput.c(descriptor)
  }

  override fun d(decoder: aw.c_2): Any {
    var field0: String? = null
    var field1: String? = null
    var field2: String? = null
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.a(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      val index = compositeDecoder.v(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          // A repeated element overwrites the earlier value; only the last one is kept.
          field0 = compositeDecoder.q(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          field1 = compositeDecoder.q(descriptor, 1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        2 -> {
          field2 = compositeDecoder.q(descriptor, 2)
          bitMask0 = bitMask0 or (1 shl 2)
        }
        else -> throw xv.j_2(index)
      }
    }
    compositeDecoder.c(descriptor)
    // A missing element leaves its bit clear and its field null; the constructor rejects that.
    return ChangePasswordUserDto(bitMask0, field0, field1, field2)
  }

  override fun e(): zv.g_2 = descriptor
}
