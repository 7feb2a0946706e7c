/*
 * A Function0 that passes the negation of its stored boolean to onValue when run, then returns
 * Unit. Both switch branches do the same thing, so every kind value gives the same result.
 */
package ui.modifier;

import fu.Unit;
import uu.Function0;
import uu.Function1;

public final class NegatedBooleanAction implements Function0 {
    public final int kind;
    public final Function1 onValue;
    public final boolean negate;

    public NegatedBooleanAction(int kind, Function1 onValue, boolean value) {
        this.kind = kind;
        this.onValue = onValue;
        // Stored as given and negated by invoke on each call. For example, a value of true makes
        // every call pass false to onValue.
        this.negate = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean negated = Boolean.valueOf(!this.negate);
                this.onValue.invoke(negated);
                break;
            default:
                Boolean negated2 = Boolean.valueOf(!this.negate);
                this.onValue.invoke(negated2);
                break;
        }
        return Unit.INSTANCE;
    }
}
