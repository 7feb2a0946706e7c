/*
 * Returns the shared ContactDetailsDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class GalleryCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContactDetailsDtoSerializer.INSTANCE;
    }
}
