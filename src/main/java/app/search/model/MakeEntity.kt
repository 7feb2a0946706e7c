/*
 * A plain record for a make. Only label is nullable; every other field is required.
 */
package app.search.model

public data class MakeEntity(
  public val id: Int,
  public val label: String?,
  public val labelL1: String,
  public val `value`: String,
  public val valueL1: String,
  public val slug: String,
  public val logo: String,
  public val rank: Int,
)
