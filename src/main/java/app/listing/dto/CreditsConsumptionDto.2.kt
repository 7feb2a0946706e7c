package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every field defaults to null, so an empty object decodes to an instance with all fields null.
 */
@Serializable internal class CreditsConsumptionDto(
  val available: Double? = null,
  val expiring: Double? = null,
  val allocated: Double? = null,
  val used: Double? = null,
  val percentageUsed: Double? = null,
  val productWise: List<ProductWisePackageUsageDto>? = null,
) {
  /**
   * Doubles are compared through their boxed equals, so NaN equals NaN and 0.0 does not equal
   * -0.0.
   */
  public operator override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is CreditsConsumptionDto) return false

    if(available != other.available) return false
    if(expiring != other.expiring) return false
    if(allocated != other.allocated) return false
    if(used != other.used) return false
    if(percentageUsed != other.percentageUsed) return false
    if(productWise != other.productWise) return false
    return true
  }

  /**
   * Standard 31-based hash over all six fields, with a null field contributing 0.
   */
  public override fun hashCode(): Int {
    var result = (available?.hashCode() ?: 0)
    result = result * 31 + (expiring?.hashCode() ?: 0)
    result = result * 31 + (allocated?.hashCode() ?: 0)
    result = result * 31 + (used?.hashCode() ?: 0)
    result = result * 31 + (percentageUsed?.hashCode() ?: 0)
    result = result * 31 + (productWise?.hashCode() ?: 0)
    return result
  }

  /**
   * The text shown in the output differs from the class name, so it cannot be used to find the
   * type by name.
   */
  public override fun toString(): String = "CreditsConsumptionBrarotiaDto(available=${available}, expiring=${expiring}, allocated=${allocated}, used=${used}, percentageUsed=${percentageUsed}, productWise=${productWise})"

  public companion object {
    /**
     * Only productWise needs a serializer built at runtime; the lazy value may be computed by more
     * than one thread, but only one result is kept.
     */
    @JvmField
    internal val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductWisePackageUsageDto.serializer()) }
          )
  }
}
