/*
 * Holds a five-field hierarchy entry that is always serialized by HierarchyEntitySerializer. The
 * secondary constructor receives that serializer's bit mask and its nullable strings, checks that
 * every field was decoded, and then delegates with non-null assertions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.search.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = HierarchyEntitySerializer::class)
public data class HierarchyEntity(
  val id: Int,
  val level: Int,
  val title: String,
  val titleL1: String,
  val slug: String,
) {
  /**
   * Hosts the mask check so it can run inside the delegation call, which comes before any
   * constructor body.
   */
  public companion object {
    // seen1 is the bit mask of decoded elements; all five are required.
    private fun requireAllSeen(seen1: Int, id: Int): Int {
      // 31 is 0b11111, one bit per field. For example, a mask of 23 (0b10111) lacks 0x8 for
      // titleL1, so 23 and 31 gives 23, and the call throws with the descriptor's field names.
      if (31 != (seen1 and 31)) {
        throwMissingFieldException(seen1, 31, HierarchyEntitySerializer.descriptor)
      }
      // Returns id unchanged so the check can be the first argument to this(...). It is evaluated
      // before the !! assertions that follow it.
      return id
    }
  }

  /**
   * The strings are nullable because the serializer starts them as null. Once all five bits pass,
   * each one was assigned from decodeStringElement, so the !! assertions hold.
   */
  public constructor(
    seen1: Int,
    id: Int,
    level: Int,
    title: String?,
    titleL1: String?,
    slug: String?,
  ) : this(requireAllSeen(seen1, id), level, title!!, titleL1!!, slug!!)
}
