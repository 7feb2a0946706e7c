/*
 * Runs one of several suspending actions picked by an integer kind, each against a single captured
 * object cast to the type that kind expects. Most kinds forward one service call and return its
 * result unchanged. Kinds 1, 10 and 12 do local work and return Unit. Any kind not listed falls
 * through to the else branch.
 */
package app.coroutines

import auth.session.AuthRepository
import auth.session.PasswordChangeCoroutine
import garteria.ConfigHolder
import app.session.CountryRepository
import dialog.PendingDialog
import app.favorites.FavoritesViewModel
import filter.DealerFilter
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import mapping.MapperContext
import migration.PreferencesMigrator
import app.pages.PageRepository
import app.talrozo.TalroZoRepository
import postlisting.data.postad.DynamicFieldsApiService
import app.search.repository.ApiSearchRepository
import app.searchapi.Syncer

/**
 * The kind and the captured object must match, because a captured value of another type makes the
 * cast in run throw ClassCastException when run is called, not when the step is built.
 */
class ProfileSyncStep(private val kind: Int, private val captured: Any) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> with(captured as ProfileComponent) { currentUserService.getCurrentUser() }
            1 -> with(captured as PendingDialog) {
                // Shows the dialog and suspends until the stored continuation is resumed
                suspendCancellableCoroutine<Unit> { cont ->
                    state.visible.value = true
                    // The coroutine stays suspended until whatever holds pendingContinuation
                    // resumes it. If it is cancelled first, suspendCancellableCoroutine throws
                    // CancellationException here instead of returning.
                    pendingContinuation = cont
                }
                Unit
            }
            2 -> with(captured as TalroZoRepository) { api.getTalroZo() }
            3 -> with(captured as ConfigHolder) { apiService.getListings(10,"null","car","desc","no",false) }
            4 -> with(captured as Syncer) { consumerService.getConfig("en") }
            5 -> with(captured as PageRepository) { dpvApiService.getReasons(1, "deletion") }
            6 -> with(captured as MapperContext) { apiService.search(null,null,null,"desc",null,null,true) }
            7 -> with(captured as CountryRepository) { (dynamicFieldsService as DynamicFieldsApiService).getDynamicFields() }
            8 -> with(captured as AuthRepository) { loginService.getSession() }
            9 -> with(captured as FavoritesViewModel) { consumerService.getFeed("autohub",600) }
            10 -> with(captured as DealerFilter) {
                awaitReady()
                // Offers the menu for the current text and range, if any
                val selection = selectionOrNull()
                if (selection != null) {
                    // With a null menuHandler the show call is skipped without error.
                    menuHandler?.show(selection.first, selection.second)
                }
                // menuShown is set even when there was no selection, so it records that this step
                // ran rather than that a menu appeared.
                menuShown = true
                Unit
            }
            11 -> with(captured as ApiSearchRepository) { searchService.getPage(1) }
            12 -> with(captured as PreferencesMigrator) {
                // Removes the migrated keys and deletes the preferences file once it is empty
                val editor = prefs.value.edit()
                val keySet = keys
                // A null key set clears every entry in the file rather than a chosen subset.
                if (keySet == null) {
                    editor.clear()
                } else {
                    for (key in keySet) {
                        editor.remove(key)
                    }
                }
                // commit writes synchronously and returns false on failure. That result becomes an
                // IOException, and the key set is then left uncleared.
                if (!editor.commit()) {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.")
                }
                // The file is deleted only when the committed edit leaves it with no entries. A
                // missing context or name skips deletion silently.
                if (prefs.value.all.isEmpty()) {
                    val ctx = context
                    if (ctx != null) {
                        val prefsName = name
                        if (prefsName != null) {
                            ctx.deleteSharedPreferences(prefsName)
                        }
                    }
                }
                // Clearing the key set last means a thrown IOException above leaves the keys in
                // place.
                keySet?.clear()
                Unit
            }
            else -> with(captured as PasswordChangeCoroutine) { invoke() }
        }
    }
}
