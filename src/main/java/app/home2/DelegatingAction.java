/*
 * Forwards to another Function0 and returns Unit. Every kind calls action exactly once. Only kind
 * 10 checks for null first; all other kinds call it directly and throw NullPointerException when
 * action is null.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * The constructor does not check action, so a null is only noticed when invoke runs.
     */
    public DelegatingAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any kind not listed, including negatives and values above 17, takes the default branch.
        // That branch behaves like kinds 0 to 9 and 11 to 17.
        switch (this.kind) {
            case 0:

                this.action.invoke();
                return Unit.INSTANCE;
            case 1:

                this.action.invoke();
                return Unit.INSTANCE;
            case 2:

                this.action.invoke();
                return Unit.INSTANCE;
            case 3:

                this.action.invoke();
                return Unit.INSTANCE;
            case 4:

                this.action.invoke();
                return Unit.INSTANCE;
            case 5:

                this.action.invoke();
                return Unit.INSTANCE;
            case 6:

                this.action.invoke();
                return Unit.INSTANCE;
            case 7:

                this.action.invoke();
                return Unit.INSTANCE;
            case 8:

                this.action.invoke();
                return Unit.INSTANCE;
            case 9:

                this.action.invoke();
                return Unit.INSTANCE;
            case 10:

                // Only this variant tolerates a missing action.
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 11:

                this.action.invoke();
                return Unit.INSTANCE;
            case 12:

                this.action.invoke();
                return Unit.INSTANCE;
            case 13:

                this.action.invoke();
                return Unit.INSTANCE;
            case 14:

                this.action.invoke();
                return Unit.INSTANCE;
            case 15:

                this.action.invoke();
                return Unit.INSTANCE;
            case 16:

                this.action.invoke();
                return Unit.INSTANCE;
            case 17:

                this.action.invoke();
                return Unit.INSTANCE;
            default:

                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
