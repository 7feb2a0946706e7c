/*
 * Turns a two-argument composable call into a call to InAppUtils.showImage. It passes the label,
 * the three floats and the two callbacks captured at construction, along with the Composer
 * received on each call.
 */
package animation;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import sdk.inapp.ui.InAppUtils;

import kotlin.jvm.functions.Function2;

import v2.DragEndCallback;

public final class DragAction implements Function2 {
    public final String label;
    public final float startX;
    public final float startY;
    public final float dragAmount;
    public final MutableState onDrag;
    public final DragEndCallback onDragEnd;

    public DragAction(String label, float startX, float startY, float dragAmount, MutableState onDrag, DragEndCallback onDragEnd, int flags) {
        this.label = label;
        this.startX = startX;
        this.startY = startY;
        this.dragAmount = dragAmount;
        this.onDrag = onDrag;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is only cast to Integer, which throws ClassCastException for any other type.
        // The flags passed on always come from the fixed value 24577 through updateChangedFlags.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        InAppUtils.showImage(this.label, this.startX, this.startY, this.dragAmount, this.onDrag, this.onDragEnd, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
        // Returning Unit.INSTANCE satisfies the Function2 contract; showImage's own result is not
        // passed back.
        return Unit.INSTANCE;
    }
}
