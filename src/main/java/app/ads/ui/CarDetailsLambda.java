/*
 * Calls AdDetailsKt.AnimatedImage as a composable wrapper with the eight values captured at
 * construction. The flags passed to invoke are ignored; the stored changed value is sent through L
 * instead.
 */
package app.ads.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import w1.Modifier;

public final class CarDetailsLambda implements Function2 {
    public final i0.a0_2 colors;
    public final float elevation;
    public final int changed;
    public final int index;
    public final String title;
    public final MutableState state;
    public final float padding;
    public final Modifier modifier;

    /**
     * The galleryState argument is stored in colors, and the two floats go to elevation and
     * padding in that order.
     */
    public CarDetailsLambda(String str, i0.a0_2 galleryState, int i, MutableState mutableState, Modifier modifier2, float f, float f2, int i2) {
        title = str;
        colors = galleryState;
        index = i;
        state = mutableState;
        modifier = modifier2;
        elevation = f;
        padding = f2;
        changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final i1.s_2 composer = (i1.s_2) obj;
        ((Number) obj2).intValue();
        // changed | 1 always sets bit 0 before L, e.g. 6 becomes 7.
        AdDetailsKt.AnimatedImage(this.title, this.colors, this.index, this.state, this.modifier, this.elevation, this.padding, composer, i1.t_2.L(this.changed | 1));
        return Unit.INSTANCE;
    }
}
