/*
 * Acts as a Compose content lambda that forwards the stored text, enabled flag, click callback and
 * modifier to one of six composables picked by kind. Kind 0 draws VehicleScreens.ChipButton and
 * kind 1 AdComponentsKt.descriptionSection. Kind 2 draws planOption, kind 3 GridRenderer.Cell,
 * kind 4 CarSearchComponents.OptionItem, and any other kind ChipRenderer.Chip. The incoming
 * Integer is only checked for null; each branch builds its own changed mask with
 * updateChangedFlags instead. All values are fixed at construction, so every call re-runs the same
 * composable with the same arguments.
 */
package app.home2;

import ad.ui.AdComponentsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.search.ui.CarSearchComponents;
import app.ui.listing2.ChipRenderer;
import grid.GridRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;

    public ComposableInvoker(String text, boolean enabled, Function0 onClick, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    /**
     * This overload fixes kind at 0 (ChipButton). The overload below takes the same types in
     * another order plus a kind, so the argument order alone decides which one a caller gets.
     */
    public ComposableInvoker(Modifier modifier, String text, Function0 onClick, boolean enabled, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    public ComposableInvoker(Modifier modifier, String text, boolean enabled, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The getClass call only throws on a null argument; the Integer's value is
                // otherwise unused. The mask passed on comes from the literal given to
                // updateChangedFlags.
                int changedFlags = ComposerKt.updateChangedFlags(1);
                boolean isEnabled = this.enabled;
                // The callee's argument order differs from the constructor's: mask and composer
                // first, then text, onClick and modifier, with enabled last. Every branch keeps
                // this same order.
                VehicleScreens.ChipButton(changedFlags, composer, this.text, this.onClick, this.modifier, isEnabled);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = ComposerKt.updateChangedFlags(1);
                boolean isEnabled2 = this.enabled;
                AdComponentsKt.descriptionSection(changedFlags2, composer2, this.text, this.onClick, this.modifier, isEnabled2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 2 and the default branch pass 7 rather than 1 to updateChangedFlags. Keep
                // each literal paired with its target composable when editing.
                int changedFlags3 = ComposerKt.updateChangedFlags(7);
                boolean isEnabled3 = this.enabled;
                AdComponentsKt.planOption(changedFlags3, composer3, this.text, this.onClick, this.modifier, isEnabled3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags4 = ComposerKt.updateChangedFlags(1);
                boolean isEnabled4 = this.enabled;
                GridRenderer.Cell(changedFlags4, composer4, this.text, this.onClick, this.modifier, isEnabled4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags5 = ComposerKt.updateChangedFlags(1);
                boolean isEnabled5 = this.enabled;
                CarSearchComponents.OptionItem(changedFlags5, composer5, this.text, this.onClick, this.modifier, isEnabled5);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags6 = ComposerKt.updateChangedFlags(7);
                boolean isEnabled6 = this.enabled;
                ChipRenderer.Chip(changedFlags6, composer6, this.text, this.onClick, this.modifier, isEnabled6);
                return Unit.INSTANCE;
        }
    }
}
