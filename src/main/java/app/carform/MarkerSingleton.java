/*
 * Holds the one shared instance of this marker type, created when the class loads.
 */
package app.carform;

public final class MarkerSingleton extends BaseMarker {

    public static final MarkerSingleton INSTANCE;

    static {
        MarkerSingleton instance = new MarkerSingleton();
        INSTANCE = instance;
    }
}
