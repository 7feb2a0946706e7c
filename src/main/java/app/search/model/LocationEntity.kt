/*
 * A plain location record. Only id, title, titleL1, hierarchy, rank and allowPosting are non-null.
 */
package app.search.model

public data class LocationEntity(
  public val id: Int,
  public val title: String,
  public val titleL1: String,
  public val level: Int?,
  public val slug: String?,
  public val breadcrumbs: String?,
  public val coordinates: CoordinatesEntity?,
  public val hierarchy: List<HierarchyEntity>,
  public val rank: Int,
  public val allowPosting: Boolean,
)
