/*
 * Holds seven nullable body-type properties that all default to null; kotlinx.serialization reads
 * and writes it through BodyTypeDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = BodyTypeDtoSerializer::class)
data class BodyTypeDto(

  val id: Int? = null,

  val slug: String? = null,

  val label: String? = null,

  val `value`: String? = null,

  val labelL1: String? = null,

  val valueL1: String? = null,

  val imageRes: Int? = null
) {
  companion object
}
