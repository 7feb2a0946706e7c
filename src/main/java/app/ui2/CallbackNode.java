/*
 * Holds a MultiLambda and runs it with the receiver that is passed to t.
 */
package app.ui2;

import app.dispatch.MultiLambda;
import w1.o_2;
import x2.t1_2;
import x2.y1_2;
import f3.b0_2;

public final class CallbackNode extends o_2 implements y1_2, t1_2 {
    public MultiLambda action;

    public CallbackNode() {
    }

    public boolean disposed;

    @Override
    public final boolean z0() {
        return true;
    }

    @Override
    public final Object j() {
        return EmptyValue.INSTANCE;
    }

    @Override
    public final void t(b0_2 receiver) {
        // action must already be set, as HandlerElement does, and is skipped once disposed is
        // true.
        if (!this.disposed) {
            this.action.invoke(receiver);
        }
    }

}
