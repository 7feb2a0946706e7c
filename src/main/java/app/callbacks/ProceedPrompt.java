/*
 * Wraps a boolean and a callback as a two-argument composable callback, and kind picks what to
 * draw. Kind 0 draws a proceed button itself. Kinds 1 to 5 each pass the flag from t_2.L(1), the
 * Composer, onProceed and showPrompt to one screen function. Any other kind, including a negative
 * one, draws the advanced search button. The three constructors differ only in how they set kind.
 */
package app.callbacks;

import com.brarotia.brarotia_egypt.R;

import app.chart.ListingFormKt;
import app.home2.VehicleScreens;
import app.listing6.ListingComposables;
import app.search.ui.CarSearchComponents;
import app.ui.components2.SellerComponents;

import fu.d0_2;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

public final class ProceedPrompt implements uu.f_2 {
    public final int kind;
    public final boolean showPrompt;
    public final uu.a_2 onProceed;

    /**
     * Always sets kind 3, which draws the upload images hint. The int argument is not stored.
     */
    public ProceedPrompt(uu.a_2 onProceed, boolean showPrompt, int i) {
        this.kind = 3;
        this.onProceed = onProceed;
        this.showPrompt = showPrompt;
    }

    public ProceedPrompt(boolean showPrompt, uu.a_2 onProceed) {
        this.kind = 0;
        this.showPrompt = showPrompt;
        this.onProceed = onProceed;
    }

    /**
     * kind is taken from the caller, and the third argument is ignored as in the first
     * constructor.
     */
    public ProceedPrompt(boolean showPrompt, uu.a_2 onProceed, int i, int kind) {
        this.kind = kind;
        this.showPrompt = showPrompt;
        this.onProceed = onProceed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // Only the low two bits of changed count: the second argument is false only when
                // they equal 2. For example, changed 6 gives 6 & 3 = 2, so it is false; changed 3
                // gives 3, so it is true.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // When showPrompt is false, the branch still calls b0 with its own key, so the
                    // p(false) below closes either path.
                    if (showPrompt) {
                        composer.b0(600391950);
                        w1.p_2 modifier = d0.e_2.y(w1.m_2.b);
                        // The button label is read from the proceed_without_selecting_class string
                        // resource through the current composer.
                        SellerComponents.PrimaryButton(3072, 16, composer, rx.b_2.X(R.string.proceed_without_selecting_class, composer), onProceed, modifier, true, false);
                    } else {
                        composer.b0(596861887);
                    }
                    composer.p(false);
                } else {
                    composer.V();
                }
                return d0_2.a;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Unlike kind 0, these branches do not test changed: p2 is only unboxed, and
                // t_2.L(1) supplies the flag argument.
                VehicleScreens.OptionalSection(t_2.L(1), composer, onProceed, showPrompt);
                break;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                VehicleScreens.OptionalDialog(t_2.L(1), composer, onProceed, showPrompt);
                break;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ListingFormKt.UploadImagesHint(t_2.L(1), composer, onProceed, showPrompt);
                break;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ListingComposables.conditionalContent(t_2.L(1), composer, onProceed, showPrompt);
                break;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ListingComposables.conditionalSheet(t_2.L(1), composer, onProceed, showPrompt);
                break;
            }
            // Handles every kind outside 0 to 5.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CarSearchComponents.AdvancedSearchButton(t_2.L(1), composer, onProceed, showPrompt);
                break;
            }
        }
        // Cases 1 and later break to this shared return, while case 0 returns inside its own
        // block.
        return d0_2.a;
    }
}
