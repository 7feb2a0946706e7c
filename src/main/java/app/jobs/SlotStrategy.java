/*
 * Abstract policy that tests whether it accepts a slot and returns the continuations tied to that
 * slot.
 */
package app.jobs;

import app.coroutines2.Continuation2;

public abstract class SlotStrategy {
    public abstract boolean accepts(Slot slot);
    public abstract Continuation2[] slotsFor(Slot slot);
}
