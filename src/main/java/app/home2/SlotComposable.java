/*
 * Holds the arguments for one of two composables, and the constructor used picks which one. The
 * first constructor sets kind 0 and draws HomeScreenKt.menuItem; the second sets kind 1 and draws
 * CarSearchComponents.SelectAllRow. The Integer that Compose passes is only checked for null. The
 * changed mask is built from the stored ints instead.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.search.ui.CarSearchComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class SlotComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int count;
    public final String label;
    public final Function0 action;
    public final int flags;

    /**
     * Both constructors take the same types, so the position of the String and Function0 relative
     * to the ints is the only thing deciding the kind.
     */
    public SlotComposable(Modifier modifier, int count, String label, Function0 action, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.count = count;
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    public SlotComposable(Modifier modifier, String label, Function0 action, int count, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = label;
        this.action = action;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored flags have bit 1 set before updateChangedFlags. For example, flags 4
                // becomes 5.
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.menuItem(this.count, changedFlags, composer, this.label, this.action, this.modifier);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // In this branch count feeds the changed mask and flags becomes the defaults
                // argument, the reverse of the first branch. For example, count 0 gives
                // updateChangedFlags(1).
                int changedFlags2 = ComposerKt.updateChangedFlags(this.count | 1);
                int defaults = this.flags;
                CarSearchComponents.SelectAllRow(changedFlags2, defaults, composer2, this.label, this.action, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
