package app.carform

/**
 * Outcome message of the maintenance services list, shown to the user once and then cleared
 * (setStatus(null) when the screen leaves composition).
 */
enum class ServiceStatus {
    ADD_SERVICE_SUCCESS,
}
