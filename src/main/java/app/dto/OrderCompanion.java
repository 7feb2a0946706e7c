/*
 * Returns the shared CarFinancingRatesSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class OrderCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CarFinancingRatesSerializer.INSTANCE;
    }
}
