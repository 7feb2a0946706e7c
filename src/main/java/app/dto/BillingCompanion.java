/*
 * Returns the shared ActionOnMyListingSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class BillingCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ActionOnMyListingSerializer.INSTANCE;
    }
}
