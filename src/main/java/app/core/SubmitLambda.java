/*
 * Callback with two modes chosen by its constructor, sharing fields whose stored types differ per
 * mode. Mode 0 calls BottomBarContent2.BottomBarNavigation with a modifier, list, callbacks and
 * flags. Mode 1 calls e1.o0_2.b with a content function, color, appearance, behavior and point.
 * Both use the composer from the first argument and ignore the incoming integer.
 */
package app.core;

import app.core2.o6_2;
import app.core2.p6_2;

import java.util.List;

public final class SubmitLambda implements uu.f_2 {
    public final int mode;
    public final w1.p_2 state;
    public final Object issueTypes;
    public final Object onSubmit;
    public final Object presenter;
    public final boolean enabled;
    public final Object onSelect;
    public final boolean isLoading;
    public final uu.a_2 onBack;
    public final Object onComment;

    /**
     * Mode 0 keeps the list in issueTypes, the back-stack entry in presenter and the second action
     * in onComment.
     */
    public SubmitLambda(w1.p_2 modifier2, List list, uu.d_2 function1, w5.z_2 backStackEntryState, boolean z, uu.d_2 function12, boolean z2, uu.a_2 function0, uu.a_2 function02, int i2) {
        this.mode = 0;
        this.state = modifier2;
        this.issueTypes = list;
        this.onSubmit = function1;
        this.presenter = backStackEntryState;
        this.enabled = z;
        this.onSelect = function12;
        this.isLoading = z2;
        this.onBack = function0;
        this.onComment = function02;
    }

    /**
     * Mode 1 stores the color in onSubmit, appearance in onSelect, behavior in presenter and the
     * point in onComment. Invoke casts each back from the same field.
     */
    public SubmitLambda(boolean z, uu.a_2 function0, q1.d_2 contentFunction, w1.p_2 modifier2, boolean z2, d2.w0_2 color, o6_2 appearance, p6_2 behavior, x.v_2 point2, int i2) {
        this.mode = 1;
        this.enabled = z;
        this.onBack = function0;
        this.issueTypes = contentFunction;
        this.state = modifier2;
        this.isLoading = z2;
        this.onSubmit = color;
        this.onSelect = appearance;
        this.presenter = behavior;
        this.onComment = point2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every field is read before the switch. Each branch then casts these locals to the types
        // its own constructor stored.
        Object comment = this.onComment;
        Object obj3 = this.onSelect;
        Object obj4 = this.presenter;
        Object obj5 = this.onSubmit;
        boolean z = this.isLoading;
        uu.a_2 function02 = this.onBack;
        boolean z2 = this.enabled;
        w1.p_2 modifier2 = this.state;
        Object obj6 = this.issueTypes;
        switch (this.mode) {
            case 0:
                ((Integer) obj2).intValue();
                // The argument order mirrors the mode 0 constructor, with a fixed mask from
                // i1.t_2.L(1).
                BottomBarContent2.BottomBarNavigation(modifier2, (List) obj6, (uu.d_2) obj5, (w5.z_2) obj4, z2, (uu.d_2) obj3, z, function02, (uu.a_2) comment, (i1.s_2) obj, i1.t_2.L(1));
                break;
            default:
                ((Integer) obj2).intValue();
                // Mode 1 passes the fixed value 1769857 through i1.t_2.L as its mask.
                e1.o0_2.b(z2, function02, (q1.d_2) obj6, modifier2, z, (d2.w0_2) obj5, (o6_2) obj3, (p6_2) obj4, (x.v_2) comment, (i1.s_2) obj, i1.t_2.L(1769857));
                break;
        }
        return fu.d0_2.a;
    }
}
