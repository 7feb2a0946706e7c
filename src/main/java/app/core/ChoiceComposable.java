/*
 * Three-argument callback taking a boolean flag, a composer and an integer change mask. When the
 * flag is true it uses iconRes, otherwise labelRes, and passes that id with textRes on to x.n_2.c.
 * If the composer's S check declines the pass, it calls V instead.
 */
package app.core;

public final class ChoiceComposable implements uu.g_2 {
    public final int iconRes;
    public final int labelRes;
    public final int textRes;

    public ChoiceComposable(int i2, int i3, int i4) {
        this.iconRes = i2;
        this.labelRes = i3;
        this.textRes = i4;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        i1.s_2 composer = (i1.s_2) obj2;
        int intValue = (Integer) obj3;
        // When bits 1-2 of the mask are clear, the composer is asked about the flag and 4 or 2 is
        // recorded. For example, mask 0 with a true answer becomes 4, so (4 & 19) != 18 holds.
        if ((intValue & 6) == 0) {
            intValue |= composer.g(booleanValue) ? 4 : 2;
        }
        if (composer.S(intValue & 1, (intValue & 19) != 18)) {
            x.n_2.c(ne.b_2.N(booleanValue ? this.iconRes : this.labelRes, 0, composer), rx.b_2.X(this.textRes, composer), null, null, null, 0.0f, null, composer, 8, 124);
        } else {
            composer.V();
        }
        return fu.d0_2.a;
    }
}
