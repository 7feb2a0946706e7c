/*
 * A Matcher2 that accepts an object only when every predicate in its list accepts it, testing them
 * in list order.
 */
package app.format;

import java.util.ArrayList;

public final class AllMatcher implements Matcher2 {
    public final ArrayList predicates;

    public AllMatcher(ArrayList predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean test(Object o) {
        ArrayList arrayList = this.predicates;
        // An empty list matches anything, and the loop returns false at the first rejecting
        // predicate without testing the rest.
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (!((Matcher2) arrayList.get(i)).test(o)) {
                    return false;
                }
            }
        }
        return true;
    }
}
