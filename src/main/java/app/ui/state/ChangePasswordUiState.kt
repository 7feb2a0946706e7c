package app.ui.state

/**
 * Data class representing the UI state for the Change Password screen.
 *
 * This class holds the current state of the Change Password screen, including:
 * - Loading state
 * - Current password, new password, and confirm password input values
 * - Validation state for each password field
 * - Error messages for each password field
 * - Password visibility toggle state
 *
 * @property isLoading True while loading, false otherwise
 * @property userCurrentPassword User's current password
 * @property userNewPassword User's new password to set
 * @property userConfirmPassword User's confirmation of the new password
 * @property isValidCurrentPassword True if the current password is valid, false otherwise
 * @property isValidNewPassword True if the new password is valid, false otherwise
 * @property isValidConfirmPassword True if the confirm password is valid, false otherwise
 * @property currentPasswordErrorMessage Error message for invalid current password
 * @property newPasswordErrorMessage Error message for invalid new password
 * @property confirmPasswordErrorMessage Error message for invalid confirm password
 * @property showUserCurrentPassword True if current password should be displayed as visible text, false if masked
 */
data class ChangePasswordUiState(
    val isLoading: Boolean,
    val userCurrentPassword: String,
    val userNewPassword: String,
    val userConfirmPassword: String,
    val isValidCurrentPassword: Boolean,
    val isValidNewPassword: Boolean,
    val isValidConfirmPassword: Boolean,
    val currentPasswordErrorMessage: String,
    val newPasswordErrorMessage: String,
    val confirmPasswordErrorMessage: String,
    val showUserCurrentPassword: Boolean
)
