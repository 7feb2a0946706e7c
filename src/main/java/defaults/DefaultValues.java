package defaults;

import app.ui.IntCallback;

import app.util5.GridRenderer;

import kotlinx.coroutines.flow.Flow;

public abstract class DefaultValues {

    /**
     * Static and shared. It is created when DefaultValues is first initialized.
     */
    public static final Flow DEFAULT_STATE =
            GridRenderer.createUnsafeLazy(new IntCallback(16));
}
