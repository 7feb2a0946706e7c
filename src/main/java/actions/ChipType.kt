package actions

/**
 * The filter chips of the car search bar, in the order they are shown. The ordinal is the key the
 * chip callbacks switch on: brand, year, city, price, sort, body, km, fuel, transmission.
 */
enum class ChipType {
    CAR,
    YEAR,
    LOCATION,
    PRICE,
    SORTING,
    BODY,
    KM,
    FUEL,
    TRANSMISSION,
}
