/*
 * Pairs a JSON condition attribute with a list of actions and gives the pair value semantics, so
 * equals, hashCode and toString all derive from these two fields.
 */
package action.rules;

import java.util.List;

import org.json.JSONObject;

public final class Condition {
    public final JSONObject conditionAttribute;
    public final Object actions;

    public Condition(JSONObject jSONObject, List list) {
        this.conditionAttribute = jSONObject;
        this.actions = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Condition) {
                Condition condition = (Condition) obj;
                // Both fields are dereferenced without null checks, so a null attribute or null
                // action list makes equals throw NullPointerException.
                return this.conditionAttribute.equals(condition.conditionAttribute) && this.actions.equals(condition.actions);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as actions plus 31 times attribute; e.g. attribute hash 2 and
        // actions hash 5 give 5 + 62 = 67.
        return this.actions.hashCode() + (this.conditionAttribute.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Condition(conditionAttribute=" + this.conditionAttribute + ", actions=" + this.actions + ')';
    }
}
