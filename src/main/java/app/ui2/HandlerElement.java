/*
 * Creates a CallbackNode that carries its MultiLambda through e, and through h points an existing
 * node at the current handler instead of making a new one.
 */
package app.ui2;

import app.dispatch.MultiLambda;
import x2.l_2;
import x2.w0_2;
import w1.o_2;

public final class HandlerElement extends w0_2 {
    public final MultiLambda handler;

    public HandlerElement(MultiLambda handler) {
        this.handler = handler;
    }

    @Override
    public final o_2 e() {
        CallbackNode node = new CallbackNode();
        node.action = this.handler;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HandlerElement) {
            // Equal only when both wrap the very same handler object, which keeps hashCode
            // consistent.
            return this.handler == ((HandlerElement) obj).handler;
        }
        return false;
    }

    @Override
    public final void h(o_2 existing) {
        // existing must be a CallbackNode, or the cast throws.
        CallbackNode node = (CallbackNode) existing;
        node.action = this.handler;
        l_2.m(node);
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }
}
