package app.layout.box

import kotlin.jvm.internal.Ref
import kotlin.math.max
import v2.AlignmentProvider
import v2.MeasureResult
import v2.MeasureScope
import v2.Measurable
import v2.Placeable
import v3.Constraints
import v3.ConstraintsFactory
import v3.ErrorHelper
import w1.Alignment

data class BoxMeasurePolicy(val alignment: Alignment, 
        val propagateMinConstraints: Boolean
    ) : AlignmentProvider {
        @Suppress("PrimitiveInCollection")
        override fun measure(
            measureScope: MeasureScope,
            measureables: List<Measurable>,
            constraints: Long
        ): MeasureResult {
            // With no children the box takes exactly the minimum constraints.
            if (measureables.isEmpty()) {
                return measureScope.layout(
                    Constraints.minWidth(constraints),
                    Constraints.minHeight(constraints),
                    emptyMap()
                ) {}
            }

            // Children get the incoming constraints unchanged only when propagateMinConstraints is
            // true; otherwise they get a masked copy. The box's own size below always reads the
            // unmasked constraints.
            val inifConstraints:Long = if (propagateMinConstraints) {
                constraints
            } else {
                constraints and 0x1fffffffcL.inv()

            }

            if (measureables.size == 1) {
                val measurable = measureables[0]
                val boxChildData = measurable.parentData() as? InAppWidget
                val placeable: Placeable
                val boxWidth: Int
                val boxHeight: Int
                // A lone matchParentSize child ignores its content size. Both child and box are
                // fixed to the minimum constraints, e.g. min 300x200 gives a 300x200 child.
                if (boxChildData?.matchParentSize == true) {
                    // The boxChild is configured to fill the entire Box in at least one dimension.
                    boxWidth = Constraints.minWidth(constraints)
                    boxHeight = Constraints.minHeight(constraints)
                    val width = Constraints.minWidth(constraints)
                    val height = Constraints.minHeight(constraints)
                    if (!(height >= 0 && width >= 0)) {
                        ErrorHelper.throwIllegalArgument("width and height must be >= 0")
                    }
                    val childConstraints = ConstraintsFactory.fixed(
                        width,
                        width,
                        height,
                        height
                    )
                    placeable = measurable.measure(childConstraints)
                } else {
                    // A larger child grows the box. A min constraint larger than the child grows
                    // the box instead.
                    placeable = measurable.measure(inifConstraints)
                    // Find the Box's size based on the size of the content and the Box's constraints.
                    // The Box will try to be as small as possible, the largest child or the smallest
                    // constraint size.
                    boxWidth = max(Constraints.minWidth(constraints), placeable.width)
                    boxHeight = max(Constraints.minHeight(constraints), placeable.height)
                }
                return measureScope.layout(boxWidth, boxHeight, emptyMap(),
                    SingleChildPlacer(placeable,measurable,measureScope,boxWidth,boxHeight,this)
                )
            }

            val placeables = arrayOfNulls<Placeable>(measureables.size)
            // First measure each child.
            val boxWidth = Ref.IntRef()
            boxWidth.element = Constraints.minWidth(constraints)
            val boxHeight = Ref.IntRef()
            boxHeight.element = Constraints.minHeight(constraints)

// Store children that should fill the box separately. These children must all be measured with
// constraints that match the calculated size of the Box, so they are measured only after
// the size of the Box is known.

            var hasMatchParentSizeChildren=false
            // First pass: only non-matching children decide the box size. Each one can only
            // increase it from the minimum constraints.
            for (index in measureables.indices) {
                val measurable = measureables[index]
                val boxChildData = measurable.parentData() as? InAppWidget
                if (boxChildData?.matchParentSize == true) {
                    // The boxChild fills the entire Box in at least one dimension.
                    // Don't measure yet. These children will be measured below with resolved constraints
                    // after the size of the Box is known.
                    hasMatchParentSizeChildren=true
                }
                else {
                    val placeable = measurable.measure(inifConstraints)
                    placeables[index] = placeable
                    boxWidth.element = max(boxWidth.element, placeable.width)
                    boxHeight.element = max(boxHeight.element, placeable.height)
                }

            }

            // Matching children are measured against the final box size, so they never make the
            // box larger.
            if (hasMatchParentSizeChildren) {
                // Measure the match parent size children, now with constraints from the size of the Box.
                val sizeConstraints = fun(w1: Int, h1: Int): Long {
                    // An unbounded dimension (Int.MAX_VALUE) gets 0 as its lower value and keeps
                    // Int.MAX_VALUE as its upper value. A bounded size, e.g. 300, is used for
                    // both.
                    val width=if(w1 != Int.MAX_VALUE)w1 else 0
                    val height=if(h1 != Int.MAX_VALUE)h1 else 0
                    return ConstraintsFactory.of(
                        width, w1, height, h1
                    )
                }.invoke(boxWidth.element,boxHeight.element)
                for (i in measureables.indices) {
                    val measurable = measureables[i]
                    val boxChildData = measurable.parentData() as? InAppWidget
                    if (boxChildData?.matchParentSize == true) {
                        val placeable =measurable.measure(sizeConstraints)
                        placeables[i] = placeable
                    }

                }
            }

            // Specify the size of the Box and position its children.
            return measureScope.layout(boxWidth.element, boxHeight.element, emptyMap(),
                DispatchLambda(placeables,measureables, measureScope,boxWidth,boxHeight,this, caseId = 0))
        }

        /**
         * Written by hand to match the data class format while listing only the two constructor
         * properties.
         */
        override fun toString(): String = "BoxMeasurePolicy(alignment=$alignment, " +
                "propagateMinConstraints=$propagateMinConstraints)"
    }
