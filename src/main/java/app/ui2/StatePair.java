/*
 * Immutable pair of a MutatePriority and an f1_2, both set once by the constructor.
 */
package app.ui2;

import androidx.compose.foundation.MutatePriority;
import fv.f1_2;

public final class StatePair {
    public final MutatePriority state;
    public final f1_2 owner;

    public StatePair(MutatePriority state, f1_2 owner) {
        this.state = state;
        this.owner = owner;
    }

}
