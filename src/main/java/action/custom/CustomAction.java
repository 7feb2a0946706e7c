/*
 * Stores a custom action's key-value pairs next to the action type handed to the base Action, and
 * prints only those pairs in toString.
 */
package action.custom;

import java.util.HashMap;
import java.util.Map;

import action.model.ActionType;

public final class CustomAction extends Action {
    public final Map keyValuePairs;

    public CustomAction(ActionType actionType, HashMap hashMap) {
        super(actionType);
        this.keyValuePairs = hashMap;
    }

    @Override // action.custom.Action
    public final String toString() {
        return "CustomAction(keyValuePairs=" + this.keyValuePairs + ')';
    }
}
