/*
 * Immutable action entry with a label, an action type and a JSON payload; toString renders them as
 * JSON-like text under the keys title, actionId and action.
 */
package app.ui.model;

import org.json.JSONObject;

public final class ActionItem {
    public final JSONObject actionPayload;
    public final String actionType;
    public final String label;

    public ActionItem(JSONObject jSONObject, String str, String str2) {
        this.label = str;
        this.actionType = str2;
        this.actionPayload = jSONObject;
    }

    @Override
    public final String toString() {
        return "{\n\"title\": \"" + this.label + "\" ,\n \"actionId\": \"" + this.actionType + "\" ,\n \"action\": " + this.actionPayload + ",\n}";
    }
}
