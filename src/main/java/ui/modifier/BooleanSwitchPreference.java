/*
 * A y_2 subclass for an on/off switch. Its click action is a NegatedBooleanAction that calls
 * onChecked with the opposite of the checked value given at construction. S0 writes the toggle
 * state, the role q_2.b, an optional state label and one more action entry into the receiver.
 */
package ui.modifier;

import app.dispatch2.DispatchingTask2;
import app.push2.ChipGroupUtils;
import app.ui2.SemanticsAction;
import home.flow.l_2;
import f3.a0_2;
import f3.b0_2;
import f3.j_2;
import f3.m_2;
import f3.x_2;
import f3.z_2;
import h3.ToggleableState;
import uu.Function1;
import app.flow3.y_2;
import x1.h_2;
import x1.q_2;

public final class BooleanSwitchPreference extends y_2 {
    public boolean checked;
    public Function1 onChecked;
    public final DispatchingTask2 listener;

    public BooleanSwitchPreference(boolean checked, l_2 flowHolder, boolean enabled, j_2 density, Function1 onChecked) {
        // The action copies the constructor's checked value. Later changes to the checked field do
        // not change what it passes to onChecked, so a true here always sends false.
        super(flowHolder, null, false, enabled, null, density, new NegatedBooleanAction(0, onChecked, checked));
        this.checked = checked;
        this.onChecked = onChecked;
        this.listener = new DispatchingTask2(this, 1);
    }

    @Override
    public final void S0(b0_2 receiver) {
        // S0 reads the field rather than the constructor value, so the state written follows later
        // assignments to checked.
        ToggleableState state = this.checked ? ToggleableState.On : ToggleableState.Off;
        av.j_2[] properties = z_2.a;
        a0_2 stateKey = x_2.J;
        av.j_2[] delegatedProperties = z_2.a;
        av.j_2 stateProperty = delegatedProperties[25];
        receiver.a(stateKey, state);
        a0_2 roleKey = x_2.r;
        av.j_2 roleProperty = delegatedProperties[9];
        receiver.a(roleKey, q_2.b);
        // The label comes from ChipGroupUtils.stateLabel, and when that returns null no
        // description entry is written.
        h_2 description = ChipGroupUtils.stateLabel(this.checked);
        if (description != null) {
            a0_2 descriptionKey = x_2.s;
            av.j_2 descriptionProperty = delegatedProperties[10];
            receiver.a(descriptionKey, description);
        }
        receiver.a(m_2.h, new f3.a_2(null, new SemanticsAction(receiver, 1)));
    }
}
