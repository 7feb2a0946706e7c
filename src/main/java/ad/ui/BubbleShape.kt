/*
 * Draws a speech-bubble outline: a rounded rectangle with a triangular tail centred vertically on
 * its left or right edge. createOutline converts the dp settings to pixels for the given density,
 * traces one closed clockwise path round every corner and the tail, and wraps it as a generic
 * outline. With shapeType 0 the tail base is clamped clear of the corners and layout direction is
 * ignored. Any other shapeType keeps the raw tail size and swaps the tail side in right-to-left
 * layouts.
 */
package ad.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.sqrt

/**
 * arrowWidth is how far the tail sticks out horizontally, arrowHeight is the height of its base,
 * and arrowRadius is the rounding of its tip, where 0 gives a sharp point. The body is narrowed by
 * arrowWidth so that the tip touches the bounds.
 */
class BubbleShape(
    private val cornerRadius: Dp,
    private val arrowWidth: Dp,
    private val arrowHeight: Dp,
    private val arrowRadius: Dp,
    private val shapeType: Int,
    private val arrowAtStart: Boolean,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Convert all dimensions to px for direct use in Path
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val arrowWidthPx = with(density) { arrowWidth.toPx() }
        val arrowHeightPx = with(density) { arrowHeight.toPx() }
        val arrowRadiusPx = with(density) { arrowRadius.toPx() }

        val path = Path()
        val w = size.width
        val h = size.height
        // The tail is centred on centerY, and each corner arc is inscribed in a square whose side
        // is diameter.
        val centerY = h / 2f
        val diameter = 2 * cornerRadiusPx

        when (shapeType) {
            0 -> {
                val halfArrow = arrowHeightPx / 2f
                // The tail base is kept at least 1 px inside each corner and 1 px from the centre.
                // Example: h 40, corner 8 and arrowHeight 30 give centerY 20; the raw top of 5 is
                // raised to 9, and the raw bottom of 35 is lowered to 31. Because the upper bound
                // is applied last, a very short bubble still keeps the top above the centre.
                val arrowTop = (centerY - halfArrow)
                    .coerceAtLeast(cornerRadiusPx + 1f)
                    .coerceAtMost(centerY - 1f)
                val arrowBottom = (centerY + halfArrow)
                    .coerceAtLeast(centerY + 1f)
                    .coerceAtMost(h - cornerRadiusPx - 1f)

                if (arrowAtStart) {
                    // Tail on the right edge, tip at the full width
                    val right = w - arrowWidthPx
                    val tipX = right + arrowWidthPx
                    // The slope is the base half-height over the tail depth, with a depth of zero
                    // falling back to 1. The inset is a distance along each edge from the tip; for
                    // example, halfArrow 10, arrowWidth 10 and arrowRadius 4 give slope 1 and an
                    // inset of 4.
                    val slope = if (arrowWidthPx > 0f) halfArrow / arrowWidthPx else 1f
                    // Distance from the tip at which the rounded tip starts
                    val tipInset = if (slope > 1e-6f) arrowRadiusPx / slope else 0f
                    // dx and the dy values point from the tip back to the base corners, so scaling
                    // them by inset over edge length lands on the edge. In the example, topLength
                    // is about 14.14 and topScale is about 0.28, so the curve starts about 2.83 px
                    // left of and above the tip.
                    val dx = right - tipX
                    val topDy = arrowTop - centerY
                    val dx2 = dx * dx
                    // The floor on each length prevents division by zero when an edge collapses to
                    // a point.
                    val topLength = sqrt(topDy * topDy + dx2).coerceAtLeast(0.0001f)
                    val bottomDy = arrowBottom - centerY
                    val bottomLength = sqrt(bottomDy * bottomDy + dx2)
                    val topScale = tipInset / topLength
                    val bottomScale = tipInset / bottomLength.coerceAtLeast(0.0001f)

                    // The path starts just after the top-left corner and runs clockwise; the
                    // body's right edge sits at right, which leaves arrowWidth for the tail.
                    path.moveTo(cornerRadiusPx, 0f)
                    path.lineTo(right - cornerRadiusPx, 0f)
                    // Top-right corner: with y pointing down, the arc sweeps from straight up at
                    // -90 degrees to straight right.
                    path.arcTo(
                        rect = Rect(right - diameter, 0f, right, diameter),
                        startAngleDegrees = -90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(right, arrowTop)
                    // A line runs to the inset point on the upper edge, then a quadratic curve
                    // with its control point at the tip rounds the point. With arrowRadius 0 the
                    // inset is 0, so both ends sit on the tip and the tip stays sharp.
                    path.lineTo(topScale * dx + tipX, topScale * topDy + centerY)
                    path.quadraticTo(
                        tipX,
                        centerY,
                        bottomScale * dx + tipX,
                        bottomScale * bottomDy + centerY,
                    )
                    // Back to the body edge at the clamped base bottom, then down to the
                    // bottom-right corner.
                    path.lineTo(right, arrowBottom)
                    path.lineTo(right, h - cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(right - diameter, h - diameter, right, h),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    // Bottom and left edges with their corners; the last arc ends at the starting
                    // point.
                    path.lineTo(cornerRadiusPx, h)
                    path.arcTo(
                        rect = Rect(0f, h - diameter, diameter, h),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(0f, cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(0f, 0f, diameter, diameter),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                } else {
                    // Tail on the left edge, tip at x = 0
                    val left = arrowWidthPx + cornerRadiusPx
                    // Mirrored case: the body spans from arrowWidth to w, so left is where the top
                    // edge leaves the top-left corner arc.
                    path.moveTo(left, 0f)
                    path.lineTo(w - cornerRadiusPx, 0f)
                    path.arcTo(
                        rect = Rect(w - diameter, 0f, w, diameter),
                        startAngleDegrees = -90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(w, h - cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(w - diameter, h - diameter, w, h),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(left, h)
                    // The bottom-left corner arc is offset by arrowWidth because the body starts
                    // there, not at 0.
                    path.arcTo(
                        rect = Rect(arrowWidthPx, h - diameter, arrowWidthPx + diameter, h),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )

                    val slope = if (arrowWidthPx > 0f) halfArrow / arrowWidthPx else 1f
                    // Distance from the tip at which the rounded tip starts
                    val tipInset = if (slope > 1e-6f) arrowRadiusPx / slope else 0f
                    // The inset maths matches the right-hand tail, but the tip is at x 0, so dx is
                    // positive. The path runs upward: bottom base, bottom inset point, curve
                    // through the tip, then top inset point.
                    val dx = arrowWidthPx - 0f
                    val bottomDy = arrowBottom - centerY
                    val dx2 = dx * dx
                    val bottomLength = sqrt(bottomDy * bottomDy + dx2).coerceAtLeast(0.0001f)
                    val topDy = arrowTop - centerY
                    val topLength = sqrt(topDy * topDy + dx2)
                    val bottomScale = tipInset / bottomLength
                    val topScale = tipInset / topLength.coerceAtLeast(0.0001f)

                    path.lineTo(arrowWidthPx, arrowBottom)
                    path.lineTo(bottomScale * dx + 0f, bottomScale * bottomDy + centerY)
                    path.quadraticTo(0f, centerY, dx * topScale + 0f, topScale * topDy + centerY)
                    path.lineTo(arrowWidthPx, arrowTop)
                    // Up the body's left edge to the top-left corner, whose arc ends at (left, 0),
                    // where the path began.
                    path.lineTo(arrowWidthPx, cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(arrowWidthPx, 0f, arrowWidthPx + diameter, diameter),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                }
            }

            else -> {
                // The tail side is mirrored for right-to-left layouts
                val arrowOnRight =
                    if (layoutDirection == LayoutDirection.Rtl) !arrowAtStart else arrowAtStart
                // arrowAtStart true puts the tail on the right in left-to-right layouts and on the
                // left in right-to-left ones. The base is not clamped here, so it spans exactly
                // arrowHeight about the centre.
                val right = w - arrowWidthPx
                val halfArrow = arrowHeightPx / 2f
                val arrowTop = centerY - halfArrow
                val arrowBottom = centerY + halfArrow

                if (arrowOnRight) {
                    path.moveTo(cornerRadiusPx, 0f)
                    path.lineTo(right - cornerRadiusPx, 0f)
                    path.arcTo(
                        rect = Rect(right - diameter, 0f, right, diameter),
                        startAngleDegrees = -90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(right, arrowTop)
                    if (arrowRadiusPx > 0f) {
                        // Round the tip of the tail
                        val edgeLength = sqrt(halfArrow * halfArrow + arrowWidthPx * arrowWidthPx)
                        // Both tail edges share edgeLength because the tail is symmetric. The
                        // curve starts arrowRadius along the edge from the tip; with halfArrow 10,
                        // arrowWidth 10 and radius 4, the edge is about 14.14 and both offsets are
                        // about 2.83. Unlike shapeType 0, the distance along the edge is
                        // arrowRadius itself, not arrowRadius divided by the slope.
                        val tipX = right + arrowWidthPx
                        val roundX = tipX - arrowWidthPx / edgeLength * arrowRadiusPx
                        val roundDy = halfArrow / edgeLength * arrowRadiusPx
                        path.lineTo(roundX, centerY - roundDy)
                        path.quadraticTo(tipX, centerY, roundX, roundDy + centerY)
                    } else {
                        // Without rounding, the tail meets in a sharp point at the full width.
                        path.lineTo(right + arrowWidthPx, centerY)
                    }
                    path.lineTo(right, arrowBottom)
                    path.lineTo(right, h - cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(right - diameter, h - diameter, right, h),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(cornerRadiusPx, h)
                    path.arcTo(
                        rect = Rect(0f, h - diameter, diameter, h),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(0f, cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(0f, 0f, diameter, diameter),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                } else {
                    // Mirror of the branch above, with the tail on the left and its tip at x 0.
                    val left = arrowWidthPx + cornerRadiusPx
                    path.moveTo(left, 0f)
                    path.lineTo(w - cornerRadiusPx, 0f)
                    path.arcTo(
                        rect = Rect(w - diameter, 0f, w, diameter),
                        startAngleDegrees = -90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(w, h - cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(w - diameter, h - diameter, w, h),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(left, h)
                    path.arcTo(
                        rect = Rect(arrowWidthPx, h - diameter, arrowWidthPx + diameter, h),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                    path.lineTo(arrowWidthPx, arrowBottom)
                    if (arrowRadiusPx > 0f) {
                        // Round the tip of the tail
                        val edgeLength = sqrt(halfArrow * halfArrow + arrowWidthPx * arrowWidthPx)
                        // The offsets are measured from the tip at 0, so roundX is just the
                        // horizontal offset; the path reaches the tip from below and leaves it
                        // upward.
                        val roundX = arrowWidthPx / edgeLength * arrowRadiusPx
                        val roundDy = halfArrow / edgeLength * arrowRadiusPx
                        path.lineTo(roundX, centerY + roundDy)
                        path.quadraticTo(0f, centerY, roundX, centerY - roundDy)
                    } else {
                        path.lineTo(0f, centerY)
                    }
                    path.lineTo(arrowWidthPx, arrowTop)
                    path.lineTo(arrowWidthPx, cornerRadiusPx)
                    path.arcTo(
                        rect = Rect(arrowWidthPx, 0f, arrowWidthPx + diameter, diameter),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false,
                    )
                }
            }
        }

        // Every branch already ends where it started, so close only marks the contour closed. A
        // generic outline is needed because the shape is not a plain or rounded rectangle.
        path.close()
        return Outline.Generic(path)
    }
}
