package app.postad

import app.core.AppPreferences
import app.dto.MyListingInfo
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
    uiState.update { state ->
        // As the tree's own fill of the form from a listing does (app/dispatch/ReceiverInvoker.kt
        // kind 22): each filled field with dependents shows or hides them by its value, written back
        // in place while iterating, so later fields see the changes of earlier ones.
        val fields = ArrayList(state?.formUiModels.orEmpty().map { it.withJson(json, draft) })
        fields.forEach { model ->
            if (model.childFieldKeys.isNotEmpty()) {
                updateDependentFields(fields, model.childFieldKeys, model.getSelectedValueLabel().orEmpty())
                    .forEach { fields[it.first] = it.second }
            }
        }
        state?.copy(
            formUiModels = fields,
            showStaleDraftBottomSheet = false,
        )
    }
}

/**
 * Whether the posted ad got through its phone check ([posted]): then the ad-is-pending sheet shows
 * and the form's saved draft is dropped, since the ad is no longer a draft.
 */
fun PostAdFormViewModel.updateDraftStatus(posted: Boolean) {
    uiState.update { it?.copy(showAdIsPendingBottomSheet = posted) }
    if (posted) viewModelScope.launch { preferenceManager.edit { it.remove(AppPreferences.encodedPostAdFormKey) } }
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
