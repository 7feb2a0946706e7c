package app.postad

import app.core.AppPreferences
import app.dto.MyListingInfo
import form.event.Intent2
import kotlinx.coroutines.flow.update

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
        state?.copy(
            formUiModels = state.formUiModels.map { it.withJson(json, draft) },
            showStaleDraftBottomSheet = false,
        )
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
