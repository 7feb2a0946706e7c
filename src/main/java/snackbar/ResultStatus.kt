package snackbar

/**
 * Outcome a snackbar message reports: its style follows a success or an error.
 */
enum class ResultStatus {
    SUCCESS,
    ERROR
}
