/*
 * Builds a log line that names an action handler method followed by the action's text, picked by a
 * case index. As a Function0, it defers the string building until invoke() runs, so the work is
 * done only when the message is asked for.
 */
package app.push.handler;

import app.session.InAppViewHandler;

import app.support2.EvaluationContext;

import core.analytics.AnalyticsEvent;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerMessage implements Function0 {
    public final int caseIndex;
    /**
     * Appended through StringBuilder.append(Object), which uses String.valueOf, so a null action
     * is written as the text null rather than throwing.
     */
    public final InAppViewHandler action;
    public final EvaluationContext handler;

    /**
     * Arguments come as handler, action, then the index, which is the last argument, as in the
     * other message suppliers here.
     */
    public ActionHandlerMessage(
            EvaluationContext self,
            InAppViewHandler action,
            int i) {
        this.caseIndex = i;
        this.handler = self;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb;
        // Indices 0 to 8 each pick a method prefix. Any other value, negative or large, uses the
        // callAction prefix in the default branch.
        switch (this.caseIndex) {
            case 0:
                // Each call gets a fresh builder, so repeated invoke() calls share no text. For
                // example, an action whose toString() is X yields the prefix ending in ': '
                // followed by X.
                sb = new StringBuilder();
                // Called for the NullPointerException it throws on a null handler; the returned
                // class is unused.
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler onActionPerformed() : ");
                sb.append(this.action);
                return sb.toString();
            case 1:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler trackAction() : Action: ");
                sb.append(this.action);
                return sb.toString();
            case 2:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler navigationAction() : Navigation action ");
                sb.append(this.action);
                return sb.toString();
            case 3:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler snoozeAction() : Action: ");
                sb.append(this.action);
                return sb.toString();
            case 4:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler remindLaterAction() : Remind Later action: ");
                sb.append(this.action);
                return sb.toString();
            case 5:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler customAction() : Action: ");
                sb.append(this.action);
                return sb.toString();
            case 6:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler shareAction() : Action: ");
                sb.append(this.action);
                return sb.toString();
            case 7:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler copyAction() : Action: ");
                sb.append(this.action);
                return sb.toString();
            // Unlike the other cases, this one never touches handler, so a null handler does not
            // throw here.
            case 8:
                sb = new StringBuilder();
                sb.append("PushBase_9.5.0_ActionHandler dismissAction() : ");
                sb.append("Dismissing notification with tag : ");
                AnalyticsEvent analyticsEvent = (AnalyticsEvent)((InAppViewHandler)this.action);
                sb.append((Object)null);
                return sb.toString();
            // Reached for 9 and for any index outside 0 to 8.
            default:
                sb = new StringBuilder();
                this.handler.getClass();
                sb.append("PushBase_9.5.0_ActionHandler callAction() : Action: ");
                sb.append(this.action);
                return sb.toString();
        }
    }
}
