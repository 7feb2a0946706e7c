/*
 * Holds four nullable fuel-type properties, all defaulting to null, which FuelTypeDtoSerializer
 * encodes and decodes.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = FuelTypeDtoSerializer::class)
data class FuelTypeDto(

  val id: Int? = null,

  val slug: String? = null,

  val label: String? = null,

  val labelL1: String? = null
) {
  companion object
}
