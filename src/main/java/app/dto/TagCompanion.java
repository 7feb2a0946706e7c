/*
 * Returns the shared DynamicSectionSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

import postad.DynamicSectionSerializer;

public final class TagCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DynamicSectionSerializer.INSTANCE;
    }
}
