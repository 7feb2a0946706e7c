package app.ui.components2;

import app.listing6.MathUtils;
import app.ui.factory.IconFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Maps a pointer x position to the nearest point index of the chart and stores it as the
 * selected index. Kind 0 takes a packed offset, any other kind takes the x value as a Float.
 */
public final class ChartSelectionHandler implements Function1 {
    public final int kind;
    public final ChartGeometry geometry;
    public final i1.d1_2 selectedIndex;

    public ChartSelectionHandler(ChartGeometry geometry, i1.d1_2 selectedIndex, int tag) {
        this.kind = tag;
        this.geometry = geometry;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: {
                Unit result = Unit.INSTANCE;
                // The high 32 bits of the packed offset hold the float bits of x.
                float x = Float.intBitsToFloat((int) (((c2.a_2) param).a >> 32));
                // The index is round((x - plotLeft) / stepSize), clamped to run from 0 to
                // pointCount - 1. For example, with plotLeft 20, stepSize 40 and x 95, 1.875
                // rounds to 2.
                int index = MathUtils.clampInt(
                        IconFactory.roundToInt((x - geometry.plotLeft) / geometry.stepSize), 0,
                        geometry.pointCount - 1);
                float padding = ChartKt.chartPadding;
                selectedIndex.i(index);
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                // This uses the same mapping as kind 0, but x arrives directly as a Float.
                int index = MathUtils.clampInt(
                        IconFactory.roundToInt((((Float) param).floatValue() - geometry.plotLeft) / geometry.stepSize),
                        0, geometry.pointCount - 1);
                float padding = ChartKt.chartPadding;
                selectedIndex.i(index);
                return result;
            }
        }
    }
}
