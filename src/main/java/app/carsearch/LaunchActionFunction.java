/*
 * Pairs a task built from repo with a handler holding sheetState, with kind choosing one of
 * fifteen pairings. Each branch hands the task and scope to fv.c0_2.B, and every branch except
 * kind 6 passes its handler to a0 on the value returned. SuspendTaskRunner serves kinds 0 to 6,
 * RepeatingAction serves 7 to 11, and DelayedLaunch serves 12, 13 and the default branch. Within
 * each task class, the branches differ only in the number passed as the third argument.
 */
package app.carsearch;

import animation.DelayedLaunch;
import app.home2.ActionCallback;
import app.ui.card.RepeatingAction;

public final class LaunchActionFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final e1.b7_2 repo;
    public final androidx.compose.runtime.MutableState sheetState;
    public final fv.a0_2 scope;
    public LaunchActionFunction(fv.a0_2 scope, e1.b7_2 repo, androidx.compose.runtime.MutableState sheetState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repo = repo;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The two nulls and the trailing 3 are identical in every branch, so only the task
                // and the handler vary between kinds.
                SuspendTaskRunner task = new SuspendTaskRunner(repo, null, 1);
                fv.c0_2.B(scope, null, null, task, 3).a0(new StateUpdater(sheetState, 0));
                break;
            case 1:
                // Kinds 1, 7 and 10 give their ValueResetHandler the same repo reference that the
                // task received, alongside sheetState. StateUpdater and ActionCallback handlers
                // get only sheetState.
                e1.b7_2 current = this.repo;
                task = new SuspendTaskRunner(current, null, 3);
                fv.c0_2.B(scope, null, null, task, 3).a0(new ValueResetHandler(current, sheetState, 0));
                break;
            case 2:
                task = new SuspendTaskRunner(repo, null, 19);
                // Each handler also carries a number that differs per branch, for example
                // StateUpdater gets 0 for kind 0 and 22 for kind 2. Keep each branch's task number
                // and handler number together when editing.
                fv.c0_2.B(scope, null, null, task, 3).a0(new StateUpdater(sheetState, 22));
                break;
            case 3:
                task = new SuspendTaskRunner(repo, null, 23);
                fv.c0_2.B(scope, null, null, task, 3).a0(new StateUpdater(sheetState, 21));
                break;
            case 4:
                task = new SuspendTaskRunner(repo, null, 24);
                fv.c0_2.B(scope, null, null, task, 3).a0(new StateUpdater(sheetState, 23));
                break;
            case 5:
                task = new SuspendTaskRunner(repo, null, 25);
                fv.c0_2.B(scope, null, null, task, 3).a0(new StateUpdater(sheetState, 24));
                break;
            case 6:
                task = new SuspendTaskRunner(repo, null, 29);
                // Kind 6 attaches no handler. It sets sheetState to false directly, right after
                // the call returns.
                fv.c0_2.B(scope, null, null, task, 3);
                Boolean bool = false;
                sheetState.setValue(bool);
                break;
            case 7:
                current = this.repo;
                RepeatingAction action = new RepeatingAction(current, null, 2);
                fv.c0_2.B(scope, null, null, action, 3).a0(new ValueResetHandler(current, sheetState, 1));
                break;
            case 8:
                action = new RepeatingAction(repo, null, 13);
                fv.c0_2.B(scope, null, null, action, 3).a0(new ActionCallback(sheetState, 0));
                break;
            case 9:
                action = new RepeatingAction(repo, null, 14);
                fv.c0_2.B(scope, null, null, action, 3).a0(new ActionCallback(sheetState, 4));
                break;
            case 10:
                current = this.repo;
                action = new RepeatingAction(current, null, 18);
                fv.c0_2.B(scope, null, null, action, 3).a0(new ValueResetHandler(current, sheetState, 2));
                break;
            case 11:
                action = new RepeatingAction(repo, null, 27);
                fv.c0_2.B(scope, null, null, action, 3).a0(new ActionCallback(sheetState, 20));
                break;
            case 12:
                DelayedLaunch delayedLaunch = new DelayedLaunch(repo, null, 1);
                fv.c0_2.B(scope, null, null, delayedLaunch, 3).a0(new ActionCallback(sheetState, 21));
                break;
            case 13:
                delayedLaunch = new DelayedLaunch(repo, null, 2);
                fv.c0_2.B(scope, null, null, delayedLaunch, 3).a0(new ActionCallback(sheetState, 22));
                break;
            // The default branch covers every kind outside 0 to 13, negative values included.
            default:
                delayedLaunch = new DelayedLaunch(repo, null, 3);
                fv.c0_2.B(scope, null, null, delayedLaunch, 3).a0(new ActionCallback(sheetState, 19));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
