package actions

/**
 * The bottom sheet that the post-ad form has open: the car (make and model), the city or the
 * colour picker.
 */
enum class SheetType {
    CAR_SHEET,
    CITY_SHEET,
    COLOR_SHEET,
}
