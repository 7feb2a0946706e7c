/*
 * Returns the shared BreadcrumbsDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class LinkCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BreadcrumbsDtoSerializer.INSTANCE;
    }
}
