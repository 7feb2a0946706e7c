package app.dto;

public final class CategoryCompanion {
    public final xv.a_2 serializer() {
        return FilterConfigurationsDtoSerializer.INSTANCE;
    }
}
