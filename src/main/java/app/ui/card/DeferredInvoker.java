/*
 * Wraps one of two composable tile calls as a Compose restart lambda that receives a Composer and
 * an Integer. The mode field, fixed by whichever constructor ran, picks the target: mode 0 redraws
 * NavigationHelper.PhotoTile and mode 1 redraws ListingFormKt.MorePhotosTile, each with the stored
 * modifier, AdImage and both callbacks.
 */
package app.ui.card;

import androidx.compose.runtime.Composer;

import app.chart.ListingFormKt;
import qy.AdImage;
import app.work.NavigationHelper;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

public final class DeferredInvoker implements Function2 {
    public final int mode;
    public final Function0 $onAction;
    public final Function1 $onDismiss;
    /**
     * In mode 0 this field holds the changed flags, while in mode 1 it holds the reportId integer,
     * so what it means depends on mode.
     */
    public final int $$dirty;
    public final AdImage $navigator;
    public final Modifier $context;

    public DeferredInvoker(Modifier modifier2, AdImage chartFunctions, Function0 function03, Function1 function1, int $changed) {
        this.mode = 0;
        this.$context = modifier2;
        this.$navigator = chartFunctions;
        this.$onAction = function03;
        this.$onDismiss = function1;
        this.$$dirty = $changed;
    }

    public DeferredInvoker(Modifier modifier2, AdImage chartFunctions, int reportId, Function0 function03, Function1 function1, int $changed) {
        this.mode = 1;
        this.$context = modifier2;
        this.$navigator = chartFunctions;
        this.$$dirty = reportId;
        this.$onAction = function03;
        this.$onDismiss = function1;
    }

    @Override
    public final Object invoke(Object context, Object reason) {
        int r4;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer)context;
                ((Integer)reason).intValue();
                // The lowest bit of the stored flags is set before the value goes through
                // updateChangedFlags and into PhotoTile.
                r4 = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
                NavigationHelper.PhotoTile(this.$context, this.$navigator, this.$onAction, this.$onDismiss, composer, r4);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)context;
                ((Integer)reason).intValue();
                // In this branch $$dirty is passed as the reportId argument, and the flags come
                // from the fixed value 71 instead.
                r4 = RecomposeScopeImplKt.updateChangedFlags(71);
                ListingFormKt.MorePhotosTile(this.$context, this.$navigator, this.$$dirty, this.$onAction, this.$onDismiss, composer, r4);
                return Unit.INSTANCE;
            }
        }
    }
}
