/*
 * Per-call record that keeps a context, a key, three g_2 values, a parent object and a completion,
 * plus a mutable label and result that callers fill in later. dispose looks at the runtime type of
 * result to decide how to release it.
 */
package app.select;

import ae.j_2;

import fv.p0_2;

import core.threading.s_2;

import coroutine.i_2;

import uu.g_2;

public final class SuspendCallState {
    public final NavLambdaE context;
    public final g_2 block;
    public final Object key;
    public int label;
    public final g_2 onCancel;
    public final i_2 completion1;
    public final g_2 receiver;
    public Object result;
    public final Object parent;

    public SuspendCallState(NavLambdaE predicate, Object startKey, g_2 createNavBackStackEntry, g_2 parentState, j_2 predicate1, i_2 completion, g_2 onCancel) {
        this.context = predicate;
        this.key = startKey;
        this.block = createNavBackStackEntry;
        this.receiver = parentState;
        this.parent = predicate1;
        this.completion1 = completion;
        this.onCancel = onCancel;
        // label starts at -1 and is passed unchanged to s_2.h by dispose until some caller assigns
        // it.
        this.label = -1;
    }

    // Releases whatever registration is currently held in result
    public final void dispose() {
        Object obj = this.result;
        if (obj instanceof s_2) {
            ((s_2) obj).h(this.label, this.context.context);
        } else {
            // Any other type, including a null result, makes dispose do nothing.
            p0_2 handle = obj instanceof p0_2 ? (p0_2) obj : null;
            if (handle != null) {
                handle.a();
            }
        }
    }
}
