/*
 * Action with no fields of its own; its string is a fixed label followed by the base Action's
 * toString.
 */
package action.rules;

import action.custom.Action;
import action.model.ActionType;

public final class DismissAction extends Action {
    public DismissAction(ActionType actionType) {
        super(actionType);
    }

    @Override // action.custom.Action
    public final String toString() {
        return "DismissAction() " + super.toString();
    }
}
