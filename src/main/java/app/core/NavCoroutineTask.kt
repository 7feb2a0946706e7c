package app.core

import analyticsutil.EventParams
import androidx.datastore.preferences.core.edit
import banner.FeedbackLimitsUpdate
import app.coroutine3.FeedbackPreferences
import kotlinx.coroutines.withContext
import preferences.PreferenceUpdate
import app.dto.Tagged
import app.coroutines.ProfileSyncStep
import app.dispatch.BackgroundTask

/**
 * caseIndex selects one of several suspend jobs run on behalf of owner.
 */
class NavCoroutineTask(
    val owner: MainViewModel,
    val caseIndex: Int
) {

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val vm = owner
                val store = vm.appSettings.feedbackPreferences
                val config = store.config
                val threshold = config.remoteConfig.getLong("feedback_session_threshold")
                // Non-positive remote values count as unset and fall back to 4, so a zero or
                // negative config never disables the feedback limits.
                val t1 = (if (threshold <= 0) null else threshold) ?: 4L
                val threshold2 = config.remoteConfig.getLong("feedback_max_banner_shown")
                val t2 = (if (threshold2 <= 0) null else threshold2) ?: 4L
                // Longs are narrowed with toInt, so values above Int.MAX_VALUE wrap.
                store.dataStore.edit(FeedbackLimitsUpdate(t1.toInt(), t2.toInt(), null))
            }

            1 -> {
                val authManager = owner.authRepository
                // The profile sync runs on the auth manager's executor, not in this coroutine.
                authManager.executor.execute(
                    ProfileSyncStep(
                        authManager,
                        null,
                        8
                    )
                )
            }

            2 -> {
                val vm2 = owner
                val prefs = vm2.preferenceManager
                val prefsModel = Tagged(prefs.dataStore.data, 7)
                val isFirstOpen = iv.n_2.n(prefsModel)
                // A null result counts as not yet opened, so first_open is logged and the
                // preference is then written so the event fires only once.
                if (isFirstOpen != true) {
                    val listingActions = vm2.userManager
                    val analyticsLogger = vm2.analytics
                    analyticsLogger.logEvent(
                        EventParams.forUser(analyticsLogger, "<this>", listingActions, "userManager", listingActions),
                        "first_open"
                    )
                    prefs.dataStore.edit(PreferenceUpdate(2, 6, null))
                }
            }

            3 -> {
                val vm3 = owner
                val onCompletion = BackgroundTask(
                    vm3,
                    null,
                    8
                )
                val authFlow = owner.userManager.observeChanges()
                // Changes from userManager are collected with onCompletion handling each emission.
                iv.n_2.g(authFlow, onCompletion)
            }

            else -> {
                val importer = owner.solvelorRepository
                val importStatusFlow = importer.dispatcher
                val onCompletion2 = BackgroundTask(
                    importer,
                    null,
                    23
                )
                // The import task runs on the importer's own dispatcher, and this call suspends
                // until it finishes.
                withContext(importStatusFlow, onCompletion2)
            }
        }
    }
}
