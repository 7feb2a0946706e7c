/*
 * Builds Core_ActionNotifier log lines that end with the tracked EventData's string form; kind 0
 * labels the line onUserAttributeTracked and every other kind labels it onEventTracked.
 */
package app.listeners;

import app.event.EventData;
import kotlin.jvm.functions.Function0;

public final class TrackingLogMessage implements Function0 {
    public final int kind;
    public final ObserverManager manager;
    public final EventData data;

    public TrackingLogMessage(ObserverManager observerManager, EventData eventData, int i) {
        this.kind = i;
        this.manager = observerManager;
        this.data = eventData;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.manager.getClass();
                // String concatenation turns a null data into "null" instead of throwing, while
                // getClass above still throws on a null manager.
                return "Core_ActionNotifier onUserAttributeTracked() : Data: " + this.data;
            default:
                this.manager.getClass();
                return "Core_ActionNotifier onEventTracked() : Data: " + this.data;
        }
    }
}
