package feedback2

import android.os.Bundle
import analytics.AnalyticsLogger

/** A sink that simply ignores all logging events. */
class NoOpLogListener : AnalyticsLogger {
    /**
     * Every callback returns without effect, so reported errors and saved state bundles are
     * discarded.
     */
    override fun onError(throwable: Throwable) {}
    override fun onValueSet(value: String?) {}
    override fun onNameSet(name: String) {}
    override fun onStepChanged(step: Int) {}
    override fun onStateSaved(state: Bundle?, above: String?) {}
}
