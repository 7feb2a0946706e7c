package app.flow2;

import kotlinx.coroutines.flow.Flow;
import app.inapp.view.LazyValueSupplier;
import app.render.GridRenderer;

/**
 * The flow is built lazily from the supplier on first use.
 */
public abstract class FlowConstants {

    public static final Flow defaultFlow = GridRenderer.lazy(
            new LazyValueSupplier(3));

}
