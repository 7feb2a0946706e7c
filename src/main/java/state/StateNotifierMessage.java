/*
 * Builds one of three fixed log prefixes for a state notifier, picked by an index, so the string
 * is only made when invoke is called.
 */
package state;

import kotlin.jvm.functions.Function0;

public final class StateNotifierMessage implements Function0 {
    public final int index;
    public final StateNotifier notifier;

    public StateNotifierMessage(StateNotifier notifier, int index) {
        this.index = index;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 pick their own text; any other value, negative ones included, falls to
        // the notifyObservers text.
        switch (this.index) {
            case 0: {
                StateNotifier notifier = this.notifier;
                // getClass() throws NullPointerException on a null notifier, so such a message
                // fails at invoke time instead of printing.
                notifier.getClass();
                return "Core_StateNotifier addObserver() : ";
            }
            case 1: {
                StateNotifier notifier = this.notifier;
                notifier.getClass();
                return "Core_StateNotifier () : ";
            }
            default: {
                StateNotifier notifier = this.notifier;
                notifier.getClass();
                return "Core_StateNotifier notifyObservers() : ";
            }
        }
    }
}
