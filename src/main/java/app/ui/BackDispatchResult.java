/*
 * Undo handle returned by BackDispatchFunction: dispose disables the controller it holds. Kind 0
 * expects a BackCallbackA and switches off context and data directly; any other kind expects a
 * BackCallbackHandler, whose setEnabled(false) also cancels a still-running session when ready.
 * The scope argument is not kept.
 */
package app.ui;

import effects.EffectScope;

import host.SwitchableCallback;

import navigation.BackCallback;
import navigation.BaseNavigationController;

public final class BackDispatchResult {
    public final int kind;
    public final BaseNavigationController callback;

    public BackDispatchResult(EffectScope scope, BaseNavigationController controller, int i10) {
        this.kind = i10;
        this.callback = controller;
    }

    public final void dispose() {
        switch (this.kind) {
            case 0:
                {
                    BaseNavigationController backCallback = (BackCallbackA) this.callback;
                    ((SwitchableCallback) backCallback.context).setEnabled(false);
                    ((BackCallback) backCallback.data).setEnabled(false);
                    return;
                }
            default:
                ((BackCallbackHandler) this.callback).setEnabled(false);
                return;
        }
    }
}
