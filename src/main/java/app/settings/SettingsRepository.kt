package app.settings

import app.coroutine3.FeedbackPreferences
import app.search.FlowIndexSwitch

/**
 * The feedback banner's two stored flags, as app.core.FeedbackViewModel combines them (shown while
 * the first holds and the second does not): whether the banner is to show (FlowIndexSwitch's last
 * kind, SuspendDispatcher 19: feedback_show_banner) and whether a feedback was sent (kind 20,
 * SuspendDispatcher 18: feedback_submitted), each false while unset.
 */
class SettingsRepository(preferences: FeedbackPreferences) {
    @JvmField val primaryFlow = FlowIndexSwitch(preferences.dataStore.data, 21)
    @JvmField val secondaryFlow = FlowIndexSwitch(preferences.dataStore.data, 20)
}
