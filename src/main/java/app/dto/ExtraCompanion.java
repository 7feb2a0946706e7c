/*
 * Returns the shared CheckoutLineItemSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class ExtraCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CheckoutLineItemSerializer.INSTANCE;
    }
}
