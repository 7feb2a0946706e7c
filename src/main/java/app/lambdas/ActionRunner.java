/*
 * Wraps a no-argument callback that calls select(6) on the captured FeedbackIssueList and then
 * runs onDone, returning Unit whatever kind was chosen.
 */
package app.lambdas;

import kotlin.Unit;

import feedback.FeedbackIssueList;

import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * Set at construction, but every branch of invoke does the same work, so its value does not
     * change the outcome.
     */
    public final int kind;
    public final FeedbackIssueList issueList;
    public final Function0 onDone;

    public ActionRunner(FeedbackIssueList feedbackIssueList, Function0 function0, int i) {
        this.kind = i;
        this.issueList = feedbackIssueList;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The selection happens before onDone runs, so the callback sees the list already
                // updated.
                this.issueList.select(6);
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                this.issueList.select(6);
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                this.issueList.select(6);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.issueList.select(6);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
