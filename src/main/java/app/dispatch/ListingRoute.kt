/*
 * Holds the optional filters of a listing search (make, model, price cap, body type, location,
 * engine cap, condition) as a Shareable route value whose wire form comes from
 * ListingRouteSerializer. Equality and hashing cover all seven fields, so two routes with the same
 * filters are interchangeable as keys. The serializer builds instances through the secondary
 * constructor, handing it a bitmask of the elements it actually read, and reads the condition
 * serializer from the companion's array.
 */
package app.dispatch

import app.dto.Shareable
import app.listing.BodyType
import core.model.enums.CarConditionEnum
import domain.make.Make
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import location.Location2
import model.ModelWithMake

@Serializable(with = ListingRouteSerializer::class)
class ListingRoute(
  val make: Make? = null,
  val model: ModelWithMake? = null,
  val maxPrice: Int? = null,
  val bodyType: BodyType? = null,
  val location: Location2? = null,
  val maxCc: Int? = null,
  val condition: CarConditionEnum? = null,
) : Shareable {
  // Used by the serializer: an element whose bit in seen is clear is left null.
  constructor(
    seen: Int,
    make: Make?,
    model: ModelWithMake?,
    maxPrice: Int?,
    bodyType: BodyType?,
    location: Location2?,
    maxCc: Int?,
    condition: CarConditionEnum?,
  ) : this(
    if ((seen and 1) == 0) null else make,
    if ((seen and 2) == 0) null else model,
    if ((seen and 4) == 0) null else maxPrice,
    if ((seen and 8) == 0) null else bodyType,
    if ((seen and 0x10) == 0) null else location,
    if ((seen and 0x20) == 0) null else maxCc,
    if ((seen and 0x40) == 0) null else condition,
  )

  /**
   * Fields are compared one by one with ==, so a null field only matches a null field; the
   * identity check just short-cuts the common self-comparison.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListingRoute) return false

    if (make != other.make) return false
    if (model != other.model) return false
    if (maxPrice != other.maxPrice) return false
    if (bodyType != other.bodyType) return false
    if (location != other.location) return false
    if (maxCc != other.maxCc) return false
    if (condition != other.condition) return false

    return true
  }

  /**
   * Uses the 31-multiplier scheme with null counted as 0, e.g. a route with only condition set
   * hashes to condition.hashCode(), and an all-null route hashes to 0.
   */
  override fun hashCode(): Int {
    var result = make?.hashCode() ?: 0
    result = 31 * result + (model?.hashCode() ?: 0)
    result = 31 * result + (maxPrice?.hashCode() ?: 0)
    result = 31 * result + (bodyType?.hashCode() ?: 0)
    result = 31 * result + (location?.hashCode() ?: 0)
    result = 31 * result + (maxCc?.hashCode() ?: 0)
    result = 31 * result + (condition?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ListingRoute(make=$make, model=$model, maxPrice=$maxPrice, bodyType=$bodyType, location=$location, maxCc=$maxCc, condition=$condition)"
  }

  /**
   * Slots line up with the descriptor's element indexes 0..6; PUBLICATION lets concurrent first
   * reads each build the condition serializer, but only one value is kept.
   */
  companion object {
    // Element serializers that are created lazily; only the condition has one.
    @JvmField
    val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
      null,
      null,
      null,
      null,
      null,
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { CarConditionEnum.Companion.serializer() },
    )
    // serializer() is generated from @Serializable(with = ListingRouteSerializer::class), so
    // ListingRoute's wire shape is defined by ListingRouteSerializer.
  }
}
