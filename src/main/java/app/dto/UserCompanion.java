/*
 * Returns the shared ProductsInformationSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.dto;

public final class UserCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductsInformationSerializer.INSTANCE;
    }
}
