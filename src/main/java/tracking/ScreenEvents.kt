package tracking

import accountsettings.AccountViewModel
import analytics.AnalyticsEvent
import app.storage.AnalyticsEvents

/** Logs [event] as a tap on the [pageType] page of the buy section, with the user's language. */
fun logScreenEvent(viewModel: AccountViewModel, pageType: String, event: AnalyticsEvent) {
    val bundle = AnalyticsEvents.pageBundle(viewModel.userManager, "buy", pageType, null)
    event.params.forEach { (key, value) -> bundle.putString(key, value) }
    viewModel.analytics.logEvent(bundle, event.name)
}
