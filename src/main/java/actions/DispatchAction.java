/*
 * Wraps a callback and a model as a no-argument function. When invoked, it passes the model to the
 * callback and returns Unit.
 */
package actions;

import kotlin.Unit;
import model.MakeVariantsModel;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final MakeVariantsModel model;

    public DispatchAction(kotlin.jvm.functions.Function1 callback, MakeVariantsModel model, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.jvm.functions.Function1 callback = this.callback;
        MakeVariantsModel model = this.model;
        // Both branches make the same call, so kind never changes the outcome; the callback's own
        // return value is dropped.
        switch (kind) {
            case 0:
                callback.invoke(model);
                return Unit.INSTANCE;
            default:
                callback.invoke(model);
                return Unit.INSTANCE;
        }
    }
}
