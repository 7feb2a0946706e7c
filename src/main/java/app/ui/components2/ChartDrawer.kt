/*
 * Draws a line chart onto a DrawScope when invoked as a drawing function, taking every position
 * from the ChartGeometry it is given. It draws in a fixed order: horizontal grid lines with the y
 * labels, then x ticks with their labels, then a filled area under a smoothed curve through the
 * data points, then the curve itself, and last a vertical marker with a dot at the point indexed
 * by selection. Later draws paint over earlier ones, so the curve and marker stay above the fill
 * and grid.
 */
package app.ui.components2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.IntSize
import chart.LineChartPoint

/**
 * selection holds an index into dataPoints that is read on every draw, and the height of
 * animatedValue sets how far down the marker line must start.
 */
class ChartDrawer(
    val chartState : ChartGeometry,
    val labelItems: List<TextLayoutResult>,
    val lineStyle: Color,
    val barItems: List<TextLayoutResult>,
    val dataPoints: List<LineChartPoint>,
    val gradientColor: Color,
    val selection : MutableIntState,
    val animatedValue : State<IntSize>
 ) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        val geo = chartState
        val maxVal = geo.maxValue
        val topY = geo.plotTop
        val mainRight = geo.width
        val bottomY = geo.plotBottom

        // Nothing is drawn until the canvas has a width and a plot area (BarChart draws nothing
        // for an empty list, so points.first() and the selection index below have data).
        if (!geo.hasRange) return

        // Y-axis labels with their horizontal grid lines
        labelItems.forEachIndexed { idx, label ->
            val y = bottomY - (bottomY - topY) * idx / labelItems.lastIndex
            // Label 0 sits on bottomY and the last one on topY; with 5 labels and a plot from 100
            // to 300, label 1 goes at 300 - 200 * 1 / 4 = 250, and the text is centred vertically
            // on that line.
            canvas.drawText(label, topLeft = Offset(0f, y - label.size.height / 2f))
            canvas.drawLine(
                lineStyle,
                Offset(geo.plotLeft, y),
                Offset(mainRight, y),
                strokeWidth = with(canvas) { app.ui.components2.Stroke.toPx() }
            )
        }

        val spacingPx = with(canvas) { LabelSpacing.toPx() }
        val labelGap = with(canvas) { SmallSpacing.toPx() }

        // X-axis ticks and labels, kept inside the chart's horizontal bounds
        barItems.forEachIndexed { idx, bar ->
            val cx = geo.valueAt(idx)
            canvas.drawLine(
                lineStyle,
                Offset(cx, bottomY - spacingPx),
                Offset(cx, bottomY),
                strokeWidth = with(canvas) { app.ui.components2.Stroke.toPx() }
            )
            val labelWidth = bar.size.width.toFloat()
            // The clamp keeps the label inside 0..mainRight: with cx = 5 and a 40 px label, cx -
            // 20 = -15 becomes 0, so the text starts at the left edge.
            val maxX = (mainRight - labelWidth).coerceAtLeast(0f)
            canvas.drawText(bar, topLeft = Offset((cx - labelWidth / 2f).coerceIn(0f, maxX), bottomY + labelGap))
        }

        val points = dataPoints.mapIndexed { n, point ->
            val px = geo.valueAt(n)
            // Values scale linearly from bottomY (0) to topY (maxVal); with the plot from 100 to
            // 300 and maxVal 80, a value of 40 lands at y = 200.
            val py = bottomY - (bottomY - topY) * (point.value / maxVal)
            Offset(px, py)
        }

        // Smooth curve through the points; control points come from the neighbouring points
        val linePath = Path()
        linePath.moveTo(points.first().x, points.first().y)
        // Each segment is a Catmull-Rom span turned into a cubic Bézier, using one sixth of the
        // neighbour differences for the control points. At the ends the missing neighbour is
        // replaced by the end point itself, and a single point gives no segments, only the moveTo.
        for (i in 0 until points.lastIndex) {
            val p0 = points[(i - 1).coerceAtLeast(0)]
            val p1 = points[i]
            val p2 = points[i + 1]
            val p3 = points[(i + 2).coerceAtMost(points.lastIndex)]
            linePath.cubicTo(
                p1.x + (p2.x - p0.x) / 6f,
                p1.y + (p2.y - p0.y) / 6f,
                p2.x - (p3.x - p1.x) / 6f,
                p2.y - (p3.y - p1.y) / 6f,
                p2.x,
                p2.y
            )
        }

        // The fill copies the curve, then drops to the baseline at the last x and returns along it
        // to the first x, which closes the area under the line.
        val gradientPath = Path()
        gradientPath.addPath(linePath)
        gradientPath.lineTo(geo.valueAt(dataPoints.lastIndex), bottomY)
        gradientPath.lineTo(geo.valueAt(0), bottomY)
        gradientPath.close()

        // The fill fades from 18% of the line colour at the plot top to transparent at the
        // baseline.
        canvas.drawPath(
            gradientPath,
            Brush.verticalGradient(
                listOf(gradientColor.copy(alpha = 0.18f), Color.Transparent),
                startY = topY,
                endY = bottomY
            )
        )
        canvas.drawPath(
            linePath,
            gradientColor,
            style = Stroke(width = with(canvas) { LineWidth.toPx() })
        )

        val hoveredIdx = selection.intValue
        val hoveredValue = dataPoints[hoveredIdx].value

        // Marker line for the selected point, starting below the tooltip
        val tooltipHeight = animatedValue.value.height
        // The marker starts tooltipGap above the point but never above tooltipHeight. For example,
        // with pointY 50, a gap of 20 and a tooltip 80 high, the 30 becomes 80.
        var topGap = bottomY - (bottomY - topY) * (hoveredValue / maxVal) - geo.tooltipGap
        if (topGap < tooltipHeight) {
            topGap = tooltipHeight.toFloat()
        }
        val cx = geo.valueAt(hoveredIdx)
        val pointY = bottomY - (bottomY - topY) * (hoveredValue / maxVal)
        // If that start falls below the point, the line starts at the point instead, so it still
        // reaches the dot: 80 > 50 gives lineTop 50.
        val lineTop = if (topGap > pointY) pointY else topGap
        canvas.drawLine(
            lineStyle,
            Offset(cx, lineTop),
            Offset(cx, bottomY),
            strokeWidth = with(canvas) { app.ui.components2.Stroke.toPx() }
        )
        canvas.drawCircle(
            gradientColor,
            radius = with(canvas) { DividerWidth.toPx() },
            center = Offset(cx, pointY)
        )
    }
}
