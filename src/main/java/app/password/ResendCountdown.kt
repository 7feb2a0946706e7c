package app.password

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Lowers the counter by one after a second while it is still above zero.
internal class ResendCountdown(
    private val kind: Int,
    private val counter: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (counter.intValue > 0) {
            // Does nothing once the counter is zero or below, so one call lowers it by one at
            // most.
            delay(1000L)
            counter.intValue = counter.intValue - 1
        }
    }
}
