/*
 * Holds a shared default built on first access by IntCallback(16) and reused after that.
 */
package defaults;

import app.ui.IntCallback;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

public abstract class DefaultValues {

    /**
     * NONE mode takes no lock, so concurrent first reads may run the initializer more than once.
     */
    public static final Lazy DEFAULT_STATE =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new IntCallback(16));
}
