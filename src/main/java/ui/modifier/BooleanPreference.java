/*
 * A y_2 subclass whose S0 writes the checked flag into the receiver under the key x_2.I. The
 * constructor passes all of its arguments to y_2 unchanged.
 */
package ui.modifier;

import av.j_2;
import home.flow.l_2;
import f3.a0_2;
import f3.b0_2;
import f3.x_2;
import f3.z_2;
import uu.Function0;
import app.flow3.d1_2;
import app.flow3.y_2;

public final class BooleanPreference extends y_2 {
    /**
     * The constructor does not set this field, so it stays false until assigned, and S0 reads it
     * on each call.
     */
    public boolean checked;

    @Override
    public final void S0(b0_2 receiver) {
        boolean value = this.checked;
        j_2[] properties = z_2.a;
        a0_2 key = x_2.I;
        j_2 property = z_2.a[22];
        receiver.a(key, value);
    }

    public BooleanPreference(l_2 flowHolder, d1_2 layoutState, boolean localIndication, boolean enabled, String label, f3.j_2 density, Function0 onClick) {
        super(flowHolder, layoutState, localIndication, enabled, label, density, onClick);
    }
}
