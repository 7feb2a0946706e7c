/*
 * Wraps one of five composable calls behind a two-argument invoke and chooses by kind. Each
 * constructor's parameter order fixes which kind it builds, and every kind receives the same
 * callback and listing.
 */
package app.maintenance;

import ad.ui.AdComponentsKt;
import app.ui.components2.ScreenComponents;
import chipgroup.ChipGroupUtils;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

public final class DispatchContentLambda implements uu.f_2 {
    public final uu.a_2 callback;
    public final int index;
    public final int kind;
    public final w1.p_2 listing;

    /**
     * Always builds kind 4, the chip item; the trailing i2 is not used.
     */
    public DispatchContentLambda(int i, uu.a_2 function0, w1.p_2 l2, int i2) {
        this.kind = 4;
        this.index = i;
        this.callback = function0;
        this.listing = l2;
    }

    /**
     * This is the only constructor whose kind the caller chooses, and the only way to get kinds 1
     * and 2.
     */
    public DispatchContentLambda(uu.a_2 function0, w1.p_2 l2, int i, int i2) {
        this.kind = i2;
        this.callback = function0;
        this.listing = l2;
        this.index = i;
    }

    public DispatchContentLambda(w1.p_2 l2, uu.a_2 function0, int i) {
        this.kind = 0;
        this.listing = l2;
        this.callback = function0;
        this.index = i;
    }

    /**
     * Kind 3: the last int becomes index, and the third argument i is not used.
     */
    public DispatchContentLambda(w1.p_2 l2, uu.a_2 function0, int i, int i2) {
        this.kind = 3;
        this.listing = l2;
        this.callback = function0;
        this.index = i2;
    }

    private final Object invoke$lambda$1(Composer composer, int i) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 send index through t_2.L with its low bit set, so an index of 6
                // becomes 7.
                ServiceScreens.ActionItem(t_2.L(this.index | 1), composer, this.callback, this.listing);
                break;
            case 1:
                AdComponentsKt.showViewAllFeatures(t_2.L(this.index | 1), composer, this.callback, this.listing);
                break;
            case 2:
                AdComponentsKt.ReportAd(t_2.L(this.index | 1), composer, this.callback, this.listing);
                break;
            case 3:
                // Kinds 3 and 4 instead pass t_2.L(1) as one argument and the raw index as a
                // separate one.
                ScreenComponents.showLogo(t_2.L(1), this.index, composer, this.callback, this.listing);
                break;
            default:
                ChipGroupUtils.ChipItem(this.index, t_2.L(1), composer, this.callback, this.listing);
                break;
        }
        return fu.d0_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$1((Composer) obj, (Integer) obj2);
    }
}
