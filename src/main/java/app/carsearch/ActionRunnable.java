package app.carsearch;

/**
 * Runs action when a() is called; kind does not change the behaviour.
 */
public final class ActionRunnable implements i1.h0_2 {
    public final uu.a_2 action;
    public final int kind;

    public ActionRunnable(int kind, uu.a_2 function0) {
        this.kind = kind;
        action = function0;

    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
