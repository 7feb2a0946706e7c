package app.theme;

import app.ui.IntCallback;

import app.functions.convert.t2;

/**
 * Holder for the spacing composition local; only the static field matters.
 */
public abstract class AppLocalSpacing {

    /**
     * The IntCallback argument selects which default factory backs this local; 18 is shared with
     * no other local in these files, while the palette uses 19 and the shapes use 20.
     */
    public static final t2 LocalAppSpacing = new t2(new IntCallback(18));
}
