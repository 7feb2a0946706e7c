/*
 * Resolves the target's anchor position and, if it is a number, passes the current offset, that
 * position, the velocity, the spec and a callback bound to the drag scope to v.d_2.c.
 */
package app.core2

import app.ui2.AnchorSet
import androidx.compose.foundation.gestures.DragScope
import v.y_2

suspend fun animateFloatSuspend(
    owner: Flow,
    velocity: Float,
    animationSpec: y_2,
    scope: DragScope,
    anchors: AnchorSet,
    target: ExpandStatus
) {
    val finalValue = anchors.positionOf(target)
    if (!finalValue.isNaN()) {
        val PropertyChange = kotlin.jvm.internal.u_2()
        val currentValue = owner.dragState.offsetState as i1.c1
        val initialFloatValue = currentValue.h()
        // A NaN current offset starts from 0f instead.
        PropertyChange.a = if (initialFloatValue.isNaN()) 0f else initialFloatValue
        val sliderValueChangeLambda = SliderValueChangeLambda(scope, PropertyChange, 0)
        v.d_2.c(PropertyChange.a, finalValue, velocity, animationSpec, sliderValueChangeLambda)
    }
}
