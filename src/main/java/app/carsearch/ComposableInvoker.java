/*
 * Holds the arguments of one FilterComponentsKt.RangeFilter call so that Compose can run it again
 * as a restart lambda taking a Composer and an int. Invoke replays the stored values unchanged,
 * with endIndex as the final argument.
 */
package app.carsearch;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final float width;
    public final float height;
    public final boolean visible;
    public final kotlin.jvm.functions.Function1 onTap;
    public final kotlin.jvm.functions.Function1 onLongTap;
    public final kotlin.jvm.functions.Function1 onSwipe;
    public final n3.f0_2 modifier;
    public final int startIndex;
    public final int endIndex;

    public ComposableInvoker(String title, String subtitle, String label, float width, float height, boolean visible, kotlin.jvm.functions.Function1 onTap, kotlin.jvm.functions.Function1 onLongTap, kotlin.jvm.functions.Function1 onSwipe, n3.f0_2 modifier, int startIndex, int endIndex) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.width = width;
        this.height = height;
        this.visible = visible;
        this.onTap = onTap;
        this.onLongTap = onLongTap;
        this.onSwipe = onSwipe;
        this.modifier = modifier;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        int changed = 1;
        // Bit 1 is always set before being ORed with startIndex, so startIndex 0 gives an input of
        // 1 and startIndex 2 gives 3.
        changed = i1.t_2.L(changed | this.startIndex);
        FilterComponentsKt.RangeFilter(title, subtitle, label, width, height, visible, onTap, onLongTap, onSwipe, modifier, composer, changed, endIndex);
        return kotlin.Unit.INSTANCE;
    }
}
