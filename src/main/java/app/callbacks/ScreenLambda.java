/*
 * Packs five multi-argument composable calls into one two-argument callback. Each constructor sets
 * kind and spreads its arguments over four Object slots, one boolean, one fu.e_2 slot and a
 * changed int. invoke casts those slots back to the parameter types of the selected call. Every
 * branch passes changed | 1 through t_2.L as its final argument, ignores the unboxed Integer and
 * returns Unit.INSTANCE.
 */
package app.callbacks;

import app.payments.SellScreensKt;
import app.ui2.ZoomLayout;

import badge.BadgeAction;

import clipboard.ClipboardCallbacks;

import d0.x1_2;

import d2.w0_2;

import app.core2.aa_2;
import app.core2.s3_2;

import f0.u_2;

import filter.FilterKt;
import filter.FilterSpec;

import fu.Unit;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;
import androidx.compose.runtime.MutableState;

import java.util.List;

import uu.Function2;

import zoom.ZoomState;

public final class ScreenLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    /**
     * Declared as fu.e_2, but holds a uu.d_2, uu.a_2 or q1.d_2 depending on which constructor ran.
     * Each branch casts it to the type its call expects.
     */
    public final fu.e_2 callback;
    public final Object fourth;
    public final int changed;

    /**
     * Sets kind 3. onClick goes to third, the first uu.d_2 to callback and the second to fourth,
     * which is how addBadgesSection reads them back as its fourth, fifth and sixth arguments.
     */
    public ScreenLambda(BadgeAction action, String text, boolean flag, uu.a_2 onClick, uu.d_2 callback, uu.d_2 fourth, int changed) {
        this.kind = 3;
        this.first = action;
        this.second = text;
        this.flag = flag;
        this.third = onClick;
        this.callback = callback;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 to 3 reaches the default branch, which is the kind 4 set by the
        // FilterSpec constructor.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changed;
                // changed is copied to a local before 1 is OR-ed in. For example, a changed of 0
                // reaches t_2.L as 1.
                LanguageSearchKt.PopularAndAllItems((u_2) this.first, (x1_2) this.second, (List) this.third, (List) this.fourth, (uu.d_2) this.callback, this.flag, composer, t_2.L(i | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The q1.d_2 content travels in the callback slot and is the last argument before
                // the composer.
                e1.q_2.h((w1.p_2) this.first, (uu.a_2) this.second, this.flag, (w0_2) this.third, (s3_2) this.fourth, (q1.d_2) this.callback, composer2, t_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The boolean is the fourth argument here, after the clipboard callbacks, and the
                // MutableState comes from fourth.
                ZoomLayout.Zoom((ZoomState) this.first, (aa_2) this.second, (ClipboardCallbacks) this.third, this.flag, (MutableState) this.fourth, (q1.d_2) this.callback, composer3, t_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                SellScreensKt.addBadgesSection((BadgeAction) this.first, (String) this.second, this.flag, (uu.a_2) this.third, (uu.d_2) this.callback, (uu.d_2) this.fourth, composer4, t_2.L(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bind reads the boolean second and the FilterSpec third. That is why its
                // constructor stores spec in second even though it takes it as the third
                // parameter.
                FilterKt.Bind((String) this.first, this.flag, (FilterSpec) this.second, (w1.p_2) this.third, (uu.g_2) this.fourth, (uu.a_2) this.callback, composer5, t_2.L(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0 with the list state, padding, items and tags in the four slots and the uu.d_2
     * callback in callback.
     */
    public ScreenLambda(u_2 listState, x1_2 padding, List items, List tags, uu.d_2 callback, boolean flag, int changed) {
        this.kind = 0;
        this.first = listState;
        this.second = padding;
        this.third = items;
        this.fourth = tags;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Sets kind 4, the default branch, with the uu.a_2 callback in the callback slot.
     */
    public ScreenLambda(String text, boolean flag, FilterSpec spec, w1.p_2 modifier, uu.g_2 content, uu.a_2 callback, int changed) {
        this.kind = 4;
        this.first = text;
        this.flag = flag;
        this.second = spec;
        this.third = modifier;
        this.fourth = content;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Sets kind 1, storing the content lambda in the callback slot where the branch reads it as
     * q1.d_2.
     */
    public ScreenLambda(w1.p_2 modifier, uu.a_2 onClick, boolean flag, w0_2 shape, s3_2 colors, q1.d_2 content, int changed) {
        this.kind = 1;
        this.first = modifier;
        this.second = onClick;
        this.flag = flag;
        this.third = shape;
        this.fourth = colors;
        this.callback = content;
        this.changed = changed;
    }

    /**
     * Sets kind 2, with the MutableState in fourth and the content lambda in callback.
     */
    public ScreenLambda(ZoomState zoomState, aa_2 selection, ClipboardCallbacks clipboard, boolean flag, MutableState state, q1.d_2 content, int changed) {
        this.kind = 2;
        this.first = zoomState;
        this.second = selection;
        this.third = clipboard;
        this.flag = flag;
        this.fourth = state;
        this.callback = content;
        this.changed = changed;
    }
}
