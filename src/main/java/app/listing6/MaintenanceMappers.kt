package app.listing6

import app.variant.model.Variant
import data.maintenance.MaintenanceService
import domain.make.Make
import location.Location2
import model.Model
import service.maintenance.model.LocationDto
import service.maintenance.model.NameLabelDto
import service.maintenance.model.NearestServiceDto

/*
 * The maintenance service's cars and logs mapped to the app's models (SuspendDispatcher kinds 11
 * to 13).
 */

/**
 * Missing numbers become 0, a missing service type becomes "", and a missing completion flag
 * becomes false. The other type, date, cost and next-service values stay nullable.
 */
internal fun NearestServiceDto.toPostModel(): MaintenanceService = MaintenanceService(
    id ?: 0, carId ?: 0, serviceType ?: "", serviceTypeOther, completionStatus ?: false, serviceCompletionDate, cost, currentKmsDriven ?: 0, nextServiceDueAtKm, scheduleNextServiceDate
)

internal fun LocationDto.toCategoryModel(): Location2 {
    val locationId = id ?: 0
    val locationName = title ?: ""
    val locationLabel = titleL1 ?: ""
    val locationSlug = slug ?: ""
    return Location2(
        locationId,
        locationName,
        locationLabel,
        null,
        null,
        locationSlug,
        null,
        emptyList(),
        null,
        null
    )
}

internal fun NameLabelDto.toCityModel(): Make {
    val itemId = id ?: 0
    val itemLabel = label ?: ""
    val itemLabelL1 = labelL1 ?: ""
    val itemLogoUrl = logo ?: ""
    val itemSlug = slug ?: ""
    return Make(
        id = itemId,
        label = itemLabel,
        labelL1 = itemLabelL1,
        slug = itemSlug,
        logo = itemLogoUrl,
    )
}

internal fun NameLabelDto.toRegionModel(): Model {
    val itemId = id ?: 0
    val itemLabel = label ?: ""
    val itemLabelL1 = labelL1 ?: ""
    val itemLogoUrl = logo ?: ""
    val itemSlug = slug ?: ""
    // The car's model carries no make id.
    return Model(itemId, null, label = itemLabel, labelL1 = itemLabelL1, slug = itemSlug, logo = itemLogoUrl)
}

internal fun NameLabelDto.toDistrictModel(): Variant {
    val itemId = id ?: 0
    val itemLabel = label ?: ""
    val itemLabelL1 = labelL1 ?: ""
    val itemSlug = slug ?: ""
    // The car's variant carries no model id; 0 stands for it.
    return Variant(
        itemId,
        0,
        itemLabel,
        itemLabelL1,
        slug = itemSlug
    )
}
