package app.ui2;

import app.flow3.i1_2;
import fv.f1_2;

/**
 * Plain holder pairing a state with its owner; both references are fixed at construction.
 */
public final class StatePair {
    public final i1_2 state;
    public final f1_2 owner;

    public StatePair(i1_2 state, f1_2 owner) {
        this.state = state;
        this.owner = owner;
    }

}
