/*
 * Maps an engine code to a behaviour around the side supplier. Codes 0, 9 and 12 wrap side in an
 * ActionRunnable without calling it, and 4 returns its result as a Float. Codes 7, 8 and 11 return
 * its raw result, 3 writes a progress value into semantics, and every other code calls side and
 * returns Unit.
 */
package app.carsearch

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

class ActionInvoker(val engine: Int, val side: () -> Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (engine) {
            0 -> return ActionRunnable(0, side)
            1 -> { side(); return Unit }
            2 -> { side(); return Unit }
            3 -> {
                p1 as SemanticsPropertyReceiver
                // side must return a Number here, and the later cast needs it to be a Float; for
                // example 0.5f gives progress 0.5 in the range 0 to 1 with no steps.
                val raw = side()
                // NaN progress is reported as 0
                val progress = (if ((raw as Number).toFloat().isNaN()) null else raw) as Float?
                p1.progressBarRangeInfo = ProgressBarRangeInfo(progress ?: 0f, 0f..1f, 0)
                return Unit
            }
            4 -> { return (side() as Number).toFloat() }
            5, 6 -> { side(); return Unit }
            7, 8 -> return side()
            9 -> return ActionRunnable(1, side)
            10 -> { side(); return Unit }
            11 -> return side()
            12 -> return ActionRunnable(2, side)
            else -> { side(); return Unit }
        }
    }
}
