/*
 * Action carrying a list of conditions and an integer widget id; toString lists both fields and
 * then appends the base Action's own string.
 */
package action.rules;

import java.util.ArrayList;

import action.custom.Action;
import action.model.ActionType;

public final class ConditionAction extends Action {
    public final ArrayList conditions;
    public final int widgetId;

    public ConditionAction(ActionType actionType, ArrayList arrayList, int i) {
        super(actionType);
        this.conditions = arrayList;
        this.widgetId = i;
    }

    @Override // action.custom.Action
    public final String toString() {
        return "ConditionAction(conditions=" + this.conditions + ", widgetId=" + this.widgetId + ") " + super.toString();
    }
}
