/*
 * A back event handler that, when constructed, attaches itself to a CallbackHelper built over a
 * DispatcherWrapper around the given dispatcher; changes to its enabled state are ignored.
 */
package app.ui.systembar;

import navigationevents.BackEventHandler;
import navigationevents.CallbackHelper;

public final class BackCallbackHolder extends BackEventHandler {
    public final CallbackHelper callbackHelper;

    public BackCallbackHolder(OnBackPressedDispatcher dispatcher) {
        CallbackHelper helper = new CallbackHelper(new DispatcherWrapper(dispatcher, 0));
        helper.attach(this);
        this.callbackHelper = helper;
    }

    @Override
    public final void onEnabledChanged(boolean z) {
    }
}
