/*
 * Navigation controller whose onClose runs the onBack lambda; onBack starts null, so it must be
 * assigned before any close.
 */
package app.ui;

import functions.Lambda0;

import handlers.HandlerOptions;

import navigation.BaseNavigationController;

public final class BackCallbackA extends BaseNavigationController {
    public Lambda0 onBack;

    public BackCallbackA(HandlerOptions handlerOptions) {
        super(handlerOptions);
    }

    @Override
    public final void onClose() {
        this.onBack.invoke();
    }
}
