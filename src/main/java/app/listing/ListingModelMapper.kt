package app.listing

import app.dto.ListingModelDto
import app.dto.DynamicFields as DynamicFieldsDto

/**
 * Maps a listing as the search and listing services send it to the app's [ListingModel].
 *
 * A text that the service sends in two languages is taken from its L1 variant when [language] is
 * exactly "l1" and that variant is non-empty, else from the default text, as the other mappers of
 * the app do. The L1 fields of the app's classes keep their null defaults; only the description
 * keeps both texts, as [ListingModel] holds both, its description being the reader's one (the
 * details page shows it). The make, model, trim, condition and imported
 * values stay the service's own (the imported one with its L1 text beside it, as [Imported] holds
 * both): the ad targeting sends them as they are and reads imported as "yes".
 */
fun ListingModelDto.toListingModel(language: String): ListingModel {
    fun pick(text: String?, textL1: String?): String? =
        if (language == "l1" && !textL1.isNullOrEmpty()) textL1 else text

    return ListingModel(
        id = id,
        listingId = listingId,
        price = price,
        title = pick(title, titleL1),
        location = location?.let { loc ->
            Location(
                id = loc.id,
                title = pick(loc.title, loc.titleL1),
                level = loc.level,
                breadcrumbs = loc.breadcrumbs.map {
                    Breadcrumbs(it.id, pick(it.title, it.titleL1), it.level, it.externalId)
                },
                loc1 = loc.loc1,
                loc2 = loc.loc2,
                loc3 = loc.loc3,
                loc4 = loc.loc4,
                slug = loc.slug,
                coordinates = loc.coordinates?.let { Coordinates(it.lat, it.lon) },
            )
        },
        contactDetails = contactDetails?.let {
            ContactDetails(
                id = it.id,
                verified = it.verified,
                name = pick(it.name, it.nameL1),
                mobile = it.mobile,
                email = it.email,
                whatsapp = it.whatsapp,
                location = pick(it.location, it.locationL1),
                profileImage = it.profileImage,
            )
        },
        hasWhatsapp = hasWhatsapp?.let { WhatsappInfo(it.slug) },
        images = images.map {
            Images(
                it.id, it.status, it.uuid, it.isUnique,
                it.sizes?.let { s -> ImageSizes(s.full, s.large, s.medium, s.small, s.thumbnail) },
                it.isMain, it.order,
            )
        },
        agency = agency?.let {
            Agency(
                id = it.id,
                name = pick(it.name, it.nameL1),
                verified = it.verified,
                slug = it.slug,
                location = pick(it.location, it.locationL1),
                agencyLogo = it.agencyLogo,
                memberSince = it.memberSince,
            )
        },
        productsInformation = productsInformation.map { ProductsInformation(pick(it.title, it.titleL1), it.slug) },
        sellableBadges = sellableBadges.map { ListingBadge(pick(it.title, it.titleL1), it.slug) },
        latestProductApplicationDate = latestProductApplicationDate,
        classic = classic,
        disabled = disabled?.let { Disabled(it.slug, pick(it.label, it.labelL1)) },
        taxi = taxi?.let { Taxi(it.slug, pick(it.label, it.labelL1)) },
        kasrZero = kasrZero,
        imported = imported?.let { Imported(it.id, it.slug, it.value, it.valueL1) },
        financed = financed?.let { Financed(it.slug, pick(it.label, it.labelL1)) },
        km = km,
        fuelType = fuelType?.let { FuelType(it.id, it.slug, pick(it.label, it.labelL1)) },
        transmission = transmission?.let { Transmission(it.id, it.slug, pick(it.label, it.labelL1)) },
        spec = spec?.let { Spec(it.id, it.slug, pick(it.label, it.labelL1)) },
        exteriorColor = exteriorColor?.let {
            ExteriorColor(it.id, it.slug, pick(it.label, it.labelL1), pick(it.value, it.valueL1))
        },
        bodyType = bodyType?.let {
            BodyType(it.id, it.slug, pick(it.label, it.labelL1), pick(it.value, it.valueL1), it.imageRes)
        },
        vehicleMake = vehicleMake?.let {
            VehicleMake(id = it.id, slug = it.slug, label = pick(it.label, it.labelL1), value = it.value)
        },
        vehicleModel = vehicleModel?.let {
            VehicleModel(id = it.id, slug = it.slug, label = pick(it.label, it.labelL1), value = it.value)
        },
        vehicleVariant = vehicleVariant?.let {
            VehicleVariant(
                id = it.id, slug = it.slug, year = it.year,
                label = pick(it.label, it.labelL1), value = it.value,
            )
        },
        year = year,
        power = power,
        condition = condition?.let {
            Condition(it.id, it.slug, pick(it.label, it.labelL1), it.value)
        },
        dynamicFields = dynamicFields.toDynamicFields(::pick),
        minInstallment = minInstallment,
        description = pick(description, descriptionL1),
        descriptionL1 = descriptionL1,
        postedAt = postedAt,
        updatedAt = updatedAt,
        url = pick(url, urlL1),
        soldAt = soldAt,
    )
}

private fun DynamicFieldsDto.toDynamicFields(pick: (String?, String?) -> String?) = DynamicFields(
    features = features.map {
        Features(
            id = it.id,
            slug = it.slug,
            label = pick(it.label, it.labelL1),
            value = pick(it.value, it.valueL1),
            dynamicSection = DynamicSection(it.dynamicSection?.id, pick(it.dynamicSection?.name, it.dynamicSection?.nameL1)),
        )
    },
    highlightedPoints = highlightedPoints.map { HighlightedPoints(it.slug, pick(it.label, it.labelL1)) },
    minInstallment = minInstallment,
    minDeposit = minDeposit,
    duration = duration,
)
