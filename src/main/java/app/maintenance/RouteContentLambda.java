/*
 * Wraps one of three composable rows, each taking a count, a text and a listing. The constructor's
 * parameter order picks the kind, and invoke dispatches on it.
 */
package app.maintenance;

import ad.ui.AdComponentsKt;
import app.home2.HomeScreenKt;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

public final class RouteContentLambda implements uu.f_2 {
    public final int kind;
    public final int count;
    public final w1.p_2 listing;
    public final String query;

    /**
     * Text first gives kind 1, the country-flag row; the trailing i8 is unused in all three
     * constructors.
     */
    public RouteContentLambda(String str, int i7, w1.p_2 l2, int i8) {
        this.kind = 1;
        this.query = str;
        this.count = i7;
        this.listing = l2;
    }

    /**
     * Listing then count gives kind 0, the title row.
     */
    public RouteContentLambda(w1.p_2 l2, int i7, String str, int i8) {
        this.kind = 0;
        this.listing = l2;
        this.count = i7;
        this.query = str;
    }

    /**
     * Listing then text gives kind 2, the labeled icon.
     */
    public RouteContentLambda(w1.p_2 l2, String str, int i7, int i8) {
        this.kind = 2;
        this.listing = l2;
        this.query = str;
        this.count = i7;
    }

    /**
     * The int i passed by the caller is ignored; every branch builds its flags from t_2.L(1)
     * instead.
     */
    private final Object invoke$lambda$1(Composer composer, int i) {
        int i2;
        switch (this.kind) {
            case 0:
                i2 = t_2.L(1);
                ServiceScreens.TitleRow(this.count, i2, composer, this.query, this.listing);
                break;
            case 1:
                i2 = t_2.L(1);
                HomeScreenKt.countryFlagRow(this.count, i2, composer, this.query, this.listing);
                break;
            default:
                i2 = t_2.L(1);
                AdComponentsKt.showLabeledIcon(this.count, i2, composer, this.query, this.listing);
                break;
        }
        return fu.d0_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$1((Composer) obj, (Integer) obj2);
    }
}
