package app.ui.state

/**
 * Data class representing the UI state for the More screen.
 *
 * This class holds the current state of the More screen, including:
 * - Loading state for logout operation
 * - Visibility states for various bottom sheets
 * - Country code change state
 *
 * @property showLogoutLoader True when logout operation is in progress, false otherwise
 * @property showLogoutConfirmBottomSheet True if logout confirmation bottom sheet is visible, false otherwise
 * @property showChangeCountryConfirmBottomSheet True if country change confirmation bottom sheet is visible, false otherwise
 * @property showCountrySelectorBottomSheet True if country selector bottom sheet is visible, false otherwise
 * @property updatedCountryCode The newly selected country code, may be null
 */
data class MoreScreenUiState(
    val showLogoutLoader: Boolean,
    val showLogoutConfirmBottomSheet: Boolean,
    val showChangeCountryConfirmBottomSheet: Boolean,
    val showCountrySelectorBottomSheet: Boolean,
    val updatedCountryCode: String?
)
