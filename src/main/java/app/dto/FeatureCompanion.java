package app.dto;

public final class FeatureCompanion {
    public final xv.a_2 serializer() {
        return FinancedDtoSerializer.INSTANCE;
    }
}
