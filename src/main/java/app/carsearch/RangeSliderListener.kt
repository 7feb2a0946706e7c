/*
 * Collects (min, max) pairs from a flow and, only while enabled, reports each bound that differs
 * from the previous value as an integer string. The shared FloatRefs hold the previous values and
 * are overwritten on every emission, so a change that arrives while disabled is never reported
 * later.
 */
package app.carsearch

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class RangeSliderListener(
    private val enabled: Boolean,
    private val previousMin: Ref.FloatRef,
    private val onMinChanged: (String) -> Unit,
    private val previousMax: Ref.FloatRef,
    private val onMaxChanged: (String) -> Unit
) : FlowCollector<Pair<Float, Float>> {
    override suspend fun emit(value: Pair<Float, Float>) {
        val currentMin = value.first
        val currentMax = value.second
        if (enabled) {
            if (currentMin != previousMin.element) {
                // toInt truncates toward zero, so 12.9f is reported as "12".
                onMinChanged(currentMin.toInt().toString())
            }
            if (currentMax != previousMax.element) {
                onMaxChanged(currentMax.toInt().toString())
            }
        }
        previousMin.element = currentMin
        previousMax.element = currentMax
    }
}
