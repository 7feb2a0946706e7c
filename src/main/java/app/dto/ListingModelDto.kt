package app.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding never fails on a missing key; absent lists come back
 * empty rather than null.
 */
@Serializable
data class ListingModelDto(
	val id: Int? = null,
	@SerialName("listing_id") val listingId: Int? = null,
	val price: Long? = null,
	val title: String? = null,
	@SerialName("title_l1") val titleL1: String? = null,
	val location: LocationDto? = null,
	@SerialName("contact_details")
	val contactDetails: ContactDetailsDto? = null,
	@SerialName("has_whatsapp") val hasWhatsapp: HasWhatsappDto? = null,
	val images: List<
			@Contextual
			Any
			?> = emptyList(),
	val agency: AgencyDto? = null,
	@SerialName("products_information")
	val productsInformation: List<
			@Contextual
			Any
			?> = emptyList(),
	@SerialName("badges")
	val sellableBadges: List<
			@Contextual
			Any
			?> = emptyList(),
	@SerialName("latest_product_application_date")
	val latestProductApplicationDate: String? = null,
	val classic: Boolean? = null,
	val disabled: DisabledDto? = null,
	val taxi: TaxiDto? = null,
	@SerialName("kasr_zero") val kasrZero: Boolean? = null,
	val imported: ImportedDto? = null,
	val financed: FinancedDto? = null,
	val km: Int? = null,
	@SerialName("fuel_type") val fuelType: FuelTypeDto? = null,
	val transmission: TransmissionDto? = null,
	val spec: SpecDto? = null,
	@SerialName("exterior_color")
	val exteriorColor: ExteriorColorDto? = null,
	@SerialName("body_type") val bodyType: BodyTypeDto? = null,
	@SerialName("make")
	val vehicleMake: VehicleMakeDto? = null,
	@SerialName("model")
	val vehicleModel: VehicleModelDto? = null,
	@SerialName("variant")
	val vehicleVariant: VehicleVariantDto? = null,
	val year: Int? = null,
	val power: String? = null,
	val condition: ConditionDto? = null,
	@SerialName("dynamic_fields")
	val dynamicFields: DynamicFields = DynamicFields(),
	@SerialName("min_installment")
	val minInstallment: Int? = null,
	val description: String? = null,
	@SerialName("description_l1")
	val descriptionL1: String? = null,
	@SerialName("posted_at") val postedAt: String? = null,
	@SerialName("updated_at") val updatedAt: String? = null,
	val url: String? = null,
	@SerialName("url_l1") val urlL1: String? = null,
	@SerialName("sold_at") val soldAt: String? = null,
)
