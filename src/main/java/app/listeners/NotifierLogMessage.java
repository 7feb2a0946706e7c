/*
 * Supplies fixed Core_ActionNotifier log prefixes chosen by kind: 0 for onUserAttributeTracked, 1
 * for onEventTracked, and 2 or any other value for notifyObservers.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;

public final class NotifierLogMessage implements Function0 {
    public final int kind;
    public final ObserverManager manager;

    public NotifierLogMessage(ObserverManager observerManager, int i) {
        this.kind = i;
        this.manager = observerManager;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The getClass result is discarded; the call throws NullPointerException on a null
                // manager, so a null manager fails when the message is built.
                this.manager.getClass();
                return "Core_ActionNotifier onUserAttributeTracked() : ";
            case 1:
                this.manager.getClass();
                return "Core_ActionNotifier onEventTracked() : ";
            case 2:
                this.manager.getClass();
                return "Core_ActionNotifier notifyObservers() : ";
            default:
                this.manager.getClass();
                return "Core_ActionNotifier notifyObservers() : ";
        }
    }
}
