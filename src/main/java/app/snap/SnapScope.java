/*
 * Animates a snap to an offset, given a velocity, a listener and a continuation.
 */
package app.snap;

import functions.OffsetListener;

import scroll.ScrollingScope;

public interface SnapScope {
    Object animateSnap(ScrollingScope scope, Float offset, Float velocity, OffsetListener listener, SnapSettleContinuation continuation);
}
