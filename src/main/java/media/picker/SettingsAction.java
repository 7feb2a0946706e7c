/*
 * Adapts a two-argument call into a restart of one of two composables, passing the captured theme
 * flag. Variant 0 restarts the settings section card, and any other value restarts the text field
 * colors.
 */
package media.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components2.ScreenComponents;

import datastore.DataStoreExt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsAction implements Function2 {
    public final int variant;
    public final boolean darkTheme;
    public final int changed;

    /**
     * The constructor takes changed first and variant second, which does not match the field
     * order.
     */
    public SettingsAction(int i, int i2, boolean z) {
        this.variant = i2;
        this.darkTheme = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // OR-ing 1 sets the lowest bit of the stored changed flags before they pass
                // through updateChangedFlags for the re-invoked call.
                DataStoreExt.settingSectionCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.darkTheme);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenComponents.textFieldColors(updateChangedFlags, composer, this.darkTheme);
                return Unit.INSTANCE;
        }
    }
}
