package app.carsearch

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

/**
 * Places target inside the layout scope; kind picks the placement call and unlisted kinds fall
 * through to place.
 */
class LayoutBlock(
    val target: Placeable,
    val kind: Int
) : Function1<PlacementScope, Unit> {

    override fun invoke(layout: PlacementScope) {
        when (kind) {
            0 -> with(layout) { target.place(0, 0, 0f) }
            1 -> with(layout) { target.place(0, 0, 0f) }
            2 -> with(layout) { target.place(0, 0, 0f) }
            3 -> with(layout) { target.placeRelative(0, 0) }
            4 -> with(layout) { target.placeRelative(0, 0) }
            // Kind 5 puts the placeable against the start edge, so in a right-to-left layout it
            // goes at the right edge: for a layout 300 wide and a placeable 120 wide, x is 180.
            5 -> with(layout) { target.placeRelative(0, 0) }
            6 -> with(layout) { target.placeRelative(0, 0) }
            7 -> with(layout) { target.placeRelative(0, 0) }
            14 -> with(layout) { target.placeRelative(0, 0) }
            16 -> with(layout) { target.placeRelative(0, 0) }
            else -> with(layout) { target.place(0, 0) }
        }
    }
}
