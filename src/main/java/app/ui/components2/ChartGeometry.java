/*
 * Immutable plot bounds of a chart, from which hasRange and stepSize are derived once in the
 * constructor. stepSize spreads the points evenly from plotLeft to width, and valueAt turns an
 * index into an x position from it. equals, hashCode and toString cover only the seven constructor
 * values, because both derived fields follow from them.
 */
package app.ui.components2;

/**
 * Plot-area geometry of the chart; {@link #valueAt(int)} maps a point index to its x position.
 */
public final class ChartGeometry {
    public final float width;
    public final float plotLeft;
    public final float plotTop;
    public final float plotBottom;
    public final float maxValue;
    public final int pointCount;
    /**
     * False when width is zero or negative, or when plotBottom is not greater than plotTop; for
     * example, plotTop 10 and plotBottom 10 give false.
     */
    public final boolean hasRange;
    /**
     * The divisor is at least 1, so a single point or none does not divide by zero. Example: width
     * 300, plotLeft 20 and 8 points give 280 / 7 = 40; with 1 point the step is the full 280.
     */
    public final float stepSize;
    public final float tooltipGap;

    public ChartGeometry(float width, float plotLeft, float plotTop, float plotBottom, float maxValue,
            float tooltipGap, int pointCount) {
        this.width = width;
        this.plotLeft = plotLeft;
        this.plotTop = plotTop;
        this.plotBottom = plotBottom;
        this.maxValue = maxValue;
        this.pointCount = pointCount;
        this.tooltipGap = tooltipGap;
        this.hasRange = width > 0f && plotBottom > plotTop;
        stepSize = (width - plotLeft) / Math.max(1, pointCount - 1);
    }

    /**
     * The index is not bounded, so values outside 0 to pointCount - 1 extrapolate. With the
     * example above, index 3 gives 20 + 3 * 40 = 140, and index -1 gives -20.
     */
    public final float valueAt(int index) {
        return plotLeft + index * stepSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChartGeometry)) return false;
        ChartGeometry that = (ChartGeometry) other;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(width, that.width) == 0
                && Float.compare(plotLeft, that.plotLeft) == 0
                && Float.compare(plotTop, that.plotTop) == 0
                && Float.compare(plotBottom, that.plotBottom) == 0
                && Float.compare(maxValue, that.maxValue) == 0
                && pointCount == that.pointCount
                && Float.compare(tooltipGap, that.tooltipGap) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(width);
        result = 31 * result + Float.hashCode(plotLeft);
        result = 31 * result + Float.hashCode(plotTop);
        result = 31 * result + Float.hashCode(plotBottom);
        result = 31 * result + Float.hashCode(maxValue);
        result = 31 * result + pointCount;
        return 31 * result + Float.hashCode(tooltipGap);
    }

    @Override
    public final String toString() {
        return "ChartGeometry(width=" + width + ", plotLeft=" + plotLeft + ", plotTop=" + plotTop
                + ", plotBottom=" + plotBottom + ", maxValue=" + maxValue
                + ", pointCount=" + pointCount + ", tooltipGap=" + tooltipGap + ")";
    }
}
