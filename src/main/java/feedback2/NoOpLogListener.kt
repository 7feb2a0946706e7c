package feedback2

import android.os.Bundle
import app.analytics.AnalyticsLogger

/** A sink that simply ignores all logging events. */
class NoOpLogListener : AnalyticsLogger {
    /**
     * Every callback returns without effect, so reported errors and saved state bundles are
     * discarded.
     */
    override fun logError(throwable: Throwable) {}
    override fun trackUtmParameters(url: String) {}
    override fun logCountry(name: String) {}
    override fun setUserId(id: Int) {}
    override fun logEvent(params: Bundle, event: String) {}
}
