package app.ui.state

/**
 * Data class representing the UI state for the Change Email screen.
 *
 * This class holds the current state of the Change Email screen, including:
 * - Loading state
 * - User's email address
 * - Validation state for the email input
 * - Error message for invalid email input
 *
 * @property isLoading True while loading, false otherwise
 * @property userEmail User's email address
 * @property isValidEmail True if the user email is valid, false otherwise
 * @property emailErrorMessage Error message for invalid email input
 */
data class ChangeEmailUiState(
    val isLoading: Boolean,
    val userEmail: String,
    var isValidEmail: Boolean,
    val emailErrorMessage: String
)
