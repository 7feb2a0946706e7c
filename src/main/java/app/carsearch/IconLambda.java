/*
 * Holds one SnackbarHostState and a kind chosen at construction, and on each invoke draws a host
 * bound to that state. Every branch runs the same test on the low bits of the incoming int through
 * composer.S: on true it calls SnackbarKt.snackbarHost with the stored state, on false it calls
 * composer.V. Branches differ only in the modifier expression and the two trailing ints. Most
 * kinds pass null with 48 and 1. Kinds 3 to 8 and 21 build a modifier from m_2.b instead, and the
 * ones that read a size do so from AppUiConfig through AppLocalShapes.LocalAppShapes.
 */
package app.carsearch;

import d0.e_2;
import d0.m2_2;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import snackbar.SnackbarKt;
import app.theme.AppLocalShapes;
import app.theme.AppUiConfig;
import w1.m_2;

// Renders the snackbar host; kind selects the modifier and flags passed to it.
public final class IconLambda implements Function2 {
    /**
     * Fixed for the life of the object. Any value outside 0 to 25 falls to the default branch,
     * which makes the same call as kind 0.
     */
    public final int kind;
    /**
     * Shared by every branch. Each host this object draws is bound to this single state, so
     * messages queued on it show wherever the lambda is composed.
     */
    public final SnackbarHostState icon;

    /**
     * The state comes first and the kind second, the reverse of the field order. Callers pass the
     * int last.
     */
    public IconLambda(SnackbarHostState icon, int i) {
        this.kind = i;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Unboxed with an Integer cast, unlike the Number cast used in sibling lambdas. A boxed
        // value of another numeric type would throw here.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                // Passes bit 0 of the flag word, and whether bits 0 and 1 together differ from the
                // value 2. For example, an incoming 2 gives 0 and false, an incoming 3 gives 1 and
                // true, and 0 gives 0 and true.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // With a null modifier the call passes 48 and 1 as its trailing ints. The same
                    // triple recurs in kinds 0 to 2, 9 to 20, 22 to 25 and the default.
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 3:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Kinds 3, 4 and 7 build this same expression. The innerPadding value read
                    // from AppUiConfig goes in the fifth float position of e_2.H with 7 as its
                    // last argument, and the trailing ints become 0 and 0 because a modifier is
                    // supplied.
                    SnackbarKt.snackbarHost(e_2.H(m2_2.e(m_2.b, 1.0f), 0.0f, 0.0f, 0.0f,
                            ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).innerPadding, 7), this.icon,
                            composer, 0, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 4:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(e_2.H(m2_2.e(m_2.b, 1.0f), 0.0f, 0.0f, 0.0f,
                            ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).innerPadding, 7), this.icon,
                            composer, 0, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 5:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Same shape as kinds 3, 4 and 7, but reads outerPadding instead of
                    // innerPadding, so only the size taken from AppUiConfig changes.
                    SnackbarKt.snackbarHost(e_2.H(m2_2.e(m_2.b, 1.0f), 0.0f, 0.0f, 0.0f,
                            ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).outerPadding, 7), this.icon,
                            composer, 0, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 6:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Like kind 3, but the m2_2.e result is first passed through e_2.y before
                    // e_2.H applies innerPadding.
                    SnackbarKt.snackbarHost(e_2.H(e_2.y(m2_2.e(m_2.b, 1.0f)), 0.0f, 0.0f, 0.0f,
                            ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).innerPadding, 7), this.icon,
                            composer, 0, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 7:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(e_2.H(m2_2.e(m_2.b, 1.0f), 0.0f, 0.0f, 0.0f,
                            ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).innerPadding, 7), this.icon,
                            composer, 0, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 8:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Reads itemSpacing, the only branch that uses this AppUiConfig field. The
                    // value is read only on the drawing path, never when V is called.
                    float f = ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).itemSpacing;
                    // Applies the spacing straight to m_2.b without the m2_2.e wrapper, and pairs
                    // a non-null modifier with 48 and 0, unlike kinds 3 to 7.
                    SnackbarKt.snackbarHost(e_2.H(m_2.b, 0.0f, 0.0f, 0.0f, f, 7), this.icon, composer, 48, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 9:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Kinds 9 through 20 repeat the kind 0 call exactly, so renumbering any of
                    // them does not change what is drawn.
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 10:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 11:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 12:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 13:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 14:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 15:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 16:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 17:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 18:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 19:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 20:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 21:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Passes only m2_2.e(m_2.b, 1.0f), with no size from AppUiConfig, and uses 6
                    // and 0 as the trailing ints. This is the only branch with 6.
                    SnackbarKt.snackbarHost(m2_2.e(m_2.b, 1.0f), this.icon, composer, 6, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 22:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 23:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 24:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 25:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            default:
                // Reached for negative kinds and any kind above 25. It makes the same
                // null-modifier call as kind 0.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    SnackbarKt.snackbarHost(null, this.icon, composer, 48, 1);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
        }
    }
}
