package app.dto;

public final class TagCompanion {
    public final xv.a_2 serializer() {
        return DynamicSectionSerializer.INSTANCE;
    }
}
