package app.carform

/** Outcome of the add/edit car flow, posted back to the screen that opened it. */
enum class ServiceResult {
    ADD_CAR_SUCCESS,
    EDIT_CAR_SUCCESS,
}
