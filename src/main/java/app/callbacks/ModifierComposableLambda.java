/*
 * Wraps nine modifier-only composable calls behind one two-argument callback. A constructor stores
 * a selector, a w1.p_2 modifier and an int. invoke casts its first argument to the Composer and
 * calls the function that kind selects, ignoring the unboxed Integer and returning Unit.INSTANCE.
 */
package app.callbacks;

import app.lambdas.ListingComposablesKt;
import app.measure.MeasureKt;
import app.payment.PaymentScreensKt;
import app.screens2.PreviewSingletons;
import fu.Unit;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;
import uu.Function2;

public final class ModifierComposableLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final w1.p_2 modifier;
    /**
     * For kinds 0, 1, 2, 4, 6 and 7 this is a flag word OR-ed with 1 before t_2.L. For kinds 3, 5
     * and the default it is a trailing plain argument passed after a constant t_2.L(1).
     */
    public final int flags;

    /**
     * The second int becomes flags and the third selects kind.
     */
    public ModifierComposableLambda(int i, int i2, int i3, w1.p_2 modifier) {
        this.kind = i3;
        this.modifier = modifier;
        this.flags = i2;
    }

    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 to 7 falls to the default branch and its previewFooter call.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LanguageSearchKt.SkeletonTopModel(this.modifier, composer, t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LanguageSearchKt.SkeletonCard(this.modifier, composer2, t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, flags of 4 reach t_2.L as 5; odd values pass unchanged.
                d0.q_2.a(this.modifier, composer3, t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here flags goes last, after the composer and the constant t_2.L(1). Measure and
                // previewFooter below use the same layout.
                ListingComposablesKt.ListingLoadingSkeleton(this.modifier, composer4, t_2.L(1), this.flags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListingComposablesKt.ImagePlaceholder(this.modifier, composer5, t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                MeasureKt.Measure(this.modifier, composer6, t_2.L(1), this.flags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentScreensKt.PaymentSteps(this.modifier, composer7, t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentScreensKt.CreditCardDetails(this.modifier, composer8, t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                PreviewSingletons.previewFooter(this.modifier, composer9, t_2.L(1), this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the modifier first, then flags, then kind, an order different from the four-argument
     * constructor.
     */
    public ModifierComposableLambda(w1.p_2 modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.flags = i;
    }
}
