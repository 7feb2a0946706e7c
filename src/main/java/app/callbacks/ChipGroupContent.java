/*
 * Stores every argument of a search bar layout call so it can run later as a two-argument
 * callback. The constructor keeps the values unchanged, and invoke passes them, with the Composer
 * received as the first argument, to LanguageSearchKt.SearchBarLayout. The fields are final, so
 * each invocation passes the same references.
 */
package app.callbacks;

import app.result.Result;

import fu.d0_2;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

public final class ChipGroupContent implements uu.f_2 {
    public final w1.p_2 modifier;
    public final Integer minWidth;
    public final Integer maxWidth;
    public final String hint;
    public final Result first;
    public final Result second;
    public final ServiceScreens layout;
    public final boolean enabled;
    public final uu.d_2 onChange;
    public final uu.a_2 startAction;
    public final uu.a_2 endAction;
    public final uu.a_2 trailingAction;
    public final uu.d_2 onSelect;
    public final uu.f_2 content;
    /**
     * paddingStart and paddingEnd do not reach the layout as sizes: invoke converts them through
     * t_2.L into its two flag arguments. spacing goes through unchanged as the last argument.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int spacing;

    public ChipGroupContent(w1.p_2 modifier, Integer minWidth, Integer maxWidth, String hint, Result first, Result second, ServiceScreens layout, boolean enabled, uu.d_2 onChange, uu.a_2 startAction, uu.a_2 endAction, uu.a_2 trailingAction, uu.d_2 onSelect, uu.f_2 content, int paddingStart, int paddingEnd, int spacing) {
        this.modifier = modifier;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.hint = hint;
        this.first = first;
        this.second = second;
        this.layout = layout;
        this.enabled = enabled;
        this.onChange = onChange;
        this.startAction = startAction;
        this.endAction = endAction;
        this.trailingAction = trailingAction;
        this.onSelect = onSelect;
        this.content = content;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before the conversion, so paddingStart 6 becomes 7. paddingEnd is
        // converted as it is.
        int startFlags = t_2.L(paddingStart | 1);
        int endFlags = t_2.L(paddingEnd);
        LanguageSearchKt.SearchBarLayout(modifier, minWidth, maxWidth, hint, first, second, layout, enabled, onChange, startAction, endAction, trailingAction, onSelect, content, composer, startFlags, endFlags, spacing);
        return d0_2.a;
    }
}
