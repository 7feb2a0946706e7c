/*
 * Returns the shared FinancedDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class FeatureCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FinancedDtoSerializer.INSTANCE;
    }
}
