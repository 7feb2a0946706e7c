/*
 * Builds a rounded speech-bubble outline with a triangular tail that points down from the bottom
 * edge toward tailCenterX. The body ends tailWidth above the bottom, and the corner radius and
 * tail position are clamped so the arcs and the tail always fit inside the given size.
 */
package app.ui.components2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

data class TooltipShape(
    val tailCenterX: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val w = size.width
        val h = size.height
        val tailWidth = with(density) { ItemSpacing.toPx() }
        val tailHeadHeight = h - tailWidth
        val cornerRadius =
            with(density) { SmallSpacing.toPx() }.coerceAtMost(minOf(w, tailHeadHeight) / 2.0f)
        val halfTail = with(density) { TitleGap.toPx() } / 2.0f
        // Keeps the tail on the straight part of the bottom edge; for example, width 100, radius 8
        // and half tail 6 allow 14 to 86. If the width is under 28, the upper bound is raised to
        // 14, which pins the tail there.
        val clampedTail =
            tailCenterX.coerceIn(cornerRadius + halfTail, (w - (cornerRadius + halfTail)).coerceAtLeast(cornerRadius + halfTail))
        val diameter = cornerRadius * 2
        val path = Path()
        // Rounded body, clockwise from the top-left corner, with the tail on the bottom edge
        path.moveTo(cornerRadius, 0.0f)
        path.lineTo(w - cornerRadius, 0.0f)
        path.arcTo(Rect(w - diameter, 0.0f, w, diameter), 270.0f, 90.0f, false)
        path.lineTo(w, tailHeadHeight - cornerRadius)
        path.arcTo(Rect(w - diameter, tailHeadHeight - diameter, w, tailHeadHeight), 0.0f, 90.0f, false)
        path.lineTo(clampedTail + halfTail, tailHeadHeight)
        path.lineTo(clampedTail, h)
        path.lineTo(clampedTail - halfTail, tailHeadHeight)
        path.lineTo(cornerRadius, tailHeadHeight)
        path.arcTo(Rect(0.0f, tailHeadHeight - diameter, diameter, tailHeadHeight), 90.0f, 90.0f, false)
        path.lineTo(0.0f, cornerRadius)
        path.arcTo(Rect(0.0f, 0.0f, diameter, diameter), 180.0f, 90.0f, false)
        path.close()
        return Outline.Generic(path)
    }
}
