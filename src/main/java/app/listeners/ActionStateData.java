/*
 * Event payload pairing an enum with EventData and a boolean handed to BaseData, where toString
 * chooses its label from type. The general constructor takes type from the caller and passes true,
 * while the SdkState constructor fixes type at 2 and passes false. Type 0 prints as ActionData,
 * type 1 as AppStateData, and any other type defers to BaseData's string.
 */
package app.listeners;

import app.event.EventData;
import hub.ActionState;
import hub.SdkState;
import app.listeners.base.BaseData;
import state.AppLifecycleState;

/**
 * One class serves two payload shapes, chosen by type: 0 treats event as an ActionState, 1 as an
 * AppLifecycleState, 2 as an SdkState.
 */
public final class ActionStateData extends BaseData {
    public final int type;
    public final Enum event;

    /**
     * Precondition: event must be an ActionState when i is 0 and an AppLifecycleState when i is 1,
     * or the cast in toString throws ClassCastException.
     */
    public ActionStateData(Enum event, EventData eventData, int i) {
        super(true, eventData);
        this.type = i;
        this.event = event;
    }

    /**
     * Fixes type at 2 and passes false to BaseData, so toString falls through to the BaseData
     * form.
     */
    public ActionStateData(SdkState sdkState, EventData eventData) {
        super(false, eventData);
        this.type = 2;
        this.event = sdkState;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder("ActionData(action=");
                sb.append((ActionState) this.event);
                sb.append(", shouldHandleSync=");
                sb.append(this.shouldHandle);
                sb.append(", data=");
                // The data cast assumes BaseData holds the EventData passed to the constructor.
                sb.append((EventData) this.data);
                sb.append(')');
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder("AppStateData(state=");
                sb2.append((AppLifecycleState) this.event);
                sb2.append(", shouldHandleAsync=");
                sb2.append(this.shouldHandle);
                sb2.append(", data=");
                sb2.append((EventData) this.data);
                sb2.append(')');
                return sb2.toString();
            // Type 2 and any unlisted value use BaseData's string.
            default:
                return super.toString();
        }
    }
}
