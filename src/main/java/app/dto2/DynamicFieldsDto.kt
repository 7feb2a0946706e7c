/*
 * A flat set of listing attributes that kotlinx.serialization reads and writes. Every property is
 * nullable with a null default, so an object missing any key still decodes and the missing values
 * stay null.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicFieldsDto(
    val km:                 Int?              = null,
    val make:               DynamicOptionDto? = null,
    val model:              DynamicOptionDto? = null,
    val variant:            DynamicOptionDto? = null,
    val imported:           DynamicOptionDto? = null,
    val condition:          DynamicOptionDto? = null,
    @SerialName("fuel_type") val fuelType:           DynamicOptionDto? = null,
    @SerialName("car_address") val carAddress:         String?           = null,
    val transmission:       DynamicOptionDto? = null,
    @SerialName("exterior_color") val exteriorColor:      DynamicOptionDto? = null,
    val year:               Int?              = null,
    val phone:              String?           = null,
    val sold:               Boolean?          = null,
    val taxi:               DynamicOptionDto? = null,
    val uber:               Boolean?          = null,
    val power:              String?           = null,
    val dealer:             Boolean?          = null,
    val classic:            Boolean?          = null,
    val premium:            Boolean?          = null,
    val disabled:           DynamicOptionDto? = null,
    @SerialName("features") val featureDtos:        List<FeatureDto>? = null,
    val financed:           DynamicOptionDto? = null,
    @SerialName("sold_how") val soldHow:            String?           = null,
    val whatsapp:           String?           = null,
    @SerialName("kasr_zero") val kasrZero:           Boolean?          = null,
    @SerialName("min_deposit") val minDeposit:         String?           = null,
    @SerialName("has_whatsapp") val hasWhatsapp:        DynamicOptionDto? = null,
    @SerialName("pump_last_date") val pumpLastDate:       String?           = null,
    @SerialName("min_installment") val minInstallment:     String?           = null,
    @SerialName("car_sell_version") val carSellVersion:     String?           = null,
    @SerialName("highlighted_points") val highlightedPoints:  List<String>?     = null,
    @SerialName("pre_existing_installments") val preExistingInstallments: Boolean?     = null,
    @SerialName("date_sold") val dateSold:           String?           = null
)
