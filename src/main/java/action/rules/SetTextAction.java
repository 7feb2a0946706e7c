/*
 * Action bound to a widget id fixed at construction, plus content the constructor never sets, so
 * it stays null until assigned.
 */
package action.rules;

import action.custom.Action;
import action.model.ActionType;

public final class SetTextAction extends Action {
    public final int widgetId;
    public String content;

    public SetTextAction(ActionType actionType, int i) {
        super(actionType);
        this.widgetId = i;
    }

    @Override // action.custom.Action
    public final String toString() {
        return "SetTextAction(widgetId=" + this.widgetId + ", content=" + this.content + ") " + super.toString();
    }
}
