/*
 * Holds the arguments of one of two message-input composables and replays that call each time it
 * is invoked with a composer, returning Unit. The constructor used picks the target: the
 * text-first constructor targets AdComponentsKt, and the modifier-first one targets GridRenderer.
 */
package ad.ui;

import app.grid.GridRenderer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ActionBlock implements Function2 {
    // 0 renders the message composer, 1 the grid message field.
    public final int $kind;
    public final String $text;
    public final uu.d_2 $onClick;
    public final w1.p_2 $modifier;
    public final int $flags;

    public ActionBlock(String text, uu.d_2 onClick, w1.p_2 modifier, int flags) {
        this.$kind = 0;
        this.$text = text;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.messageComposer(i1.t_2.L(this.$flags | 1), (i1.s_2) composer, this.$text, this.$onClick, this.$modifier);
                break;
            default:
                GridRenderer.messageField(i1.t_2.L(this.$flags | 1), (i1.s_2) composer, this.$text, this.$onClick, this.$modifier);
                break;
        }
        return Unit.INSTANCE;
    }

    public ActionBlock(w1.p_2 modifier, String text, uu.d_2 onClick, int flags) {
        this.$kind = 1;
        this.$modifier = modifier;
        this.$text = text;
        this.$onClick = onClick;
        this.$flags = flags;
    }
}
