/*
 * Returns QualityAssessmentDto's serializer from its Lazy delegate, which builds it on the first
 * getValue and reuses it afterwards.
 */
package app.location2;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class LazySerializer {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) QualityAssessmentDto.$cachedSerializer$delegate).getValue();
    }
}
