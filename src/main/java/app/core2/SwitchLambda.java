/*
 * One Function2 class replays four different composable calls, chosen by variant. Each constructor
 * fixes variant at 0 to 3 and stores two untyped arguments in firstArg and secondArg, next to the
 * shared modifier, two flags and changedFlags. invoke casts those two fields back to the types its
 * branch expects and calls the target with ComposerKt.L of changedFlags with bit 0 set. The casts
 * depend on the constructor that set variant, so a constructor and its switch branch must change
 * together; a mismatch fails with ClassCastException.
 */
package app.core2;

import fu.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import q1.ContentFunction;
import ad.ui.AdComponentsKt;
import uu.Function0;
import uu.Function1;
import uu.Function2;
import app.chart.ListingFormKt;
import w1.Modifier2;
import app.ui.components2.ScreenComponents;

public final class SwitchLambda implements Function2 {
    /**
     * 0 calls SwitchComponents.a, 1 calls AdComponentsKt.showReadMoreToggle, 2 calls
     * ListingFormKt.YesNoToggle, and any other value calls ScreenComponents.textButton. Only the
     * four constructors set it.
     */
    public final int variant;
    /**
     * Function1 for variants 0 and 2, Function0 for 1, and String for 3.
     */
    public final Object firstArg;
    /**
     * SwitchStyle for variant 0, ContentFunction for 1, Boolean for 2, and Function0 for 3.
     */
    public final Object secondArg;
    public final Modifier2 modifier;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final int changedFlags;

    /**
     * Builds variant 3. Unlike the other constructors, its flag int comes first.
     */
    public SwitchLambda(int i, String str, Function0 function0, Modifier2 modifier2, boolean primaryFlag, boolean secondaryFlag) {
        this.variant = 3;
        this.modifier = modifier2;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.firstArg = str;
        this.secondArg = function0;
        this.changedFlags = i;
    }

    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) this.firstArg;
                SwitchStyle switchStyle = (SwitchStyle) this.secondArg;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every branch sets bit 0 before calling ComposerKt.L, so a stored 0 becomes 1.
                int updatedFlags = ComposerKt.L(this.changedFlags | 1);
                SwitchComponents.a(this.primaryFlag, function1, this.modifier, this.secondaryFlag, switchStyle, composer, updatedFlags);
                return Unit.a;
            case 1:
                Function0 function0 = (Function0) this.firstArg;
                ContentFunction contentFunction = (ContentFunction) this.secondArg;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = ComposerKt.L(this.changedFlags | 1);
                AdComponentsKt.showReadMoreToggle(function0, this.primaryFlag, this.modifier, this.secondaryFlag, contentFunction, composer2, updatedFlags2);
                return Unit.a;
            case 2:
                // secondArg may be null here. A cast of null to Boolean succeeds, and the null is
                // passed on to YesNoToggle.
                Boolean bool = (Boolean) this.secondArg;
                Function1 function12 = (Function1) this.firstArg;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags3 = ComposerKt.L(this.changedFlags | 1);
                ListingFormKt.YesNoToggle(this.modifier, this.primaryFlag, this.secondaryFlag, bool, function12, composer3, updatedFlags3);
                return Unit.a;
            // Handles variant 3. textButton takes the flags and the composer before the string and
            // the action.
            default:
                String str = (String) this.firstArg;
                Function0 function02 = (Function0) this.secondArg;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags4 = ComposerKt.L(this.changedFlags | 1);
                ScreenComponents.textButton(updatedFlags4, composer4, str, function02, this.modifier, this.primaryFlag, this.secondaryFlag);
                return Unit.a;
        }
    }

    /**
     * Builds variant 1: the Function0 goes to firstArg and the ContentFunction to secondArg.
     */
    public SwitchLambda(Function0 function0, boolean primaryFlag, Modifier2 modifier2, boolean secondaryFlag, ContentFunction contentFunction, int i) {
        this.variant = 1;
        this.firstArg = function0;
        this.modifier = modifier2;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.secondArg = contentFunction;
        this.changedFlags = i;
    }

    /**
     * Builds variant 2: the Boolean goes to secondArg and the Function1 to firstArg.
     */
    public SwitchLambda(Modifier2 modifier2, boolean primaryFlag, boolean secondaryFlag, Boolean bool, Function1 function1, int i) {
        this.variant = 2;
        this.modifier = modifier2;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.secondArg = bool;
        this.firstArg = function1;
        this.changedFlags = i;
    }

    /**
     * Builds variant 0: the Function1 goes to firstArg and the SwitchStyle to secondArg.
     */
    public SwitchLambda(boolean primaryFlag, Function1 function1, Modifier2 modifier2, boolean secondaryFlag, SwitchStyle switchStyle, int i) {
        this.variant = 0;
        this.primaryFlag = primaryFlag;
        this.firstArg = function1;
        this.modifier = modifier2;
        this.secondaryFlag = secondaryFlag;
        this.secondArg = switchStyle;
        this.changedFlags = i;
    }
}
