package app.mapper

import app.dto.ExteriorColorDto
import app.dto.FuelTypeDto
import app.dto.SpecDto
import app.dto.TransmissionDto
import app.listing.ExteriorColor
import app.listing.FuelType
import app.listing.Spec
import app.listing.Transmission

/**
 * The text in the user's language: [textL1] when [language] is exactly "l1" and it is non-empty,
 * else [text] (the rule of app.listing.ListingModelMapper).
 */
fun getLocalized(text: String?, textL1: String?, language: String): String? =
    if (language == "l1" && !textL1.isNullOrEmpty()) textL1 else text

fun FuelTypeDto.toFuelType(language: String) = FuelType(id, slug, getLocalized(label, labelL1, language))

fun ExteriorColorDto.toExteriorColor(language: String) =
    ExteriorColor(id, slug, getLocalized(label, labelL1, language), getLocalized(value, valueL1, language))

fun TransmissionDto.toTransmission(language: String) = Transmission(id, slug, getLocalized(label, labelL1, language))

fun SpecDto.toSpec(language: String) = Spec(id, slug, getLocalized(label, labelL1, language))
