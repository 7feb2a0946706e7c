/*
 * Spacing variant that pairs a fixed 24.0 with the caller's dimension size.
 */
package app.ui.theme;

import kotlin.Pair;

public final class SizedSpacing extends Spacing {
    public final Pair size;

    public SizedSpacing(float dimensionSize) {
        size = new Pair(24.0F, dimensionSize);
    }
}
