package app.dto;

public final class YieldCompanion {
    public final xv.a_2 serializer() {
        return ImportedDtoSerializer.INSTANCE;
    }
}
