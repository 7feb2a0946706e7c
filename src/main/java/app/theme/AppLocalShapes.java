package app.theme;

import app.ui.IntCallback;

import app.functions.convert.t2;

/**
 * Holder for the shape composition local.
 */
public abstract class AppLocalShapes {

    /**
     * Uses default factory 20, distinct from spacing and palette.
     */
    public static final t2 LocalAppShapes = new t2(new IntCallback(20));
}
