/*
 * Captures every argument of ListingFormKt.LabeledTextField plus a changed mask. On invoke it
 * calls that composable again with the stored values, so the field can be recomposed from this
 * object alone.
 */
package app.chart;

import kotlin.Unit;
import app.form.ui.DescriptionState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ItemClickLambda implements Function2 {
    public final String label;
    public final Function1 onChange;
    public final boolean enabled;
    public final String text;
    public final long tint;
    public final DescriptionState state;
    public final Function1 onAction;
    public final int changed;
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing in 1 sets bit 0, the same bit the other lambdas here pass to shouldExecute as its
        // second argument. The result then goes through updateChangedFlags.
        final int updateChangedFlags = ComposerKt.updateChangedFlags(this.changed | 0x1);
        ListingFormKt.LabeledTextField(this.label, this.onChange, this.enabled, this.text, this.tint, this.state, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    public ItemClickLambda(final String label, final Function1 onChange, final boolean enabled, final String text, final long tint, final DescriptionState state, final Function1 onAction, final int changed) {
        this.label = label;
        this.onChange = onChange;
        this.enabled = enabled;
        this.text = text;
        this.tint = tint;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }
}
