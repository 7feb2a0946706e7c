/*
 * Bundles one callback with a kind code and, when invoked with a Composer, draws some UI around
 * that callback; for kind 3 it just calls the callback. Kinds 0 and 2 hand the callback to
 * drawHeader and CollectionsUtil.drawContent. Kind 1 draws an icon button and every other kind
 * draws a text button, and each wraps the callback in a CallbackLambda kept in the composer
 * between calls.
 */
package feedback;

import callbacks.CallbackLambda;

import collections.CollectionsUtil;

import com.brarotia.brarotia_egypt.R;

import app.ui.components2.ScreenComponents;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import resources.StringResources;

import app.theme.AppUiConfig;

import app.theme.ThemeLocalsKt;

public final class CheckoutLambda implements Function2 {
    public final int kind;
    public final Function1 callback;

    /**
     * kind is taken from the second int, not the first.
     */
    public CheckoutLambda(int i10, int i102, Function1 function1) {
        this.kind = i102;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int i = i1.t_2.L(1);
                FeedbackComposables.drawHeader(this.callback, composer, i);
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // obj2 carries an Integer whose low two bits feed the second argument of S: with
                // changed = 2 it is false, and with 0, 1 or 3 it is true.
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    float padding = ((AppUiConfig) composer.j(ThemeLocalsKt.LocalAppDimensions)).getHorizontalPadding();
                    w1.p_2 modifier = d0.e_2.I(d0.e_2.F(w1.m_2.b, padding, 0.0F, 2));
                    Function1 function1 = this.callback;
                    boolean callbackChanged = composer.f(function1);
                    Object remembered = composer.P();
                    // Re-create the click handler only when the callback changed or nothing is remembered yet
                    if (callbackChanged || remembered == i1.n_2.a) {
                        remembered = new CallbackLambda(4, function1);
                        composer.m0(remembered);
                    }
                    // The CallbackLambda built with code 4 is what the icon button receives as its
                    // click action.
                    ScreenComponents.drawIconButton(0, 4, composer, (Function0) remembered, modifier);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int i = i1.t_2.L(1);
                CollectionsUtil.drawContent(this.callback, composer, i);
                break;
            }
            case 3:
                // Kind 3 draws nothing: obj goes to the callback unchanged and obj2 is ignored.
                this.callback.invoke(obj);
                break;
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    String text = StringResources.stringResource(R.string.checkout, composer);
                    Function1 function1 = this.callback;
                    boolean callbackChanged = composer.f(function1);
                    Object remembered = composer.P();
                    if (callbackChanged || remembered == i1.n_2.a) {
                        remembered = new CallbackLambda(19, function1);
                        composer.m0(remembered);
                    }
                    // The text button gets the R.string.checkout text and the CallbackLambda built
                    // with code 19; the other object arguments are null.
                    ScreenComponents.drawTextButton(null, null, text, null, (Function0) remembered, composer, 0, 27);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
        // Kinds 0, 2 and 3 break out of the switch to reach this return, so every kind yields
        // Unit.
        return Unit.INSTANCE;
    }

    public CheckoutLambda(int i10, Function1 function1) {
        this.kind = i10;
        this.callback = function1;
    }
}
