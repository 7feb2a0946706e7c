/*
 * Disposable-effect result whose dispose call has no effect.
 */
package navigation2;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpCleanup implements DisposableEffectResult {
    @Override
    public final void dispose() {
        // Nothing to release.
    }
}
