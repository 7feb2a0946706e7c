package app.dto

import kotlinx.serialization.Serializable

/**
 * Decoded through VehicleMakeDtoSerializer, whose flag bits follow the order of the primary
 * constructor parameters.
 */
@Serializable(with = VehicleMakeDtoSerializer::class)
public data class VehicleMakeDto(
  public val id: Int? = null,
  public val slug: String? = null,
  public val label: String? = null,
  public val value: String? = null,
  public val labelL1: String? = null,
  public val valueL1: String? = null,
) {
  // Builds an instance from decoded values; a field whose bit is not set in seen stays null.
  public constructor(
    seen: Int,
    id: Int?,
    slug: String?,
    label: String?,
    value: String?,
    labelL1: String?,
    valueL1: String?,
  ) : this(
    if ((seen and 0x1) == 0) null else id,
    if ((seen and 0x2) == 0) null else slug,
    if ((seen and 0x4) == 0) null else label,
    if ((seen and 0x8) == 0) null else value,
    if ((seen and 0x10) == 0) null else labelL1,
    if ((seen and 0x20) == 0) null else valueL1,
  )

  public companion object
}
