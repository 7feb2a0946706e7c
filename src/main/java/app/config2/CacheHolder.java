/*
 * Holds one static Flow, created when the class loads through GridRenderer.wrap.
 */
package app.config2;

import kotlinx.coroutines.flow.Flow;
import app.grid.GridRenderer;
import app.support2.SupportOptions;

public abstract class CacheHolder {

    public static final Flow cache = GridRenderer.wrap(new SupportOptions(3));
}
