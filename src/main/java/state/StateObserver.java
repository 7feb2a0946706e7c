/*
 * A callback through which an implementer is handed each action-state change as ActionStateData.
 */
package state;

import app.listeners.ActionStateData;

public interface StateObserver {
    void onStateChange(ActionStateData data);
}
