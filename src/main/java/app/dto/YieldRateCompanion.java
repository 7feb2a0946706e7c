package app.dto;

public final class YieldRateCompanion {
    public final xv.a_2 serializer() {
        return VehicleModelDtoSerializer.INSTANCE;
    }
}
