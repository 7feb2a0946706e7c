/*
 * The chart body emits one box node whose child is drawn by a ChartDrawer. Two ChartPointerHandler
 * modifiers, kind 0 then kind 1, are chained on that child, so pointer input writes
 * selectedIndexState, which the drawer reads as well. When geometry.hasRange holds, a
 * ChartKt.ChartLabel tooltip is added for the point at the selected index. Its horizontal start
 * comes from the point's x position and from a width packed into scrollState, bounded by the chart
 * width. The handlers, drawer and tooltip modifier are stored through the composer and rebuilt
 * only when the inputs checked for each report a change.
 */
package app.ui.components2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.home2.ActionCallback;
import app.listing6.MathUtils;
import app.ui.factory.IconFactory;
import chart.LineChartPoint;
import d0.h2_2;
import d0.m2_2;
import androidx.compose.runtime.CompositionLocalMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable chart body: a box holding the pointer handlers and the drawing canvas, plus the
 * tooltip of the selected point when the geometry has a drawable range.
 */
public final class ChartPointerContent implements Function2 {
    public final w1.p_2 modifier;
    public final float strokeWidth;
    public final i1.x0_2 selectedState;
    public final List points;
    public final ChartGeometry geometry;
    public final i1.d1_2 selectedIndexState;
    public final List values;
    public final long color;
    public final List labels;
    public final long labelColor;
    public final Function1 formatter;
    public final i1.x0_2 scrollState;

    public ChartPointerContent(w1.p_2 modifier, float strokeWidth, i1.x0_2 selectedState,
            List points, ChartGeometry geometry, i1.d1_2 selectedIndexState, List values,
            long color, List labels, long labelColor, Function1 formatter, i1.x0_2 scrollState) {
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.selectedState = selectedState;
        this.points = points;
        this.geometry = geometry;
        this.selectedIndexState = selectedIndexState;
        this.values = values;
        this.color = color;
        this.labels = labels;
        this.labelColor = labelColor;
        this.formatter = formatter;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.s_2 composer2 = (i1.s_2) composer;
        int i = ((Integer) changed).intValue();
        // When the check on bits 0 and 1 of the changed value fails, the else branch calls V and
        // nothing in the body is emitted.
        if (composer2.S(i & 1, (i & 3) != 2)) {
            w1.p_2 modifier = m2_2.g(this.modifier, strokeWidth);
            i1.x0_2 selectedState = this.selectedState;
            // This ActionCallback of kind 14 is built only when the stored value equals i1.n_2.a,
            // and it is reused after that, so it stays bound to the selectedState it first
            // captured.
            Object rememberedValue = composer2.P();
            if (rememberedValue == i1.n_2.a) {
                rememberedValue = new ActionCallback(selectedState, 14);
                composer2.m0(rememberedValue);
            }
            w1.p_2 modifier2 = v2.a0_2.o(modifier, (Function1) rememberedValue);
            // Emits the box node that holds the canvas and the tooltip.
            v2.r0_2 policy = d0.q_2.d(w1.c_2.a, false);
            int hashCode = Long.hashCode(composer2.T);
            CompositionLocalMap localMap = composer2.l();
            w1.p_2 view = w1.a_2.c(composer2, modifier2);
            x2.h_2.o.getClass();
            x2.f_2 constructor = x2.g_2.b;
            composer2.f0();
            if (composer2.S) {
                composer2.k(constructor);
            } else {
                composer2.p0();
            }
            i1.t_2.I(composer2, policy, x2.g_2.f);
            i1.t_2.I(composer2, localMap, x2.g_2.e);
            i1.t_2.z(composer2, hashCode, x2.g_2.g);
            i1.t_2.E(composer2, x2.g_2.h);
            i1.t_2.I(composer2, view, x2.g_2.d);

            w1.p_2 fill = m2_2.d(w1.m_2.b, 1.0F);
            i1.d1_2 selectedIndexState = this.selectedIndexState;
            ChartGeometry geometry = this.geometry;
            // Rebuilt when selectedIndexState or geometry reports a change, so a new geometry
            // gives handlers that map with the new plotLeft, stepSize and pointCount; otherwise
            // the stored handler is reused.
            boolean changed1 = composer2.f(selectedIndexState) | composer2.f(geometry);
            Object rememberedValue2 = composer2.P();
            if (changed1 || rememberedValue2 == i1.n_2.a) {
                rememberedValue2 = new ChartPointerHandler(geometry, selectedIndexState, 0);
                composer2.m0(rememberedValue2);
            }
            PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) rememberedValue2;
            r2.n_2 target = r2.j0_2.a;
            List points = this.points;
            // Each pointer modifier takes points and geometry along with its handler, and the kind
            // 0 modifier is applied before the kind 1 one.
            w1.p_2 modifier3 = fill.g(new r2.i0_2(points, geometry, null,
                    pointerInputEventHandler, 4));

            boolean changed2 = composer2.f(selectedIndexState) | composer2.f(geometry);
            Object rememberedValue3 = composer2.P();
            if (changed2 || rememberedValue3 == i1.n_2.a) {
                // The kind 1 handler runs its ChartSelectionHandler through a DragSettleCoroutine,
                // unlike kind 0.
                rememberedValue3 = new ChartPointerHandler(geometry, selectedIndexState, 1);
                composer2.m0(rememberedValue3);
            }
            PointerInputEventHandler pointerInputEventHandler2 = (PointerInputEventHandler) rememberedValue3;
            w1.p_2 modifier4 = modifier3.g(new r2.i0_2(points, geometry, null,
                    pointerInputEventHandler2, 4));

            // The drawer is rebuilt when geometry, values, color, labels, points, labelColor or
            // selectedIndexState reports a change; scrollState goes into the drawer but is not
            // among these checks.
            boolean changed3 = composer2.f(geometry) | composer2.h(values);
            long color = this.color;
            boolean changed4 = changed3 | composer2.e(color);
            List labels = this.labels;
            boolean changed5 = changed4 | composer2.h(labels) | composer2.h(points);
            long labelColor = this.labelColor;
            boolean changed6 = changed5 | composer2.e(labelColor) | composer2.f(selectedIndexState);
            Object rememberedValue4 = composer2.P();
            if (changed6 || rememberedValue4 == i1.n_2.a) {
                rememberedValue4 = new ChartDrawer(geometry, values, color, labels, points, labelColor,
                        selectedIndexState, scrollState);
                composer2.m0(rememberedValue4);
            }
            x.n_2.b(modifier4, (Function1) rememberedValue4, composer2, 0);
            if (geometry.hasRange) {
                composer2.b0(845618269);
                // points.get throws IndexOutOfBoundsException when the selected index falls
                // outside points. ChartSelectionHandler writes only indexes bounded to 0 through
                // pointCount - 1, so pointCount must not exceed points.size().
                LineChartPoint point = (LineChartPoint) points.get(selectedIndexState.h());
                int index = selectedIndexState.h();
                // The upper 32 bits of the packed value in scrollState are used as the tooltip
                // width; a packed value of 0L gives a width of 0.
                int width = (int) (((v3.l_2) scrollState.getValue()).a >> 32);
                float pivot = geometry.valueAt(index);
                float maxStart = geometry.width - width;
                // The centred start, pivot minus half the width, is passed with the bounds 0 and
                // maxStart, and a negative maxStart is replaced by 0 so the bounds never cross.
                // Example: chart width 600, tooltip width 100 and point x 580 give a centred start
                // of 530 against an upper bound of 500.
                float start = MathUtils.clamp(pivot - ((float) width) / 2.0F, 0.0F,
                        maxStart < 0.0F ? 0.0F : maxStart);
                int startFloor = IconFactory.roundToInt(start);
                Float value = point.value;
                String invoke = (String) formatter.invoke(value);
                String tooltipLabel = point.tooltipLabel;
                // The point's x position relative to the rounded start. With a point at 580 and a
                // start of 500, the value is 80, and it goes to ChartLabel in the position that
                // ChartLabelContent fills with fontSize.
                float pivot2 = geometry.valueAt(selectedIndexState.h()) - startFloor;
                // The tooltip is transparent while the packed scrollState value compares equal to
                // 0L, which is also the case where the width above is 0, and fully opaque
                // otherwise.
                float alpha = !v3.l_2.a(((v3.l_2) scrollState.getValue()).a, 0L) ? 1.0F : 0.0F;
                w1.p_2 modifier5 = a2.j_2.a(w1.m_2.b, alpha);
                // Rebuilt when startFloor, geometry or point reports a change; scrollState is
                // captured without being checked.
                boolean changed7 = composer2.d(startFloor) | composer2.f(geometry) | composer2.h(point);
                Object rememberedValue5 = composer2.P();
                if (changed7 || rememberedValue5 == i1.n_2.a) {
                    rememberedValue5 = new h2_2(startFloor, geometry, point, scrollState, 5);
                    composer2.m0(rememberedValue5);
                }
                w1.p_2 modifier6 = d0.e_2.z(modifier5, (Function1) rememberedValue5);
                i1.x0_2 scrollState = this.scrollState;
                Object rememberedValue6 = composer2.P();
                // Like the kind 14 callback on selectedState, this kind 15 callback is built once
                // and never rebuilt, so it keeps the scrollState it first captured.
                if (rememberedValue6 == i1.n_2.a) {
                    rememberedValue6 = new ActionCallback(scrollState, 15);
                    composer2.m0(rememberedValue6);
                }
                w1.p_2 modifier7 = v2.a0_2.o(modifier6, (Function1) rememberedValue6);
                ChartKt.ChartLabel(invoke, tooltipLabel, labelColor, pivot2, modifier7, composer2, 0);
                composer2.p(false);
            } else {
                composer2.b0(838415884);
                composer2.p(false);
            }
            composer2.p(true);
        } else {
            composer2.V();
        }
        return Unit.INSTANCE;
    }
}
