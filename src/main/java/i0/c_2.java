/*
 * a0_2 subclass whose page count comes from a replaceable count supplier held in observable state,
 * so each read uses the latest supplier.
 */
package i0;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class c_2 extends a0_2 {
    /**
     * Shared saver built from two factories, which d0_2.b passes when restoring a c_2 instance.
     */
    public static final s7.e_2 J = t1.m_2.b(new b00.a0_2(26), new hr.b_2(1));
    public final MutableState I;

    public c_2(int i, float f, Function0<Integer> maxState) {
        super(i, f);
        this.I = i1.t_2.B(maxState);
    }

    @Override
    public final int m() {
        return ((Number) ((Function0) this.I.getValue()).invoke()).intValue();
    }
}
