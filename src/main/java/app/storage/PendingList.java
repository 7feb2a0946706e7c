/*
 * Holds one initially empty raw ArrayList in a public final field; the reference is fixed, but its
 * contents stay mutable.
 */
package app.storage;

import java.util.ArrayList;

public final class PendingList {

    public final ArrayList items;

    public PendingList() {
        this.items = new ArrayList<>();
    }
}
