package app.ui.state

/*
 * The More screen's sheet flags under the names app/home2/HomeScreenKt.kt reads. The state has no
 * flag for the "we are more" info sheet, so that sheet does not show.
 */
val MoreScreenUiState.showInfoSheet: Boolean get() = false
val MoreScreenUiState.showCountrySheet: Boolean get() = showCountrySelectorBottomSheet
val MoreScreenUiState.showConfirmDialog: Boolean get() = showChangeCountryConfirmBottomSheet
val MoreScreenUiState.isLoading: Boolean get() = showLogoutLoader
