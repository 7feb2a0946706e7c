/*
 * Turns screen callbacks into AccountViewModel calls. A UiText error becomes an error snackbar
 * effect. An ImageScreenEvent either flips a flag in screenState or starts work in viewModelScope:
 * logout, picture upload or profile save. The caseId fixed at construction decides which param
 * type every later call must pass.
 */
package accountsettings

import account.edit.ComposeWrapper
import account.edit.DefaultSortOrder
import account.edit.DialogDismissed
import account.edit.DismissSheet
import account.edit.EmptyState
import account.edit.ImageScreenEvent
import account.edit.MoreScreenAction
import account.edit.OnAddImageClicked
import account.edit.OnCountrySelected
import account.edit.OnNewImagesSelected
import account.edit.OnRetryImageSelected
import account.edit.ScreenContent
import account.edit.ScreenRefreshed
import account.edit.SheetShown
import account.edit.ShowCameraRationale
import account.edit.ShowGalleryRationale
import account.edit.ShowSnackbar
import app.dto.UiText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import snackbar.ResultStatus

/**
 * A single function object serves the callbacks chosen by caseId. 0 takes a UiText error and any
 * other value takes an ImageScreenEvent (the More screen's MoreScreenAction handler, once case 1,
 * stands at its call site in MoreNavigationRoute). The cast throws if param has a different type.
 */
class AccountActionHandler(private val viewModel: AccountViewModel, private val caseId: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        val viewModel = viewModel
        when (caseId) {
            0 -> {
                val errorMsg = param as UiText
                viewModel.emitEffect(ShowSnackbar(errorMsg, ResultStatus.ERROR))
            }

            else -> {
                val event = param as ImageScreenEvent
                with(viewModel) {
                    val stateFlow = screenState
                    when (event) {
                        is OnAddImageClicked -> viewModelScope.launch { logout(true) }

                        is OnNewImagesSelected -> {
                            val uris = event.images
                            val firstUri = uris.firstOrNull()
                            // This update runs at once, before the launched upload starts, so
                            // adImage shows the first picked item right away. An empty list sets
                            // it to null.
                            stateFlow.update { it.copy(adImage = firstUri) }
                            viewModelScope.launch { startImageUpload(uris) }
                        }

                        is DialogDismissed -> {
                            // Saving an empty image id removes the profile picture, as
                            // saveUserProfileData documents. The launch does not suspend this
                            // callback, so the sheet is closed and imageUri cleared on the next
                            // line before the save finishes.
                            viewModelScope.launch { saveUserProfileData(userProfileImage = "") }
                            stateFlow.update { it.copy(showImageUploadBottomSheet = false, imageUri = null) }
                        }

                        is ScreenRefreshed -> stateFlow.update { it.copy(showImageUploadBottomSheet = false) }
                        is EmptyState -> stateFlow.update { it.copy(showImageUploadBottomSheet = true) }
                        is ComposeWrapper -> stateFlow.update { it.copy(showCameraPermissionRationale = false) }
                        is ScreenContent -> stateFlow.update { it.copy(showGalleryPermissionRationale = false) }
                        is ShowCameraRationale -> stateFlow.update { it.copy(showCameraPermissionRationale = true) }
                        is ShowGalleryRationale -> stateFlow.update { it.copy(showGalleryPermissionRationale = true) }
                        is OnRetryImageSelected -> {
                            // A retry leaves adImage alone. startImageUpload copies the items to
                            // cache files again and resets imageUri to the new preview itself.
                            val retryUris = event.images
                            viewModelScope.launch { startImageUpload(retryUris) }
                        }
                    }
                }
            }
        }
    }
}
