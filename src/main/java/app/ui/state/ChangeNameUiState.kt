package app.ui.state

/**
 * Data class representing the UI state for the Change Name screen.
 *
 * This class holds the current state of the Change Name screen, including:
 * - Loading state
 * - User's name
 * - Validation state for the name input
 * - Error message for invalid name input
 *
 * @property isLoading True while loading, false otherwise
 * @property userName User's name
 * @property isNameValid True if the user name is valid, false otherwise
 * @property errorMessage Error message for invalid name input
 */
data class ChangeNameUiState(
    val isLoading: Boolean,
    val userName: String,
    val isNameValid: Boolean,
    val errorMessage: String
)
