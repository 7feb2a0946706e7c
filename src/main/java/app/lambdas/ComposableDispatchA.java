/*
 * A composable lambda that takes a Composer and an Integer and renders the captured list and
 * modifier through one of several composables, picked by kind. Kinds 0 and 1 both render
 * BadgeTitles, 2 renders HighlightedPointsSection, 3 renders showSpacedList, 4 renders
 * FeatureChipsFlow, and any other value renders showErrorList. In each branch the incoming Integer
 * is only unboxed, and updateChangedFlags(1) is passed as the changed flags.
 */
package app.lambdas;

import ad.ui.AdComponentsKt;

import app.compose.ListingComponentsKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.components2.ScreenComponents;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

import java.util.List;

public final class ComposableDispatchA implements Function2 {
    // Selects which composable call invoke performs
    public final int kind;
    public final List items;
    public final Modifier modifier;

    /**
     * The third int is not stored; the fourth sets kind.
     */
    public ComposableDispatchA(List list, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                ListingComposablesKt.BadgeTitles(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, items, modifier);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                ListingComposablesKt.BadgeTitles(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, items, modifier);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                AdComponentsKt.HighlightedPointsSection(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, items, modifier);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                AdComponentsKt.showSpacedList(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, items, modifier);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                // FeatureChipsFlow takes its arguments in a different order from the other
                // targets: items and modifier first, then the composer, and the flags last.
                ListingComponentsKt.FeatureChipsFlow(items, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                ScreenComponents.showErrorList(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, items, modifier);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets kind to 5, which falls to the default branch and renders showErrorList; the int
     * argument is ignored.
     */
    public ComposableDispatchA(Modifier modifier, List list, int i) {
        this.kind = 5;
        this.modifier = modifier;
        this.items = list;
    }
}
