/*
 * Forwards a captured click action, label and modifier to one of four row composables, chosen by
 * variant: 0 calls PivotKt.Pivot, 1 ServiceScreens.ServiceRow, 2 PostAdSheets.showActionRow and 3
 * SellerComponents.PhoneRow. The change value passed to invoke is discarded in every branch. Each
 * branch instead derives its own from the captured changed field or the constant 1.
 */
package app.listing.ui2;

import app.colorpicker.PostAdSheets;

import app.maintenance.ServiceScreens;

import app.pivot.PivotKt;

import app.ui.components2.SellerComponents;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import w1.p_2;

public final class ScreenLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final Function0 onClick;
    public final String label;
    public final int changed;
    public final p_2 modifier;

    /**
     * Builds variant 3, the PhoneRow case.
     */
    public ScreenLambda(Function0 onClick, String label, p_2 modifier, int changed) {
        this.variant = 3;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0 and 2 pass two change values: the captured one unchanged, plus t_2.L(1).
        // Variants 1 and 3 pass only t_2.L(this.changed | 1).
        switch (this.variant) {
            case 0:
                Function0 onClick0 = this.onClick;
                String label0 = this.label;
                p_2 modifier0 = this.modifier;
                Composer composer0 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed0 = t_2.L(1);
                PivotKt.Pivot(this.changed, changed0, composer0, label0, onClick0, modifier0);
                break;
            case 1:
                Function0 onClick1 = this.onClick;
                String label1 = this.label;
                p_2 modifier1 = this.modifier;
                Composer composer1 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Setting the lowest bit keeps the rest of the captured value, so a captured 4
                // becomes 5 before t_2.L, and a captured 5 stays 5.
                int changed1 = t_2.L(this.changed | 1);
                ServiceScreens.ServiceRow(changed1, composer1, label1, onClick1, modifier1);
                break;
            case 2:
                Function0 onClick2 = this.onClick;
                String label2 = this.label;
                p_2 modifier2 = this.modifier;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = t_2.L(1);
                PostAdSheets.showActionRow(this.changed, changed2, composer2, label2, onClick2, modifier2);
                break;
            // Any variant other than 0, 1 and 2 renders PhoneRow.
            default:
                Function0 onClick3 = this.onClick;
                String label3 = this.label;
                p_2 modifier3 = this.modifier;
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = t_2.L(this.changed | 1);
                SellerComponents.PhoneRow(changed3, composer3, label3, onClick3, modifier3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the only constructor that takes the variant as an argument, and so the only way to
     * build variants 0 and 2.
     */
    public ScreenLambda(p_2 modifier, int changed, String label, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
        this.label = label;
        this.onClick = onClick;
    }

    /**
     * Builds variant 1, the ServiceRow case.
     */
    public ScreenLambda(p_2 modifier, String label, Function0 onClick, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }
}
