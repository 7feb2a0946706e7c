/*
 * Stores a string, a modifier, a changed int and a defaults int. On invoke it passes them to
 * SectionTitle for kind 0, or to styledText for any other kind, with the flags and defaults moved
 * ahead of the Composer, text and modifier. The second invoke argument is ignored.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

import fu.Unit;

import uu.Function2;

import w1.Modifier2;

import app.ui.components2.ScreenComponents;

// Restart lambda for text composables taking a string and a modifier; kind selects which.
public final class ParamLambda implements Function2 {
    /**
     * Passed through unchanged, unlike changed.
     */
    public final int defaults;
    public final Modifier2 modifier;
    /**
     * The low bit is set before t_2.L, so a changed value of 4 reaches t_2.L as 5.
     */
    public final int changed;
    public final String text;
    public final int kind;

    public ParamLambda(String str, Modifier2 modifier2, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = this.text;
                Modifier2 modifier2 = this.modifier;
                LanguageSearchKt.SectionTitle(t_2.L(this.changed | 1), this.defaults, (Composer) obj, str, modifier2);
                return Unit.INSTANCE;
            default:
                ScreenComponents.styledText(t_2.L(this.changed | 1), this.defaults, (Composer) obj, this.text, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
