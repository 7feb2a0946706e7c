package app.ui.state

/*
 * The More screen's sheet flags under the names app/home2/HomeScreenKt.kt reads: its info sheet
 * is the logout confirmation, its confirm sheet the country-change confirmation, and its loading
 * flag the logout's.
 */
val MoreScreenUiState.showInfoSheet: Boolean get() = showLogoutConfirmBottomSheet
val MoreScreenUiState.showCountrySheet: Boolean get() = showCountrySelectorBottomSheet
val MoreScreenUiState.showConfirmDialog: Boolean get() = showChangeCountryConfirmBottomSheet
val MoreScreenUiState.isLoading: Boolean get() = showLogoutLoader
