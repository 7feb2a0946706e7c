package app.filter

import com.brarotia.brarotia_egypt.R

/**
 * The listings screen's filter sheets; [key] is the filter's key in the search's choices and ranges
 * (the reset names it; SORT's sheet picks the search's sort). [label] is the chip's text without a pick, the one
 * that app/carsearch/FilterChipsContent.kt gives the same filter's chip (the engine sizes take the
 * home's title of the same values, R.string.cc_ranges); COLOR and SORT have none in the tree and
 * show their key.
 */
enum class FilterSheetType(val key: String, val label: Int? = null) {
    CAR_SELECTION("car", R.string.brand_and_model),
    CITY("city", R.string.lbl_location),
    PRICE("price", R.string.price_range),
    YEAR("year", R.string.lbl_year),
    MILEAGE("km", R.string.kilometers),
    POWER("power", R.string.cc_ranges),
    BODY_TYPE("body", R.string.body_type),
    TRANSMISSION("transmission", R.string.transmission),
    FUEL_TYPE("fuel", R.string.fuel_type),
    COLOR("color"),
    SORT("sort"),
}
