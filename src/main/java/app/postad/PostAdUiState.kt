/*
 * Holds the post-ad screen state: the form's field models, plus flags for bottom sheets, the error
 * dialog, permission rationales and progress. Each finder returns the first field model of the
 * requested type in formUiModels, or null if there is none.
 */
package app.postad

import app.form.ui.CarTypeUiModel
import app.form.ui.ColorSelectionUiModel
import app.form.ui.FormUiModel
import app.form.ui.LocationUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhotosUiModel

data class PostAdUiState(
    val formUiModels: List<FormUiModel>,
    val showGalleryPermissionRationale: Boolean = false,
    val showCameraPermissionRationale: Boolean = false,
    val showImageUploadBottomSheet: Boolean = false,
    val showOtherColorInputBottomSheet: Boolean = false,
    val postAdInProgress: Boolean = false,
    val showAdIsPendingBottomSheet: Boolean = false,
    val showOtpInputBottomSheet: Boolean = false,
    val verifyOtpInProgress: Boolean = false,
    val showErrorDialog: Boolean = false,
    val showStaleDraftBottomSheet: Boolean = false,
) {
    fun findModelTypeModel(): CarTypeUiModel? {
        return formUiModels.find { it is CarTypeUiModel } as? CarTypeUiModel
    }

    fun findColorSelectionModel() = formUiModels.find { it is ColorSelectionUiModel } as? ColorSelectionUiModel
    /**
     * Unlike the other finders, this one also requires the "price" form key, so any other number
     * inputs in the list are skipped.
     */
    fun findModelPriceModel() = formUiModels.find { it is NumberInputUiModel && it.formKey == "price" } as NumberInputUiModel?

    fun findLocationModel(): LocationUiModel? {
        return formUiModels.find { it is LocationUiModel } as? LocationUiModel
    }


    fun findPhotosUiModel(): PhotosUiModel? {
        return formUiModels.find { it is PhotosUiModel } as? PhotosUiModel
    }

}
