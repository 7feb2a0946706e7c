package app.form.ui

import androidx.compose.runtime.Composable
import app.chart.PhotoGrid
import app.dto.MyListingInfo
import app.dto.UiText
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import form.event.OnImageCaptured
import form.event.OnImageUploadStateChanged
import form.event.OnNewImagesSelected
import form.event.OnPhotoDetailEvent
import form.event.OnReOrderImage
import form.event.OnRemovePhotoEvent
import form.event.OnRetryUploadImage
import form.event.ShowImageUploadBottomSheet
import kotlinx.serialization.json.Json
import qy.AdImage

/**
 * The photos field of the post-ad form. The first photo is the cover. Picked images are added
 * as they are selected and follow their upload state; the upload itself runs in the view model.
 * [removedPhotos] are the edited ad's photos (those with a server id) that were removed: the edit
 * asks the server to delete them (ListingImage.destroy, app/postad/FormParam.kt).
 */
data class PhotosUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    override val errorMessageText: UiText?,
    val photos: List<AdImage>,
    val maxImages: Int,
    override val formKey: String,
    override val isShowable: Boolean = true,
    override val childFieldKeys: List<String> = emptyList(),
    val removedPhotos: List<AdImage> = emptyList(),
) : FormUiModel {

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {
        PhotoGrid(
            field = this,
            uploadProgress = photos.size,
            imageKeys = photos.size,
            totalImages = maxImages,
            onAddNewPhoto = { onUiEvent(ShowImageUploadBottomSheet) },
            onPhotoDetailClicked = { onNavigationIntent(OnPhotoDetailEvent(formKey)) },
            onRemove = { onStateChangeIntent(OnRemovePhotoEvent(formKey, it)) },
            onRetry = { onStateChangeIntent(OnRetryUploadImage(formKey, it)) },
        )
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel = when (updateStateIntent) {
        // New picks are appended up to maxImages; the error goes once there is a photo.
        is OnNewImagesSelected -> copy(
            photos = (photos + updateStateIntent.images.map {
                AdImage(id = it.id, imageUri = it.uri, state = it.status)
            }).take(maxImages),
            errorMessageText = null,
        )

        is OnImageCaptured -> copy(
            photos = (photos + AdImage(id = updateStateIntent.image.id, imageUri = updateStateIntent.image.uri, state = updateStateIntent.image.status)).take(maxImages),
            errorMessageText = null,
        )

        is OnImageUploadStateChanged -> copy(
            photos = photos.map {
                // An uploaded photo keeps the uuid the server gave it (the name it is posted under) and its url.
                if (it.id == updateStateIntent.image.id) {
                    it.copy(
                        state = updateStateIntent.image.status,
                        uuid = updateStateIntent.image.label ?: it.uuid,
                        url = updateStateIntent.image.uri ?: it.url,
                    )
                } else it
            },
        )

        is OnRemovePhotoEvent -> copy(
            photos = photos.filterNot { it.id == updateStateIntent.imageToRemove.id },
            removedPhotos = removedPhotos + photos.filter { it.id == updateStateIntent.imageToRemove.id && it.backendId != null },
        )

        is OnReOrderImage -> {
            val reordered = photos.toMutableList()
            if (updateStateIntent.fromIndex in reordered.indices && updateStateIntent.toIndex in reordered.indices) {
                reordered.add(updateStateIntent.toIndex, reordered.removeAt(updateStateIntent.fromIndex))
            }
            copy(photos = reordered)
        }

        else -> this
    }

    override fun isValid(): Boolean = !isMandatory || photos.isNotEmpty()

    override fun validate(): Pair<Boolean, FormUiModel?> = when {
        !isValid() && errorMessageText == null ->
            true to copy(errorMessageText = UiText.StringResource(R.string.error_this_field_is_required, listOf(lblText)))
        !isValid() -> true to null
        errorMessageText != null -> false to copy(errorMessageText = null)
        else -> false to null
    }

    /** The photos of a listing being edited come in through the draft, not the field JSON. */
    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel = this
}
