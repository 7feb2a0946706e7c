package app.dto2

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes;
 * absence and an explicit null both end up as null.
 */
@Serializable
data class DynamicFieldsDto(
    val km:                 Int?              = null,
    val make:               DynamicOptionDto? = null,
    val model:              DynamicOptionDto? = null,
    val variant:            DynamicOptionDto? = null,
    val imported:           DynamicOptionDto? = null,
    val condition:          DynamicOptionDto? = null,
    val fuelType:           DynamicOptionDto? = null,
    val carAddress:         String?           = null,
    val transmission:       DynamicOptionDto? = null,
    val exteriorColor:      DynamicOptionDto? = null,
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
    val featureDtos:        List<FeatureDto>? = null,
    val financed:           DynamicOptionDto? = null,
    val soldHow:            String?           = null,
    val whatsapp:           String?           = null,
    val kasrZero:           Boolean?          = null,
    val minDeposit:         String?           = null,
    val hasWhatsapp:        DynamicOptionDto? = null,
    val pumpLastDate:       String?           = null,
    val minInstallment:     String?           = null,
    val carSellVersion:     String?           = null,
    val highlightedPoints:  List<String>?     = null,
    val preExistingInstallments: Boolean?     = null,
    val dateSold:           String?           = null
)
