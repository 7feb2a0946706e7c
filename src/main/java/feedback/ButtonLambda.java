/*
 * Stores ten values for one drawing call. When invoked as a two-argument function, it passes them
 * to FeedbackComposables.drawFeedbackItem with the first argument cast to Composer, then returns
 * Unit. All fields are final, so each invocation draws with the same values.
 */
package feedback;

import androidx.compose.runtime.Composer;

import app.functions.convert.t_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int index;
    public final String title;
    public final boolean enabled;
    public final String subtitle;
    public final String label;
    public final boolean visible;
    public final Function1 arg0;
    public final Function1 arg1;
    public final Function0 arg2;
    public final Function0 arg3;

    public ButtonLambda(int i10, String str, boolean z10, String str2, String str3, boolean z11, Function1 arg0, Function1 arg1, Function0 arg2, Function0 arg3,
            int i102) {
        this.index = i10;
        this.title = str;
        this.enabled = z10;
        this.subtitle = str2;
        this.label = str3;
        this.visible = z11;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored. The fields go to drawFeedbackItem in constructor order,
        // and a first argument that is not a Composer throws ClassCastException.
        FeedbackComposables.drawFeedbackItem(this.index, this.title, this.enabled, this.subtitle, this.label, this.visible, this.arg0, this.arg1, this.arg2, this.arg3, (Composer) obj, t_2.L(1));
        return Unit.INSTANCE;
    }
}
