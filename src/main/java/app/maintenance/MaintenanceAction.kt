package app.maintenance

/** The action that the maintenance home asks the user to confirm: removing a car from the garage. */
enum class MaintenanceAction { REMOVE_CAR }
