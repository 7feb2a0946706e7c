package app.ui.theme;

import fu.l_2;

/**
 * Spacing variant carrying a size built from the given dimension.
 */
public final class SizedSpacing extends Spacing {
    public final l_2 size;

    public SizedSpacing(float dimensionSize) {
        // The first argument is fixed at 24.0F; only the second follows the caller's dimension.
        size = new l_2(24.0F, dimensionSize);
    }
}
