/*
 * Returns the shared DynamicFieldsDtoSerializer instance as this class's kotlinx serializer.
 */
package app.dto;

public final class DealerFilter {
    public final kotlinx.serialization.KSerializer serializer() {
        return DynamicFieldsDtoSerializer.INSTANCE;
    }
}
