/*
 * Holds one feature entry in seven mutable nullable properties and builds equality, hashing and
 * its text form from all seven; FeaturesDtoSerializer, named in the annotation, handles encoding.
 */
package app.dto

@kotlinx.serialization.Serializable(with = FeaturesDtoSerializer::class)
class FeaturesDto {
  var id: Int? = null

  var slug: String? = null

  var label: String? = null

  var value: String? = null

  var labelL1: String? = null

  var valueL1: String? = null

  var dynamicSection: DynamicSectionDto? = null

  /**
   * Two instances are equal only when all seven properties match, with null matching only null;
   * the identity check returns early.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    
    if (!(other is FeaturesDto)) return false
    if (id != other.id) return false
    if (slug != other.slug) return false
    if (label != other.label) return false
    if (value != other.value) return false
    if (labelL1 != other.labelL1) return false
    if (valueL1 != other.valueL1) return false
    if (dynamicSection != other.dynamicSection) return false
    
    return true
  }

  override fun hashCode(): Int {
    // Folds the hashes in declaration order, multiplying by 31 at each step, so equal objects hash
    // alike; because the fields are mutable, changing one changes the hash.
    var result = id?.hashCode() ?: 0
    result = 31 * result + (slug?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (value?.hashCode() ?: 0)
    result = 31 * result + (labelL1?.hashCode() ?: 0)
    result = 31 * result + (valueL1?.hashCode() ?: 0)
    // dynamicSection may be unset; a null section counts as zero
    result = 31 * result + (dynamicSection?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FeaturesDto(id=$id, slug=$slug, label=$label, value=$value, labelL1=$labelL1, valueL1=$valueL1, dynamicSection=$dynamicSection)"
  }

  companion object
}
