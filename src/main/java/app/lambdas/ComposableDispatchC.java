/*
 * A composable lambda that replays one call with captured arguments. Kind 0 renders
 * ListingTextLabel with text, modifier and enabled. Kind 1 calls DataStoreExt.store with two
 * strings, an int and a flag. Each branch ORs 1 into a stored int before passing it through
 * updateChangedFlags.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

import data.DataStoreExt;

public final class ComposableDispatchC implements Function2 {
    public final int kind;
    public final String text;
    /**
     * For kind 0, primaryInt holds the changed flags and secondaryInt is passed after them. For
     * kind 1, primaryInt is a plain argument and secondaryInt holds the flags.
     */
    public final int primaryInt;
    /**
     * Holds a Modifier for kind 0 and a String for kind 1; invoke casts it according to kind.
     */
    public final Object payload;
    public final boolean enabled;
    public final int secondaryInt;

    public ComposableDispatchC(String str, Modifier modifier, boolean z, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.payload = modifier;
        this.enabled = z;
        this.primaryInt = i;
        this.secondaryInt = i2;
    }

    public ComposableDispatchC(String str, int i, String str2, boolean z, int i2) {
        this.kind = 1;
        this.text = str;
        this.primaryInt = i;
        this.payload = str2;
        this.enabled = z;
        this.secondaryInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.payload;
                ((Integer) obj2).getClass();
                // secondaryInt is passed unchanged as the last argument, after the flags.
                ListingComposablesKt.ListingTextLabel(this.text, modifier, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1), this.secondaryInt);
                return Unit.INSTANCE;
            default:
                String str = (String) this.payload;
                ((Integer) obj2).getClass();
                DataStoreExt.store(this.text, this.primaryInt, str, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondaryInt | 1));
                return Unit.INSTANCE;
        }
    }
}
