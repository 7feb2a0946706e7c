/*
 * Action carrying a list of nested actions, kept in an Object field; toString prints that list
 * followed by the base Action's string.
 */
package action.rules;

import java.util.List;

import action.custom.Action;
import action.model.ActionType;

public final class RatingChangeAction extends Action {
    public final Object actions;

    public RatingChangeAction(ActionType actionType, List list) {
        super(actionType);
        this.actions = list;
    }

    @Override // action.custom.Action
    public final String toString() {
        return "RatingChangeAction(actions=" + this.actions + ") " + super.toString();
    }
}
