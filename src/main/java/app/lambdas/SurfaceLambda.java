/*
 * Composable body that draws a full-width box filled with the stored color at 0.7 alpha, or skips
 * itself when the composer allows.
 */
package app.lambdas;

import layout.BoxLayoutHelper;
import layout.PaddingModifiers;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.core.graphics.ColorUtils;

import app.flow3.ColorModifiers;

import app.render.ClickableModifiers;

import kotlin.Unit;

public final class SurfaceLambda implements kotlin.jvm.functions.Function2 {
    public final long color;

    public SurfaceLambda(long j) {
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Flags 2 give false as the first argument, so the composer decides whether to run the
        // body; flags 3 or 0 give true. If it declines, skipToGroupEnd is called.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            BoxLayoutHelper.box(ColorModifiers.background(ClickableModifiers.rounded(PaddingModifiers.fillMaxWidth(ui.Modifier.EMPTY, 1.0f), 20), ColorUtils.withAlpha(this.color, 0.7f), RectangleShapeKt.getRectangleShape()), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
