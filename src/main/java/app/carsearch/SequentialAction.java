/*
 * Runs two no-argument actions in order, first then second, and returns Unit; both index branches
 * do exactly the same thing.
 */
package app.carsearch;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0 {
    public final int index;
    public final Function0 first;
    public final Function0 second;

    public SequentialAction(Function0 first, Function0 second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    // first completes before second starts; if first throws, second never runs.
                    first.invoke();
                    second.invoke();
                    break;
                }
            default:
                {
                    first.invoke();
                    second.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
