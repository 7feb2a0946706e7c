/*
 * Holds a shared Kotlin Lazy whose value comes from a LazyValueSupplier(3), run on first access.
 */
package app.flow2;

import kotlin.Lazy;
import app.inapp.view.LazyValueSupplier;
import kotlin.LazyKt;

public abstract class FlowConstants {

    public static final Lazy defaultFlow = LazyKt.lazy(
            new LazyValueSupplier(3));

}
