/*
 * Runs one of several suspend bodies against a HomeViewModel, chosen by the classId fixed at
 * construction, so one class stands in for each coroutine the view model launches. Some branches
 * write preferences through the repository's DataStore with editPreferences and a
 * PreferenceUpdate. Others collect preference, settings or saved-search flows. Others run a use
 * case once and publish its data only on Success. Every branch that touches preferences casts
 * preferencesRepository to PreferencesRepositoryImpl, so the repository must be that
 * implementation.
 */
package app.home

import app.homeactions.PreferencesChangeAction
import app.homedata.HomeFlowCollector
import app.homedata.PreferenceUpdate
import app.homedata.PreferencesFlow
import app.homedata.SettingsStateCollector
import app.prefs.PreferencesRepositoryImpl
import app.prefs.SettingsCombiner
import app.result.Success
import app.util.editPreferences
import app.util.parseHexColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Coroutine bodies launched by [HomeViewModel]; [classId] selects which one runs.
 */
class SearchLoadingCoroutine(
    private val viewModel: HomeViewModel,
    private val classId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Ids 0, 6 and 7 write preferences, and any id not listed runs the same update as 7. Ids
        // 1, 2 and 5 collect flows, and ids 3 and 4 load data once.
        when (classId) {
            0 -> editPreferences(
                (viewModel.preferencesRepository as PreferencesRepositoryImpl).dataStore,
                PreferenceUpdate(2, 5, null)
            )
            1 -> {
                // collectLatest cancels the collector's unfinished work for an older combined
                // value when a newer one arrives, so only the newest state is applied.
                val data = (viewModel.preferencesRepository as PreferencesRepositoryImpl).dataStore.data
                // Re-evaluate whenever the stored preferences or the app settings change.
                combine(
                    PreferencesFlow(data, 2),
                    viewModel.appSettings.observeChanges(),
                    SettingsCombiner(3, 1, null)
                ).collectLatest(SettingsStateCollector(viewModel, null))
            }
            2 -> {
                val data = (viewModel.preferencesRepository as PreferencesRepositoryImpl).dataStore.data
                PreferencesFlow(data, 3).collectLatest(PreferencesChangeAction(viewModel, null, 4))
            }
            3 -> {
                val result = viewModel.loadAccountUseCase.execute()
                // Any non-Success result is ignored, and accountData keeps its previous value.
                if (result is Success) {
                    viewModel.accountData.publish(result.data)
                }
            }
            4 -> {
                // The language is read once when this body runs, so categories for a later
                // language need another launch.
                val result = viewModel.loadCategoriesUseCase.execute(viewModel.appSettings.getLanguage())
                // On Success the categories list is replaced as a whole. An item with a null
                // hexColor is passed on as an empty string rather than dropped, so every item is
                // kept.
                if (result is Success) {
                    // Resolve each item's hex color string into a color value.
                    viewModel.categories.value = result.data.map { item ->
                        item.copy(color = parseHexColor(item.hexColor ?: ""))
                    }
                }
            }
            // Saved searches are observed with an empty string argument, and each emission goes to
            // HomeFlowCollector.
            5 -> viewModel.savedSearches.observe("").collect(HomeFlowCollector(viewModel, 8))
            6 -> editPreferences(
                (viewModel.preferencesRepository as PreferencesRepositoryImpl).dataStore,
                PreferenceUpdate(2, 3, null)
            )
            7 -> editPreferences(
                (viewModel.preferencesRepository as PreferencesRepositoryImpl).dataStore,
                PreferenceUpdate(2, 4, null)
            )
            else -> editPreferences(
                (viewModel.preferencesRepository as PreferencesRepositoryImpl).dataStore,
                PreferenceUpdate(2, 4, null)
            )
        }
    }
}
