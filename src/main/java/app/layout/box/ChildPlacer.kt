/*
 * Places a contiguous range of measured children during a placement pass. Each child's main-axis
 * position comes from positions, and its cross-axis position comes from aligning its measured
 * height within spacing, plus one shared offset.
 */
package app.layout.box

import v2.Placeable
import v2.PlacementScope
import v3.LayoutDirection

class ChildPlacer(
        val offsets: IntArray?,
        val offsetIndex: Int,
        val startChild: Int,
        val endChild: Int,
        val placeables: Array<Placeable?>,
        val fallback: ViewModelScopes,
        val spacing: Int,
        val layoutDirection: LayoutDirection,
        val positions: IntArray
    ) : Function1<PlacementScope, Unit> {
        override fun invoke(p1: PlacementScope) {
            // A null offsets array means no extra offset. positions is indexed relative to
            // startChild, so it needs at least endChild minus startChild entries, and every
            // placeable in the range must be non-null.
            val offset = offsets?.get(offsetIndex) ?: 0
            for (i in startChild until endChild) {
                val placeable = placeables[i]!!
                val navigationActions = placeable.parentData()
                val alignment: NavLambdaE? =
                    if (navigationActions is ChildAlignmentData) navigationActions.crossAxisAlignment else null

                // Children without their own alignment use the policy's cross axis alignment.
                val position = (alignment?: fallback.crossAxisAlignment)
                    .align(spacing, placeable.measuredHeight(),layoutDirection)
                PlacementScope.place(p1, placeable,positions[(i - startChild)], offset+position)
            }

        }
    }
