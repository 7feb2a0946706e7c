package chart

/**
 * Represents a single data point for a line chart.
 */
data class LineChartPoint(
    val value: Float,   // The plotted value
    val axisLabel: String,  // Shown on the axis
    val tooltipLabel: String  // Shown in the tooltip
)
