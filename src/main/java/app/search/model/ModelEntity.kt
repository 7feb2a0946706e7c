/*
 * A plain record that always has id and makeId; every other field may be null.
 */
package app.search.model

public data class ModelEntity(
  public val id: Int,
  public val makeId: Int,
  public val label: String?,
  public val labelL1: String?,
  public val `value`: String?,
  public val valueL1: String?,
  public val slug: String?,
  public val rank: Int?,
  public val logo: String?,
)
