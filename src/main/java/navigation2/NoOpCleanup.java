package navigation2;

import app.functions.convert.ActionListener;

/**
 * Cleanup action that is required by the interface but has nothing to release.
 */
public final class NoOpCleanup implements ActionListener {
    @Override
    public final void run() {
        // Nothing to release.
    }
}
