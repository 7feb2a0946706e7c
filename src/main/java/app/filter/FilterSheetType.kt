package app.filter

/**
 * The listings screen's filter sheets; [key] is the filter's key in the search's choices and ranges
 * (the reset names it; SORT's sheet picks the search's sort).
 */
enum class FilterSheetType(val key: String) {
    CAR_SELECTION("car"),
    CITY("city"),
    PRICE("price"),
    YEAR("year"),
    MILEAGE("km"),
    POWER("power"),
    BODY_TYPE("body"),
    TRANSMISSION("transmission"),
    FUEL_TYPE("fuel"),
    COLOR("color"),
    SORT("sort"),
}
