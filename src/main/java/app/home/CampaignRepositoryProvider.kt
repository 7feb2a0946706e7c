package app.home

import app.core.AppPreferences
import app.listing2.ListingFlowMapper
import app.listing2.loadItems
import app.result.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The start-up jobs of [viewModel] that LoadAdsCoroutine (variant 1) launches side by side, [kind]
 * 0 to 2; [continuation] is the launch's, null at the call.
 */
class CampaignRepositoryProvider(
    private val viewModel: HomeViewModel,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = viewModel.preferenceManager as AppPreferences
        when (kind) {
            // 0: counts this session toward the draft reminder; every fourth session since it was
            // dismissed (the counter at 4) it restarts at 1 and the reminder is due again.
            0 -> preferences.edit {
                val sessions = it[AppPreferences.draftSheetSessionsSinceDismissKey] ?: 0
                if (sessions < 4) it[AppPreferences.draftSheetSessionsSinceDismissKey] = sessions + 1
                else {
                    it[AppPreferences.draftSheetSessionsSinceDismissKey] = 1
                    it[AppPreferences.draftSheetShouldShowKey] = true
                }
            }
            // 1: the notification prompt shows while the stored reminder flag (set while the
            // app's notifications are off, cleared when the user acts on the prompt) holds.
            1 -> viewModel.notificationPromptVisible.value =
                preferences.edit { }[AppPreferences.notifReminderShouldShowKey] == true
            // 2: while the draft reminder is due (it is until first dismissed), loads the first
            // page of the user's drafts, three of them, for it; otherwise the reminder stays hidden.
            else -> if (preferences.edit { }[AppPreferences.draftSheetShouldShowKey] != false) {
                with(viewModel.listingRepository) {
                    ListingFlowMapper(executor.executeAsFlow(loadItems(1, 3, "draft")), this, 4)
                        .collectLatest { viewModel.onDraftsLoaded(it as Result<*>) }
                }
            } else viewModel.setPromoVisible(false)
        }
    }
}
