/*
 * Holds a default AssetLoader built once when the class loads, a mutable static slot for another
 * AssetLoader, and a helper that boxes an int.
 */
package coroutine;

import app.support3.AssetLoader;

public abstract class CoroutineUtils {

    /**
     * Static and mutable, so all readers share whatever was last assigned; it stays null until
     * set.
     */
    public static AssetLoader cache;
    public static final AssetLoader defaultConfig = new AssetLoader((Object) null, (Object) null, (Object) null, 10);

    public static final void discardInt(int i) {
        new Integer(i);
    }
}
