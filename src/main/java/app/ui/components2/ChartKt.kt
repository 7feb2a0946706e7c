/*
 * Draws a bar-style value chart in Compose, with y ticks, x labels under each point, and a tooltip
 * over the selected point. BarChart derives the ticks, measures every label and builds a
 * ChartGeometry from the measured canvas size; BarChartCanvas then draws through ChartDrawer and
 * turns taps and drags into a selected index. BarChart, ChartDrawer and the tooltip share three
 * pieces of mutable state: the selected index, the canvas size and the tooltip size. The canvas
 * and tooltip sizes start at zero and are filled in by onGloballyPositioned, so the geometry is
 * only right from the second pass onward.
 */
package app.ui.components2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import chart.LineChartPoint
import app.theme.AppTheme
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

val LabelSpacing = 16.dp
val SmallSpacing = 6.dp
val ItemSpacing = 8.dp
val TitleGap = 15.dp
val ChartHeight = 48.dp
/**
 * Same 48.dp as ChartHeight, and BarChart also uses it as the fixed width of each x label.
 */
val ChartPadding = ChartHeight
val AxisGap = ItemSpacing
val LabelPadding = 12.dp
val SectionGap = SmallSpacing
val DividerWidth = 4.dp
val Stroke = 1.dp
val LineWidth = 2.dp

@Composable
fun ChartLabel(
    title: String,
    subtitle: String,
    color: Color,
    tailCenterX: Float,
    modifier: Modifier,
) {
    // The shape takes the tail position in the label's own x coordinates, so the caller must
    // subtract the label's start offset from the point's x.
    val shape = TooltipShape(tailCenterX)
    Row(
        modifier = modifier
            .background(AppTheme.colors.surface, shape)
            .border(1.dp, AppTheme.colors.outline, shape)
            .padding(
                start = AppTheme.dimens.large,
                top = AppTheme.dimens.medium,
                end = AppTheme.dimens.large,
                bottom = AppTheme.dimens.medium + ItemSpacing,
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(6.dp).background(color, AppTheme.shapes.round))
        Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title.semiBold)
        Box(Modifier.width(1.dp).height(10.dp).background(AppTheme.colors.divider, RectangleShape))
        Text(subtitle, color = AppTheme.colors.textTertiary, style = AppTheme.typography.body.medium)
    }
}

@Composable
fun BarChart(
    points: List<LineChartPoint>,
    modifier: Modifier,
    yLabelFormatter: (Float) -> String = ::formatCount,
    xLabelFormatter: (Float) -> String,
) {
    if (points.isEmpty()) return
    // Keyed on points, so a new list resets the selection to its last point.
    val selectedIndex = remember(points) { mutableIntStateOf(points.lastIndex) }
    val canvasSize = remember { mutableStateOf(IntSize.Zero) }
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    val barColor = LocalAppColors.current.accent
    val gridColor = LocalAppColors.current.divider
    val labelStyle = LocalAppTypography.current.caption.regular.copy(color = LocalAppColors.current.textSecondary)
    val selectedLabelStyle = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.textPrimary)
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Five evenly spaced ticks starting at zero
    val ticks = remember(points) {
        val maxValue = points.maxOf { it.value }
        // The raw step is a third of the largest value and is rounded up by niceStep: with a
        // maximum of 4000, the raw step 1333.3 becomes 1500 and the ticks are 0, 1500, 3000, 4500
        // and 6000.
        val step = niceStep(maxValue / 3f)
        List(5) { idx -> idx * step }
    }
    // Converted to pixels once and used as the fixed width for every x label.
    val barWidthPx = with(density) { ChartPadding.roundToPx() }
    val yLabels = remember(ticks, labelStyle) {
        ticks.map { tick ->
            textMeasurer.measure(AnnotatedString(yLabelFormatter(tick)), labelStyle)
        }
    }
    // Keyed on the selected index as well, because the selected label is measured in the larger
    // body style and the others in caption style. The last label is aligned right and the others
    // are centered within the fixed width.
    val xLabels = remember(selectedIndex.intValue, points, labelStyle) {
        points.mapIndexed { index, point ->
            textMeasurer.measure(
                AnnotatedString(point.axisLabel),
                style = (if (index == selectedIndex.intValue) selectedLabelStyle else labelStyle).copy(
                    textAlign = if (index == points.lastIndex) TextAlign.Right else TextAlign.Center,
                ),
                constraints = Constraints.fixedWidth(barWidthPx),
            )
        }
    }
    val halfYLabelHeight = yLabels.last().size.height / 2
    val maxXLabelHeight = xLabels.maxOf { it.size.height }
    // The height is four ChartHeight bands, plus half of the top y label so that label is not
    // clipped at the top edge, plus the tallest x label and LabelPadding below the plot.
    val chartHeight = ChartHeight * 4 + with(density) { (halfYLabelHeight + maxXLabelHeight).toDp() } + LabelPadding
    // The positional arguments are the canvas width, a left inset (AxisGap plus the widest y
    // label), half the top label's height, the bottom edge that leaves room for the x labels, the
    // top tick as the value range, the label spacing in pixels, and the number of points.
    val layout = ChartGeometry(
        canvasSize.value.width.toFloat(),
        with(density) { AxisGap.toPx() } + yLabels.maxOf { it.size.width },
        yLabels.last().size.height / 2f,
        canvasSize.value.height.toFloat() - (with(density) { LabelPadding.toPx() } + xLabels.maxOf { it.size.height }),
        ticks.last(),
        with(density) { LabelSpacing.toPx() },
        points.size,
    )
    // Forces left-to-right layout, so the pixel-based x math and the tooltip offset do not mirror
    // in right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        BarChartCanvas(
            modifier,
            chartHeight,
            canvasSize,
            points,
            layout,
            selectedIndex,
            yLabels,
            gridColor,
            xLabels,
            barColor,
            xLabelFormatter,
            tooltipSize,
        )
    }
}

/**
 * The chart area: the drawn axes, curve and selection marker, with a tap or a horizontal drag
 * selecting the nearest point, and the tooltip of the selected point above it.
 */
@Composable
fun BarChartCanvas(
    modifier: Modifier,
    chartHeight: Dp,
    canvasSize: MutableState<IntSize>,
    points: List<LineChartPoint>,
    geometry: ChartGeometry,
    selectedIndex: MutableIntState,
    yLabels: List<TextLayoutResult>,
    gridColor: Color,
    xLabels: List<TextLayoutResult>,
    barColor: Color,
    formatter: (Float) -> String,
    tooltipSize: MutableState<IntSize>,
) {
    // Maps an x position to the nearest point index and clamps it to the valid range. For example,
    // with plotLeft 40 and stepSize 50, x = 140 gives (140 - 40) / 50 = 2. A tap left of the plot
    // gives 0, and one past the end gives pointCount - 1.
    val select: (Float) -> Unit = { x ->
        selectedIndex.intValue = ((x - geometry.plotLeft) / geometry.stepSize).roundToInt()
            .coerceIn(0, geometry.pointCount - 1)
    }
    // Writing the measured size back to canvasSize makes BarChart recompose with a real width and
    // height.
    Box(modifier.height(chartHeight).onGloballyPositioned { canvasSize.value = it.size }) {
        val drawer = remember(geometry, yLabels, gridColor, xLabels, points, barColor, selectedIndex) {
            ChartDrawer(geometry, yLabels, gridColor, xLabels, points, barColor, selectedIndex, tooltipSize)
        }
        Canvas(
            Modifier
                .fillMaxSize()
                .pointerInput(points, geometry) { detectTapGestures(onTap = { select(it.x) }) }
                // A mainly horizontal drag moves the selection with the finger.
                .pointerInput(points, geometry) {
                    // Each gesture gets its own DragSettleCoroutine, built from the same select
                    // handler and the platform's touch slop.
                    awaitEachGesture {
                        with(DragSettleCoroutine(select, viewConfiguration.touchSlop)) { run() }
                    }
                },
            onDraw = drawer
        )
        if (geometry.hasRange) {
            // The selected index must be a valid position in points.
            val point = points[selectedIndex.intValue]
            val width = tooltipSize.value.width
            val pivot = geometry.valueAt(selectedIndex.intValue)
            // Centers the tooltip on the point, then clamps it inside the chart. For example, with
            // pivot 280 and width 160 the start is 200. If the tooltip is wider than the chart,
            // the upper bound falls to 0 and the tooltip is pinned to the left edge.
            val start = (pivot - width / 2f).coerceIn(0f, (geometry.width - width).coerceAtLeast(0f)).roundToInt()
            Box(
                Modifier
                    // Invisible until the tooltip has been measured once.
                    .alpha(if (tooltipSize.value != IntSize.Zero) 1f else 0f)
                    // The tooltip sits tooltipGap above the point, but not above the chart's top.
                    .offset {
                        // The value is scaled linearly between plotBottom and plotTop. For
                        // example, with plotBottom 300, plotTop 20, value 50 and maxValue 100,
                        // this gives 300 - 280 × 0.5 = 160.
                        val pointY = geometry.plotBottom -
                            (geometry.plotBottom - geometry.plotTop) * (point.value / geometry.maxValue)
                        IntOffset(
                            start,
                            (pointY - geometry.tooltipGap - tooltipSize.value.height).coerceAtLeast(0f).roundToInt()
                        )
                    }
                    .onGloballyPositioned { tooltipSize.value = it.size }
            ) {
                // The tail points at the point's x relative to the tooltip start: 280 - 200 = 80.
                ChartLabel(formatter(point.value), point.tooltipLabel, barColor, pivot - start, Modifier)
            }
        }
    }
}

/**
 * Values of a million or more keep one decimal: 1,250,000 becomes 12.5, rounds to 13, and is shown
 * as "1.3M"; 2,000,000 becomes 2.0, which is whole and is shown as "2M". Thousands are rounded to
 * whole numbers, so 1,499 is shown as "1k".
 */
fun formatCount(value: Float): String = when {
    value >= 1_000_000f -> {
        val rounded = (value / 100_000f).roundToInt() / 10f
        val whole = rounded % 1f == 0f
        val formatted = if (whole) rounded.toInt().toString() else rounded.toString()
        "${formatted}M"
    }
    value >= 1_000f -> "${(value / 1_000f).roundToInt()}k"
    else -> value.roundToInt().toString()
}

// Rounds a raw step to 1, 1.25, 1.5, 2, 2.5, 5 or 10 times its power of ten.
private fun niceStep(raw: Float): Float {
    // Zero or negative input, such as an all-zero data set, falls back to a step of 10.
    if (raw <= 0f) return 10f
    // Below 10 a separate coarse table is used: for example, 2.4 becomes 3 and 7 becomes 10.
    if (raw < 10f) {
        return when {
            raw <= 1f -> 1f
            raw <= 2f -> 2f
            raw <= 3f -> 3f
            raw <= 5f -> 5f
            else -> 10f
        }
    }
    // For example, raw 1300 gives magnitude 1000 and normalized 1.3, which rounds up to 1.5, so
    // the step is 1500.
    val magnitude = 10f.pow(floor(log10(raw)))
    val normalized = raw / magnitude
    val nice = when {
        normalized <= 1f -> 1f
        normalized <= 1.25f -> 1.25f
        normalized <= 1.5f -> 1.5f
        normalized <= 2f -> 2f
        normalized <= 2.5f -> 2.5f
        normalized <= 5f -> 5f
        else -> 10f
    }
    return nice * magnitude
}
