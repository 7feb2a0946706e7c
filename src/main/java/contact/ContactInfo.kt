package contact

import app.config.CountryConfiguration

/**
 * The country configuration as the More screen reads it (LocalSellerInformation.current.config()):
 * which of its sections and entries show. The country registry's feature flags are unnamed and
 * none of them is told to be one of these entries, so every entry shows.
 */
class ContactInfo(val country: CountryConfiguration) {
    /** The main categories row (new cars, used cars, used car prices). */
    fun isSeller(): Boolean = true
    /** The car prices card. */
    fun isDealer(): Boolean = true
    /** The showrooms card. */
    fun isPrivate(): Boolean = true
    fun otherVehicle(): Boolean = true
    fun electricCarsVehicle(): Boolean = true
    fun carFinancingVehicle(): Boolean = true
    fun evaluatorVehicle(): Boolean = true
    fun comparisonsVehicle(): Boolean = true
    fun carReviewsVehicle(): Boolean = true
    fun maintenanceVehicle(): Boolean = true
    fun towTrucksVehicle(): Boolean = true
    fun newPriceChange(): Boolean = true
}
