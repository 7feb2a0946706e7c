/*
 * Produces a log message prefix on demand: invoke() picks a fixed text by index, and the owning
 * NavLambdaB is used only for a getClass() call, which throws NullPointerException if it is null.
 */
package core.lifecycle;

public final class ActivityIntentConsumerLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final NavLambdaB owner;

    public ActivityIntentConsumerLogger(NavLambdaB owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 2 and any value other than 1 all give the handleIntent() text; only 1 gives
        // the accept() text.
        switch (index) {
            case 0:
                owner.getClass();
                return "Core_ActivityIntentConsumer handleIntent() : ";
            case 1:
                owner.getClass();
                return "Core_ActivityIntentConsumer accept() : ";
            case 2:
                owner.getClass();
                return "Core_ActivityIntentConsumer handleIntent() : ";
            default:
                owner.getClass();
                return "Core_ActivityIntentConsumer handleIntent() : ";
        }
    }
}
