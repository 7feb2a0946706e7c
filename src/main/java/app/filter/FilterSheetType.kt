package app.filter

/**
 * The listings screen's filter sheets; [key] is the filter's key in the search's choices and ranges
 * (the reset and quick-filter actions name it).
 */
enum class FilterSheetType(val key: String) {
    CAR_SELECTION("car"),
    CITY("city"),
    PRICE("price"),
    YEAR("year"),
    MILEAGE("km"),
    BODY_TYPE("body"),
    TRANSMISSION("transmission"),
    FUEL_TYPE("fuel"),
    COLOR("color"),
}
