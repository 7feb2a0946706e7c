/*
 * Replays a labeled row from a text, a checked flag, a modifier and a description. The caller's
 * kind sends 0 to AdComponentsKt.LabeledText and every other value to ToggleRowsKt.labeledToggle,
 * with the same arguments in the same order.
 */
package ad.ui;

import app.components.ToggleRowsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ToggleBlock implements Function2 {
    // 0 renders the labeled text, 1 the shared labeled toggle.
    public final int $kind;
    public final String $text;
    public final boolean $checked;
    public final w1.p_2 $modifier;
    public final String $description;

    public ToggleBlock(String text, boolean checked, w1.p_2 modifier, String description, int mask, int kind) {
        this.$kind = kind;
        this.$text = text;
        this.$checked = checked;
        this.$modifier = modifier;
        this.$description = description;
    }

    /**
     * Both paths pass a fixed L(1) and cast the composer to i1.s_2. text and description are both
     * strings, so they must not be swapped.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.LabeledText(this.$text, this.$checked, this.$modifier, this.$description, (i1.s_2) composer, i1.t_2.L(1));
                break;
            default:
                ToggleRowsKt.labeledToggle(this.$text, this.$checked, this.$modifier, this.$description, (i1.s_2) composer, i1.t_2.L(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
