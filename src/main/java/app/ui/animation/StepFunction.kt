/*
 * Selects its behaviour by mode: 0 converts a Number to Long and returns Unit, 1 returns a
 * LayoutInfo's content, and any other mode returns bounds.d minus bounds.b.
 */
package app.ui.animation

class StepFunction(val mode: Int) : (Any?) -> Any? {
    companion object {
        /**
         * Shared instances, one for each of the three modes.
         */
        val ZERO = StepFunction(0)
        val ONE = StepFunction(1)
        val TWO = StepFunction(2)
    }

    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> {
                (value as Number).toLong()
                Unit
            }
            1 -> (value as LayoutInfo).content
            else -> {
                val bounds = (value as LayoutInfo).bounds
                // e.g. d = 120 and b = 20 give 100.
                bounds.d - bounds.b
            }
        }
}
