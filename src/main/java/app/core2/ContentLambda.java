/*
 * Holds fifteen arguments and, when invoked with a Composer, passes them unchanged to
 * ScaffoldFactory.b. The flag int passed on comes from ComposerKt.L(71), whatever value arrives in
 * obj2.
 */
package app.core2;

import d2.ShapeOutline;
import fu.Unit;
import fv.ClipboardCallbacks;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import q1.ContentFunction;
import uu.Function0;
import uu.Function1;
import uu.Function2;
import v.SliderValueUpdater;
import w1.Modifier2;

public final class ContentLambda implements Function2 {
    public final Modifier2 modifier;
    public final ShapeOutline shape;
    public final boolean flag;
    public final SliderValueUpdater valueUpdater;
    public final PanelController controller;
    public final Function1 callback;
    public final float firstDimension;
    public final Function0 action;
    public final long firstColor;
    public final long secondColor;
    public final float secondDimension;
    public final ClipboardCallbacks callbacks;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final ContentFunction content;

    /**
     * The constructor's parameter order differs from the order the fields are declared in. It
     * matches the argument order of the ScaffoldFactory.b call in invoke, so a new value must be
     * placed consistently in both.
     */
    public ContentLambda(SliderValueUpdater sliderValueUpdater, ClipboardCallbacks clipboardCallbacks, Function0 function0, Function1 function1, Modifier2 modifier2, PanelController panelController, float f, boolean flag, ShapeOutline shapeOutline, long j, long j2, float f2, Function2 function2, Function2 function22, ContentFunction contentFunction, int i) {
        this.valueUpdater = sliderValueUpdater;
        this.callbacks = clipboardCallbacks;
        this.action = function0;
        this.callback = function1;
        this.modifier = modifier2;
        this.controller = panelController;
        this.firstDimension = f;
        this.flag = flag;
        this.shape = shapeOutline;
        this.firstColor = j;
        this.secondColor = j2;
        this.secondDimension = f2;
        this.firstSlot = function2;
        this.secondSlot = function22;
        this.content = contentFunction;
    }

    /**
     * obj must be a Composer and obj2 an Integer, otherwise the casts throw ClassCastException. A
     * null obj2 throws NullPointerException at getClass.
     */
    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A constant 71 is used here. RenderLambda and SwitchLambda instead OR bit 0 into their
        // stored flags before calling ComposerKt.L.
        int updatedFlags = ComposerKt.L(71);
        ScaffoldFactory.b(this.valueUpdater, this.callbacks, this.action, this.callback, this.modifier, this.controller, this.firstDimension, this.flag, this.shape, this.firstColor, this.secondColor, this.secondDimension, this.firstSlot, this.secondSlot, this.content, composer, updatedFlags);
        return Unit.a;
    }
}
