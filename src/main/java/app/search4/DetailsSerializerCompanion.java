/*
 * Returns the single shared MakeModelSerializer as this type's kotlinx serializer.
 */
package app.search4;

public final class DetailsSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return app.search4.MakeModelSerializer.INSTANCE;
    }
}
