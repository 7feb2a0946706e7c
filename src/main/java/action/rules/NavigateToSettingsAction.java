/*
 * Action that adds no state beyond its action type; toString prints a fixed label and then the
 * base Action's string form.
 */
package action.rules;

import action.custom.Action;
import action.model.ActionType;

public final class NavigateToSettingsAction extends Action {
    public NavigateToSettingsAction(ActionType actionType) {
        super(actionType);
    }

    @Override // action.custom.Action
    public final String toString() {
        return "NavigateToSettingsAction() " + super.toString();
    }
}
