/*
 * A Function3 that builds a selectable modifier during composition. It takes the object composer.P
 * returns, or one made by x.s_2.b when that object is Composer's empty value. It then applies a1.a
 * to m_2.b with that holder and the layout state, and adds a SelectableNodeElement with g.
 */
package ui.modifier;

import home.flow.l_2;
import f3.j_2;
import androidx.compose.runtime.Composer;
import uu.Function0;
import uu.Function3;
import w1.m_2;
import w1.p_2;
import app.flow3.a1;
import app.flow3.d1_2;

public final class ModifierFactory implements Function3 {
    public final boolean isChecked;
    public final boolean isEnabled;
    public final j_2 density;
    public final Function0 onChange;
    public final d1_2 layoutState;

    public ModifierFactory(d1_2 layoutState, boolean isChecked, boolean isEnabled, j_2 density, Function0 onChange) {
        this.layoutState = layoutState;
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
        this.density = density;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        p_2 modifier2 = (p_2) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        composer.b0(-1525724089);
        j_2 role = this.density;
        Function0 function0 = this.onChange;
        boolean checked = this.isChecked;
        boolean enabled = this.isEnabled;
        Object remembered = composer.P();
        // A fresh holder is made with x.s_2.b only when the value read is the empty value from
        // Composer.Companion.getEmpty.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = x.s_2.b(composer);
        }
        l_2 flowHolder = (l_2) remembered;
        // The element is given null for the layout state, because layoutState already goes to a1.a
        // on the line itself.
        p_2 modifierG = a1.a(m_2.b, flowHolder, this.layoutState).g(new SelectableNodeElement(checked, flowHolder, null, enabled, role, function0));
        composer.p(false);
        return modifierG;
    }
}
