package app.dto;

public final class AdCompanion {
    public final xv.a_2 serializer() {
        return ConditionDtoSerializer.INSTANCE;
    }
}
