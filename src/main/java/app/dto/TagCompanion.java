package app.dto;

public final class TagCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DynamicSectionSerializer.INSTANCE;
    }
}
