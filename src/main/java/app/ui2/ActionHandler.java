/*
 * Stores the arguments for one of two UI calls and replays them when invoked with two arguments.
 * The constructor used fixes kind: the first sets 0, so invoke calls
 * ContentComposables.ContentBox, and the second sets 1, so invoke calls ListingFormKt.PriceField.
 * The untyped fields are shared by both kinds, so what each holds, and the cast invoke applies to
 * it, depends on kind.
 */
package app.ui2;

import app.core2.SelectionState;
import app.form.ui.DescriptionState;
import app.chart.ListingFormKt;
import fu.Unit;
import uu.Function1;
import uu.Function2;

public final class ActionHandler implements Function2 {
    public final Object context;
    public final w1.p_2 dispatcher;
    public final boolean flag;
    public final Object name;
    public final boolean enabled;
    public final Object state;
    public final Object callback;
    public final int flags;
    public final int kind;

    public ActionHandler(z3.z_2 provider, q1.d_2 contentFunction, SelectionState selectionState, w1.p_2 modifier2, boolean z, boolean z2, q1.d_2 contentFunction2, int i) {
        // For kind 0, context holds the provider, name the first content function, callback the
        // SelectionState and state the second content function.
        this.kind = 0;
        this.context = provider;
        this.name = contentFunction;
        this.callback = selectionState;
        this.dispatcher = modifier2;
        this.flag = z;
        this.enabled = z2;
        this.state = contentFunction2;
        this.flags = i;
    }

    public ActionHandler(String str, w1.p_2 modifier2, boolean z, String str2, boolean z2, DescriptionState descriptionState, Function1 function1, int i) {
        // For kind 1, context and name hold the two strings, state the DescriptionState and
        // callback the Function1.
        this.kind = 1;
        this.context = str;
        this.dispatcher = modifier2;
        this.flag = z;
        this.name = str2;
        this.enabled = z2;
        this.state = descriptionState;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the two constructors set kind, so the default branch means kind 1 and its casts
        // match the second constructor.
        switch (this.kind) {
            case 0:
                i1.s_2 composer = (i1.s_2) obj;
                ((Number) obj2).intValue();
                // obj2 must be a Number, but its value is dropped; flags is passed on with bit 0
                // forced on.
                ContentComposables.ContentBox((z3.z_2) this.context, (q1.d_2) this.name, (SelectionState) this.callback, this.dispatcher, this.flag, this.enabled, (q1.d_2) this.state, composer, i1.t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            default:
                i1.s_2 composer2 = (i1.s_2) obj;
                ((Number) obj2).intValue();
                ListingFormKt.PriceField((String) this.context, this.dispatcher, this.flag, (String) this.name, this.enabled, (DescriptionState) this.state, (Function1) this.callback, composer2, i1.t_2.L(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
