/*
 * Static helpers that append a selection or toggle element to a modifier with g. selectable builds
 * a SelectableNodeElement, and toggleable builds a ToggleableNodeElement from its arguments as
 * given.
 */
package ui.modifier;

import home.flow.l_2;
import f3.j_2;
import uu.Function0;
import uu.Function1;
import w1.m_2;
import w1.p_2;
import app.flow3.a1;
import app.flow3.d1_2;

public abstract class ModifierUtils {
    public static final p_2 selectable(p_2 receiver, boolean checked, l_2 flowHolder, d1_2 layoutState, boolean enabled, j_2 density, Function0 onChange) {
        p_2 modifierA;
        // A non-null layoutState is put into the element as it is. A null one gives an element
        // with null in that position, as in the next branch.
        if (layoutState != null) {
            modifierA = new SelectableNodeElement(checked, flowHolder, layoutState, enabled, density, onChange);
        } else if (layoutState == null) {
            modifierA = new SelectableNodeElement(checked, flowHolder, null, enabled, density, onChange);
        } else {
            m_2 modifier = m_2.b;
            if (flowHolder != null) {
                modifierA = a1.a(modifier, flowHolder, layoutState).g(new SelectableNodeElement(checked, flowHolder, null, enabled, density, onChange));
            } else {
                modifierA = w1.a_2.a(modifier, new ModifierFactory(layoutState, checked, enabled, density, onChange));
            }
        }
        // Whichever element was chosen is appended to receiver with g, and the result is returned.
        return receiver.g(modifierA);
    }

    public static final p_2 toggleable(p_2 receiver, boolean checked, l_2 flowHolder, boolean enabled, j_2 density, Function1 onValueChange) {
        return receiver.g(new ToggleableNodeElement(checked, flowHolder, enabled, density, onValueChange));
    }
}
