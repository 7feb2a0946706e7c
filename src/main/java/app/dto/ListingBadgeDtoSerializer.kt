/*
 * Converts a ListingBadgeDto to and from three nullable string fields: title, title_l1 and slug,
 * in that order. Writing skips a null field unless output.x(descriptor) is true. Reading accepts
 * the fields in any order and passes a bit mask of the fields that arrived to the ListingBadgeDto
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import bw.d0_2
import bw.d1_2
import bw.r1_2
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException

object ListingBadgeDtoSerializer : d0_2<ListingBadgeDto> {
  /**
   * The three names match, by position, indexes 0, 1 and 2, which c and d use for each field, so
   * the order here and those indexes must change together.
   */
  private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = d1_2("core.model.ListingBadgeDto", this, 3).apply {
    k("title", true)
    k("title_l1", true)
    k("slug", true)
  }

  override fun b(): Array<kotlinx.serialization.KSerializer<*>> {
    val stringSerializer = r1_2.a
    // Each field serializer is made nullable, allowing null strings.
    return arrayOf<kotlinx.serialization.KSerializer<*>>(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
  }

  override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: ListingBadgeDto) {
    val slug = value.slug
    val titleL1 = value.titleL1
    val title = value.title
    val descriptor = this.descriptor
    val output = encoder.a(descriptor)
    if (output.x(descriptor) || title != null) {
      output.q(descriptor, 0, r1_2.a, title)
    }
    if (output.x(descriptor) || titleL1 != null) {
      output.q(descriptor, 1, r1_2.a, titleL1)
    }
    if (output.x(descriptor) || slug != null) {
      output.q(descriptor, 2, r1_2.a, slug)
    }

    output.c(descriptor)
  }

  override fun d(decoder: kotlinx.serialization.encoding.Decoder): ListingBadgeDto {
    val descriptor = this.descriptor
    val input = decoder.a(descriptor)
    // seen gets bit 1 for title, 2 for title_l1 and 4 for slug; input holding only slug leaves
    // seen at 4, and the other two fields reach the constructor as null.
    var seen = 0
    var reading = 1
    var title: String? = null
    var titleL1: String? = null
    var slug: String? = null
    while (reading != 0) {
      val index = input.v(descriptor)
      // Index -1 ends the loop, and any index other than 0, 1 or 2 throws UnknownFieldException.
      when (index) {
        -1 -> reading = 0
        0 -> {
          title = input.t(descriptor, 0, r1_2.a, title) as String?
          seen = seen or 1
        }
        1 -> {
          titleL1 = input.t(descriptor, 1, r1_2.a, titleL1) as String?
          seen = seen or 2
        }
        2 -> {
          slug = input.t(descriptor, 2, r1_2.a, slug) as String?
          seen = seen or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }

    input.c(descriptor)
    return ListingBadgeDto(seen, title, titleL1, slug)
  }

  override fun e(): kotlinx.serialization.descriptors.SerialDescriptor {
    return descriptor
  }
}
