package app.lambdas;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

public final class StateLambda implements functions.Function2 {
    public final String title;
    public final ui.Modifier2 composer;
    public final long color;
    public final TextStyle shape;
    public final long contentColor;

    /**
     * The trailing int is ignored; the flags passed on are always 1.
     */
    public StateLambda(String str, ui.Modifier2 modifier2, long j, TextStyle textStyle, long j2, int i) {
        this.title = str;
        this.composer = modifier2;
        this.color = j;
        this.shape = textStyle;
        this.contentColor = j2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ListingComposablesKt.ImageTagLabel(this.title, this.composer, this.color, this.shape, this.contentColor, (app.functions.convert.Composer) obj, app.functions.convert.ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
