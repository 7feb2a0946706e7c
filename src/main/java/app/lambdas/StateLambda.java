/*
 * Stores the arguments of one ImageTagLabel call and repeats it on each invoke with the given
 * Composer, always using updateChangedFlags(1) as the flags. The long color and contentColor go in
 * as the third and fifth arguments.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

public final class StateLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final androidx.compose.ui.Modifier composer;
    public final long color;
    public final TextStyle shape;
    public final long contentColor;

    public StateLambda(String str, androidx.compose.ui.Modifier modifier2, long j, TextStyle textStyle, long j2, int i) {
        this.title = str;
        this.composer = modifier2;
        this.color = j;
        this.shape = textStyle;
        this.contentColor = j2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer, and any other type throws here.
        ListingComposablesKt.ImageTagLabel(this.title, this.composer, this.color, this.shape, this.contentColor, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
