package app.core

import androidx.datastore.preferences.core.edit
import banner.FeedbackLimitsUpdate
import app.coroutine3.FeedbackPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listings2.LoadListingsCoroutine
import app.storage.AnalyticsEvents
import app.dto.UserData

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
                val config = store.remoteConfig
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
                // The profile sync (the current session's user) goes through the auth manager's
                // request executor.
                authManager.serviceExecutor.execute { authManager.loginService.getSession() }
            }

            2 -> {
                val vm2 = owner
                val prefs = vm2.preferenceManager
                // The flag is read and set in one preferences edit. A null result counts as not
                // yet opened, so first_open is logged; the flag now stored makes it fire only once.
                val isFirstOpen = prefs.markFirstOpenRecorded(true)
                if (isFirstOpen != true) {
                    val listingActions = vm2.userManager
                    val analyticsLogger = vm2.analytics
                    analyticsLogger.logEvent(AnalyticsEvents.baseBundle(listingActions), "first_open")
                }
            }

            3 -> {
                val vm3 = owner
                // A signed-in user has the push token synced again for their id.
                val onCompletion: suspend (UserData?) -> Unit = { user ->
                    if (user != null) vm3.messagingEvents.emit(MessagingEvent.ResetMessagingToken(user.id.toString()))
                }
                val authFlow = owner.userManager.getFee()
                // Changes from userManager are collected with onCompletion handling each emission;
                // a newer change cancels the handling of the previous one.
                authFlow.collectLatest(onCompletion)
            }

            else -> {
                val importer = owner.solvelorRepository
                // The stored leads (type 0) and impressions (type 1) are sent in two jobs on the
                // importer's own dispatcher, and this call suspends until both finish.
                withContext(importer.dispatcher) {
                    launch(block = LoadListingsCoroutine(importer, 0))
                    launch(block = LoadListingsCoroutine(importer, 1))
                }
            }
        }
    }
}
