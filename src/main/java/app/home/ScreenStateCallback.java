/*
 * Composable content lambda: when invoked with a Composer and an Integer, it renders
 * HomeScreenKt.SearchHeader from the captured view state, density, browse callback, modifier,
 * state accessor and enabled flag.
 */
package app.home;

import app.core.StateAccessorAction;

import app.core2.o3_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ScreenStateCallback implements Function2 {
    public final float density;
    public final boolean enabled;
    public final StateAccessorAction listing;
    public final Function0 onBrowse;
    public final w1.p_2 modifier;
    public final o3_2 state;

    public ScreenStateCallback(o3_2 viewState, float f, Function0 function0, w1.p_2 modifier, StateAccessorAction stateAccessorAction, boolean z, int i) {
        this.state = viewState;
        this.density = f;
        this.onBrowse = function0;
        this.modifier = modifier;
        this.listing = stateAccessorAction;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = i1.t_2.L(49);
        HomeScreenKt.SearchHeader(this.state, this.density, this.onBrowse, this.modifier, this.listing, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
