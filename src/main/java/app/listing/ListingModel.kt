/*
 * Immutable record of one vehicle listing, combining price, location, contact, agency, media and
 * vehicle attributes. Every property has a default, so ListingModel() builds an empty instance.
 */
package app.listing

/**
 * Nullable properties default to null and lists to empty, while dynamicFields defaults to a fresh
 * DynamicFields(). As a data class it supports copy, so a single field can change while the rest
 * stay as they are.
 */
data class ListingModel(
    val id: Int? = null,
    val listingId: Int? = null,
    val price: Long? = null,
    val title: String? = null,
    val location: Location? = null,
    val contactDetails: ContactDetails? = null,
    val hasWhatsapp: WhatsappInfo? = null,
    val images: List<Images> = emptyList(),
    val agency: Agency? = null,
    val productsInformation: List<ProductsInformation> = emptyList(),
    val sellableBadges: List<ListingBadge> = emptyList(),
    val latestProductApplicationDate: String? = null,
    val classic: Boolean? = null,
    val disabled: Disabled? = null,
    val taxi: Taxi? = null,
    val kasrZero: Boolean? = null,
    val imported: Imported? = null,
    val financed: Financed? = null,
    val km: Int? = null,
    val fuelType: FuelType? = null,
    val transmission: Transmission? = null,
    val spec: Spec? = null,
    val exteriorColor: ExteriorColor? = null,
    val bodyType: BodyType? = null,
    val vehicleMake: VehicleMake? = null,
    val vehicleModel: VehicleModel? = null,
    val vehicleVariant: VehicleVariant? = null,
    val year: Int? = null,
    val power: String? = null,
    val condition: Condition? = null,
    val dynamicFields: DynamicFields = DynamicFields(),
    val minInstallment: Int? = null,
    val description: String? = null,
    val descriptionL1: String? = null,
    val postedAt: String? = null,
    val updatedAt: String? = null,
    val url: String? = null,
    val soldAt: String? = null
) : MoleculeState, StateMarker
