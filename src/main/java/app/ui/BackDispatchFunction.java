/*
 * Effect setup lambda for the two back controllers: invoke sets the host switches of callback from
 * the captured flag and returns a BackDispatchResult whose dispose turns them off again. Kind 0
 * expects a BackCallbackA and sets context and data directly; any other kind expects a
 * BackCallbackHandler and goes through its setEnabled, which can also cancel a running session.
 */
package app.ui;

import effects.EffectScope;

import functions.Lambda1;

import host.Switchable;
import host.SwitchableCallback;

import navigation.BackCallback;
import navigation.BaseNavigationController;

public final class BackDispatchFunction implements Lambda1 {
    public final int kind;
    public final BaseNavigationController callback;
    public final boolean enabled;

    public BackDispatchFunction(BaseNavigationController controller, boolean z10, int i10) {
        this.kind = i10;
        this.callback = controller;
        this.enabled = z10;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    BaseNavigationController backCallback = (BackCallbackA) this.callback;
                    EffectScope scope = (EffectScope) obj;
                    Switchable context = (SwitchableCallback) backCallback.context;
                    boolean enabled = this.enabled;
                    context.setEnabled(enabled);
                    ((BackCallback) backCallback.data).setEnabled(enabled);
                    // The kind passed here matches this branch, so dispose later applies the same
                    // cast.
                    return new BackDispatchResult(scope, backCallback, 0);
                }
            default:
                {
                    BackCallbackHandler handler = (BackCallbackHandler) this.callback;
                    EffectScope scope = (EffectScope) obj;
                    handler.setEnabled(this.enabled);
                    // Kind 1 sends dispose to its default branch, the one that casts to
                    // BackCallbackHandler.
                    return new BackDispatchResult(scope, handler, 1);
                }
        }
    }
}
