package app.postad

import app.core.AppPreferences
import app.dto.ContactDetails
import app.dto.MyListingInfo
import app.form.ui.DescriptionInputUiModel
import app.form.ui.PhotosUiModel
import app.listing.ui.ImageUploaded
import form.event.EnableGenerateDescription
import qy.AdImage
import form.event.Intent2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The post-ad draft lives in the preferences (encoded_post_ad_form), beside the flag that shows
// the stale-draft sheet; no endpoint keeps it.

/** What the user does with the saved draft of an ad: go on editing it, or drop it. */
enum class DraftAction { CONTINUE, CLEAR }

data class OnDraftAction(val action: DraftAction) : Intent2

/** Stores [draft] as the post-ad draft, and whether the stale-draft sheet is to show for it. */
suspend fun PostAdFormViewModel.saveDraft(draft: MyListingInfo, showStaleDraftDialog: Boolean) {
    val encoded = json.encodeToString(MyListingInfo.serializer(), draft)
    preferenceManager.edit {
        it[AppPreferences.encodedPostAdFormKey] = encoded
        it[AppPreferences.draftSheetShouldShowKey] = showStaleDraftDialog
    }
}

/** Fills the form from the saved draft when it is the draft of the ad [adId], and closes the sheet. */
suspend fun PostAdFormViewModel.continueDraft(adId: String) {
    // edit gives back the preferences as they stand after it; an empty edit only reads them.
    val encoded = preferenceManager.edit { }[AppPreferences.encodedPostAdFormKey] ?: return
    val draft = json.decodeFromString(MyListingInfo.serializer(), encoded)
    if (draft.id.toString() != adId) return
    draftAd = draft
    imagesState.value = draft
    fillFromListing()
    uiState.update { it?.copy(showStaleDraftBottomSheet = false) }
}

/**
 * Fills the form from the listing that [imagesState] holds (the ad the form edits, or the draft
 * being continued): the tree's own fill, app/dispatch/ReceiverInvoker.kt kind 22, in the build's
 * names (its prefill is the fields' withJson, canGenerateDescription isFormValid, updateFormModels
 * updateFormFields and validateForm updatePriceIndicator, the same steps handleIntent takes after
 * a pick; its ImageState.Success is the upload state ImageUploaded and its image size's url the
 * medium one, the size the my-ads list shows; the photo keeps its server id as backendId too, under
 * which the posted ad names it, app/postad/FormParam.kt). Kind 22 then calls the member that kind
 * 21 alone calls, which the build names reloadForm and which fetches the fields again: it would
 * undo the fill, so it is not called here.
 */
fun PostAdFormViewModel.fillFromListing() {
    val userMobile = userManager.getSettings()?.mobile
    val listingInfo = imagesState.value ?: return
    // With a known user mobile number, the listing's contact number is replaced by it while the
    // name is kept.
    val updatedListing = if (userMobile != null) {
        listingInfo.copy(contactDetails = ContactDetails(listingInfo.contactDetails.name, userMobile))
    } else {
        listingInfo
    }
    val currentAdUiModel = uiState.value ?: return
    val mutableList = ArrayList(currentAdUiModel.formUiModels.map { formModel ->
        when (formModel) {
            is PhotosUiModel -> formModel.copy(photos = updatedListing.myListingImages.map {
                AdImage(id = it.id.toLong(), uuid = it.uuid, state = ImageUploaded, url = it.size.medium, isCoverPhoto = it.main == 1, backendId = it.id.toLong())
            })
            else -> formModel.withJson(json, updatedListing)
        }
    })
    // Dependent field updates are written back in place while iterating, so later models see
    // changes from earlier ones.
    mutableList.forEach { model ->
        if (model.childFieldKeys.isNotEmpty()) {
            updateDependentFields(mutableList, model.childFieldKeys, model.getSelectedValueLabel().orEmpty())
                .forEach { mutableList[it.first] = it.second }
        }
    }
    // The description field is told whether generation is allowed only after all dependent fields
    // settle.
    val description = isFormValid(mutableList)
    mutableList.firstOrNull { it is DescriptionInputUiModel }?.let {
        mutableList[mutableList.indexOf(it)] = it.reduce(EnableGenerateDescription(it.formKey, description))
    }
    updateFormFields(mutableList)
    updatePriceIndicator(mutableList)
}

/**
 * The posted ad got through its phone check, [posted] telling whether it is linked to its owner
 * (the signed-in user): the ad is no longer pending, so the pending sheet closes, the form's saved
 * draft is dropped and the screen is handed the posted ad (emitPostAdSuccess), which it passes on
 * to the graph's onPostAdSuccess.
 */
fun PostAdFormViewModel.updateDraftStatus(posted: Boolean) {
    uiState.update { it?.copy(showAdIsPendingBottomSheet = false) }
    val ad = pendingAd
    viewModelScope.launch {
        preferenceManager.edit { it.remove(AppPreferences.encodedPostAdFormKey) }
        if (ad != null) emitPostAdSuccess(posted, ad)
    }
}

suspend fun PostAdFormViewModel.applyDraftAction(adId: String, action: DraftAction) {
    when (action) {
        DraftAction.CONTINUE -> continueDraft(adId)
        DraftAction.CLEAR -> {
            draftAd = null
            preferenceManager.edit { it.remove(AppPreferences.encodedPostAdFormKey) }
            uiState.update { it?.copy(showStaleDraftBottomSheet = false) }
        }
    }
}
